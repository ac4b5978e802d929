package com.weltalia.library_base.db

import androidx.room.Room
import com.weltalia.library_base.db.entity.MacroCombo
import com.weltalia.library_base.db.entity.MacroConfig
import com.weltalia.library_base.db.entity.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun userIsFoundByItsId() = runBlocking {
        val dao = db.userDao()
        dao.insert(User(7, "t7", "2030", "seven", "130", "s@x"), User(8, "t8", "2030", "eight", "", ""))

        assertEquals("seven", dao.findById("7").first()?.nickName)
        assertEquals(listOf(8), dao.findByIds("8").first().map { it.userId })
    }

    @Test
    fun macrosOfAPackageAreListedAndDeletedByName() = runBlocking {
        val dao = db.macroDao()
        dao.insertMacro(MacroConfig(null, "pkg", "jump", "", "12", 2400, 1080, "[]"))
        dao.insert(MacroConfig(null, "pkg", "run", "", "", 2400, 1080, "[]"),
            MacroConfig(null, "other", "jump", "", "", 2400, 1080, "[]"))

        assertEquals(listOf("jump", "run"), dao.getAllByPkg("pkg").map { it?.name })
        dao.deleteByName2("pkg", "jump")
        assertEquals(listOf("run"), dao.getAllByPkg2("pkg").map { it?.name })
        assertEquals(listOf("jump"), dao.getAllByPkg("other").map { it?.name })
    }

    @Test
    fun comboMacrosAreReplacedPerPackage() = runBlocking {
        val dao = db.macroComboDao()
        dao.insertMacro(MacroCombo(null, "lol", "old", "", "12", "[]"))
        dao.deleteByPkg("lol")
        dao.insertMacro(MacroCombo(null, "lol", "new", "", "1A", "[]"))

        assertEquals(listOf("new"), dao.getAllByPkg("lol").map { it?.name })
    }
}

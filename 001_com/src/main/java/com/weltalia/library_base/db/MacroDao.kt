/*
 * Reads and writes macro_config rows by package, mixing blocking and suspend calls. Blocking calls
 * must stay off the main thread unless the builder allows main-thread queries. Both delete-by-name
 * methods run the same SQL.
 */
package com.weltalia.library_base.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalia.library_base.db.entity.MacroConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface MacroDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg macroConfig: MacroConfig)

    @Query("SELECT * FROM macro_config WHERE pkg = :pkg")
    fun getAllFlowByPkg(pkg: String?): Flow<List<MacroConfig?>?>?

    @Delete
    fun delete(vararg macroConfig: MacroConfig?)

    /**
     * Blocking twin of deleteByName.
     */
    @Query("DELETE FROM macro_config WHERE pkg = :pkg and name = :name")
    fun deleteByName2(pkg: String?, name: String?)

    /**
     * Leaves out rows flagged as combos (is_combo = 0).
     */
    @Query("SELECT * FROM macro_config WHERE pkg = :pkg and is_combo = 0")
    fun getAllByPkg(pkg: String?): List<MacroConfig?>

    /**
     * Returns every row for pkg, combos included, unlike getAllByPkg.
     */
    @Query("select * from macro_config where pkg = :pkg")
    suspend fun getAllByPkg2(pkg: String?): List<MacroConfig?>

    @Query("DELETE FROM macro_config WHERE pkg = :pkg and name = :name")
    suspend fun deleteByName(pkg: String?, name: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMacro(vararg macroConfig: MacroConfig)

}

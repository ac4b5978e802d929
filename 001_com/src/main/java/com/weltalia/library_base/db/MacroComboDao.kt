/*
 * Reads and writes macro_combo rows, filtered by package. The suspend methods run on Room's
 * executor, while the plain ones block the caller and must run off the main thread unless the
 * database builder allows main-thread queries.
 */
package com.weltalia.library_base.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalia.library_base.db.entity.MacroCombo
import kotlinx.coroutines.flow.Flow

@Dao
interface MacroComboDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg macroCombo: MacroCombo)

    @Query("SELECT * FROM macro_combo WHERE pkg = :pkg")
    fun getAllFlowByPkg(pkg: String?): Flow<List<MacroCombo?>?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(macroCombo: List<MacroCombo>)

    /**
     * Matches rows by primary key only.
     */
    @Delete
    fun delete(vararg macroCombo: MacroCombo?)

    @Query("SELECT * FROM macro_combo WHERE pkg = :pkg")
    fun getAllByPkg(pkg: String?): List<MacroCombo?>

    @Query("select * FROM macro_combo WHERE pkg = :pkg")
    fun getAllByPkg2(pkg: String?): List<MacroCombo?>

    /**
     * Removes every row that matches both pkg and name, since name is not the key.
     */
    @Query("DELETE FROM macro_combo WHERE pkg = :pkg and name = :name")
    suspend fun deleteByName(pkg: String?, name: String?)

    @Query("DELETE FROM macro_combo WHERE pkg = :pkg")
    suspend fun deleteByPkg(pkg: String?)

    /**
     * Behaves like insert but as a suspend call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMacro(vararg macroCombo: MacroCombo)
}

/*
 * Reads and writes the app_info table, which is keyed by package name. Inserts replace any row
 * that has the same package. Reads come back as a paging source sorted by name, as one-shot lists,
 * or as a Flow sorted by number.
 */
package com.weltalia.library_base.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalia.library_base.db.entity.AppInfoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AppInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(appInfoList: List<AppInfoEntity>)

    /**
     * Room invalidates this paging source whenever app_info changes, so a pager over it reloads.
     */
    @Query("SELECT * FROM app_info ORDER BY name  ASC")
    fun getAllPaging(): PagingSource<Int, AppInfoEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(appInfoEntity: AppInfoEntity)

    @Query("SELECT * FROM app_info")
    suspend fun getAll(): List<AppInfoEntity>

    /**
     * In SQL, "package = NULL" never matches, so a null pkg always yields null.
     */
    @Query("SELECT * FROM app_info WHERE package =:pkg limit 1")
    suspend fun findByPackage(pkg: String?): AppInfoEntity?

    @Query("SELECT * FROM app_info WHERE isAdd =:add ORDER BY number ASC")
    suspend fun getAllByAdd(add: Boolean): List<AppInfoEntity>

    /**
     * Re-emits the whole list each time app_info changes.
     */
    @Query("SELECT * FROM app_info ORDER BY number ASC")
    fun getAllFlow(): Flow<List<AppInfoEntity>?>

    /**
     * A null pkg deletes nothing, because the comparison with NULL is never true.
     */
    @Query("DELETE FROM app_info WHERE package =:pkg")
    suspend fun deleteByPkg(pkg: String?)

    @Query("DELETE FROM app_info")
    suspend fun clearAll()

    @Query("SELECT Count(*) FROM app_info")
    suspend fun getCount(): Int
}

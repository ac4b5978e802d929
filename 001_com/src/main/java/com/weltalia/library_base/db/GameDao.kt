/*
 * Stores game rows keyed by uid, replacing any row on conflict. Reads come back as a paging source
 * ordered by page or as a Flow that re-emits on each table change.
 */
package com.weltalia.library_base.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalia.library_base.db.entity.GameEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GameDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(gameList: List<GameEntity>)

    /**
     * Games with the same page have no defined order relative to each other.
     */
    @Query("SELECT * FROM game ORDER BY page ASC")
    fun getAll(): PagingSource<Int, GameEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(gameEntity: GameEntity)

    @Query("SELECT * FROM game")
    fun getGames(): Flow<List<GameEntity>>
}

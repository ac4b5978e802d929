/*
 * Paging RemoteMediator for GameEntity rows with Int keys. Its load picks a page key by load type
 * and returns a MediatorResult. Every path ends in Success with endOfPaginationReached set, or in
 * Error when an exception is thrown.
 */
package com.weltalia.library_base.remote

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.db.GameDao
import com.weltalia.library_base.db.entity.GameEntity

@OptIn(ExperimentalPagingApi::class)
class GameMediator(
    gameDao: GameDao
) : RemoteMediator<Int, GameEntity>() {


    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, GameEntity>
    ): MediatorResult {
        return try {
            Logcat.e(msg = "loadType = $loadType")
            when (loadType) {
                LoadType.REFRESH -> 1
                // Prepend returns at once with the end reached, so nothing is loaded before the
                // first item.
                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    // With no loaded items, append ends at once; otherwise the key is the last
                    // item's page field.
                    val gameEntity = state.lastItemOrNull() ?: return MediatorResult.Success(endOfPaginationReached = true)
                    gameEntity.page
                }
            }

            MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}

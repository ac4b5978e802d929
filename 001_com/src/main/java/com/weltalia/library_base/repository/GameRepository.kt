/*
 * Wraps the game DAO to expose a paged stream of games as models, plus inserts and a query that
 * only logs. The paging source comes from the DAO and is loaded on the IO dispatcher. Each page
 * item is converted through GameMapper before it reaches collectors.
 */
package com.weltalia.library_base.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.db.GameDao
import com.weltalia.library_base.db.entity.GameEntity
import com.weltalia.library_base.mapper.GameMapper
import com.weltalia.library_base.model.GameModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GameRepository @Inject constructor(private val gameDao: GameDao) {

    fun getGameList(): Flow<PagingData<GameModel>> {
        // The first load fetches 16 items, which is two pages' worth, and each later load fetches
        // 8. A prefetchDistance of 1 starts the next load only when access comes within one item
        // of the loaded edge.
        return Pager(
            PagingConfig(
                pageSize = 8,//配置每一页的加载Item的个数
                prefetchDistance = 1,//配置预加载的个数
                initialLoadSize = 16//配置首次加载的个数
            ),
            pagingSourceFactory = {
                Logcat.e("gamerepository", "getAll")
                gameDao.getAll()
            }//Paging source，是自己定义的
        ).flow.flowOn(Dispatchers.IO)
            .map {
                // flowOn(IO) affects only the upstream Pager flow, so this mapping runs in the
                // collector's context, and a new GameMapper is built for every item.
                it.map { item -> GameMapper().map(item) }
                //对获取的数据进行最后的封装转换
            }

    }

    suspend fun insert(list: List<GameEntity>) {
      gameDao.insert(list)
    }

    suspend fun insert(gameEntity: GameEntity) {
        gameDao.insert(gameEntity)
    }

    /**
     * collect() with no action keeps the caller suspended for as long as the DAO flow keeps
     * emitting; rows are only logged and nothing is returned.
     */
    suspend fun query() {
        gameDao.getGames()
            .onEach { Logcat.e("query:${it}") }
            .collect()
    }


}

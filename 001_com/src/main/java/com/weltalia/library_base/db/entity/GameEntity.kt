package com.weltalia.library_base.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 游戏列表
 */
@Entity(tableName = "game")
data class GameEntity(
    @PrimaryKey @ColumnInfo("uid") val uid: Int,
    @ColumnInfo("name") val name: String,
    @ColumnInfo("page") val page: Int = 0
)

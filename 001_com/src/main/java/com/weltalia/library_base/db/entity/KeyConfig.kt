package com.weltalia.library_base.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 按键位置配置
 */
@Entity(tableName = "key_config")
data class KeyConfig(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "pkg")
    val pkg: String,

    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "screen_x")
    val screenX: Int,
    @ColumnInfo(name = "screen_y")
    val screenY: Int,
    @ColumnInfo(name = "json")
    val json: String,
)

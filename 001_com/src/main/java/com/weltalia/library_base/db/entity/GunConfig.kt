package com.weltalia.library_base.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 枪械配置
 */
@Entity(tableName = "gun_config")
data class GunConfig(
    @PrimaryKey(autoGenerate = true) val id: Int,

    @ColumnInfo(name = "pkg")
    val pkg: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "type")
    val type: Int,

    @ColumnInfo(name = "range")
    val range: Float
)

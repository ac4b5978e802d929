package com.weltalia.library_base.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 宏配置
 */
@Entity(tableName = "macro_combo")
data class MacroCombo(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,

    @ColumnInfo(name = "pkg") val pkg: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "desc")
    val desc: String,

    @ColumnInfo(name = "encode")
    val encode: String,

    @ColumnInfo(name = "json")
    val json: String,
)

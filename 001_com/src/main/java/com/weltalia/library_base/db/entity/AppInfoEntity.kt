package com.weltalia.library_base.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 应用信息表
 */
@Entity(tableName = "app_info")
data class AppInfoEntity(
    @ColumnInfo(name = "name") val name: String = "",
    @PrimaryKey @ColumnInfo(name = "package") val packageName: String,
    @ColumnInfo(name = "isAdd") val isAdd: Boolean,
    @ColumnInfo(name = "number") val number: Int
)

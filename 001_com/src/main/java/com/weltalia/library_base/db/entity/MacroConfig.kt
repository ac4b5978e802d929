package com.weltalia.library_base.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 宏配置
 */
@Entity(tableName = "macro_config")
data class MacroConfig(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    val pkg:String,
    val name:String,
    val desc:String,
    val combo:String,
    val screenX:Int,
    val screenY:Int,
    val json:String
) {
    /**
     * Because this is declared in the body, equals, hashCode and copy ignore it. It is stored in
     * the "is_combo" column and defaults to 0.
     */
    @ColumnInfo(name = "is_combo")
    var comboFlag: Int = 0
}

package com.weltalia.library_base.db

import androidx.room.TypeConverter
import java.util.Date

class Converters {

    // 将 Long 型时间戳转换为 Date
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // Stored values are epoch milliseconds. A null column stays a null Date.
        return value?.let { Date(it) }
    }

    // 将 Date 转换为 Long 型时间戳
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }
}

/*
 * Declares the Room database that holds the app-info, game, macro-combo, macro-config and user
 * tables and hands out one DAO for each of them.
 */
package com.weltalia.library_base.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.weltalia.library_base.db.entity.AppInfoEntity
import com.weltalia.library_base.db.entity.GameEntity
import com.weltalia.library_base.db.entity.MacroCombo
import com.weltalia.library_base.db.entity.MacroConfig
import com.weltalia.library_base.db.entity.User

/**
 * 总库
 */
@Database(
    entities = [AppInfoEntity::class, GameEntity::class, MacroCombo::class, MacroConfig::class, User::class],
    version = 1
)
/**
 * Lets Room store Date fields as Long timestamps by way of Converters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appInfoDao(): AppInfoDao
    abstract fun gameDao(): GameDao

    abstract fun macroComboDao(): MacroComboDao

    abstract fun macroDao(): MacroDao

    abstract fun userDao(): UserDao
}

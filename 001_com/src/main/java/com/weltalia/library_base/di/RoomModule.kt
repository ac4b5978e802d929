/*
 * Dagger module that creates one Room database per component and exposes its DAOs for injection.
 * Repository providers and other consumers receive these DAOs.
 */
package com.weltalia.library_base.di

import android.app.Application

import androidx.room.Room

import com.weltalia.library_base.db.AppDatabase
import com.weltalia.library_base.db.AppInfoDao
import com.weltalia.library_base.db.GameDao
import com.weltalia.library_base.db.MacroComboDao
import com.weltalia.library_base.db.MacroDao
import com.weltalia.library_base.db.UserDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object RoomModule {

    /**
     * Changing this name makes Room open a different file, so earlier stored data would no longer
     * be read.
     */
    private const val DATABASE_NAME = "weltalia.db"

    /**
     * When the schema version changes and no migration is provided, Room drops and recreates the
     * tables, so stored rows are lost.
     */
    @Provides
    @Singleton
    fun provideAppDataBase(application: Application): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    @Singleton
    fun provideUserDao(database: AppDatabase): UserDao = database.userDao()

    @Provides
    @Singleton
    fun provideGameDao(database: AppDatabase): GameDao = database.gameDao()

    @Provides
    @Singleton
    fun provideAppInfoDao(database: AppDatabase): AppInfoDao = database.appInfoDao()

    @Provides
    @Singleton
    fun provideMacroDao(database: AppDatabase): MacroDao = database.macroDao()

    @Provides
    @Singleton
    fun provideMacroComboDao(database: AppDatabase): MacroComboDao = database.macroComboDao()
}

/*
 * Dagger module that builds repositories from API services and DAOs supplied elsewhere in the
 * component graph. These methods carry no scope, so each injection gets a new repository instance.
 */
package com.weltalia.library_base.di

import com.weltalia.library_base.api.aliyun.AliYunOOSService
import com.weltalia.library_base.api.login.UserService
import com.weltalia.library_base.db.GameDao
import com.weltalia.library_base.db.UserDao
import com.weltalia.library_base.repository.AliYunOOSRepository
import com.weltalia.library_base.repository.GameRepository
import com.weltalia.library_base.repository.UserRepository

import dagger.Module
import dagger.Provides

@Module
object RepositoryModule {
    /**
     * The UserRepository receives both the remote service and the local DAO.
     */
    @Provides
    fun provideUserRepository(api: UserService, userDao: UserDao): UserRepository =
        UserRepository(api, userDao)
    @Provides
    fun provideGameRepository(gameDao: GameDao): GameRepository =
        GameRepository(gameDao)
    /**
     * Needs only the AliYunOOSService and no DAO.
     */
    @Provides
    fun provideAliYunOOSRepository(api: AliYunOOSService): AliYunOOSRepository = AliYunOOSRepository(api)
}

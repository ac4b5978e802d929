/*
 * Gives access to user rows as Flows that re-emit on each table change, along with each user's key
 * configs, and supports insert, update and delete.
 */
package com.weltalia.library_base.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalia.library_base.db.entity.User
import com.weltalia.library_base.db.relation.UserWithKeyConfigs
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    /**
     * "WHERE true" filters nothing, so every user is returned.
     */
    @Query("SELECT * FROM  user WHERE true")
    fun getAll(): Flow<List<User>>

    @Query("SELECT * FROM user WHERE id = :userId")
    fun findById(userId: String): Flow<User?>

    /**
     * Same query as findById, but wrapped in a list that is empty when no user has that id.
     */
    @Query("SELECT * FROM user WHERE id = :userId")
    fun findByIds(userId: String): Flow<List<User>>

    @Transaction
    @Query("SELECT * FROM user")
    fun  getUserWithKeyConfigList(): Flow<List<UserWithKeyConfigs>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg users: User)

    /**
     * Blocking call that matches rows by primary key.
     */
    @Update
    fun update(vararg users: User)

    @Delete
    suspend fun delete(users: Array<User>)


}

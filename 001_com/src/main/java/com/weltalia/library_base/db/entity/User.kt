/*
 * Room entity that holds a user's token, expiry time and contact details, keyed by the user id.
 */
package com.weltalia.library_base.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No table name is given, so Room names the table "User". The "userId" property is stored in the
 * "id" column.
 */
@Entity
data class User(
    @PrimaryKey @ColumnInfo(name = "id") val userId: Int,
    val token: String,
    val expiredTime: String,
    val nickName: String,
    val mobilePhone: String,
    val email: String
)

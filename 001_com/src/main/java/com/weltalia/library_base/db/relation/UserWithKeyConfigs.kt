/*
 * Result type whose only field is a User, with its columns flattened in through @Embedded.
 */
package com.weltalia.library_base.db.relation

import androidx.room.Embedded
import com.weltalia.library_base.db.entity.User

data class UserWithKeyConfigs(
    @Embedded val user: User,
)

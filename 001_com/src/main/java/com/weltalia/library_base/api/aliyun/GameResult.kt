/*
 * One game entry; Gson reads the JSON key packagename into packageName.
 */
package com.weltalia.library_base.api.aliyun

import com.google.gson.annotations.SerializedName

data class GameResult(
    @SerializedName("packagename")
    val packageName: String
)

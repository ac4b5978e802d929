/*
 * Result of gamelist.json; Gson maps the JSON field games_config onto gameList.
 */
package com.weltalia.library_base.api.aliyun

import com.google.gson.annotations.SerializedName

data class GameListResult(
    val version: String,
    @SerializedName("games_config")
    val gameList: List<GameResult>
)

package com.weltalia.library_base.model

import javax.inject.Inject

data class GameModel @Inject constructor(
    val id: Int,
    val name: String
)

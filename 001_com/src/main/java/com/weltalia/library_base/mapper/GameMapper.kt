/*
 * Converts a database GameEntity into a GameModel by copying only uid and name; page is not
 * carried over.
 */
package com.weltalia.library_base.mapper

import com.weltalia.library_base.db.entity.GameEntity
import com.weltalia.library_base.model.GameModel
import javax.inject.Inject

class GameMapper @Inject constructor() : Mapper<GameEntity, GameModel> {
    override fun map(input: GameEntity): GameModel =
        GameModel(input.uid, input.name)
}

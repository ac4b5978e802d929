/*
 * Eight singleton directions, four straight and four diagonal, as a closed sealed set.
 */
package com.weltalia.module_configshare.model

sealed class Direction {
    object Up : Direction()
    object Down : Direction()
    object Left : Direction()
    object Right : Direction()
    object LeftUp : Direction()
    object LeftDown : Direction()
    object RightUp : Direction()
    object RightDown : Direction()
}

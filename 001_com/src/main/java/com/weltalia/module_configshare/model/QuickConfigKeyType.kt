/*
 * Three stateless singleton cases forming a closed set that a when can match exhaustively.
 */
package com.weltalia.module_configshare.model

sealed class QuickConfigKeyType {
    //站
    object Stand : QuickConfigKeyType()
    //蹲
    object Squat : QuickConfigKeyType()
    //趴
    object BendOver : QuickConfigKeyType()

}

/*
 * Four singleton cases; sealing lets a when over them skip the else branch.
 */
package com.weltalia.module_configshare.model

sealed class FastConfigType {
    //生存按键
    object MobaKey : FastConfigType()
    //射击按键
    object FpsKey : FastConfigType()
    //摇杆相关按键
    object RockerKey : FastConfigType()
    //宏按键
    object MacroKey : FastConfigType()

}

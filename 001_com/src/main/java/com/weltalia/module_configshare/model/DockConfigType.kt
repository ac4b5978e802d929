/*
 * Five singleton cases in a sealed class; a when over them needs no else branch.
 */
package com.weltalia.module_configshare.model

sealed class DockConfigType {
    //按键
    object Button : DockConfigType()
    //宏
    object MacroKey : DockConfigType()
    //视角
    object MouseVision : DockConfigType()
    //摇杆
    object Rocker : DockConfigType()
    //滚轮
    object Roller : DockConfigType()

}

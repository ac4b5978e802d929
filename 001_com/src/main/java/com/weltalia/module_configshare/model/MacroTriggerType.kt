/*
 * Three singleton cases in a sealed class, usable in an exhaustive when.
 */
package com.weltalia.module_configshare.model

sealed class MacroTriggerType {
    //按下触发
    object Down : MacroTriggerType()
    //长按触发
    object Hold : MacroTriggerType()
    //连发
    object DownUp : MacroTriggerType()


}

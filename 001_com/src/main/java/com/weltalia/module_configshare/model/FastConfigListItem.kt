/*
 * Eleven singleton cases of a sealed class; each case is one object, so cases compare by identity,
 * and a when over them is exhaustive without else.
 */
package com.weltalia.module_configshare.model

sealed class FastConfigListItem {
    object GeneralButton : FastConfigListItem()

    object ClicksButton : FastConfigListItem()

    object FireButton : FastConfigListItem()

    object PushGunSwitch : FastConfigListItem()

    object ClicksSwitch : FastConfigListItem()

    object GeneraMacro : FastConfigListItem()

    object RecordMacro : FastConfigListItem()

    object Rocker : FastConfigListItem()

    object GeneralClick : FastConfigListItem()

    object SwipeScreen : FastConfigListItem()

    object RockerRelation : FastConfigListItem()
}

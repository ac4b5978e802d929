/*
 * Nine singleton cases in a sealed class, so a Kotlin when over DockConfigListItem can cover every
 * case without an else branch.
 */
package com.weltalia.module_configshare.model

sealed class DockConfigListItem {
    object ClickButton : DockConfigListItem()

    object SlideButton : DockConfigListItem()

    object PushGunButton : DockConfigListItem()

    object Macro : DockConfigListItem()

    object MacroClick : DockConfigListItem()

    object MacroSlide : DockConfigListItem()

    object MouseVision : DockConfigListItem()

    object Rocker : DockConfigListItem()

    object Roller : DockConfigListItem()
}

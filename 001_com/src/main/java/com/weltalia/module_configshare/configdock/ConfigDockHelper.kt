/*
 * Maps a key's mode code (the M field of KeyboardBtnBean) to the list item and the key category
 * that the dock configuration screen uses, and builds the option list for that category.
 * getItemType and getKeyType both read the shared isMacroKey flag, so it must be set before either
 * is called. Their two results then feed getConfigList, which marks the option equal to the chosen
 * item as selected. getItemTypeName returns the same labels that getConfigList puts on its rows.
 */
package com.weltalia.module_configshare.configdock

import com.pelriren.geekgamerbluetoothnative.utils.ConfigJNIParser
import com.prirario.utils.KeyboardBtnBean
import com.prirario.utils.VariableData
import com.weltalia.module_configshare.model.DockConfigItemBean
import com.weltalia.module_configshare.model.DockConfigListItem
import com.weltalia.module_configshare.model.DockConfigType
import kotlin.jvm.JvmStatic

/**
 * Dock键设备自定义功能助手
 */
object ConfigDockHelper {
    /**
     * 是否为DOCK
     */
    @JvmStatic
    fun isDock(): Boolean {
        // Only a DEVICE_TYPE of 0 counts as a dock; any other value returns false.
        return VariableData.DEVICE_TYPE.toInt() == 0
    }

    /**
     * 是否为宏模式
     */
    var isMacroKey: Boolean = false

    /**
     * 获取各个按钮按钮类型
     */
    fun getItemType(keyBtnBean: KeyboardBtnBean): DockConfigListItem {
        // Branches are tried from top to bottom, so if a ConfigJNIParser code equals one of the
        // literal codes below, the earlier branch wins; any code not listed falls back to
        // ClickButton.
        return when (keyBtnBean.M) {
            ConfigJNIParser.MKEYTRI(), ConfigJNIParser.MKEYAUTO(), ConfigJNIParser.MLKMOUSE(),
            ConfigJNIParser.MLKXY() -> DockConfigListItem.ClickButton
            // The same slide code yields MacroSlide while isMacroKey is set and SlideButton
            // otherwise; the normal key code below switches between MacroClick and ClickButton in
            // the same way.
            ConfigJNIParser.MSLIDE() -> if (isMacroKey) DockConfigListItem.MacroSlide else DockConfigListItem.SlideButton
            ConfigJNIParser.MGUN1(), ConfigJNIParser.MGUN2(), ConfigJNIParser.MGUNON(),
            ConfigJNIParser.MGUNOFF(), ConfigJNIParser.MGUNSHOT() -> DockConfigListItem.PushGunButton
            // Code 31 is the only one mapped to Macro; getKeyType puts it under Button, and the
            // Button option list contains the Macro row.
            31 -> DockConfigListItem.Macro
            ConfigJNIParser.MKEYNORMAL() -> if (isMacroKey) DockConfigListItem.MacroClick else DockConfigListItem.ClickButton
            51 -> DockConfigListItem.MouseVision
            50 -> DockConfigListItem.Rocker
            53 -> DockConfigListItem.Roller
            else -> DockConfigListItem.ClickButton
        }
    }

    /**
     * Groups codes into the option set that getConfigList offers. For example, with isMacroKey
     * true, an MSLIDE key gives MacroKey here and MacroSlide from getItemType, so getConfigList
     * returns the two macro rows with MacroSlide selected. A gun code gives Button here and
     * PushGunButton there, so the list has four rows with the push-gun row selected.
     */
    fun getKeyType(keyBtnBean: KeyboardBtnBean): DockConfigType {
        return when (keyBtnBean.M) {
            ConfigJNIParser.MKEYNORMAL(), ConfigJNIParser.MSLIDE() -> if (isMacroKey) DockConfigType.MacroKey else DockConfigType.Button
            51 -> DockConfigType.MouseVision
            50 -> DockConfigType.Rocker
            53 -> DockConfigType.Roller
            else -> DockConfigType.Button
        }
    }

    /**
     * The when has no else branch, so it compiles only while every DockConfigListItem subtype is
     * listed; a new subtype needs a label here and a row in getConfigList.
     */
    fun getItemTypeName(listItem: DockConfigListItem) =
        when (listItem) {
            is DockConfigListItem.ClickButton -> "点击按键"
            is DockConfigListItem.SlideButton -> "滑动按键"
            is DockConfigListItem.PushGunButton -> "压枪按键"
            is DockConfigListItem.Macro -> "宏定义"
            is DockConfigListItem.MacroClick -> "普通点击"
            is DockConfigListItem.MacroSlide -> "滑屏模式"
            is DockConfigListItem.MouseVision -> "视角模式"
            is DockConfigListItem.Rocker -> "虚拟摇杆"
            is DockConfigListItem.Roller -> "滚轮键"
        }

    fun getConfigList(
        keyType: DockConfigType,
        itemType: DockConfigListItem
    ): MutableList<DockConfigItemBean> {
        val mDockConfigItemBeanList = mutableListOf<DockConfigItemBean>()
        // At most one row is selected, and only when itemType belongs to keyType's group. For
        // example, MacroKey with ClickButton returns both rows unselected, and a keyType outside
        // these five branches returns an empty list.
        if (keyType is DockConfigType.Button) {
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.ClickButton,
                    "点击按键",
                    DockConfigListItem.ClickButton == itemType
                )
            )
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.SlideButton,
                    "滑动按键",
                    DockConfigListItem.SlideButton == itemType
                )
            )
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.PushGunButton,
                    "压枪按键",
                    DockConfigListItem.PushGunButton == itemType
                )
            )
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.Macro,
                    "宏定义",
                    DockConfigListItem.Macro == itemType
                )
            )
        } else if (keyType is DockConfigType.MacroKey) {
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.MacroClick,
                    "普通点击",
                    DockConfigListItem.MacroClick == itemType
                )
            )
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.MacroSlide,
                    "滑屏模式",
                    DockConfigListItem.MacroSlide == itemType
                )
            )
        } else if (keyType is DockConfigType.MouseVision) {
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.MouseVision,
                    "视角模式",
                    DockConfigListItem.MouseVision == itemType
                )
            )
        } else if (keyType is DockConfigType.Rocker) {
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.Rocker,
                    "虚拟摇杆",
                    DockConfigListItem.Rocker == itemType
                )
            )
        } else if (keyType is DockConfigType.Roller) {
            mDockConfigItemBeanList.add(
                DockConfigItemBean(
                    DockConfigListItem.Roller,
                    "滚轮键",
                    DockConfigListItem.Roller == itemType
                )
            )
        }
        return mDockConfigItemBeanList
    }
}

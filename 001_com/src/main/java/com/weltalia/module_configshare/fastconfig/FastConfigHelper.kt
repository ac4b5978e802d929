/*
 * Classifies a keyboard button into a quick-config list item and a key category, and builds the
 * option list shown for it. getItemType maps the button's M code to a FastConfigListItem, and
 * getKeyType picks RockerKey, MobaKey or FpsKey from the same button and the game package in
 * SharedConfigDataApi. getFastConfigList combines the two into labelled options with the current
 * item checked. The shared isMacroKey flag changes how code 0 is read, so callers set it before
 * calling getItemType.
 */
package com.weltalia.module_configshare.fastconfig

import com.prirario.utils.KeyboardBtnBean
import com.weltalia.library_base.data.SharedConfigDataApi
import com.weltalia.module_configshare.model.FastConfigItemBean
import com.weltalia.module_configshare.model.FastConfigListItem
import com.weltalia.module_configshare.model.FastConfigType

object FastConfigHelper {

    //是否是宏按键
    var isMacroKey = false

    /**
     * Each step below overwrites mItemType only when M equals its code, so the result is the
     * matching item or the GeneralButton default; the codes are distinct, so step order does not
     * change the outcome. Example: M=11 or 12 gives RockerRelation, while M=7 matches nothing and
     * stays GeneralButton.
     */
    fun getItemType(keyBtnBean: KeyboardBtnBean): FastConfigListItem {
        var mItemType: FastConfigListItem = FastConfigListItem.GeneralButton
        //常规按键
        mItemType =
            if (keyBtnBean.M == 0) {
                // Only code 0 depends on isMacroKey: it gives GeneralClick when the flag is true,
                // otherwise GeneralButton.
                if (isMacroKey)
                    FastConfigListItem.GeneralClick
                else
                    FastConfigListItem.GeneralButton
            } else
                mItemType
        //连点按键
        mItemType =
            if (keyBtnBean.M == 1) {
                FastConfigListItem.ClicksButton
            } else
                mItemType
        //开火按键
        mItemType = if (keyBtnBean.M == 22) FastConfigListItem.FireButton else mItemType
        //压枪
        mItemType =
            if (keyBtnBean.M == 20) FastConfigListItem.PushGunSwitch else mItemType
        //连点
        mItemType =
            if (keyBtnBean.M == 4) FastConfigListItem.ClicksSwitch else mItemType
        //宏
        mItemType = if (keyBtnBean.M == 31) FastConfigListItem.GeneraMacro else mItemType
        //摇杆
        mItemType = if (keyBtnBean.M == 55) FastConfigListItem.Rocker else mItemType
        //划屏模式
        mItemType = if (keyBtnBean.M == 30) FastConfigListItem.SwipeScreen else mItemType
        //摇杆关联
        mItemType = if (keyBtnBean.M == 11 || keyBtnBean.M == 12) {
            FastConfigListItem.RockerRelation
        } else {
            mItemType
        }
        return mItemType
    }

    /**
     * The when has no else, so it compiles only while every FastConfigListItem subtype has a
     * branch; a new subtype needs a label here. These labels repeat the ones in getFastConfigList,
     * so keep both in step.
     */
    fun getItemTypeName(listItem: FastConfigListItem): String {
        return when (listItem) {
            is FastConfigListItem.GeneralButton -> "普通按键"

            is FastConfigListItem.ClicksButton -> "连点按键"

            is FastConfigListItem.FireButton -> "开火键"

            is FastConfigListItem.PushGunSwitch -> "压枪开关"

            is FastConfigListItem.ClicksSwitch -> "连点开关"

            is FastConfigListItem.GeneraMacro -> "基础宏"

            is FastConfigListItem.RecordMacro -> "录制宏"

            is FastConfigListItem.Rocker -> "走位模式"

            is FastConfigListItem.GeneralClick -> "普通点击"

            is FastConfigListItem.SwipeScreen -> "划屏模式"

            is FastConfigListItem.RockerRelation -> "摇杆关联"
        }
    }

    fun getKeyType(keyBtnBean: KeyboardBtnBean): FastConfigType {
        // Code 55 is checked first, so such a button is RockerKey in every game; all other codes
        // are classed by the game package alone.
        return if (keyBtnBean.M == 55) {
            //摇杆
            FastConfigType.RockerKey
        } else {
            //按游戏包名判断是否为moba游戏
            if (SharedConfigDataApi.gamePkg.contains("tmgp.sgame", false) ||
                SharedConfigDataApi.gamePkg.contains("lolm", false) ||
                SharedConfigDataApi.gamePkg.contains("wildrifttw", false) ||
                SharedConfigDataApi.gamePkg.contains("wildrift", false)
            ) {
                FastConfigType.MobaKey
            } else {
                // A package that matches none of the four case-sensitive fragments, including an
                // empty one, ends up as FpsKey.
                FastConfigType.FpsKey
            }
        }
    }

    /**
     * Returns a new list on each call, in fixed display order for the key type. An entry's isCheck
     * is true only when its item equals itemType, so at most one entry is checked, and none when
     * itemType is not offered, e.g. Rocker under FpsKey.
     */
    fun getFastConfigList(
        keyType: FastConfigType,
        itemType: FastConfigListItem
    ): MutableList<FastConfigItemBean> {
        val fastConfigList = mutableListOf<FastConfigItemBean>()
        when (keyType) {
            is FastConfigType.MobaKey -> {
                // Moba games get four options, without the FireButton and PushGunSwitch entries
                // that only FpsKey offers.
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.GeneralButton,
                        "普通按键",
                        isCheck = FastConfigListItem.GeneralButton == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.ClicksButton,
                        "连点按键",
                        isCheck = FastConfigListItem.ClicksButton == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.ClicksSwitch,
                        "连点开关",
                        isCheck = FastConfigListItem.ClicksSwitch == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.GeneraMacro,
                        "基础宏",
                        isCheck = FastConfigListItem.GeneraMacro == itemType
                    )
                )
            }

            is FastConfigType.FpsKey -> {
                // Six options: the four Moba ones, with FireButton and PushGunSwitch placed
                // between ClicksButton and ClicksSwitch.
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.GeneralButton,
                        "普通按键",
                        isCheck = FastConfigListItem.GeneralButton == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.ClicksButton,
                        "连点按键",
                        isCheck = FastConfigListItem.ClicksButton == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.FireButton,
                        "开火键",
                        isCheck = FastConfigListItem.FireButton == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.PushGunSwitch,
                        "压枪开关",
                        isCheck = FastConfigListItem.PushGunSwitch == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.ClicksSwitch,
                        "连点开关",
                        isCheck = FastConfigListItem.ClicksSwitch == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.GeneraMacro,
                        "基础宏",
                        isCheck = FastConfigListItem.GeneraMacro == itemType
                    )
                )
            }

            is FastConfigType.RockerKey -> {
                // The single Rocker option is checked exactly when getItemType returned Rocker,
                // i.e. for code 55.
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.Rocker,
                        "走位模式",
                        isCheck = FastConfigListItem.Rocker == itemType
                    )
                )
            }

            is FastConfigType.MacroKey -> {
                // These are the three items getItemType yields for code 0 with isMacroKey set,
                // code 30, and codes 11 or 12; getKeyType never returns MacroKey, so callers must
                // pass it directly.
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.GeneralClick,
                        "普通点击",
                        isCheck = FastConfigListItem.GeneralClick == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.SwipeScreen,
                        "划屏模式",
                        isCheck = FastConfigListItem.SwipeScreen == itemType
                    )
                )
                fastConfigList.add(
                    FastConfigItemBean(
                        FastConfigListItem.RockerRelation,
                        "摇杆关联",
                        isCheck = FastConfigListItem.RockerRelation == itemType
                    )
                )
            }

            else -> {

            }
        }
        // Any other FastConfigType falls into the empty else and gets an empty list.
        return fastConfigList
    }
}

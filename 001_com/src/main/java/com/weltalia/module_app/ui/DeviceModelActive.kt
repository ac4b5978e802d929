/*
 * Holds one device's type, mode, connection and activation fields. At construction it derives
 * whether keyboard-mouse or gamepad mode can be switched, and which activation description to
 * show.
 */
package com.weltalia.module_app.ui

data class DeviceModelActive(
    /** 设备类型 */
    var deviceType: Int = 0,

    /** 设备类型名称 */
    var deviceTypeName: String = "",

    /** 设备型号名称 */
    var deviceName: String = "",

    /** 键鼠模式类型 */
    var gameModelType: Int = 0,

    /** 键鼠模式名称  */
    var gameModelTypeName: String = "",

    /** 设备激活状态 */
    var activeState: Int = 0,

    /** 设备是否是蓝牙连接 */
    var isBle: Boolean = true,

    /** 手柄模式类型 */
    var handModeType: Int = 0,

    /** 设备是否已连接 */
    var isConnect: Boolean = false,

    /** 设备固件是否有新版本 */
    var hasNewVersion: Boolean = false,

    var modelName: String = ""
) {

    /** 当前设备是否可启用键鼠模式 */
    var isSwitchGameModel: Boolean = isBle
            && deviceType == 0
            && gameModelType in 0..1

    /** 当前设备是否可启用手柄模式 */
    var isSwitchHandModel: Boolean = isBle
            && deviceType == 3
            && handModeType in 1..2

    /** 激活状态描述 */
    var activeDesc: String = when {
        // These derived values are set once from the constructor values, so later writes to
        // activeState or the mode fields do not update them. As body properties they are also left
        // out of equals, hashCode and toString.
        activeState == 1 -> {
            "已激活"
        }
        // For example, activeState 0, deviceType 0 and gameModelType 1 give the mapping-mode
        // message, while any deviceType other than 0 falls through to the gamepad message.
        deviceType == 0 -> {
            if (gameModelType == 1) {
                "映射模式需要激活后才可启动游戏"
            } else {
                "激活更多功能"
            }
        }
        else -> "手柄双控需要激活后才可启动游戏"
    }

}

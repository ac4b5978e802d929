/*
 * Actions sent into DeviceViewModel.dispatch. Only BeforeScan, StartScan, Connect, Connected and
 * ConnectFail are handled; every other action falls into an empty branch and does nothing.
 */
package com.weltalia.module_app.ui.device

import com.weltalia.library_base.model.AppInfo

sealed class DeviceViewAction {
    /**
     * Carries the app to delete, but dispatch ignores it.
     */
    data class DeleteGame(val appInfo: AppInfo) : DeviceViewAction()

    //开启蓝牙
    object EnableBle : DeviceViewAction()

    //关闭蓝牙
    object DisableBle : DeviceViewAction()

    //扫描之前准备
    object BeforeScan : DeviceViewAction()

    //开始扫描
    object StartScan : DeviceViewAction()

    //停止扫描
    object StopScan : DeviceViewAction()

    //连接设备
    data class Connect(val device: MyDevice) : DeviceViewAction()

    //连接上设备
    object Connected : DeviceViewAction()

    //设备断开
    object DisConnect : DeviceViewAction()

    //连接失败
    object ConnectFail : DeviceViewAction()
}

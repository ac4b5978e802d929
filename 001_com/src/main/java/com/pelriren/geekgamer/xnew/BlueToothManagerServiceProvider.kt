/*
 * Supplies the Bluetooth manager service held by the application singleton, or null when none is
 * set.
 */
package com.pelriren.geekgamer.xnew

import com.pelriren.geekgamer.application.GeekGamer
import com.pelriren.geekgamer.service.BlueToothManagerService

object BlueToothManagerServiceProvider : () -> BlueToothManagerService? {
    override fun invoke(): BlueToothManagerService? {
        return GeekGamer.getInstance().btmservice
    }
}

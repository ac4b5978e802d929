/*
 * Supplies the floating view manager service held by the application singleton, or null when none
 * is set.
 */
package com.pelriren.geekgamer.xnew

import com.pelriren.geekgamer.application.GeekGamer
import com.pelriren.geekgamer.service.FloatViewManagerService

object FloatViewManagerServiceProvider : () -> FloatViewManagerService? {
    override fun invoke(): FloatViewManagerService? {
        return GeekGamer.getInstance().fvmservice
    }
}

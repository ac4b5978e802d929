/*
 * Pairs an integer code with a message string; equality compares both values.
 */
package com.weltalia.module_app.ui.device.deviceOTA

data class OTAMessage(val code: Int, val message: String)

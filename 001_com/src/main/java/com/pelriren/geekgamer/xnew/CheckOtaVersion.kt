/*
 * Sends each device OTA UI state to an OTAStateCollector, and suspends for as long as collection
 * runs.
 */
package com.pelriren.geekgamer.xnew

suspend fun MainActivity.checkOtaVersion() {
    deviceOTAModel.uiState.collect(OTAStateCollector(this))
}

/*
 * Drives the OTA dialog from download events and starts the device upgrade on success. Each
 * DownloadState is mapped to a state updater and applied with setState2 on the activity's dialog
 * model. The file is read through a shared reference only on success, so whoever holds the
 * reference may set it after this collector is built.
 */
package com.pelriren.geekgamer.xnew

import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.setState2
import com.weltalia.library_base.model.DownloadState
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateCollector(
    private val activity: MainActivity,
    private val file: Ref.ObjectRef<File>
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        when (value) {
            is DownloadState.Progress -> {
                activity.otaDialogModel._otaStates.setState2(DownloadProgressStateUpdate)
            }
            is DownloadState.Error -> {
                Logcat.e("download", "Error")
                activity.otaDialogModel._otaStates.setState2(DownloadErrorStateUpdate(value))
            }
            is DownloadState.Success -> {
                Logcat.e("download", "Success ${file.element.absolutePath}")
                activity.otaDialogModel._otaStates.setState2(DownloadCompleteStateUpdate)
                // The completion state stays in place for 100 ms before the start-upgrade state
                // replaces it.
                delay(100)
                activity.otaDialogModel._otaStates.setState2(StartUpgradeStateUpdate)
                // An exception from startOTA is only printed, so later download states are still
                // collected.
                try {
                    val absolutePath = file.element.absolutePath
                    activity.startOTA(absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Loads release and experience OTA lists from AliYunOTAService and publishes them through a single
 * DeviceOTAUiState flow. getOTAList starts both fetches. Each fetch runs in its own job, kept in a
 * field, so a repeated call replaces the earlier request. The release fetch also compares the
 * newest listed version with VariableData.BleFirmwareVersion, and its errors become an OTAMessage.
 * A separate flag records which list is selected.
 */
package com.weltalia.module_app.ui.device.deviceOTA

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prirario.utils.VariableData
import com.weltalia.library_base.api.aliyun.AliYunOTAService
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.getNetErr

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceOTAViewModel @Inject constructor(
    private val api: AliYunOTAService,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DeviceOTAUiState())
    val uiState: StateFlow<DeviceOTAUiState> = _uiState.asStateFlow()

    /**
     * Defaults to true and is changed only by select, separately from uiState.
     */
    private val _isReleaseOtaItem = MutableStateFlow(true)
    val isReleaseOtaItem: StateFlow<Boolean> = _isReleaseOtaItem.asStateFlow()

    private var fetchReleaseOtaJob: Job? = null
    private var fetchExperienceOtaJob: Job? = null

    /**
     * Gets only throwables that escape the try blocks, because Exceptions are caught inside them;
     * the result of getNetErr is discarded.
     */
    private val exceptionHandler by lazy {
        CoroutineExceptionHandler { _, exception ->
            exception.getNetErr()
        }
    }

    fun select(isRelease: Boolean) {
        _isReleaseOtaItem.update { isRelease }
    }

    fun getOTAList() {
        val model = VariableData.ModelName
        getReleaseList("release-ota", model)
        getExperienceList("release-ota", model)
    }

    fun getReleaseList(ota: String, model: String) {
        // Cancelling the earlier job stops a slower, stale response from overwriting newer state.
        fetchReleaseOtaJob?.cancel()
        fetchReleaseOtaJob = viewModelScope.launch(exceptionHandler) {
            try {
                val response = api.getReleaseOTAList(ota, model)
                // The list is stored first. Below, versions 3, 7 and 5 pick 7, while a null or
                // empty list returns before the version fields change.
                _uiState.update { it.copy(otaItems = response.ota_list) }
                // The newest release is the one with the highest version
                val item = response.ota_list?.maxByOrNull { it.version } ?: return@launch
                // A non-numeric firmware string falls back to 0, so any positive latest version
                // makes canUpgrade true.
                val curVersionCode = try {
                    Integer.valueOf(VariableData.BleFirmwareVersion)
                } catch (_: Exception) {
                    0
                }
                _uiState.update {
                    it.copy(
                        curVersionCode = curVersionCode,
                        latestVersionCode = item.version,
                        latestVersionDesc = item.journal_cn,
                    )
                }
            } catch (e: Exception) {
                // Rethrown so a cancelled fetch ends quietly instead of being reported as an OTA
                // error.
                if (e is CancellationException) throw e
                Logcat.e("getOTAList", e.message ?: "")
                _uiState.update {
                    it.copy(
                        otaMessages = listOf(OTAMessage(0, getMessagesFromThrowable(e))),
                    )
                }
            }
        }
    }

    fun getExperienceList(ota: String, model: String) {
        fetchExperienceOtaJob?.cancel()
        fetchExperienceOtaJob = viewModelScope.launch(exceptionHandler) {
            try {
                val response = api.getExperienceOTAList(ota, model)
                _uiState.update { it.copy(experienceOtaItems = response.ota_list) }
            } catch (e: Exception) {
                // Failures here are only logged, and the state keeps the previous experience
                // items.
                Logcat.e("getExperienceList", e.message ?: "")
            }
        }
    }

    private fun getMessagesFromThrowable(e: Exception): String = e.message ?: ""
}

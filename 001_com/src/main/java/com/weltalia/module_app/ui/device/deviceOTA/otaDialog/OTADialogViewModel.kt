/*
 * Fetches the release OTA list for a device model and posts the entry with the highest version to
 * scanOTABean. Each getScanOta call cancels the previous fetch, so only the newest request posts.
 * Failures are logged and posted as null, and cancellation is rethrown so a stopped job posts
 * nothing.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otaDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weltalia.library_base.api.aliyun.AliYunOTAService
import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.common.Logcat
import com.weltalia.library_base.ext.asLiveData
import com.weltalia.library_base.ext.getNetErr

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class OTADialogViewModel @Inject constructor(
    private val api: AliYunOTAService
) : ViewModel() {

    /**
     * Kept so that a new request can cancel an unfinished one.
     */
    private var fetchOtaJob: Job? = null    // 扫描远程ota

    val _otaStates: MutableLiveData<OTADialogState> = MutableLiveData(OTADialogState())
    val otaStates: LiveData<OTADialogState> = _otaStates.asLiveData()

    val scanOTABean: MutableLiveData<OTABean> by lazy { MutableLiveData() }

    // 异常处理器
    private val exceptionHandler by lazy {
        CoroutineExceptionHandler { context: CoroutineContext, throwable: Throwable ->
            throwable.getNetErr()
        }
    }

    /**
     * 获取最新的ota
     */
    fun getScanOta(model: String) {
        var ota = "release-ota"
        fetchOtaJob?.cancel()
        fetchOtaJob = viewModelScope.launch(exceptionHandler) {
            val scanBean = try {
                api.getReleaseOTAList(ota, model)
                    ?.ota_list
                    ?.run {
                        // Picks the highest version, so versions 3, 7 and 5 give 7; an empty list
                        // gives null.
                        this.maxByOrNull { it.version }
                    }
            } catch (e: Exception) {
                // Rethrown so that cancelling from getScanOta or viewModelScope is not logged as
                // an error.
                if (e is CancellationException) throw e
                Logcat.e("getLastOta", e.message ?: "")
                null
            }

            // postValue works from any thread, and observers also receive null when nothing was
            // found.
            scanOTABean.postValue(scanBean)
        }
    }

}

/*
 * Injectable pass-through to AliYunV4Service; getSupportDevice forwards unchanged to the service's
 * supportDevice call.
 */
package com.weltalia.library_base.repository

import com.weltalia.library_base.api.aliyun.AliYunV4Service
import javax.inject.Inject

class AliYunV4Repository @Inject constructor(
    private val api: AliYunV4Service
) {
    suspend fun aliYunVersion() = api.aliYunVersion()

    suspend fun getSupportDevice() = api.supportDevice()
}

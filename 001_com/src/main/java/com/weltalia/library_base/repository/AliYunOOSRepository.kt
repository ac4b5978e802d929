/*
 * Injectable wrapper that forwards getConfig to AliYunOOSService and returns whatever that suspend
 * call yields.
 */
package com.weltalia.library_base.repository

import com.weltalia.library_base.api.aliyun.AliYunOOSService
import javax.inject.Inject

class AliYunOOSRepository @Inject constructor(
    private val api: AliYunOOSService
) {

    suspend fun getConfig() = api.getConfig()
}

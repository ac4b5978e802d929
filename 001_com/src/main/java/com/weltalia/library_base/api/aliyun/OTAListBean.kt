/*
 * Wraps a list of OTABean entries in a single object under the ota_list field.
 */
package com.weltalia.library_base.api.aliyun

data class OTAListBean(
    val ota_list : List<OTABean>
)

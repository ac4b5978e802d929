/*
 * An empty ViewModel with no state or behaviour.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otalist

import androidx.lifecycle.ViewModel

internal class OTAListViewModel : ViewModel()

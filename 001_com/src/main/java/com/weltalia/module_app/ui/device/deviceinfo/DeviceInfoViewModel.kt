/*
 * Declares an empty ViewModel; this package's fragment uses MainViewModel instead.
 */
package com.weltalia.module_app.ui.device.deviceinfo

import androidx.lifecycle.ViewModel

class DeviceInfoViewModel : ViewModel() {
}

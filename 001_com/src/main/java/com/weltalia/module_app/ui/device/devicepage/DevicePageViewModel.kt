/*
 * Empty view model for the device page, holding no state.
 */
package com.weltalia.module_app.ui.device.devicepage

import androidx.lifecycle.ViewModel

class DevicePageViewModel : ViewModel(){

}

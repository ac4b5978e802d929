/*
 * Empty view model for the guide screen, holding no state.
 */
package com.weltalia.module_app.ui.guide

import androidx.lifecycle.ViewModel

class NewbieGuideViewModel : ViewModel(){

}

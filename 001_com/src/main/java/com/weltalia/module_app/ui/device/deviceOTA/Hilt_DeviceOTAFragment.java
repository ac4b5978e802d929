package com.weltalia.module_app.ui.device.deviceOTA;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of DeviceOTAFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects DeviceOTAFragment itself.
 */
public abstract class Hilt_DeviceOTAFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_DeviceOTAFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeviceOTAFragment_GeneratedInjector) this.generatedComponent()).injectDeviceOTAFragment(UnsafeCasts.<DeviceOTAFragment>unsafeCast(this));
    }
  }
}

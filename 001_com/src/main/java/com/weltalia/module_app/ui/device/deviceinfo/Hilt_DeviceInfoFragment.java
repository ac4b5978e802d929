package com.weltalia.module_app.ui.device.deviceinfo;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of DeviceInfoFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects DeviceInfoFragment itself.
 */
public abstract class Hilt_DeviceInfoFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_DeviceInfoFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeviceInfoFragment_GeneratedInjector) this.generatedComponent()).injectDeviceInfoFragment(UnsafeCasts.<DeviceInfoFragment>unsafeCast(this));
    }
  }
}

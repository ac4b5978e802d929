package com.weltalia.module_app.ui.device.devicepage;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of DevicePageFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects DevicePageFragment itself.
 */
public abstract class Hilt_DevicePageFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_DevicePageFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DevicePageFragment_GeneratedInjector) this.generatedComponent()).injectDevicePageFragment(UnsafeCasts.<DevicePageFragment>unsafeCast(this));
    }
  }
}

package com.weltalia.module_app.ui.device;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of DeviceFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects DeviceFragment itself.
 */
public abstract class Hilt_DeviceFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_DeviceFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeviceFragment_GeneratedInjector) this.generatedComponent()).injectDeviceFragment(UnsafeCasts.<DeviceFragment>unsafeCast(this));
    }
  }
}

package com.weltalia.module_app.ui.device.deviceOTA.otalist;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of OTAListFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects OTAListFragment itself.
 */
public abstract class Hilt_OTAListFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_OTAListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OTAListFragment_GeneratedInjector) this.generatedComponent()).injectOTAListFragment(UnsafeCasts.<OTAListFragment>unsafeCast(this));
    }
  }
}

package com.weltalia.module_app.ui.guide;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of NewbieGuideFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects NewbieGuideFragment itself.
 */
public abstract class Hilt_NewbieGuideFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NewbieGuideFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewbieGuideFragment_GeneratedInjector) this.generatedComponent()).injectNewbieGuideFragment(UnsafeCasts.<NewbieGuideFragment>unsafeCast(this));
    }
  }
}

package com.weltalia.module_app.ui.my;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of MyFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects MyFragment itself.
 */
public abstract class Hilt_MyFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MyFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyFragment_GeneratedInjector) this.generatedComponent()).injectMyFragment(UnsafeCasts.<MyFragment>unsafeCast(this));
    }
  }
}

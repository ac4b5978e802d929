package com.weltalia.module_app.ui;

import com.weltalia.library_base.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of MainFragment. BaseFragment's own Hilt parent joins the fragment to the component
 * and supplies the Hilt ViewModel factory; this one injects MainFragment itself.
 */
public abstract class Hilt_MainFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_MainFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainFragment_GeneratedInjector) this.generatedComponent()).injectMainFragment(UnsafeCasts.<MainFragment>unsafeCast(this));
    }
  }
}

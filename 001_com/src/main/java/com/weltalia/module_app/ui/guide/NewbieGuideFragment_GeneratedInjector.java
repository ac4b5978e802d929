/*
 * Declares the hook a component implements to fill in NewbieGuideFragment's dependencies.
 */
package com.weltalia.module_app.ui.guide;

public interface NewbieGuideFragment_GeneratedInjector {
  void injectNewbieGuideFragment(NewbieGuideFragment newbieGuideFragment);
}

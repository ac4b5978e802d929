/*
 * Declares the hook a component implements to fill in OTAListFragment's dependencies.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otalist;

public interface OTAListFragment_GeneratedInjector {
  void injectOTAListFragment(OTAListFragment OTAListFragment);
}

package com.weltalia.library_base.base;

/**
 * Hilt's component implements this to fill BaseFragment's injected fields.
 */
public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}

/*
 * Declares the hook a component implements to fill in MyFragment's dependencies.
 */
package com.weltalia.module_app.ui.my;

public interface MyFragment_GeneratedInjector {
  void injectMyFragment(MyFragment myFragment);
}

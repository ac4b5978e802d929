/*
 * Declares the hook a component implements to fill in MyConfigActivity's dependencies.
 */
package com.weltalia.module_configshare;

public interface MyConfigActivity_GeneratedInjector {
  void injectMyConfigActivity(MyConfigActivity myConfigActivity);
}

/*
 * Declares the member-injection entry point for UserSettingActivity instances.
 */
package com.weltalia.module_login.setting;

public interface UserSettingActivity_GeneratedInjector {
  void injectUserSettingActivity(UserSettingActivity userSettingActivity);
}

/*
 * Declares the member-injection entry point for UserInfoFragment instances.
 */
package com.weltalia.module_login.setting.userInfo;

public interface UserInfoFragment_GeneratedInjector {
  void injectUserInfoFragment(UserInfoFragment userInfoFragment);
}

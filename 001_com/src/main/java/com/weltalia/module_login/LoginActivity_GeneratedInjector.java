/*
 * Declares one method that performs injection on a given LoginActivity.
 */
package com.weltalia.module_login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}

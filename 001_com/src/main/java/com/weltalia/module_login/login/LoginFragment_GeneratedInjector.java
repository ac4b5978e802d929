/*
 * Declares the member-injection entry point for LoginFragment instances.
 */
package com.weltalia.module_login.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}

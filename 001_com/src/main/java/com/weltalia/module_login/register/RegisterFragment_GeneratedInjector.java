/*
 * Declares the member-injection entry point for RegisterFragment instances.
 */
package com.weltalia.module_login.register;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}

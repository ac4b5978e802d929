/*
 * Declares the member-injection entry point for ForgetPwdFragment instances.
 */
package com.weltalia.module_login.forgetPwd;

public interface ForgetPwdFragment_GeneratedInjector {
  void injectForgetPwdFragment(ForgetPwdFragment forgetPwdFragment);
}

/*
 * Integer ids that Android data binding uses to name layout variables and bindable properties. The
 * ids run from 0 to 13 in alphabetical order of name.
 */
package com.weltalia.module_app;

public class BR {
  /**
   * Zero stands for every property at once in data-binding change notifications.
   */
  public static final int _all = 0;

  public static final int appInfo = 1;

  public static final int configItem = 2;

  public static final int configViewModel = 3;

  public static final int forgetPwdViewModel = 4;

  public static final int gameInfo = 5;

  public static final int loginViewModel = 6;

  public static final int mainModel = 7;

  public static final int mainViewModel = 8;

  public static final int myViewModel = 9;

  public static final int mydevice = 10;

  public static final int registerViewModel = 11;

  public static final int setNickViewModel = 12;

  public static final int userInfoViewModel = 13;
}

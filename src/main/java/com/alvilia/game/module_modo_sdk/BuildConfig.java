package com.alvilia.game.module_modo_sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alvilia.game.module_modo_sdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOGIN_MODULE = true;
  public static final boolean PAY_MODULE = true;
  public static final boolean REPORT_MODULE = true;
  public static final boolean AD_MODULE = false;
  public static final boolean SHARE_MODULE = false;
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.2";
}

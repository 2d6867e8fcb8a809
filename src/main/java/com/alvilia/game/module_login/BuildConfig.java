package com.alvilia.game.module_login;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.alvilia.game.module_login";

  public static final String VERSION_NAME = "1.0.2";

  public static final int VERSION_CODE = 3;

  /**
   * WeChat App KEY
   */
  public static final String WECHAT_APP_KEY = "YOUR_WECHAT_APP_ID";

  /**
   * WeChat App Secret
   */
  public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

  public static final String LINE_CHANNEL_ID = "null";

  public static final String ONECLICK_SECRET = "null";

  public static final int OPEN_TAPTAP_LOGIN = 1;

  /**
   * TapTap ClientID
   */
  public static final String TAPTAP_CLIENT_ID = "YOUR_TAPTAP_CLIENT_ID";

  /**
   * TapTap ClientToken
   */
  public static final String TAPTAP_CLIENT_TOKEN = "YOUR_TAPTAP_CLIENT_TOKEN";

  public static final String TAPTAP_SERVER_URL = "";
}

/*
 * Shared login constants: two adjacent integer result codes for WeChat login success and failure,
 * and four string keys that name the login platforms.
 */
package com.alvilia.game.module_login;

public class ModoLoginConstant {
    //微信登录成功
    public static final int WX_LOGIN_SUCCESS = 100009;
    //微信登录失败
    public static final int WX_LOGIN_FAILURE = 100010;

    //react-native登录
    public static final String PLATFORM_REACT_NATIVE = "platform_react_native";
    //facebook登录
    public static final String PLATFORM_FACEBOOK = "platform_facebook";
    //twitter登录
    public static final String PLATFORM_TWITTER = "platform_twitter";
    //line登录
    public static final String PLATFORM_LINE = "platform_line";

}

/*
 * TapTapUtils.loginBase reports through loginBaseSuccess, with the access token as JSON in data,
 * or through loginFailure with a message.
 */
package com.alvilia.game.module_login.intf;

public interface ModoLoginTapTapCallback {
    public void loginSuccess(String userName,String avatar,String unionid,String openid,String data,String token);
    public void loginBaseSuccess(String userName,String avatar,String unionid,String openid,String data);
    public void loginFailure(String fail);
}

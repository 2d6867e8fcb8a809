/*
 * Receives login results: access token, user id and display name, or error text.
 */
package com.alvilia.game.module_login.intf;

public interface ModoLoginLineCallback {
    public void loginSuccess(String access_token,String userId,String displayName);
    public void loginFailure(String error);
}

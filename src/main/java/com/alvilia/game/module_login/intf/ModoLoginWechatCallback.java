/*
 * Adds a no-argument failure notice to the base success callback.
 */
package com.alvilia.game.module_login.intf;

import com.alvilia.game.module_login.base.BaseModoLoginCallback;

public interface ModoLoginWechatCallback<T> extends BaseModoLoginCallback<T> {
    void failed();
}

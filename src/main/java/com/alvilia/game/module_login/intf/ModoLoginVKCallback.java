/*
 * Adds a failure notice and vkSuccess, which delivers a numeric password and an account string.
 */
package com.alvilia.game.module_login.intf;

import com.alvilia.game.module_login.base.BaseModoLoginCallback;

public interface ModoLoginVKCallback<T> extends BaseModoLoginCallback<T> {
    void failed();

    void vkSuccess(int password, String account);
}

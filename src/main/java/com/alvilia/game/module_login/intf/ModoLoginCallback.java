/*
 * Adds a failure notice and an open-conversation-by-URL request to the base success callback.
 */
package com.alvilia.game.module_login.intf;

import com.alvilia.game.module_login.base.BaseModoLoginCallback;

public interface ModoLoginCallback<T> extends BaseModoLoginCallback<T> {
    void failed();
    void openConversation(String url);
}

package com.alvilia.game.module_share;

/**
 * Part of the share module stand-in (see ModoShareSDK): one share's answer.
 */
public interface ModoShareICallback {
    void success();

    void failed();
}

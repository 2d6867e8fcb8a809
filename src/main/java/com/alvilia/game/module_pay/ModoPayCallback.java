package com.alvilia.game.module_pay;

/**
 * A pay module's answers; the SDK hands them on to the game's PayICallback.
 */
public interface ModoPayCallback {
    void success(String data);

    void failed(String error);
}

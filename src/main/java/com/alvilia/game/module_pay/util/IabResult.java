package com.alvilia.game.module_pay.util;

/**
 * A billing answer: the store's response code and what it means.
 */
public class IabResult {
    private final String mMessage;

    public IabResult(int response, String message) {
        mMessage = message + " (response " + response + ")";
    }

    public String getMessage() {
        return mMessage;
    }
}

package com.taptap.sdk;

/**
 * Part of the TapTap sign-in stand-in (see TapLoginHelper).
 */
public class AccountGlobalError {
    private final String mMessage;

    public AccountGlobalError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}

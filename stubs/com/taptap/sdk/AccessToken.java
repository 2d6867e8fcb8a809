package com.taptap.sdk;

/**
 * Part of the TapTap sign-in stand-in (see TapLoginHelper): the signed-in user's token.
 */
public class AccessToken {
    private final String accessToken;
    private final String scope;

    public AccessToken(String accessToken, String scope) {
        this.accessToken = accessToken;
        this.scope = scope;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getScope() {
        return scope;
    }
}

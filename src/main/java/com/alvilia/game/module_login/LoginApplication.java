/*
 * Application subclass with an empty SDK setup step and an init that only writes a debug log. Its
 * getReactNativeHost returns null, so callers must expect no host.
 */
package com.alvilia.game.module_login;

import android.util.Log;

import com.alvilia.game.library_base.BaseApplication;
import com.facebook.react.ReactNativeHost;

public class LoginApplication extends BaseApplication {
    private static final String TAG = "LoginApplication";

    @Override
    protected void initSdk() {

    }
    @Override
    public void init() {
        Log.d(TAG, "init: ");
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return null;
    }
}

package com.alvilia.game.library_base;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

/**
 * Runs the module's own setup, then its SDK setup, when the application is created.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        initSdk();
    }

    protected abstract void initSdk();

    public abstract void init();

    public abstract ReactNativeHost getReactNativeHost();
}

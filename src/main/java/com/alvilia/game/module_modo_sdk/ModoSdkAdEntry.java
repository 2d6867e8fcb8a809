/*
 * Forwards ad calls to com.alvilia.game.module_ad.ModoAdSDK by reflection through the shared
 * invoker, but only when the configuration's ad flag is set. init first builds the handler that
 * turns message codes into load and play callbacks, then calls Register. loadAd and showAd pass
 * the activity and the ad name to the static methods of the same name. Reflection failures are
 * printed and otherwise swallowed.
 */
package com.alvilia.game.module_modo_sdk;

import android.app.Activity;

/**
 * 广告 入口
 */
public class ModoSdkAdEntry extends ModoSdkEntry {

    public interface AdLoadCallback {
        void completed();

        void close();

        void error(int code, String message);

    }

    public interface AdPlayCallback {
        void success();

        void failed(String code, String message);

    }

    /**
     * Set by init and stays null until init runs with ads enabled.
     */
    public static ModoSdkHandler mModoSdkAdHandler;

    /**
     * Reads the shared static configuration, so if setConfiguration has not run yet this throws
     * NullPointerException.
     */
    private static boolean isEnableFunction() {
        return mModoSdkConfiguration.isAd();
    }

    public static void init(Activity activity, AdLoadCallback loadCallback, AdPlayCallback playCallback) {
        if (!isEnableFunction()) {
            return;
        }
        mModoSdkAdHandler = new AdCallbackHandler(activity, loadCallback, playCallback);
        try {
            invokeMethod.invokeContainsInterfaceStaticMethod("com.alvilia.game.module_ad.ModoAdSDK", "Register", new Object[]{activity, new Object()}, new Class[]{Activity.class, Object.class}, "ModoAdCallback", "AdModuleName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAd(Activity activity, String adName) {
        callAdModule("loadAd", activity, adName);
    }

    public static void showAd(Activity activity, String adName) {
        callAdModule("showAd", activity, adName);
    }

    private static void callAdModule(String method, Activity activity, String adName) {
        if (!isEnableFunction()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_ad.ModoAdSDK", method, new Object[]{activity, adName}, new Class[]{Activity.class, String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

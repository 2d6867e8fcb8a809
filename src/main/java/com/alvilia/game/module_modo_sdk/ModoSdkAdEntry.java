package com.alvilia.game.module_modo_sdk;

import android.app.Activity;

/**
 * 广告 入口
 */
public class ModoSdkAdEntry extends ModoSdkEntry {

    /**
     * Ad load outcomes; error takes a numeric code, while play failure takes a string code.
     */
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
     * Static, so one handler is shared by every activity.
     */
    public static ModoSdkHandler mModoSdkAdHandler;

    public static void init(Activity activity, AdLoadCallback loadCallback, AdPlayCallback playCallback) {
    }

    public static void loadAd(Activity activity, String adName) {
    }

    public static void showAd(Activity activity, String adName) {
    }

}

package com.alvilia.game.module_ad;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad module and its ad network, which are off in this build: an ad loads when it
 * has a name, and shows (then closes) only when it was loaded and not shown yet.
 */
public class ModoAdSDK {
    private static final Set<String> mLoaded = new HashSet<>();
    private static ModoAdCallback mCallback;

    public static void Register(Activity activity, ModoAdCallback callback) {
        mCallback = callback;
        mLoaded.clear();
    }

    public static void loadAd(Activity activity, String adName) {
        if (mCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(adName)) {
            mCallback.error();
        } else {
            mLoaded.add(adName);
            mCallback.completed();
        }
    }

    public static void showAd(Activity activity, String adName) {
        if (mCallback == null) {
            return;
        }
        if (mLoaded.remove(adName)) {
            mCallback.success();
            mCallback.close();
        } else {
            mCallback.failed();
        }
    }
}

/*
 * Starts Adjust tracking with the fixed app token and reads the Google advertising id for a
 * caller.
 */
package com.alvilia.game.module_report.adjust;

import android.content.Context;

import com.adjust.AdjustTracker;

/**
 * Adjust start-up and device ids.
 */
public class ModoAdjustSDK {
    public static final String APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

    public interface OnDeviceListener {
        void onGoogleAdIdRead(String googleAdId);
    }

    public static void init(Context context) {
        AdjustTracker.init(context, APP_TOKEN);
    }

    public static void getGoogleAdId(Context context, OnDeviceListener listener) {
        // The listener is called right away on the calling thread with whatever AdjustTracker
        // returns.
        listener.onGoogleAdIdRead(AdjustTracker.getGoogleAdId(context));
    }
}

package com.adjust;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Adjust SDK, whose servers these machines must never reach: it keeps and logs
 * what it is told and sends nothing. The advertising id is derived from this device.
 */
public class AdjustTracker {
    private static final String TAG = "AdjustTracker";
    public static final List<String> EVENTS = new ArrayList<>();

    public static void init(Context context, String appToken) {
        keep("init " + appToken);
    }

    public static void trackEvent(String eventToken) {
        keep(eventToken);
    }

    public static String getGoogleAdId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(("ad" + androidId + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static void keep(String event) {
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}

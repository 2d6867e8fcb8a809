package com.reyun;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the ReYun analytics SDK, whose servers these machines must never reach: it keeps
 * and logs what it is told and sends nothing. Its device id is derived from this device.
 */
public class ReYunTracking {
    private static final String TAG = "ReYunTracking";
    public static final List<String> EVENTS = new ArrayList<>();
    private static String mDeviceId = "";

    public static void init(Context context, String appKey, String channel) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        mDeviceId = UUID.nameUUIDFromBytes((androidId + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
        keep("init " + appKey + " " + channel);
    }

    public static void setRegister(String account) {
        keep("register " + account);
    }

    public static void setLogin(String account) {
        keep("login " + account);
    }

    public static void setEvent(String name, String value) {
        keep(name + " " + value);
    }

    public static void setPayment(String orderId, String payType, String item, int amount) {
        keep("payment " + orderId + " " + payType + " " + item + " " + amount);
    }

    public static String getDeviceId() {
        return mDeviceId;
    }

    private static void keep(String event) {
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}

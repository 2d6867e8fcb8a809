package com.juliang;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Juliang (Ocean Engine) analytics SDK, whose servers these machines must never
 * reach: it keeps and logs what it is told and sends nothing.
 */
public class JuliangLog {
    private static final String TAG = "JuliangLog";
    public static final List<String> EVENTS = new ArrayList<>();

    public static void init(Context context, String appId, String channel) {
        keep("init " + appId + " " + channel);
    }

    public static void onRegister(String account) {
        keep("register " + account);
    }

    public static void onLogin(String account) {
        keep("login " + account);
    }

    public static void onEvent(String name, String value) {
        keep(name + " " + value);
    }

    public static void onPurchase(String contentName, String contentId, int num, String payChannel, boolean isVirtual, int amount) {
        keep("purchase " + contentName + " " + contentId + " " + num + " " + payChannel + " " + isVirtual + " " + amount);
    }

    private static void keep(String event) {
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}

package com.google.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (not served), whose servers these machines must never reach:
 * it keeps and logs the events it is told and sends nothing.
 */
public class FirebaseLog {
    private static final String TAG = "FirebaseLog";
    public static final List<String> EVENTS = new ArrayList<>();

    public static void logEvent(Context context, String name, Bundle params) {
        String event = name + " " + params;
        EVENTS.add(event);
        Log.d(TAG, event);
    }
}

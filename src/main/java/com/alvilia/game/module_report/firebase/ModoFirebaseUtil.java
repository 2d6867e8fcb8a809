/*
 * Passes a named event and its parameter bundle straight to FirebaseLog, together with the
 * caller's context.
 */
package com.alvilia.game.module_report.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseLog;

/**
 * Firebase events.
 */
public class ModoFirebaseUtil {

    public static void logEvent(Context context, String event, Bundle bundle) {
        FirebaseLog.logEvent(context, event, bundle);
    }
}

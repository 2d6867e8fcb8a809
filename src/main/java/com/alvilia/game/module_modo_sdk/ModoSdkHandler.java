/*
 * Handler base holding its activity through a WeakReference, which doesn't stop the activity being
 * collected.
 */
package com.alvilia.game.module_modo_sdk;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class ModoSdkHandler extends Handler {
    WeakReference<Activity> mActivity;

    ModoSdkHandler(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }
}

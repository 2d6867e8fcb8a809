/*
 * Reads the channel from the application's manifest meta-data afresh on every call.
 */
package com.alvilia.game.module_report.juliang;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The Juliang channel, read from the manifest's JL_CHANNEL meta-data ("" when absent).
 */
public class ModoJLChannel {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and a missing key yields the ""
            // default.
            if (info.metaData != null) {
                return info.metaData.getString("JL_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}

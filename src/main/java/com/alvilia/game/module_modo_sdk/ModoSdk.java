/*
 * Static setup point: initialize sets up the login and report entries from the application, and
 * setConfiguration stores the configuration that the entry classes read.
 */
package com.alvilia.game.module_modo_sdk;

import android.app.Application;

public class ModoSdk {

    public static void initialize(Application application) {
        initLoginSdk(application);
        initReportSdk(application);
    }

    private static void initLoginSdk(Application application) {
        ModoSdkLoginEntry.init(application.getApplicationContext());
    }


    public static void initReportSdk(Application application) {
        ModoSdkReportEntry.init(application);
    }

    public static void setConfiguration(ModoSdkConfiguration configuration) {
        // The new instance only writes the shared static field, so every entry class sees this
        // configuration.
        new ModoSdkEntry().setSdkConfiguration(configuration);
    }
}

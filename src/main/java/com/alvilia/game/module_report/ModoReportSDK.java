/*
 * Starts the analytics platform whose name matches a ModoSdkConstant.Rp value; each call starts at
 * most one platform.
 */
package com.alvilia.game.module_report;

import android.app.Application;
import android.util.Log;

import com.alvilia.game.library_base.constants.ModoSdkConstant;
import com.alvilia.game.module_report.adjust.ModoAdjustSDK;
import com.alvilia.game.module_report.juliang.ModoJLUtil;
import com.alvilia.game.module_report.reyun.ModoReYunUtil;

/**
 * The report module's entry, called by name from ModoSdkReportEntry: starts one platform.
 */
public class ModoReportSDK {

    public static void Register(Application application, String module) {
        // A switch on a null name throws; an unknown name only logs a warning and starts nothing.
        switch (module) {
            case ModoSdkConstant.Rp.PLATFORM_REYUN:
                // Each platform's init receives the application; the Juliang init also uses it to
                // read its channel from the manifest.
                ModoReYunUtil.init(application);
                break;
            case ModoSdkConstant.Rp.PLATFORM_JULIANG:
                ModoJLUtil.init(application);
                break;
            case ModoSdkConstant.Rp.PLATFORM_ADJUST:
                ModoAdjustSDK.init(application);
                break;
            default:
                Log.w("ModoReportSDK", "Register: no report module " + module);
                break;
        }
    }
}

/*
 * Sends named events to AdjustTracker: three fixed names for registration, role creation and role
 * login, plus sdk2Adjust, which sends an event name the caller supplies.
 */
package com.alvilia.game.module_report.adjust;

import com.adjust.AdjustTracker;

/**
 * Adjust events.
 */
public class ModoAdjustUtil {

    public static void register() {
        AdjustTracker.trackEvent("register");
    }

    public static void sdk2Adjust(String result) {
        AdjustTracker.trackEvent(result);
    }

    public static void createRole() {
        AdjustTracker.trackEvent("createRole");
    }

    public static void roleLogin() {
        AdjustTracker.trackEvent("roleLogin");
    }
}

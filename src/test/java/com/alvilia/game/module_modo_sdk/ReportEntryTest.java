/*
 * Robolectric tests for ModoSdkReportEntry, which fans each report call out to the ReYun, Juliang,
 * Adjust and Firebase trackers. The trackers' static EVENTS lists record every call as a string,
 * so setUp clears them before each test. configure sets the report flag and three report modules,
 * then runs ModoSdk.initialize, which records the init entries.
 */
package com.alvilia.game.module_modo_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.adjust.AdjustTracker;
import com.alvilia.game.library_base.constants.ModoSdkConstant;
import com.google.firebase.FirebaseLog;
import com.juliang.JuliangLog;
import com.reyun.ReYunTracking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportEntryTest {

    @Before
    public void setUp() {
        ReYunTracking.EVENTS.clear();
        JuliangLog.EVENTS.clear();
        AdjustTracker.EVENTS.clear();
        FirebaseLog.EVENTS.clear();
    }

    private static void configure(boolean enabled) {
        ModoSdk.setConfiguration(new ModoSdkConfiguration.Builder().enableReport(enabled)
                .addReportModule(ModoSdkConstant.Rp.PLATFORM_REYUN)
                .addReportModule(ModoSdkConstant.Rp.PLATFORM_JULIANG)
                .addReportModule(ModoSdkConstant.Rp.PLATFORM_ADJUST).get());
        ModoSdk.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachReportReachesItsConfiguredPlatforms() {
        configure(true);
        ModoSdkReportEntry.accountCreate("u1");
        ModoSdkReportEntry.roleCreate("Hero");
        ModoSdkReportEntry.roleLogin("Hero");
        ModoSdkReportEntry.roleLevelUp(7);
        ModoSdkReportEntry.pay("o1", "Gems", "p1", 6, "wx", "android", true, 2);
        ModoSdkReportEntry.adjustSdkToAdjust("tutorial");
        Bundle params = new Bundle();
        params.putString("level", "7");
        ModoSdkReportEntry.firebaseLogEvent(RuntimeEnvironment.getApplication(), "level_up", params);

        // Each platform records only the calls it supports: ReYun has no level entry, and Adjust
        // has no level or payment entry. The pay inputs 6 and 2 reach ReYun as 12 but reach
        // Juliang as separate values.
        assertEquals(List.of("init YOUR_REYUN_APP_KEY _default_", "register u1", "roleCreate Hero", "login Hero",
                "payment o1 wx p1 12"), ReYunTracking.EVENTS);
        assertEquals(List.of("init YOUR_JULIANG_APP_ID modo", "register u1", "roleCreate Hero", "login Hero",
                "updateLevel 7", "purchase Gems p1 2 wx true 6"), JuliangLog.EVENTS);
        assertEquals(List.of("init YOUR_ADJUST_APP_TOKEN", "register", "createRole", "roleLogin", "tutorial"), AdjustTracker.EVENTS);
        // Firebase gets the event name with its Bundle even though no Firebase module was added.
        assertEquals(List.of("level_up Bundle[{level=7}]"), FirebaseLog.EVENTS);
    }

    @Test
    public void deviceIdsAndChannelComeFromThePlatforms() {
        configure(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> ids = new ArrayList<>();
        // The ad id arrives through the callback only after the main looper runs, and it equals
        // the id Adjust reports.
        ModoSdkReportEntry.getGoogleAdId(activity, ids::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AdjustTracker.getGoogleAdId(activity)), ids);
        assertFalse(ModoSdkReportEntry.getTrackingDeviceId().isEmpty());
        assertEquals(ReYunTracking.getDeviceId(), ModoSdkReportEntry.getTrackingDeviceId());
        // The Juliang channel matches the channel recorded at Juliang's init.
        assertEquals("modo", ModoSdkReportEntry.getJLChannel(activity));
    }

    @Test
    public void disabledReportRegistersAndSendsNoGatedCall() {
        configure(false);
        ModoSdkReportEntry.adjustSdkToAdjust("tutorial");
        ModoSdkReportEntry.adjustCreateRole();
        ModoSdkReportEntry.firebaseLogEvent(RuntimeEnvironment.getApplication(), "level_up", new Bundle());
        // With reporting disabled, even initialize records nothing for ReYun, and the gated calls
        // reach neither Adjust nor Firebase; Juliang's list is not checked.
        assertTrue(ReYunTracking.EVENTS.isEmpty());
        assertTrue(AdjustTracker.EVENTS.isEmpty());
        assertTrue(FirebaseLog.EVENTS.isEmpty());
    }
}

/*
 * Checks CheckPag's package helpers against a Robolectric activity whose shadowed PackageManager
 * starts with nothing installed. Each test calls a helper before and after installLaunchable adds
 * the game. It then reads the answer from the return value, from the next started activity
 * recorded by a shadow, or from the text the helper left on the clipboard.
 */
package com.alvilia.game.module_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alvilia.game.module_pay.util.CheckPag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class CheckPagTest {
    private static final String GAME = "com.example.game";
    private Activity activity;
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
    }

    private void installLaunchable(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Installing a package adds no activities; the loop below gives it two ACTION_MAIN
        // activities, in this order.
        packages.installPackage(info);
        // A main activity that is not the launcher is found first.
        for (String name : new String[]{".About", ".Main"}) {
            ComponentName activity = new ComponentName(packageName, packageName + name);
            packages.addActivityIfNotPresent(activity);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            // Only .Main carries CATEGORY_LAUNCHER, so the tests that expect .Main show the open
            // intent is chosen by launcher category rather than by order.
            if (name.equals(".Main")) {
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            packages.addIntentFilterForActivity(activity, filter);
        }
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first clip item as text; with nothing copied getPrimaryClip is null and this
        // throws, so call it only after a helper that writes the clipboard.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void findsInstalledAppsByOneNameOrTheFirstOfAList() {
        assertFalse(CheckPag.checkApkExist(activity, GAME));
        // The array form returns the first installed name, or an empty string rather than null
        // when none is installed; with only GAME installed, {"a.b", GAME} gives GAME.
        assertEquals("", CheckPag.checkApkExist(activity, new String[]{"a.b", GAME}));
        installLaunchable(GAME);
        assertTrue(CheckPag.checkApkExist(activity, GAME));
        assertEquals(GAME, CheckPag.checkApkExist(activity, new String[]{"a.b", GAME}));
    }

    @Test
    public void opensAnInstalledAppAndHandsItTheData() {
        assertNull(CheckPag.getAppOpenIntentByPackageName(activity, GAME));
        assertFalse(CheckPag.openPackage(activity, GAME));
        installLaunchable(GAME);
        // Passing data also puts "pushNotiOpenApp:" plus that data on the clipboard, so order-1
        // gives pushNotiOpenApp:order-1.
        Intent open = CheckPag.getAppOpenIntentByPackageName(activity, GAME, "order-1");
        assertEquals(GAME + ".Main", open.getComponent().getClassName());
        assertEquals("pushNotiOpenApp:order-1", clipboard());
        assertTrue(CheckPag.openPackage(activity, GAME));
        assertEquals(GAME + ".Main", shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openMarketFailsWithoutTheStoreAndBrowserOpensTheLink() {
        // With checkActivities(true), startActivity throws for an intent that no activity
        // resolves; no store app is installed, so openMarket must answer false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(CheckPag.openMarket(activity, "com.android.vending", GAME, "order-2"));
        // With the check off the start is only recorded, so the market intent can be read back.
        shadowOf(activity.getApplication()).checkActivities(false);
        assertTrue(CheckPag.openMarket(activity, "com.android.vending", GAME));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + GAME, market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        CheckPag.openChrome(activity, "https://game.example/download", "order-3");
        assertEquals("https://game.example/download", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("pushNotiOpenApp:order-3", clipboard());
    }
}

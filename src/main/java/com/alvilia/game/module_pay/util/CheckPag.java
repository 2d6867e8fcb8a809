/*
 * Static helpers that check for installed packages through PackageManager and start other apps,
 * store pages or URLs with intents. Each pushnotiData overload behaves like its plain twin but
 * also writes "pushNotiOpenApp:" plus that data to the clipboard as plain text. openPackage joins
 * two helpers: getPackageContext picks a context for the target package and
 * getAppOpenIntentByPackageName builds a launcher intent, and the activity starts only when both
 * are non-null. No state is kept between calls, so the methods can be called in any order.
 */
package com.alvilia.game.module_pay.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * 检测是否安装APP，打开应用、应用商店或浏览器
 */

public class CheckPag {

    /**
     * 检测某个应用包是否存在
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Null and empty names return false before PackageManager is asked.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, so reaching
            // the next line means the package is known. The GET_UNINSTALLED_PACKAGES flag also
            // counts packages that were uninstalled but kept their data.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            Log.d("TAG",info.toString());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("TAG",e.toString());
            return false;
        }
    }

    /**
     * Returns the first name, in array order, that PackageManager knows, or an empty string when
     * none match or the array is empty. For {"a", "b"} with only b installed, a fails and index
     * becomes 1, then b is returned. A null array throws NullPointerException at the length check.
     */
    public static String checkApkExist(Context context, String []packageName) {
        if (packageName.length <=0){
            return "";
        }
        int index = 0;
        for (int i=0;i<packageName.length;i++){
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(packageName[i],
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                Log.d("TAG",info.toString());
                return info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("TAG",e.toString());
                index++;
                // When the last entry fails, index equals the array length, so an empty string is
                // returned.
                if (index == packageName.length){
                    return "";
                }
            }
        }
        return "";
    }


    /**
     * 通过 包名获取 AppOpenIntent
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        // An empty value means that no launcher activity has been found yet; it is tested after
        // the loop.
        String mainActivityname = "";
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK lets openPackage start this intent from a context that is not an
        // Activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Lists every activity that answers MAIN with the LAUNCHER category; the loop keeps the
        // first one in the target package.
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);

        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {//当找到了其包名与参数中包名相符合的时候
                mainActivityname = info.activityInfo.name;
                break;
            }
        }
        // A package that is missing or has no launcher entry leaves the name empty and gives null,
        // which openPackage treats as failure.
        if (TextUtils.isEmpty(mainActivityname)) {
            return null;
        }
        mainIntent.setComponent(new ComponentName(packageName, mainActivityname));
        return mainIntent;
    }

    /**
     * 通过 包名获取 AppOpenIntent，并将 pushnotiData 复制到剪贴板
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName, String pushnotiData) {
        String mainActivityname = "";
        // Same lookup as the two-argument overload; only the clipboard write before the return
        // differs.
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);

        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {//当找到了其包名与参数中包名相符合的时候
                mainActivityname = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainActivityname)) {
            return null;
        }
        mainIntent.setComponent(new ComponentName(packageName, mainActivityname));
        // The clipboard is written only after a launcher activity is found, so a null return
        // leaves it unchanged. A null pushnotiData is written as the text "pushNotiOpenApp:null".
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, "pushNotiOpenApp:" + pushnotiData));
        return mainIntent;
    }

    /**
     * Returns the caller's own context when packageName is its own package. Otherwise it returns a
     * context created for that package, or null when the package is not found.
     */
    public static Context getPackageContext(Context context, String packageName) {
        if (!context.getPackageName().equals(packageName)) {
            try {
                context = context.createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                context = null;
            }
        }
        return context;
    }

    public static boolean openMarket(Activity activity, String marketPackageName, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage(marketPackageName);
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * packageName is parsed as the whole URI to view. Unlike openMarket, an
     * ActivityNotFoundException here is not caught and reaches the caller.
     */
    public static void openChrome(Activity activity, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(packageName));
        activity.startActivity(intent);
    }


    /**
     * 打开应用商店，并将 pushnotiData 复制到剪贴板
     */
    public static boolean openMarket(Activity activity, String marketPackageName, String packageName, String pushnotiData) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage(marketPackageName);
            // The clipboard is set before startActivity, so it has already changed when the start
            // fails and false is returned.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, "pushNotiOpenApp:" + pushnotiData));
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开浏览器，并将 pushnotiData 复制到剪贴板
     */
    public static void openChrome(Activity activity, String packageName, String pushnotiData) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(packageName));
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, "pushNotiOpenApp:" + pushnotiData));
        activity.startActivity(intent);
    }

    /**
     * pkgContext is null for an unknown package and intent is null without a launcher activity,
     * and either one gives false. For the caller's own package, the caller's context starts the
     * intent itself.
     */
    public static boolean openPackage(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context, packageName);
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Pushnoti 打开App 方法
     *
     * @param packageName    打开的包名
     * @param context        当前
     * @param pushnotiOpenId 打开的
     */
    public static boolean openPackage(Context context, String packageName, String pushnotiOpenId) {
        Context pkgContext = getPackageContext(context, packageName);
        // This lookup writes pushnotiOpenId to the clipboard whenever a launcher exists, even when
        // pkgContext is null and false is returned.
        Intent intent = getAppOpenIntentByPackageName(context, packageName, pushnotiOpenId);
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }


}

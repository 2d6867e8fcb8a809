/*
 * Forwards game reporting events (account creation, role create, login and level-up, payments) to
 * the reporting back ends named in the configuration's report module list. Each back end is
 * reached by class and method name strings through the inherited invokeMethod helper, so this
 * class has no compile-time link to it. Public event methods loop over the list and dispatch each
 * entry to a private helper for one back end. Every reflective call catches any exception and only
 * prints it, so a missing back end never reaches the caller. The report flag gates init and the
 * adjust, firebase and Google ad id calls, while the other event methods run regardless of it.
 */
package com.alvilia.game.module_modo_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.alvilia.game.module_report.bean.PayBean;

import java.util.List;

/**
 * 模块入口封装
 */
public class ModoSdkReportEntry extends ModoSdkEntry {
    /**
     * Replaced on each enabled getGoogleAdId call, so only the listener of the latest request can
     * receive an answer; it stays null until the first such call.
     */
    public static ModoSdkHandler mModoSdkReportHandler;

    /**
     * Reads the flag from the inherited configuration on every call, so a change takes effect on
     * the next call without re-initialising.
     */
    private static boolean isEnableFunction() {
        return mModoSdkConfiguration.isReport();
    }

    /**
     * SDK数据统计使用
     *
     * @param application
     */
    public static void init(Application application) {
        // With reporting off, no module is registered at all.
        if (!isEnableFunction()) {
            return;
        }
        // Each listed module is registered separately. A failing registration is printed and the
        // loop goes on, so one bad name does not block the rest. An empty list registers nothing.
        List<String> list = mModoSdkConfiguration.getReportModuleList();
        for (String module : list) {
            try {
                invokeMethod.invokeStaticMethod("com.alvilia.game.module_report.ModoReportSDK", "Register", new Object[]{application, module}, new Class[]{Application.class, String.class});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取juliang渠道号
     *
     * @param context
     */
    public static String getJLChannel(Context context) {
        // Stays as the empty string when the call throws, so callers get a value rather than an
        // exception.
        String channel = "";
        try {
            // A non-String return would throw ClassCastException inside the try and also leave
            // channel empty.
            channel = (String) invokeMethod.invokeStaticMethod("com.alvilia.game.module_report.juliang.ModoJLChannel", "getChannel", new Object[]{context}, new Class[]{Context.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 调用接口方法，埋点注册
     *
     * @param uid 用户id
     */
    public static void accountCreate(String uid) {
        // Entries are matched by exact name. Unmatched names fall through the switch and are
        // ignored, and a name listed twice sends the event twice. For example, a list of
        // platform_reyun then platform_adjust runs reyunAccountCreate(uid), then adjustRegister(),
        // in list order. The adjust branch does not receive uid.
        List<String> list = mModoSdkConfiguration.getReportModuleList();
        for (String op : list) {
            switch (op) {
                case "platform_reyun":
                    reyunAccountCreate(uid);
                    break;
                case "platform_juliang":
                    juliangAccountCreate(uid);
                    break;
                case "platform_adjust":
                    adjustRegister();
                    break;
            }
        }

    }

    /**
     * juliang上报升级
     *
     * @param level
     */
    public static void roleLevelUp(long level) {
        // Only juliang entries get level-ups; every other entry hits the default and does nothing.
        List<String> list = mModoSdkConfiguration.getReportModuleList();
        for (String op : list) {
            switch (op) {
                case "platform_juliang":
                    juliangRoleLevelUp(level);
                    break;
                default:
                    break;
            }
        }
    }

    private static void juliangRoleLevelUp(long level) {
        try {
            // The long is boxed, and Long.class is given as the parameter type, so the target
            // method must be declared with a Long parameter, not a primitive long.
            invokeMethod.invokeMethod("com.alvilia.game.module_report.juliang.ModoJLUtil", "setUpdateLevel", new Object[]{level}, new Class[]{Long.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 角色创建
     *
     * @param trackingRoleName 角色名称
     */
    public static void roleCreate(String trackingRoleName) {
        // Same dispatch as accountCreate. The role name reaches only reyun and juliang, because
        // the adjust call takes no arguments.
        List<String> list = mModoSdkConfiguration.getReportModuleList();
        for (String op : list) {
            switch (op) {
                case "platform_reyun":
                    reyunRoleCreate(trackingRoleName);
                    break;
                case "platform_juliang":
                    juliangRoleCreate(trackingRoleName);
                    break;
                case "platform_adjust":
                    adjustCreateRole();
                    break;
            }
        }
    }

    /**
     * 角色登录
     *
     * @param trackingRoleName 角色名称
     */
    public static void roleLogin(String trackingRoleName) {
        List<String> list = mModoSdkConfiguration.getReportModuleList();
        for (String op : list) {
            switch (op) {
                case "platform_reyun":
                    reyunRoleLogin(trackingRoleName);
                    break;
                case "platform_juliang":
                    juliangRoleLogin(trackingRoleName);
                    break;
                case "platform_adjust":
                    adjustRoleLogin();
                    break;
            }
        }
    }

    /**
     * 支付
     *
     * @param orderId   订单号
     * @param orderInfo 订单描述
     * @param payID     商品ID
     * @param price     商品单价
     * @param payType   支付方式
     * @param isVirtual 是否是虚拟币
     * @param num       商品数量
     */
    public static void pay(String orderId, String orderInfo, String payID, int price, String payType, String payPlatform, boolean isVirtual, int num) {
        // Only reyun and juliang receive payments; platform_adjust and any other entry is ignored
        // here. Each back end gets its own PayBean built from the same arguments.
        List<String> list = mModoSdkConfiguration.getReportModuleList();
        for (String op : list) {
            switch (op) {
                case "platform_reyun":
                    reyunPay(orderId, orderInfo, payID, price, payType, payPlatform, isVirtual, num);
                    break;
                case "platform_juliang":
                    juliangPay(orderId, orderInfo, payID, price, payType, payPlatform, isVirtual, num);
                    break;
            }
        }
    }

    private static void reyunPay(String orderId, String orderInfo, String payID, int price, String payType, String payPlatform, boolean isVirtual, int num) {
        try {
            // All eight arguments are packed into one PayBean, so the target method is looked up
            // with a single PayBean parameter.
            invokeMethod.invokeMethod("com.alvilia.game.module_report.reyun.ModoReYunUtil", "pay", new Object[]{new PayBean(orderId, orderInfo, payID, price, payType, payPlatform, isVirtual, num)}, new Class[]{PayBean.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void juliangPay(String orderId, String orderInfo, String payID, int price, String payType, String payPlatform, boolean isVirtual, int num) {
        try {
            invokeMethod.invokeMethod("com.alvilia.game.module_report.juliang.ModoJLUtil", "pay", new Object[]{new PayBean(orderId, orderInfo, payID, price, payType, payPlatform, isVirtual, num)}, new Class[]{PayBean.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void reyunAccountCreate(String uid) {
        try {
            invokeMethod.invokeMethod("com.alvilia.game.module_report.reyun.ModoReYunUtil", "accountCreate", new Object[]{uid}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void juliangAccountCreate(String uid) {
        try {
            invokeMethod.invokeMethod("com.alvilia.game.module_report.juliang.ModoJLUtil", "accountCreate", new Object[]{uid}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void reyunRoleCreate(String trackingRoleName) {
        try {
            invokeMethod.invokeMethod("com.alvilia.game.module_report.reyun.ModoReYunUtil", "roleCreate", new Object[]{trackingRoleName}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void juliangRoleCreate(String trackingRoleName) {
        try {
            invokeMethod.invokeMethod("com.alvilia.game.module_report.juliang.ModoJLUtil", "roleCreate", new Object[]{trackingRoleName}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void reyunRoleLogin(String trackingRoleName) {
        try {
            invokeMethod.invokeMethod("com.alvilia.game.module_report.reyun.ModoReYunUtil", "roleLogin", new Object[]{trackingRoleName}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void juliangRoleLogin(String trackingRoleName) {
        try {
            invokeMethod.invokeMethod("com.alvilia.game.module_report.juliang.ModoJLUtil", "roleLogin", new Object[]{trackingRoleName}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void adjustRegister() {
        // Unlike the reyun and juliang helpers, every adjust helper re-checks the report flag
        // itself. The public ones, adjustSdkToAdjust, adjustCreateRole and adjustRoleLogin, can be
        // called directly, so they still obey the flag.
        if (!isEnableFunction()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_report.adjust.ModoAdjustUtil", "register", new Object[]{}, new Class[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adjustSdkToAdjust(String result) {
        if (!isEnableFunction()) {
            return;
        }
        try {
            // The result string is passed on unchanged as the only argument.
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_report.adjust.ModoAdjustUtil", "sdk2Adjust", new Object[]{result}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adjustCreateRole() {
        if (!isEnableFunction()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_report.adjust.ModoAdjustUtil", "createRole", new Object[]{}, new Class[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adjustRoleLogin() {
        if (!isEnableFunction()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_report.adjust.ModoAdjustUtil", "roleLogin", new Object[]{}, new Class[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void firebaseLogEvent(Context context, String event, Bundle bundle) {
        if (!isEnableFunction()) {
            return;
        }
        try {
            // The event name and bundle are forwarded unchanged, with the context, under the same
            // report flag.
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_report.firebase.ModoFirebaseUtil", "logEvent", new Object[]{context, event, bundle}, new Class[]{Context.class, String.class, Bundle.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Google AdId
     * @param activity
     * @param listener
     */
    public static void getGoogleAdId(final Activity activity, final OnGoogleAdIdListener listener) {
        // With reporting off, the listener is never called and any earlier handler stays in the
        // static field.
        if (!isEnableFunction()) {
            return;
        }
        // The handler is installed before the reflective request, so it is already in place when
        // an answer is posted to it. It ignores messages whose obj is not a String, and it skips a
        // null listener.
        mModoSdkReportHandler = new ModoSdkHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj instanceof String) {
                    String googleAdId = (String) msg.obj;
                    if (listener != null) {
                        listener.onGoogleAdIdRead(googleAdId);
                    }
                }
            }
        };
        try {
            // A failure here is only printed, and the listener then gets no answer from this call.
            invokeMethod.invokeContainsInterfaceStaticMethod("com.alvilia.game.module_report.adjust.ModoAdjustSDK", "getGoogleAdId", new Object[]{activity, new Object()}, new Class[]{Context.class, Object.class}, "OnDeviceListener", "ReportModuleName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取TrackingDeviceId
     * @return
     */
    public static String getTrackingDeviceId() {
        // Stays empty when the call throws or the class is missing.
        String trackingDeviceId = "";
        try {
            // The result is cast to String inside the try, so a non-String return also leaves the
            // empty default.
            trackingDeviceId = (String) invokeMethod.invokeMethod("com.alvilia.game.module_report.reyun.ModoReYunUtil", "getTrackingDeviceId", new Object[]{}, new Class[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trackingDeviceId;
    }

    /**
     * Called from the handler set up in getGoogleAdId, once for each message carrying a String,
     * with that string as the id.
     */
    public interface OnGoogleAdIdListener {
        /**
         * GoogleAdId回调
         * @param googleAdId
         */
        void onGoogleAdIdRead(String googleAdId);
    }

}

/*
 * Starts Juliang with the fixed app id and the manifest channel, and forwards account, role, level
 * and purchase events to JuliangLog.
 */
package com.alvilia.game.module_report.juliang;

import android.content.Context;

import com.alvilia.game.module_report.bean.PayBean;
import com.juliang.JuliangLog;

/**
 * Juliang reports.
 */
public class ModoJLUtil {
    public static final String APP_ID = "YOUR_JULIANG_APP_ID";

    /**
     * init is static, but the event methods are instance methods, so callers need a ModoJLUtil
     * object to report.
     */
    public static void init(Context context) {
        JuliangLog.init(context, APP_ID, ModoJLChannel.getChannel(context));
    }

    public void accountCreate(String uid) {
        JuliangLog.onRegister(uid);
    }

    public void roleCreate(String trackingRoleName) {
        JuliangLog.onEvent("roleCreate", trackingRoleName);
    }

    public void roleLogin(String trackingRoleName) {
        JuliangLog.onLogin(trackingRoleName);
    }

    public void pay(PayBean payBean) {
        // Sends orderInfo, payID, num, payType, isVirtual and price; orderId and payPlatform are
        // not sent.
        JuliangLog.onPurchase(payBean.orderInfo, payBean.payID, payBean.num, payBean.payType, payBean.isVirtual, payBean.price);
    }

    public void setUpdateLevel(Long level) {
        // The level is sent as text; a null level becomes "null".
        JuliangLog.onEvent("updateLevel", String.valueOf(level));
    }
}

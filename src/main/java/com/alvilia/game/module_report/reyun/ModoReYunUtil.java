/*
 * Starts ReYun under the fixed key and the default channel. Its instance methods forward account,
 * role and payment events and return the device id.
 */
package com.alvilia.game.module_report.reyun;

import android.content.Context;

import com.alvilia.game.module_report.bean.PayBean;
import com.reyun.ReYunTracking;

/**
 * ReYun reports.
 */
public class ModoReYunUtil {
    public static final String APP_KEY = "YOUR_REYUN_APP_KEY";
    public static final String CHANNEL = "_default_";

    public static void init(Context context) {
        ReYunTracking.init(context, APP_KEY, CHANNEL);
    }

    public void accountCreate(String uid) {
        ReYunTracking.setRegister(uid);
    }

    public void roleCreate(String trackingRoleName) {
        ReYunTracking.setEvent("roleCreate", trackingRoleName);
    }

    public void roleLogin(String trackingRoleName) {
        ReYunTracking.setLogin(trackingRoleName);
    }

    public void pay(PayBean payBean) {
        // ReYun gets the total, price times num, so price 30 with num 3 sends 90. The int product
        // overflows for very large values.
        ReYunTracking.setPayment(payBean.orderId, payBean.payType, payBean.payID, payBean.price * payBean.num);
    }

    public String getTrackingDeviceId() {
        // Returns whatever ReYunTracking reports as the device id.
        return ReYunTracking.getDeviceId();
    }
}

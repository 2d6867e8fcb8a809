/*
 * Routes payments to a store module chosen by name and reports Google Play billing failures to the
 * game. Register keeps one BaseModoPay per name in a static map and makes its callback the shared
 * one. Pay, QueryReplenishment and consumeOrder look the module up and skip with a warning when it
 * is missing. The Google Play methods call PlayBilling and send any non-OK response code to the
 * shared callback through billing. webviewPay builds a pay page address and opens it in a web
 * view.
 */
package com.alvilia.game.module_pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alvilia.game.library_base.ModoContents;
import com.alvilia.game.library_base.constants.ModoSdkConstant;
import com.alvilia.game.module_pay.samsung.SamsungPayUtil;
import com.alvilia.game.module_pay.util.IabResult;
import com.alvilia.game.module_pay.webview.ModoPayWebViewActivity;
import com.android.vending.billing.PlayBilling;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay module's entry, called by name from ModoSdkPayEntry. Registered modules are kept by
 * name; Google Play billing answers go to the callback registered last.
 */
public class ModoPaySDK {
    private static final String TAG = "ModoPaySDK";

    private static final Map<String, BaseModoPay> mPays = new HashMap<>();
    /**
     * Set by every Register call, even for an unknown module, and read by billing and registerOld.
     */
    private static ModoPayCallback mPayCallback;

    /**
     * Used by registerOld when no callback was ever registered, so answers are at least logged.
     */
    private static final ModoPayCallback LOG_CALLBACK = new ModoPayCallback() {
        @Override
        public void success(String data) {
            Log.d(TAG, "success: " + data);
        }

        @Override
        public void failed(String error) {
            Log.d(TAG, "failed: " + error);
        }
    };

    public static void Register(Activity activity, String module, ModoPayCallback callback) {
        // The callback is replaced before the module check, so even an unknown name changes where
        // billing failures go.
        mPayCallback = callback;
        // Only the Samsung store is handled; any other name registers nothing.
        if (!ModoSdkConstant.Pay.PLATFORM_SAMSUNG.equals(module)) {
            Log.w(TAG, "Register: no pay module " + module);
            return;
        }
        // Registering the same name again replaces the module and destroys the previous one, so
        // one instance per store stays live.
        BaseModoPay old = mPays.put(module, new SamsungPayUtil(activity, callback));
        if (old != null) {
            old.destory();
        }
    }

    /**
     * The older registration: the module needs an activity; its answers go to the callback
     * registered before, or to the log.
     */
    public static void registerOld(Context context, String module) {
        if (context instanceof Activity) {
            // Reuses the current callback, or LOG_CALLBACK when there is none.
            Register((Activity) context, module, mPayCallback != null ? mPayCallback : LOG_CALLBACK);
        } else {
            Log.w(TAG, "registerOld: " + module + " needs an activity");
        }
    }

    /**
     * payName is the store's product (sku); orderdata travels through the store and comes back
     * with the purchase; reportData is only logged.
     */
    public void Pay(String orderdata, String payName, String reportData, String module) {
        Log.d(TAG, "Pay: " + reportData);
        BaseModoPay pay = pay(module);
        if (pay != null) {
            // The arguments are reordered for the module: product first, then the order data.
            pay.pay(payName, orderdata);
        }
    }

    public void QueryReplenishment(String module) {
        BaseModoPay pay = pay(module);
        if (pay != null) {
            pay.querySupplement();
        }
    }

    public void consumeOrder(String module, String data) {
        BaseModoPay pay = pay(module);
        if (pay != null) {
            pay.consumeOrder(data);
        }
    }

    /**
     * A missing module yields null plus a warning, which each caller treats as doing nothing.
     */
    private static BaseModoPay pay(String module) {
        BaseModoPay pay = mPays.get(module);
        if (pay == null) {
            Log.w(TAG, module + " is not registered");
        }
        return pay;
    }

    public static void webviewPay(Context context, String adsResult, String gameName, String serverId, String roleId,
                                  String cpOrderId, String amount, String productId, String notifyUrl, String gameId,
                                  String productName) {
        // Each value is encoded as a query parameter under the pay path of BASE_URL. For example,
        // amount "6.00" and productId "gem 1" become amount=6.00 and productId=gem%201.
        String url = Uri.parse(ModoContents.BASE_URL).buildUpon().appendPath("pay")
                .appendQueryParameter("adsResult", adsResult)
                .appendQueryParameter("gameName", gameName)
                .appendQueryParameter("serverId", serverId)
                .appendQueryParameter("roleId", roleId)
                .appendQueryParameter("cpOrderId", cpOrderId)
                .appendQueryParameter("amount", amount)
                .appendQueryParameter("productId", productId)
                .appendQueryParameter("notifyUrl", notifyUrl)
                .appendQueryParameter("gameId", gameId)
                .appendQueryParameter("productName", productName)
                .build().toString();
        ModoPayWebViewActivity.show(context, url);
    }

    /**
     * package_name is the product bought, userId travels with the purchase.
     */
    public static void googlePay(Activity activity, Context context, String userId, String package_name) {
        // The purchase starts only when setup returns RESULT_OK; a failed setup is reported once
        // and stops there.
        if (billing(PlayBilling.startSetup(context), "billing setup")) {
            billing(PlayBilling.purchase(activity, package_name, userId), "purchase " + package_name);
        }
    }

    /**
     * cpOrders is the product bought, the game and role travel with the purchase.
     */
    public static void googlePayV2(String gameId, String roleId, String cpOrders) {
        // The game and role ids are joined with a colon, so game "12" and role "345" give
        // "12:345". null is passed where googlePay passes an activity.
        billing(PlayBilling.purchase(null, cpOrders, gameId + ":" + roleId), "purchase " + cpOrders);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity result goes to PlayBilling, and only a non-OK code reaches the callback.
        billing(PlayBilling.handleActivityResult(requestCode, resultCode, data), "purchase result");
    }

    public static void queryInventoryAsync() {
        billing(PlayBilling.queryPurchases(), "inventory query");
    }

    public static List<String> getSkuDetails(String sku) {
        // Returned straight from PlayBilling, with no failure reporting.
        return PlayBilling.getSkuDetails(sku);
    }

    /**
     * Reports a failed billing answer to the registered callback; true when it succeeded.
     */
    private static boolean billing(int response, String what) {
        if (response == PlayBilling.RESULT_OK) {
            return true;
        }
        // With no callback registered, a failure is only reported as false.
        if (mPayCallback != null) {
            // The message names the step and the code; response 3 during setup gives "billing
            // setup failed (response 3)".
            mPayCallback.failed(new IabResult(response, what + " failed").getMessage());
        }
        return false;
    }
}

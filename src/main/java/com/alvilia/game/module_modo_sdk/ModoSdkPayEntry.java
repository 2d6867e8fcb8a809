/*
 * Forwards payment calls to com.alvilia.game.module_pay.ModoPaySDK by reflection through the
 * shared invoker, and each call is gated on the pay flag. Module-based calls such as Pay,
 * QueryReplenishment and consumeOrder run once per configured pay module name, in list order.
 * Results come back two ways. A Handler turns message code 0 or 1 with a String body into
 * PayICallback success or failure, and payByWebviewFinish fires a stored WebviewPayCallback from a
 * JSON result. Reflection errors are printed and swallowed, except that pay and payByWebview also
 * report them to a callback.
 */
package com.alvilia.game.module_modo_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.alvilia.game.library_base.bean.pay.PayFinishBean;
import com.google.gson.Gson;

/**
 * 支付 SDK
 */
public class ModoSdkPayEntry extends ModoSdkEntry {

    public interface WebviewPayCallback {
        void webviewPaySuccess(PayFinishBean payFinishBean);

        void webviewPayFail(PayFinishBean payFinishBean);
    }

    public interface PayICallback {
        void success(String data);

        void failed(String error);
    }

    /**
     * Replaced on each iteration of the register loop, so afterwards it is the handler made for
     * the last pay module. It is null before register runs, and an empty list leaves it unchanged.
     */
    public static ModoSdkHandler mModoSdkPayHandler;

    /**
     * Like the ad entry, this throws NullPointerException if no configuration has been set.
     */
    private static boolean isEnableFunction() {
        return mModoSdkConfiguration.isPay();
    }


    /**
     * 注册支付模块
     *
     * @param activity 上下文
     */
    public static void register(Activity activity, PayICallback callback) {
        if (!isEnableFunction()) {
            return;
        }
        // An empty pay module list registers nothing.
        mModoSdkConfiguration.getPayModuleList().forEach(payName -> {

            try {
                mModoSdkPayHandler = new ModoSdkHandler(activity) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Messages without a String body are ignored, and so are codes other than
                        // 0 and 1.
                        if (msg.obj instanceof String) {
                            String data = (String) msg.obj;
                            Log.d("TAG", "handleMessage: " + data);
                            if(msg.what == 0){
                                callback.success(data);
                            }else if(msg.what == 1){
                                callback.failed(data);
                            }
                        }
                    }
                };
                // Register receives the activity, the module name and a plain Object, along with
                // two extra names that are handed to the invoker.
                invokeMethod.invokeContainsInterfaceStaticMethod("com.alvilia.game.module_pay.ModoPaySDK",
                        "Register", new Object[]{activity, payName, new Object()},
                        new Class[]{Activity.class, String.class, Object.class}, "ModoPayCallback", "PayModuleName");
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Makes a single call with the given module name and does not use the configured list.
     */
    public static void registerOld(Context context, String payMudule) {
        if (!isEnableFunction()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_pay.ModoPaySDK",
                    "registerOld", new Object[]{context, payMudule}, new Class[]{Context.class, String.class});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void pay(String orderdata, String payName, String reportData) {
        if (!isEnableFunction()) {
            return;
        }

        // Every module receives the same order data, so with two modules Pay is invoked twice.
        mModoSdkConfiguration.getPayModuleList().forEach(module -> {
            try {
                invokeMethod.invokeMethod("com.alvilia.game.module_pay.ModoPaySDK", "Pay",
                        new Object[]{orderdata, payName, reportData, module},
                        new Class[]{String.class, String.class, String.class, String.class});
            } catch (Exception e) {
                e.printStackTrace();
                // A failure becomes message code 1 carrying the exception text, which the handler
                // maps to PayICallback.failed; if register has not run, no callback fires.
                if (mModoSdkPayHandler != null) {
                    mModoSdkPayHandler.obtainMessage(1, String.valueOf(e)).sendToTarget();
                }
            }

        });
    }

    public static void payByWebview(Context context, String adsResult, String gameName, String serverId, String
            roleId, String
                                            cpOrderId, String amount, String productId, String notifyUrl, String gameId, String
                                            productName, WebviewPayCallback webviewPayCallback) {
        if (!mModoSdkConfiguration.isPay()) {
            return;
        }
        try {
            // Stored before the call so that payByWebviewFinish can reach it; a later payByWebview
            // replaces it.
            ModoSdkPayEntry.mWebviewPayCallback = webviewPayCallback;
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_pay.ModoPaySDK",
                    "webviewPay", new Object[]{context, adsResult, gameName, serverId, roleId, cpOrderId, amount,
                            productId, notifyUrl, gameId, productName},

                    new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class,
                            String.class, String.class, String.class, String.class, String.class});
        } catch (Exception e) {
            e.printStackTrace();
            if (webviewPayCallback != null) {
                // On a reflection failure the callback receives an empty PayFinishBean.
                webviewPayCallback.webviewPayFail(new PayFinishBean());
            }
        }
    }

    /**
     * Holds the last callback passed to payByWebview. Nothing here clears it, so a repeated finish
     * fires it again.
     */
    private static WebviewPayCallback mWebviewPayCallback;

    /**
     * Does nothing until payByWebview has stored a callback.
     */
    public static void payByWebviewFinish(String data) {
        if (mWebviewPayCallback != null) {
            // Gson throws on malformed JSON, and a null data string gives a null bean, so the next
            // line then throws NullPointerException.
            PayFinishBean payFinishBean = new Gson().fromJson(data, PayFinishBean.class);
            // Only orderStatus "0" counts as success, and any other or missing status goes to
            // webviewPayFail; for example {"orderStatus":"1"} fails.
            if ("0".equals(payFinishBean.orderStatus)) {
                mWebviewPayCallback.webviewPaySuccess(payFinishBean);
            } else {
                mWebviewPayCallback.webviewPayFail(payFinishBean);
            }
        }
    }

    public static void googlePayV2(String gameId, String roleId, String cpOrders) {
        if (!mModoSdkConfiguration.isPay()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_pay.ModoPaySDK",
                    "googlePayV2", new Object[]{gameId, roleId, cpOrders},
                    new Class[]{String.class, String.class, String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void googlePay(Activity activity, Context context, String userId, String package_name) {
        if (!mModoSdkConfiguration.isPay()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_pay.ModoPaySDK",
                    "googlePay", new Object[]{activity, context, userId, package_name},
                    new Class[]{Activity.class, Context.class, String.class, String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The log line runs even when pay is disabled, but the result is forwarded only when pay is
     * enabled. The int codes are boxed into the argument array with int.class as their declared
     * types.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult: 支付结果回调>>>>>>>>>>>>>>>>>>>");
        if (!mModoSdkConfiguration.isPay()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_pay.ModoPaySDK",
                    "onActivityResult", new Object[]{requestCode, resultCode, data},
                    new Class[]{int.class, int.class, Intent.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void queryInventoryAsync() {
        if (!mModoSdkConfiguration.isPay()) {
            return;
        }
        try {
            invokeMethod.invokeStaticMethod("com.alvilia.game.module_pay.ModoPaySDK", "queryInventoryAsync",
                    new Object[]{}, new Class[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever the module returns, or null when pay is disabled or the call fails, so a
     * null result alone does not tell which happened.
     */
    public static Object getSkuDetails(String pro_id) {
        if (!mModoSdkConfiguration.isPay()) {
            return null;
        }
        try {
            return invokeMethod.invokeStaticMethod("com.alvilia.game.module_pay.ModoPaySDK", "getSkuDetails",
                    new Object[]{pro_id}, new Class[]{String.class});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * 查询补单
     */
    public static void queryReplenishment() {
        if (!isEnableFunction()) {
            return;
        }
        // Runs once per pay module, passing only the module name.
        mModoSdkConfiguration.getPayModuleList().forEach(module -> {
            try {
                invokeMethod.invokeMethod("com.alvilia.game.module_pay.ModoPaySDK", "QueryReplenishment",
                        new Object[]{module}, new Class[]{String.class});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 消费物品
     */
    public static void consumeOrder(String data) {
        if (!isEnableFunction()) {
            return;
        }
        mModoSdkConfiguration.getPayModuleList().forEach(module -> {
            try {
                // The arguments are the module first and then the data, the reverse of Pay, where
                // the module comes last.
                invokeMethod.invokeMethod("com.alvilia.game.module_pay.ModoPaySDK", "consumeOrder",
                        new Object[]{module, data}, new Class[]{String.class, String.class});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static void payByGoogle() {
    }

    private static void payBySamsung(String sku, String adid) {
    }
}

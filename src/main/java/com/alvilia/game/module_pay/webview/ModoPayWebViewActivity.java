/*
 * Shows a payment page in a WebView and connects it to native payment SDKs and to a result
 * receiver. show passes the page address in the URL extra; initView sets up the WebView and
 * exposes AndroidJs as androidJs, and onResume loads the page. Page scripts call AndroidJs to
 * start an Alipay or WeChat app payment, or to report that payment finished or closed. Those
 * reports become PayFinishBean JSON, which is passed by reflection to a static payByWebviewFinish
 * method before the activity finishes. Alipay results come back from a worker thread through
 * mHandler.
 */
package com.alvilia.game.module_pay.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.alvilia.game.library_base.BaseActivity;
import com.alvilia.game.library_base.ModoContents;
import com.alvilia.game.library_base.bean.pay.PayFinishBean;
import com.alvilia.game.library_base.utils.ToastUtil;
import com.alvilia.game.library_common.utils.SPUtil;
import com.alvilia.game.module_pay.R;
import com.alvilia.game.module_pay.tencent.wxapi.WXPayEntryActivity;
import com.alvilia.game.module_pay.util.CheckPag;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModoPayWebViewActivity extends BaseActivity {

    public static final String URL = "url";
    private String mUrl;

    private WebView pay_wb;
    /**
     * Message code that links the Alipay result sent from alipayApp's worker thread to this
     * handler.
     */
    private final int SDK_PAY_FLAG = 2561;
    /**
     * Built with the Looper of the thread that creates the activity, the main thread, so
     * handleMessage can show toasts.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                try {
                    // 9000 成功，6001 用户取消，其余提示错误
                    if (!TextUtils.equals(result.get("resultStatus"), "9000")) {
                        if (!TextUtils.equals(result.get("resultStatus"), "6001")) {
                            ToastUtil.showMsg(ModoPayWebViewActivity.this, "resultStatus:" + result.get("resultStatus") + ",memo:" + result.get("memo"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets Handler also run its own handleMessage, which is not overridden
            // and does nothing.
            return false;
        }
    });

    public static void show(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, ModoPayWebViewActivity.class);
        intent.putExtra(ModoPayWebViewActivity.URL, url);
        context.startActivity(intent);
    }

    /**
     * 资源文件
     */
    @Override
    protected int layoutId() {
        return R.layout.modo_activity_pay_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        SPUtil.getInstance(this).getString("enableScreenShot");

        // A missing or empty address stops setup after the toast, so no client or bridge is
        // installed and onResume skips loading.
        mUrl = getIntent().getStringExtra(URL);
        pay_wb = findViewById(R.id.pay_wb);


        if (TextUtils.isEmpty(mUrl)) {
            ToastUtil.showMsg(this, "地址不能为空");
            return;
        }

        pay_wb.setWebViewClient(new MyWebViewClient());
        pay_wb.setWebChromeClient(new WebChromeClient());
        // Page scripts reach this object as window.androidJs; only its methods marked
        // @JavascriptInterface are callable.
        pay_wb.addJavascriptInterface(new AndroidJs(), "androidJs");
        WebSettings settings = pay_wb.getSettings();
        settings.setUseWideViewPort(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启 JavaScript 支持
        settings.setJavaScriptEnabled(true);
        // 开启 缩放
        settings.setBuiltInZoomControls(true);
        //设置字体大小
        settings.setTextZoom(100);
        //禁止缓存用户名和密码
        settings.setSavePassword(false);
        // 禁用访问文件,防止宿主被攻击
        settings.setAllowFileAccess(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume loads the page; later ones keep where the user is.
        if (pay_wb != null && !TextUtils.isEmpty(mUrl) && pay_wb.getUrl() == null) {
            pay_wb.loadUrl(mUrl);
        }
        // Runs on every resume, whether or not a page was loaded; resumeTimers acts on all
        // WebViews in the process.
        if (pay_wb != null) pay_wb.resumeTimers();
    }

    /**
     * Every navigation returns true, so the WebView never loads a URL on its own. Payment schemes
     * go to an external app, and all other URLs are reloaded with a Referer header of
     * ModoContents.BASE_URL.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 微信、支付宝支付链接交给外部应用处理
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                startAlipayActivity(url);
                return true;
            }
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", ModoContents.BASE_URL);
            view.loadUrl(url, extraHeaders);
            return true;
        }
    }

    /**
     * parseUri with URI_INTENT_SCHEME turns the link into an intent. Adding CATEGORY_BROWSABLE and
     * clearing the component limits it to activities that accept browsable links. Parse errors and
     * start errors, including a missing app, are only logged.
     */
    private void startAlipayActivity(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            Log.d("alipay", "start intent = " + intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("alipay", "error " + e.getMessage());
        }
    }


    /**
     * Methods run on the WebView's JavaBridge thread, not the main thread. Each payFinish and
     * closePay variant passes a result through setResult and then calls finish.
     */
    class AndroidJs {
        @JavascriptInterface
        public void payFinish() {
            finish();
        }

        /**
         * Parsing and re-serializing drops fields that PayFinishBean does not declare. Invalid
         * JSON instead gives a bean with orderStatus "-2". A null payData makes fromJson return
         * null, so toJson sends the text "null".
         */
        @JavascriptInterface
        public void payFinish(String payData) {
            Log.i("TAG", "pay finish:" + payData);
            try {
                PayFinishBean payFinishBean = new Gson().fromJson(payData, PayFinishBean.class);
                String result = new Gson().toJson(payFinishBean);
                setResult(result);
            } catch (Exception e) {
                PayFinishBean payFinishBean = new PayFinishBean();
                payFinishBean.orderStatus = "-2";
                String result = new Gson().toJson(payFinishBean);
                setResult(result);
                Log.e("TAG", "post payData fail");
            }
            finish();
        }

        /**
         * Handled the same way as payFinish(String); only the log line differs.
         */
        @JavascriptInterface
        public void closePay(String payData) {
            Log.e("TAG", "close pay :" + payData);
            try {
                PayFinishBean payFinishBean = new Gson().fromJson(payData, PayFinishBean.class);
                String result = new Gson().toJson(payFinishBean);
                setResult(result);
            } catch (Exception e) {
                PayFinishBean payFinishBean = new PayFinishBean();
                payFinishBean.orderStatus = "-2";
                String result = new Gson().toJson(payFinishBean);
                setResult(result);
                Log.e("TAG", "post payData fail");
            }
            finish();
        }

        /**
         * Without data, the result carries orderStatus "-1", which differs from the "-2" used when
         * data cannot be parsed.
         */
        @JavascriptInterface
        public void closePay() {
            PayFinishBean payFinishBean = new PayFinishBean();
            payFinishBean.orderStatus = "-1";
            String result = new Gson().toJson(payFinishBean);
            setResult(result);
            finish();
        }


        @JavascriptInterface
        public void weixinAppPay(String data) {
            if (!CheckPag.checkApkExist(ModoPayWebViewActivity.this, "com.tencent.mm")) {
                ToastUtil.showMsg(ModoPayWebViewActivity.this, getString(R.string.weixin_not_intant));
            }
            try {
                // data must be a JSON object with the keys read below; the signature comes from
                // paySign and the app id from appid. Missing keys leave null fields, and a parse
                // failure is only printed.
                Map<String, String> map = new Gson().fromJson(data, Map.class);
                PayReq req = new PayReq();
                req.appId = map.get("appid");
                req.partnerId = map.get("partnerid");
                req.prepayId = map.get("prepayid");
                req.packageValue = map.get("package");
                req.nonceStr = map.get("noncestr");
                req.timeStamp = map.get("timestamp");
                req.sign = map.get("paySign");
                req.signType = map.get("signType");
                // Both callback bodies are empty, so the WeChat outcome is not passed to setResult
                // from here.
                WXPayEntryActivity.wxPay(ModoPayWebViewActivity.this,
                        WXPayEntryActivity.getIWXAPIInstance(ModoPayWebViewActivity.this, req.appId),
                        req, new WXPayEntryActivity.WxCallback() {
                    @Override
                    public void success(JSONObject result) {

                    }

                    @Override
                    public void failed(int errorCode, String msg) {

                    }
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @JavascriptInterface
        public void alipayApp(String data) {

            // payV2 waits until the payment flow returns, so it runs on a new thread and sends its
            // result map to mHandler on the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    Map<String, String> result = new HashMap<>();
                    try {
                        PayTask alipay = new PayTask(ModoPayWebViewActivity.this);
                        result = alipay.payV2(data, true);
                    } catch (Exception e) {
                        // An exception gives resultStatus -10000, which is neither 9000 nor 6001,
                        // so the handler shows it with the exception message as memo.
                        result.put("resultStatus", "-10000");
                        result.put("memo", "pay_error:" + e.getMessage());
                    }
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }


    @Override
    protected void onDestroy() {
        //通知网页关闭
        pay_wb.loadUrl("javascript:pageClose()");
        super.onDestroy();
    }

    /**
     * 返回结果
     */
    private void setResult(String data) {
        // Finds ModoSdkPayEntry by name at run time, so this module holds no compile-time
        // reference to it. payByWebviewFinish must be a public static method that takes one
        // String, since invoke receives a null target. If the class or method is absent, the
        // exception is printed and the result is lost.
        try {
            Class<?> clz = Class.forName("com.alvilia.game.module_modo_sdk.ModoSdkPayEntry");
            Method method = clz.getMethod("payByWebviewFinish", String.class);
            method.invoke(null, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

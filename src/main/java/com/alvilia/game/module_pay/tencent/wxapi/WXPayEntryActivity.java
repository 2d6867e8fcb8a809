/*
 * Runs WeChat Pay through the WeChat open SDK. getIWXAPIInstance creates and registers one static
 * API object. wxPay stores the result callback in a static field and sends the request. WeChat
 * then launches this activity, which gives the intent to the SDK so onResp can report the outcome
 * and close. Because the app id and callback are static, getIWXAPIInstance must run before the
 * activity starts, and a second wxPay replaces the callback of a pending one. Success reports an
 * empty JSONObject, and failures report the SDK error code with a short tag.
 */
package com.alvilia.game.module_pay.tencent.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付回调
 **/
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String WX_APP_ID;
    private static IWXAPI mIWXAPI;
    private static WxCallback mPayCallback;

    private IWXAPI mApi;

    //初始化
    public static IWXAPI getIWXAPIInstance(Context context, String appId) {
        // Once created, the first instance is returned even if a later call passes another appId
        // or context.
        if (mIWXAPI == null) {
            WX_APP_ID = appId;
            mIWXAPI = WXAPIFactory.createWXAPI(context, appId, false);
            mIWXAPI.registerApp(WX_APP_ID);
        }
        return mIWXAPI;
    }

    //微信支付
    public static void wxPay(final Context context, final IWXAPI iwxapi, final PayReq req, final WxCallback payCallback) {
        // Only the latest callback is kept, and onResp reads it when WeChat returns.
        mPayCallback = payCallback;
        iwxapi.sendReq(req);
    }

    //------------------------------------安卓

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The app id comes from the static field set by getIWXAPIInstance.
        mApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);

        try {
            mApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls see it, then it is handled as in
        // onCreate.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every branch closes the activity after reporting. A null callback only skips the report.
        // Error codes without their own case, for example a plain failure, reach the callback with
        // an empty message.
        switch (resp.errCode) { //int
            case BaseResp.ErrCode.ERR_OK: //0
                if (mPayCallback != null) {
                    mPayCallback.success(new JSONObject());
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //-2
                if (mPayCallback != null) {
                    mPayCallback.failed(resp.errCode, "err_user_cancel");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //-4
                if (mPayCallback != null) {
                    mPayCallback.failed(resp.errCode, "err_auth_denied");
                }
                finish();
                break;

            default:
                if (mPayCallback != null) {
                    mPayCallback.failed(resp.errCode, "");
                }
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }


//---------------------------------网络请求

    private static class HttpResult {
        public boolean success;
        public String data;
        public String errMsg;
    }
    private interface HttpCallback {
        void success(String data);
        void fail(String errMsg);
    }

//-----------------------------------接口

    public interface WxCallback {
        void success(JSONObject result);
        void failed(int code, String msg);
    }

}

/*
 * Sends WeChat login, share and mini-program requests through the open SDK, and receives their
 * answers when WeChat starts this activity. The static senders share one IWXAPI and park the share
 * and mini-program callbacks in static fields. onCreate or onNewIntent hands the incoming intent
 * to handleIntent, which calls onReq or onResp. onResp routes by response type: login results go
 * out as an EventBus Message, and share and mini-program results go to the parked callbacks. The
 * activity then finishes without animation.
 */
package com.alvilia.game.module_login.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Window;

import com.alvilia.game.library_base.bean.MiniProgramBean;
import com.alvilia.game.library_base.bean.ShareBean;
import com.alvilia.game.library_base.utils.WechatCallback;
import com.alvilia.game.module_login.BuildConfig;
import com.alvilia.game.module_login.ModoLoginConstant;
import com.alvilia.game.module_login.intf.ModoLoginWechatCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录、分享、小程序回调
 **/
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static IWXAPI mIWXAPI;
    private static ModoLoginWechatCallback mShareCallback;
    private static WechatCallback mMiniProgramCallback;

    private IWXAPI mApi;

    //初始化
    public static IWXAPI getIWXAPIInstance(Context context) {
        // Created and registered once with the build's app key; later calls return the same object
        // and ignore the context they pass.
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(context, BuildConfig.WECHAT_APP_KEY, false);
            mIWXAPI.registerApp(BuildConfig.WECHAT_APP_KEY);
        }
        return mIWXAPI;
    }

    //微信登录，结果以 EventBus Message 送出
    public static void wxLogin(Activity activity, IWXAPI iwxapi) {
        // The requested scope and state travel with the request; WeChat's answer comes back to
        // onResp as COMMAND_SENDAUTH.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "modo_wx_login";
        iwxapi.sendReq(req);
    }

    //分享图片
    public static void wxSharePic(Activity activity, ShareBean shareBean, IWXAPI iwxapi, ModoLoginWechatCallback callback) {
        // bitmapUrl is used as a local file path for the image; share adds the title and
        // description.
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(shareBean.bitmapUrl);
        share(iwxapi, "img", new WXMediaMessage(imageObject), shareBean, callback);
    }

    //分享链接
    public static void wxShareLink(Activity activity, ShareBean shareBean, IWXAPI iwxapi, ModoLoginWechatCallback callback) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareBean.webpageUrl;
        share(iwxapi, "webpage", new WXMediaMessage(webpageObject), shareBean, callback);
    }

    private static void share(IWXAPI iwxapi, String type, WXMediaMessage message, ShareBean shareBean, ModoLoginWechatCallback callback) {
        // Only the latest share's callback is kept, so a second share started before the first
        // answers sends both answers to the second callback.
        mShareCallback = callback;
        message.title = shareBean.title;
        message.description = shareBean.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type text followed by the millisecond clock, which tells requests
        // apart.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = shareBean.scene;
        iwxapi.sendReq(req);
    }

    //打开小程序
    public static void miniProgram(Context context, MiniProgramBean miniProgramBean, WechatCallback callback) {
        // As with shares, only the most recent mini-program callback is kept.
        mMiniProgramCallback = callback;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramBean.userName;
        req.path = miniProgramBean.path;
        req.miniprogramType = miniProgramBean.miniprogramType;
        // Unlike the login and share senders, this one always uses the shared instance rather than
        // an API passed in.
        getIWXAPIInstance(context).sendReq(req);
    }

    //------------------------------------安卓

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content is set; this activity sets none and
        // only relays the answer.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A separate API object for this activity, used only to parse the intent; unlike the
        // shared one, it is not registered.
        mApi = WXAPIFactory.createWXAPI(this, BuildConfig.WECHAT_APP_KEY, false);

        // Parsing errors are printed and swallowed; in that case neither onReq nor onResp runs, so
        // finish is not reached from here.
        try {
            mApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat call before it is handled.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat starts are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                Message message = Message.obtain();
                // what tells success from failure. obj holds the auth code on success and WeChat's
                // error string on failure, so a subscriber must check what before reading obj.
                message.what = ok ? ModoLoginConstant.WX_LOGIN_SUCCESS : ModoLoginConstant.WX_LOGIN_FAILURE;
                message.obj = ok ? ((SendAuth.Resp) resp).code : resp.errStr;
                EventBus.getDefault().post(message);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // With no parked callback the answer is dropped, but the activity still finishes
                // below.
                if (mShareCallback != null) {
                    if (ok) {
                        // Success passes the whole response, while failure carries no detail.
                        mShareCallback.success(resp);
                    } else {
                        mShareCallback.failed();
                    }
                }
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                if (mMiniProgramCallback != null) {
                    if (ok) {
                        // On success the mini program's extMsg is passed on; on failure only the
                        // numeric error code is.
                        mMiniProgramCallback.success(((WXLaunchMiniProgram.Resp) resp).extMsg);
                    } else {
                        mMiniProgramCallback.failed(resp.errCode);
                    }
                }
                break;
            default:
                break;
        }
        // Every response closes the relay activity, whatever its type.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources makes the close instant, so the relay screen is not
        // seen animating out.
        overridePendingTransition(0, 0);
    }
}

/*
 * Routes login, sharing and mini-program launching to helpers in WXEntryActivity. init registers
 * the BuildConfig app key and secret with PlatformConfig, along with a file-provider authority.
 * login gets an API instance from WXEntryActivity and starts a WeChat login, ignoring its object
 * and callback arguments.
 */
package com.alvilia.game.module_login;

import android.app.Activity;
import android.content.Context;

import com.alvilia.game.library_base.bean.MiniProgramBean;
import com.alvilia.game.library_base.bean.ShareBean;
import com.alvilia.game.library_base.utils.WechatCallback;
import com.alvilia.game.module_login.abs.AbsModoLoginSDK;
import com.alvilia.game.module_login.intf.ModoLoginWechatCallback;
import com.alvilia.game.module_login.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.PlatformConfig;

public class ModoLoginWechatSDK extends AbsModoLoginSDK<ModoLoginWechatCallback> {
    @Override
    public void init(Context context) {
        //微信登录配置
        PlatformConfig.setWeixin(BuildConfig.WECHAT_APP_KEY, BuildConfig.WECHAT_APP_SECRET);
        PlatformConfig.setWXFileProvider("${applicationId}.fileprovider");
    }

    @Override
    public void login(Activity activity, Object object, ModoLoginWechatCallback modoLoginCallback) {
        IWXAPI iwxapi = WXEntryActivity.getIWXAPIInstance(activity);
        WXEntryActivity.wxLogin(activity, iwxapi);
    }

    /**
     * Chooses picture sharing when shareBean.bitmapUrl is non-null and link sharing otherwise;
     * both paths get an API instance and pass the callback through.
     */
    public void share(Activity activity, ShareBean shareBean, ModoLoginWechatCallback modoLoginCallback) {

        if (shareBean.bitmapUrl != null) {
            //分享图片
            IWXAPI iwxapi = WXEntryActivity.getIWXAPIInstance(activity);
            WXEntryActivity.wxSharePic(activity, shareBean, iwxapi, modoLoginCallback);
        } else {
            //分享连接
            IWXAPI iwxapi = WXEntryActivity.getIWXAPIInstance(activity);
            WXEntryActivity.wxShareLink(activity, shareBean, iwxapi, modoLoginCallback);
        }
    }


    /**
     * Delegates straight to WXEntryActivity without using any state of this object.
     */
    public void miniProgram(Context context, MiniProgramBean miniProgramBean, WechatCallback modoLoginCallback) {

        WXEntryActivity.miniProgram(context, miniProgramBean, modoLoginCallback);

    }

}

/*
 * Wraps one React Native login object and one WeChat login object. init registers five platform
 * names, but register only initializes the two wrapped objects; the other names hit empty cases.
 * rnLogin adapts the login module's callback to the raw LoginCallback. The WeChat share and mini
 * program calls are skipped when their data is null.
 */
package com.alvilia.game.module_modo_sdk;

import android.app.Activity;
import android.content.Context;

import com.alvilia.game.library_base.bean.MiniProgramBean;
import com.alvilia.game.library_base.bean.ShareBean;
import com.alvilia.game.library_base.utils.WechatCallback;
import com.alvilia.game.module_login.ModoLoginReactNativeSDK;
import com.alvilia.game.module_login.ModoLoginWechatSDK;
import com.alvilia.game.module_login.intf.ModoLoginCallback;
import com.alvilia.game.module_login.intf.ModoLoginWechatCallback;

/**
 * 用户登录SDK
 */
public class ModoSdkLoginEntry extends ModoSdkEntry {

    /**
     * Both objects are created when the class loads and are shared by every static call.
     */
    private static final ModoLoginReactNativeSDK mLoginRN = new ModoLoginReactNativeSDK();
    private static final ModoLoginWechatSDK mLoginWX = new ModoLoginWechatSDK();

    public static void init(Context context) {
        registerAllPlatform(context);
    }

    public static void registerAllPlatform(Context context) {
        register(context, "platform_react_native");
        register(context, "platform_facebook");
        register(context, "platform_line");
        register(context, "platform_twitter");
        register(context, "platform_wechate");
    }

    private static void register(Context context, String platform) {

        switch (platform) {
            case "platform_react_native": {
                mLoginRN.init(context);
            }
            break;
            case "platform_wechate": {
                mLoginWX.init(context);
            }
            break;

            case "platform_facebook":
                break;

            case "platform_line":
                break;

            case "platform_twitter":
                break;
        }
    }

    public interface LoginCallback<U> {
        void success(U loginData);

        void failed();

        void openConversation(String id);
    }

    /**
     * Passes a null activity. Because callback is a raw type, success receives the module's Object
     * data unchecked, and a null callback throws NullPointerException once the module reports a
     * result.
     */
    public static void rnLogin(Object data, LoginCallback callback) {

        mLoginRN.login(null, data, new ModoLoginCallback() {
            @Override
            public void success(Object data) {
                callback.success(data);
            }

            @Override
            public void failed() {
                callback.failed();
            }

            @Override
            public void openConversation(String url) {
                callback.openConversation(url);
            }
        });
    }

    public static void wechatLogin(Activity activity) {
        // Passes null data and no callback, so this method returns no login result.
        mLoginWX.login(activity, null, null);
    }

    public static void wechatShare(Activity activity, ShareBean data, ModoSdkShareEntry.ShareICallback shareICallback) {
        // A null ShareBean does nothing and fires no callback. A null shareICallback is allowed,
        // and the share result is then dropped.
        if (data != null) {
            mLoginWX.share(activity, data, new ModoLoginWechatCallback() {
                @Override
                public void success(Object data) {
                    if (shareICallback != null) {
                        shareICallback.success();
                    }
                }

                @Override
                public void failed() {
                    if (shareICallback != null) {
                        shareICallback.failed();
                    }
                }
            });
        }


    }

    public static void miniProgram(Context context, MiniProgramBean miniProgramBean, WechatCallback wechatCallback) {
        // With a null bean the call is skipped, and wechatCallback is never invoked.
        if (miniProgramBean != null) {
            mLoginWX.miniProgram(context, miniProgramBean, wechatCallback);
        }


    }

}

/*
 * Wraps TapTap sign-in. A shared instance initialises the SDK for the IO region, and loginBase
 * registers a result listener before opening the sign-in page. Success, cancel and error are then
 * turned into calls on a ModoLoginTapTapCallback.
 */
package com.alvilia.game.module_login.taptap;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alvilia.game.module_login.BuildConfig;
import com.alvilia.game.module_login.intf.ModoLoginTapTapCallback;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.Profile;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;

public class TapTapUtils {
    private static final String TAG = "TapTapUtils";

    private static TapTapUtils mInstance;

    /**
     * Creates the instance on the first call only; later calls return it and ignore the
     * application they pass. Synchronised so two threads cannot both construct it.
     */
    public static synchronized TapTapUtils getInstance(Application application) {
        if (mInstance == null) {
            mInstance = new TapTapUtils(application);
        }
        return mInstance;
    }

    /**
     * Public, so constructing directly initialises the SDK again. The first init uses only the
     * client id; the second repeats it with a config whose region is IO.
     */
    public TapTapUtils(Application application) {
        TapLoginHelper.init(application,BuildConfig.TAPTAP_CLIENT_ID);
        LoginSdkConfig loginSdkConfig = new LoginSdkConfig();
        //切换成国际版
        loginSdkConfig.regionType = RegionType.IO;
        TapLoginHelper.init(application, BuildConfig.TAPTAP_CLIENT_ID, loginSdkConfig);
    }

    /**
     * 获取登录信息
     *
     * @param activity
     */
    public void loginBase(Activity activity, ModoLoginTapTapCallback tapTapCallback) {
        // Registered before startTapLogin so the listener is in place when the result arrives.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken tapToken) {
                Log.d(TAG, "TapTap authorization succeed");
                // Reads the profile the SDK holds for the user who has just signed in.
                Profile profile = TapLoginHelper.getCurrentProfile();
                Log.d(TAG, "userName: " + profile.getName());
                Log.d(TAG, "avatar: " + profile.getAvatar());
                Log.d(TAG, "unionid:" + profile.getUnionid());
                Log.d(TAG, "openid:" + profile.getOpenid());
                tapTapCallback.loginBaseSuccess(profile.getName(), profile.getAvatar(),
                        profile.getUnionid(), profile.getOpenid(), JSON.toJSONString(tapToken));
            }

            @Override
            public void onLoginCancel() {
                Log.d(TAG, "TapTap authorization cancelled");
                // Cancellation is reported as a failure with a fixed message.
                tapTapCallback.loginFailure("取消登录");
            }

            @Override
            public void onLoginError(AccountGlobalError accountGlobalError) {
                Log.d(TAG, "TapTap authorization failed. cause: " + accountGlobalError.getMessage());
                tapTapCallback.loginFailure(accountGlobalError.getMessage());
            }
        });

        //开启login页面
        TapLoginHelper.startTapLogin(activity, "public_profile");
    }

}

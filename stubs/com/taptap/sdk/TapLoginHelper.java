package com.taptap.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Stand-in for TapTap sign-in, a sign-in service that can't be had here. With no TapTap account
 * on this device a login answers an error; only a test's own call to signInForTest gives it a
 * profile and token, and the next login then succeeds with them.
 */
public class TapLoginHelper {
    private static final String TAG = "TapLoginHelper";

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError accountGlobalError);
    }

    private static String mClientId;
    private static LoginSdkConfig mConfig = new LoginSdkConfig();
    private static TapLoginResultCallback mCallback;
    private static Profile mProfile;
    private static AccessToken mToken;

    public static void init(Application application, String clientId) {
        init(application, clientId, new LoginSdkConfig());
    }

    public static void init(Application application, String clientId, LoginSdkConfig config) {
        mClientId = clientId;
        mConfig = config;
    }

    /**
     * Tests only: the account the next login signs in with (null profile: none).
     */
    public static void signInForTest(Profile profile, AccessToken token) {
        mProfile = profile;
        mToken = token;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        mCallback = callback;
    }

    public static Profile getCurrentProfile() {
        return mProfile;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        Log.d(TAG, "startTapLogin " + mClientId + " " + mConfig.regionType);
        if (mCallback == null) {
            return;
        }
        if (mProfile == null) {
            mCallback.onLoginError(new AccountGlobalError("no TapTap account signed in"));
        } else {
            mCallback.onLoginSuccess(mToken);
        }
    }
}

package com.alvilia.game.module_rn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alvilia.game.library_base.model.ModoUserinfo;
import com.alvilia.game.module_login.intf.ModoLoginCallback;

/**
 * The React Native login screen. Its page's answers come back through loginSuccess,
 * loginFailed and openConversation and reach the callback kept by open.
 */
public class ModoReactLoginActivity extends Activity {
    private static ModoLoginCallback mLoginCallback;

    public static void open(Context context, ModoLoginCallback callback) {
        mLoginCallback = callback;
        Intent intent = new Intent(context, ModoReactLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stand-in for the React Native root view: React Native can't run on the JVM.
        setContentView(new FrameLayout(this));
    }

    @SuppressWarnings("unchecked")
    public void loginSuccess(ModoUserinfo userinfo) {
        if (mLoginCallback != null) {
            mLoginCallback.success(userinfo);
        }
        finish();
    }

    public void loginFailed() {
        if (mLoginCallback != null) {
            mLoginCallback.failed();
        }
        finish();
    }

    public void openConversation(String url) {
        if (mLoginCallback != null) {
            mLoginCallback.openConversation(url);
        }
    }
}

package com.alvilia.game.module_share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the share module, which is off in this build: it hands a share to the named
 * platform's app through Android and answers failed when that app is absent.
 */
public class ModoShareSDK {
    private static final Map<String, String> PACKAGES = new HashMap<>();

    static {
        PACKAGES.put("platform_wechat", "com.tencent.mm");
        PACKAGES.put("platform_facebook", "com.facebook.katana");
    }

    private static Activity mActivity;

    public static void Register(Activity activity, String module, ModoShareCallback callback) {
        mActivity = activity;
    }

    public static void showLinkShare(String shareMedia, String text, ModoShareICallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        send(shareMedia, intent, callback);
    }

    public static void showImageShare(String shareMedia, Bitmap bitmap, ModoShareICallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        if (mActivity != null) {
            String uri = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, null, null);
            intent.putExtra(Intent.EXTRA_STREAM, uri == null ? null : Uri.parse(uri));
        }
        send(shareMedia, intent, callback);
    }

    private static void send(String shareMedia, Intent intent, ModoShareICallback callback) {
        intent.setPackage(PACKAGES.get(shareMedia));
        boolean sent = mActivity != null && intent.getPackage() != null
                && intent.resolveActivity(mActivity.getPackageManager()) != null;
        if (sent) {
            mActivity.startActivity(intent);
        }
        if (callback != null) {
            if (sent) {
                callback.success();
            } else {
                callback.failed();
            }
        }
    }
}

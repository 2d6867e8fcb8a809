package com.alvilia.game.module_modo_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import java.util.List;

/**
 * 模块入口封装
 */
public class ModoSdkShareEntry extends ModoSdkEntry {
    /**
     * Replaced on every share through the share module, so only the latest share's callback is
     * told its answer.
     */
    public static ModoSdkHandler mModoSdkShareHandler;

    private static boolean isEnableFunction() {
        return mModoSdkConfiguration.isShare();
    }

    /**
     * SDK分享使用
     *
     * @param activity
     */
    public static void init(Activity activity, ShareCallback callback) {
        // Each configured share module registers in its own try block, so one failure does not
        // skip the rest.
        if (!isEnableFunction()) {
            return;
        }
        List<String> list = mModoSdkConfiguration.getShareModuleList();
        for (String module : list) {
            try {
                invokeMethod.invokeContainsInterfaceStaticMethod("com.alvilia.game.module_share.ModoShareSDK", "Register", new Object[]{activity, module, new Object()}, new Class[]{Activity.class, String.class, Object.class}, "ModoShareCallback", "ShareModuleName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分享文本
     *
     * @param activity 调用分享的上下文对象
     * @param shareMedia      分享的媒介
     * @param ShareTitle 分享的标题
     * @param text       分享的文本
     * @param callback   分享的回调接口
     */
    public static void showShareText(Context activity, String shareMedia, String ShareTitle, String text, ShareICallback callback) {
        if (!mModoSdkConfiguration.isShare()) {
            return;
        }
        // shareMedia must not be null, because equals is called on it.
        if (shareMedia.equals("SYSTEM")) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(
                    Intent.createChooser(sharingIntent, ShareTitle));
            // Reported as soon as the chooser opens, before the user picks a target. The callback
            // must not be null on this path.
            callback.success();
        } else {
            try {
                // The share's answer reaches the callback through this handler. A missing class
                // throws inside the try, and the error is only printed.
                mModoSdkShareHandler = shareHandler(activity instanceof Activity ? (Activity) activity : null, callback);
                invokeMethod.invokeContainsInterfaceStaticMethod("com.alvilia.game.module_share.ModoShareSDK", "showLinkShare", new Object[]{shareMedia, text, new Object()}, new Class[]{String.class, String.class, Object.class}, "ModoShareICallback", "ShareModuleName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分享图片
     *
     * @param activity 调用分享的上下文对象
     * @param shareMedia      分享的媒介
     * @param bitmap     分享的图片
     * @param ShareTitle 分享的标题
     * @param callback   分享的回调接口
     */
    public static void showShareImage(Activity activity, String shareMedia, Bitmap bitmap, String ShareTitle, ShareICallback callback) {
        if (!mModoSdkConfiguration.isShare()) {
            return;
        }
        if (shareMedia.equals("SYSTEM")) {
            // The bitmap is first saved into the device's image store, and the returned content
            // URI is what gets shared. When the store refuses it, the share fails.
            String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
            if (image == null) {
                callback.failed();
                return;
            }
            Uri uri = Uri.parse(image);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/*");
            // The chooser is shown with an empty title; ShareTitle is not used on this path.
            activity.startActivity(Intent.createChooser(share, ""));
            callback.success();
        } else {
            fbShareImage(activity, shareMedia, bitmap, callback);
        }
    }

    private static void fbShareImage(Activity activity, String shareMedia, Bitmap bitmap, ShareICallback callback) {
        try {
            mModoSdkShareHandler = shareHandler(activity, callback);
            invokeMethod.invokeContainsInterfaceStaticMethod("com.alvilia.game.module_share.ModoShareSDK", "showImageShare", new Object[]{shareMedia, bitmap, new Object()}, new Class[]{String.class, Bitmap.class, Object.class}, "ModoShareICallback", "ShareModuleName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the share module's answer to callback: what 1 means failure, 0 success.
     */
    private static ModoSdkHandler shareHandler(Activity activity, ShareICallback callback) {
        return new ModoSdkHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    callback.failed();
                } else if (msg.what == 0) {
                    callback.success();
                }
            }
        };
    }

    private static void wxShareImage(Activity activity, String imageStr) {

        try {
            // The platform key is fixed to "platform_wechat", and the image is passed as a string
            // rather than a bitmap.
            invokeMethod.invokeContainsInterfaceStaticMethod("com.alvilia.game.module_share.umeng.UMengHelper", "ShareImage", new Object[]{activity, "platform_wechat", imageStr, new Object()}, new Class[]{Activity.class, String.class, String.class, Object.class}, "ModoShareICallback", "ShareModuleName");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * T is the type of the value passed to success, and E is the type of the error passed to
     * error.
     */
    public interface ShareCallback<T, E> {
        void success(T url);

        void cancel();

        void error(E es);
    }

    public interface ShareICallback {
        void success();

        void failed();
    }
}

/*
 * Robolectric tests that drive ModoSdkLoginEntry's login, WeChat sharing and mini program flows
 * end to end. setUp enables login, initializes the SDK and builds a host activity. Each test then
 * captures the Intent the entry starts, decodes its extras with the WeChat SDK's own request
 * classes, and feeds responses back through WXEntryActivity.onResp or through the started login
 * screen. Answers are collected as strings in answers, either from callbacks or, for WeChat login,
 * from EventBus messages that onMessage receives while the test is registered.
 */
package com.alvilia.game.module_modo_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.alvilia.game.library_base.bean.InitQueryAppBean;
import com.alvilia.game.library_base.bean.MiniProgramBean;
import com.alvilia.game.library_base.bean.ShareBean;
import com.alvilia.game.library_base.model.ModoUserinfo;
import com.alvilia.game.library_base.utils.WechatCallback;
import com.alvilia.game.module_login.BuildConfig;
import com.alvilia.game.module_login.ModoLoginConstant;
import com.alvilia.game.module_login.wxapi.WXEntryActivity;
import com.alvilia.game.module_rn.activity.ModoReactLoginActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginEntryTest {
    private final List<String> answers = new ArrayList<>();
    private Application application;
    private Activity activity;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        ModoSdk.setConfiguration(new ModoSdkConfiguration.Builder().enableLogin(true).get());
        ModoSdk.initialize(application);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Subscribe
    public void onMessage(Message message) {
        // EventBus delivers only while this object is registered, so messages outside a test's
        // register/unregister window are not recorded; each one is kept as what:obj.
        answers.add(message.what + ":" + message.obj);
    }

    @Test
    public void initializeRegistersWechatKeyWithPlatformConfig() {
        // The assertions expect initialize to have copied the build's WeChat key and secret into
        // PlatformConfig's static fields.
        assertEquals(BuildConfig.WECHAT_APP_KEY, PlatformConfig.weixinAppId);
        assertEquals(BuildConfig.WECHAT_APP_SECRET, PlatformConfig.weixinAppSecret);
    }

    @Test
    public void rnLoginOpensReactLoginScreenWhoseAnswersReachTheGame() {
        ModoUserinfo user = new ModoUserinfo();
        // An array lets the anonymous callback store its results, since inner classes can only
        // read effectively final locals.
        final Object[] got = new Object[2];
        ModoSdkLoginEntry.rnLogin(new InitQueryAppBean(), new ModoSdkLoginEntry.LoginCallback<ModoUserinfo>() {
            @Override
            public void success(ModoUserinfo loginData) {
                got[0] = loginData;
            }

            @Override
            public void failed() {
            }

            @Override
            public void openConversation(String id) {
                got[1] = id;
            }
        });
        // The Intent is taken from the application's record of started activities and must name
        // ModoReactLoginActivity.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(ModoReactLoginActivity.class.getName(), started.getComponent().getClassName());
        // Building the activity from that Intent and calling its methods shows that the screen
        // reaches the callback passed to rnLogin; assertSame shows the very same user object is
        // handed on.
        ModoReactLoginActivity login = Robolectric.buildActivity(ModoReactLoginActivity.class, started).setup().get();
        login.openConversation("https://chat/1");
        login.loginSuccess(user);
        assertSame(user, got[0]);
        assertEquals("https://chat/1", got[1]);
    }

    private Bundle wechatRequest() {
        // Pops the next started Intent, requires it to target the WeChat package, and returns its
        // extras for the SDK's fromBundle to decode.
        Intent sent = shadowOf(application).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return sent.getExtras();
    }

    private void installWechat() {
        // Registers a WeChat package, signatures included, with the shadow package manager so the
        // SDK finds an installed app to send its requests to.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature("0102")};
        shadowOf(application.getPackageManager()).installPackage(info);
    }

    @Test
    public void wechatLoginSendsAuthAndItsAnswerIsPosted() {
        installWechat();
        ModoSdkLoginEntry.wechatLogin(activity);
        SendAuth.Req req = new SendAuth.Req();
        // fromBundle rebuilds the auth request from the sent extras, so the test can read the
        // scope the entry asked for.
        req.fromBundle(wechatRequest());
        assertEquals("snsapi_userinfo", req.scope);

        // Registered only around the two responses, so onMessage sees just the success and failure
        // posts.
        EventBus.getDefault().register(this);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.code = "auth-code";
        // A response with a code and the default error code posts WX_LOGIN_SUCCESS carrying that
        // code; the denied one posts WX_LOGIN_FAILURE, which is checked by its what field only.
        entry.onResp(ok);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = SendAuth.Resp.ErrCode.ERR_AUTH_DENIED;
        entry.onResp(denied);
        EventBus.getDefault().unregister(this);
        assertEquals(ModoLoginConstant.WX_LOGIN_SUCCESS + ":auth-code", answers.get(0));
        assertEquals(ModoLoginConstant.WX_LOGIN_FAILURE, Integer.parseInt(answers.get(1).split(":")[0]));
    }

    @Test
    public void wechatSharePicturesWithBitmapUrlElseLinksAndAnswers() {
        installWechat();
        ShareBean picture = new ShareBean();
        picture.bitmapUrl = "/sdcard/shot.png";
        // A bean with bitmapUrl is sent as an image message that points at that path.
        ModoSdkLoginEntry.wechatShare(activity, picture, ShareAdEntryTest.shareCallback(answers));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(wechatRequest());
        assertEquals("/sdcard/shot.png", ((WXImageObject) req.message.mediaObject).imagePath);

        ShareBean link = new ShareBean();
        link.webpageUrl = "https://game/page";
        link.title = "Play";
        ModoSdkLoginEntry.wechatShare(activity, link, ShareAdEntryTest.shareCallback(answers));
        // The same request object is refilled from the second Intent; a bean with only webpageUrl
        // and title becomes a webpage message.
        req.fromBundle(wechatRequest());
        assertEquals("https://game/page", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Play", req.message.title);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A response with the default error code is answered as shared, and a user-cancelled one
        // as not shared.
        entry.onResp(new SendMessageToWX.Resp());
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals(List.of("shared", "not shared"), answers);

        // A null bean starts no Intent at all.
        ModoSdkLoginEntry.wechatShare(activity, null, ShareAdEntryTest.shareCallback(answers));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    /**
     * WeChat's provider, as the OpenSDK reaches it to launch a mini program.
     */
    public static class WechatProvider extends TestProvider {
        /**
         * Static, so the test can read them without holding the provider instance that
         * setupContentProvider creates.
         */
        static Uri query;
        static List<String> args;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            query = uri;
            args = Arrays.asList(selectionArgs);
            // No cursor is returned; the test needs only the query's URI and arguments.
            return null;
        }
    }

    @Test
    public void miniProgramLaunchesTheBeansProgramAndAnswers() {
        installWechat();
        // The provider is registered under the authority the OpenSDK queries, so the launch
        // request lands in WechatProvider.query.
        Robolectric.setupContentProvider(WechatProvider.class, "com.tencent.mm.sdk.comm.provider");
        MiniProgramBean bean = new MiniProgramBean();
        bean.userName = "gh_game";
        bean.path = "pages/index";
        ModoSdkLoginEntry.miniProgram(activity, bean, new WechatCallback() {
            @Override
            public void success(String extMsg) {
                answers.add("ext:" + extMsg);
            }

            @Override
            public void failed(int code) {
                answers.add("code:" + code);
            }
        });
        assertEquals("launchWXMiniprogram", WechatProvider.query.getLastPathSegment());
        // The bean's userName and path must appear among the selection arguments, in any position.
        assertTrue(WechatProvider.args.containsAll(List.of("gh_game", "pages/index")));

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "back";
        // A mini program response with extMsg reaches the callback's success with that text.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals(List.of("ext:back"), answers);
    }
}

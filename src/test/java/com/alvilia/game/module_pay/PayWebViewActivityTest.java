/*
 * Drives ModoPayWebViewActivity under Robolectric: start launches it with a URL extra, and
 * callPage invokes the JavaScript bridge registered as "androidJs" on the pay_wb WebView. Tests
 * read results from toasts, from the WebView shadow's last load or from the next started activity.
 * The last test drives WXPayEntryActivity alone, sending it pay responses and collecting what its
 * WxCallback receives.
 */
package com.alvilia.game.module_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.alvilia.game.library_base.ModoContents;
import com.alvilia.game.module_pay.tencent.wxapi.WXPayEntryActivity;
import com.alvilia.game.module_pay.webview.ModoPayWebViewActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayWebViewActivityTest {

    private ActivityController<ModoPayWebViewActivity> start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModoPayWebViewActivity.class)
                .putExtra(ModoPayWebViewActivity.URL, url);
        // setup() takes the activity through create, start, resume and becoming visible, so
        // whatever it does with the URL on start-up is done before a test looks.
        return Robolectric.buildActivity(ModoPayWebViewActivity.class, intent).setup();
    }

    private ModoPayWebViewActivity open(String url) {
        return start(url).get();
    }

    private static void callPage(ModoPayWebViewActivity page, String method, String data) throws Exception {
        Object androidJs = shadowOf((WebView) page.findViewById(R.id.pay_wb)).getJavascriptInterface("androidJs");
        // getMethod finds only public methods taking one String; setAccessible lets the call
        // through even when the bridge's own class is not public.
        Method call = androidJs.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(androidJs, data);
    }

    @Test
    public void emptyUrlShowsToastAndLoadsNothing() {
        ModoPayWebViewActivity page = open("");
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) page.findViewById(R.id.pay_wb)).getLastLoadedUrl());
    }

    @Test
    public void walletLinksGoToOutsideAppsOtherLinksLoadWithReferer() {
        ActivityController<ModoPayWebViewActivity> pay = start("http://localhost/pay");
        ModoPayWebViewActivity page = pay.get();
        WebView webView = page.findViewById(R.id.pay_wb);
        // Calls the client as the WebView would for a navigation; the alipays and weixin schemes
        // each come out as a started activity carrying that URI.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp?appId=1");
        assertEquals("alipays", shadowOf(page).getNextStartedActivity().getData().getScheme());
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1");
        assertEquals("weixin", shadowOf(page).getNextStartedActivity().getData().getScheme());

        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/pay/step2");
        assertEquals("http://localhost/pay/step2", shadowOf(webView).getLastLoadedUrl());
        // A plain http link is loaded in the WebView itself, with ModoContents.BASE_URL sent as
        // the Referer header.
        assertEquals(ModoContents.BASE_URL, shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        pay.pause().resume(); // back from the wallet app: the page stays where it was
        // The last load is still step2, so resuming does not reload the page.
        assertEquals("http://localhost/pay/step2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void weixinAppPayToastsWithoutWechatAndSendsThePayReq() throws Exception {
        ModoPayWebViewActivity page = open("http://localhost/pay");
        callPage(page, "weixinAppPay", "{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
        // With no com.tencent.mm package installed, the bridge only shows the weixin_not_intant
        // toast.
        assertEquals(page.getString(R.string.weixin_not_intant), ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The metadata entry and a signature give the fake WeChat package what this test needs for
        // the pay request to be sent to it.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        wechat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(page.getPackageManager()).installPackage(wechat);
        callPage(page, "weixinAppPay", "{\"appid\":\"wx1\",\"partnerid\":\"m1\",\"prepayid\":\"p2\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"paySign\":\"s1\"}");
        PayReq sent = new PayReq();
        // The request leaves as intent extras; fromBundle rebuilds a PayReq from them so the
        // prepay id p2 can be compared.
        sent.fromBundle(shadowOf(page).getNextStartedActivity().getExtras());
        assertEquals("p2", sent.prepayId);
    }

    @Test
    public void alipayAppShowsTheUnpaidResultStatus() throws Exception {
        ModoPayWebViewActivity page = open("http://localhost/pay");
        callPage(page, "alipayApp", "order=1");
        // The toast arrives some time after the call, so this polls up to 100 times, 20 ms apart
        // (about 2 s), idling the main looper each time so posted work runs.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The text joins the resultStatus and memo that the Alipay stub always returns.
        assertEquals("resultStatus:4000,memo:Alipay is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayAnswerReachesWxCallbackWithItsCode() {
        Context app = RuntimeEnvironment.getApplication();
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity");
        // The app's own .wxapi.WXPayEntryActivity name must resolve, through an alias, to this
        // class.
        assertEquals(WXPayEntryActivity.class.getName(), app.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
        List<String> answers = new ArrayList<>();
        WXPayEntryActivity.wxPay(app,
                WXPayEntryActivity.getIWXAPIInstance(app, "wx1"), new PayReq(),
                new WXPayEntryActivity.WxCallback() {
                    @Override
                    public void success(JSONObject result) {
                        answers.add("paid");
                    }

                    @Override
                    public void failed(int code, String msg) {
                        answers.add(code + " " + msg);
                    }
                });
        for (int code : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_COMM}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            // A new activity handles each response, so the callback given to wxPay outlives any
            // one instance.
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        }
        // ERR_OK reaches success; the others reach failed with their code: ERR_USER_CANCEL as -2
        // and ERR_AUTH_DENIED as -4, each with a message, and ERR_COMM as -1 with an empty one.
        assertEquals(List.of("paid", "-2 err_user_cancel", "-4 err_auth_denied", "-1 "), answers);
    }
}

/*
 * Robolectric tests for ModoSdkPayEntry with the Samsung pay module enabled. setUp registers one
 * PayICallback that turns every answer into a "success ..." or "failed ..." string, and
 * asynchronous answers arrive only after idle() drains the main looper. IapHelper's test switch
 * decides whether a purchase goes through, and tearDown resets it so each test begins with
 * payments refused. Replenishment is observed through EventBus messages collected in posted, and
 * the webview test drives the JavaScript bridge of ModoPayWebViewActivity directly.
 */
package com.alvilia.game.module_modo_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.alvilia.game.library_base.bean.pay.PayFinishBean;
import com.alvilia.game.library_base.constants.ModoSdkConstant;
import com.alvilia.game.module_pay.R;
import com.alvilia.game.module_pay.webview.ModoPayWebViewActivity;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayEntryTest {
    private final List<String> answers = new ArrayList<>();
    private final List<Message> posted = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        ModoSdk.setConfiguration(new ModoSdkConfiguration.Builder().enablePay(true)
                .addPayModule(ModoSdkConstant.Pay.PLATFORM_SAMSUNG).get());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModoSdkPayEntry.register(activity, new ModoSdkPayEntry.PayICallback() {
            @Override
            public void success(String data) {
                answers.add("success " + data);
            }

            @Override
            public void failed(String error) {
                answers.add("failed " + error);
            }
        });
    }

    @After
    public void tearDown() {
        IapHelper.allowPaymentsForTest(false);
    }

    @Subscribe
    public void onMessage(Message message) {
        // Message.obtain(message) stores a copy, so what is recorded does not depend on the posted
        // Message object afterwards.
        posted.add(Message.obtain(message));
    }

    private void idle() {
        // Runs the tasks queued on the main looper; the tests call it before they read the answers
        // that pay delivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void samsungPaymentAnswersUnpaidUnlessTheStoreLetsItThrough() throws Exception {
        ModoSdkPayEntry.pay("order-1", "gem_pack", "{}");
        idle();
        // With payments refused, the callback gets failed with the store's not-available code and
        // text.
        assertEquals("failed ErrorCode: " + IapHelper.IAP_ERROR_NOT_AVAILABLE + ", ErrorString: Samsung IAP is not available", answers.get(0));

        IapHelper.allowPaymentsForTest(true);
        ModoSdkPayEntry.pay("order-2", "gem_pack", "{}");
        idle();
        // The success data is JSON for the purchase: mItemId is the item passed to pay, and
        // mPassThroughParam is the order id.
        JSONObject purchase = new JSONObject(answers.get(1).substring("success ".length()));
        assertEquals("gem_pack", purchase.getString("mItemId"));
        assertEquals("order-2", purchase.getString("mPassThroughParam"));
    }

    @Test
    public void replenishmentPostsOwnedItemsUntilTheyAreConsumed() throws Exception {
        IapHelper.allowPaymentsForTest(true);
        ModoSdkPayEntry.pay("order-3", "gem_pack", "{}");
        idle();
        String purchaseId = new JSONObject(answers.get(0).substring("success ".length())).getString("mPurchaseId");
        EventBus.getDefault().register(this);
        // No idle() runs in between, so the replenishment posts arrive while this test is
        // registered. The first query posts the owned purchase, consumeOrder removes it, and the
        // second query posts nothing, which leaves exactly one message.
        ModoSdkPayEntry.queryReplenishment();
        ModoSdkPayEntry.consumeOrder(purchaseId);
        ModoSdkPayEntry.queryReplenishment();
        EventBus.getDefault().unregister(this);
        assertEquals(1, posted.size());
        assertEquals(20, posted.get(0).what);
        // The message's obj is the purchase JSON, matched to the bought item by mPurchaseId.
        assertEquals(purchaseId, new JSONObject((String) posted.get(0).obj).getString("mPurchaseId"));
    }

    @Test
    public void registerOldKeepsAnsweringTheRegisteredCallback() {
        // After registerOld, the callback registered in setUp still receives the answer, here a
        // failure because payments are refused.
        ModoSdkPayEntry.registerOld(activity, ModoSdkConstant.Pay.PLATFORM_SAMSUNG);
        ModoSdkPayEntry.pay("order-4", "gem_pack", "{}");
        idle();
        assertTrue(answers.get(0).startsWith("failed "));
    }

    @Test
    public void googlePayReportsBillingUnavailable() {
        ModoSdkPayEntry.googlePay(activity, activity, "user-1", "gem_pack");
        idle();
        // Without billing, googlePay answers failed with the setup response code, and no SKU
        // details are known for the item.
        assertEquals("failed billing setup failed (response 3)", answers.get(0));
        assertNull(ModoSdkPayEntry.getSkuDetails("gem_pack"));
    }

    @Test
    public void payByWebviewOpensThePayPageWhoseFinishReachesTheGame() throws Exception {
        List<String> results = new ArrayList<>();
        ModoSdkPayEntry.payByWebview(activity, "ads", "Game", "s1", "r1", "cp-9", "6.00", "p1", "https://notify", "g1", "Gems",
                new ModoSdkPayEntry.WebviewPayCallback() {
                    @Override
                    public void webviewPaySuccess(PayFinishBean payFinishBean) {
                        results.add("paid " + payFinishBean.orderStatus);
                    }

                    @Override
                    public void webviewPayFail(PayFinishBean payFinishBean) {
                        results.add("not paid " + payFinishBean.orderStatus);
                    }
                });
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started Intent carries the page URL in ModoPayWebViewActivity.URL, and its query
        // holds the order fields given to payByWebview.
        Uri url = Uri.parse(started.getStringExtra(ModoPayWebViewActivity.URL));
        assertEquals("http://localhost/pay", url.getScheme() + "://" + url.getHost() + url.getPath());
        assertEquals("cp-9", url.getQueryParameter("cpOrderId"));
        assertEquals("Gems", url.getQueryParameter("productName"));

        ModoPayWebViewActivity page = Robolectric.buildActivity(ModoPayWebViewActivity.class, started).setup().get();
        // The activity loads exactly that URL into pay_wb and exposes a bridge named androidJs.
        WebView webView = page.findViewById(R.id.pay_wb);
        assertEquals(url.toString(), shadowOf(webView).getLastLoadedUrl());
        Object androidJs = shadowOf(webView).getJavascriptInterface("androidJs");
        // The bridge is reached by reflection because the test holds it only as an Object;
        // setAccessible allows the call even if the bridge's class is not public.
        Method payFinish = androidJs.getClass().getMethod("payFinish", String.class);
        payFinish.setAccessible(true);
        payFinish.invoke(androidJs, "{\"orderStatus\":\"0\"}");
        payFinish.invoke(androidJs, "{\"orderStatus\":\"3\"}");
        Method closePay = androidJs.getClass().getMethod("closePay");
        closePay.setAccessible(true);
        closePay.invoke(androidJs);
        // orderStatus "0" is answered as paid, "3" as not paid, and closePay as not paid with
        // status -1.
        assertEquals(List.of("paid 0", "not paid 3", "not paid -1"), results);
    }
}

/*
 * Connects the game's BaseModoPay operations to the Samsung IAP helper. The constructor gets the
 * helper and builds the one PaymentAdapter that receives the results of payments started by pay.
 * querySupplement asks for every owned product and posts each one's JSON on the default EventBus,
 * so a subscriber can finish orders left open. consumeOrder hands an id to the SDK and only logs
 * the answer. destory disposes the helper.
 */
package com.alvilia.game.module_pay.samsung;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.alvilia.game.module_pay.BaseModoPay;
import com.alvilia.game.module_pay.ModoPayCallback;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SamsungPayUtil extends BaseModoPay {

    private final IapHelper mIapHelper;
    private final PaymentAdapter mPaymentAdapter;

    /** 初始化 */
    public SamsungPayUtil(Activity activity, final ModoPayCallback payCallback) {
        mIapHelper = IapHelper.getInstance(activity.getApplicationContext());
        // Error dialogs stay off by default and are switched on only around a payment.
        mIapHelper.setShowErrorDialog(false); //不显示错误弹窗
        mPaymentAdapter = new PaymentAdapter(activity, mIapHelper, payCallback);
    }

    /** 商品支付 */
    @Override
    public void pay(String goodsId_sku, final String blank) {
        if(mIapHelper != null && mPaymentAdapter != null) {
            //支付过程中显示错误弹窗
            mIapHelper.setShowErrorDialog(true);
            // The result arrives later in mPaymentAdapter.onPayment, not as a return value.
            mIapHelper.startPayment(goodsId_sku, blank, mPaymentAdapter);
        }
    }

    /** 查询补单 */
    @Override
    public void querySupplement() {
        mIapHelper.getOwnedList(IapHelper.PRODUCT_TYPE_ALL, new OnGetOwnedListListener() {

            @Override
            public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> ownedList) {
                // Nothing is posted when the query fails or the list is null or empty, so
                // subscribers receive no message in those cases.
                if ((errorVo != null) && (errorVo.getErrorCode() == IapHelper.IAP_ERROR_NONE) && ownedList != null && ownedList.size() > 0) {
                    for (int i = 0; i < ownedList.size(); i++) {

                        OwnedProductVo ownedVo = ownedList.get(i);

                        //通过EventBus发送已拥有商品信息
                        Message message = new Message();
                        // Subscribers pick these messages out by their what value, so any change
                        // here must match the receiving handler.
                        message.what = 20;
                        message.obj = ownedVo.getJsonString();
                        EventBus.getDefault().post(message);
                    }
                }
            }
        });
    }

    /** 消耗商品 */
    @Override
    public void consumeOrder(String orderId) {
        // The answer is only logged. The game learns nothing of success or failure from this call.
        mIapHelper.consumePurchasedItems(orderId, new OnConsumePurchasedItemsListener() {
            @Override
            public void onConsumePurchasedItems(ErrorVo errorVo, ArrayList<ConsumeVo> consumeList) {
                Log.d("TAG", "onConsumePurchasedItems: ");
            }
        });
    }

    /** 释放资源 */
    @Override
    public void destory() { if(mIapHelper != null) { mIapHelper.dispose(); } }
}

/*
 * Receives Samsung IAP results for payments and consumes, and passes payment outcomes on to the
 * game's ModoPayCallback. onPayment reports success with the purchase's JSON string, or failure
 * with a dump of the error or a null-purchase message. Consume results are only logged. Extending
 * ItemDefine lets CONSUME_STATUS_SUCCESS be used unqualified. The IapHelper is the one
 * SamsungPayUtil creates: it turns error dialogs on before a payment, and a failed payment turns
 * them off again here.
 */
package com.alvilia.game.module_pay.samsung;

import android.app.Activity;
import android.util.Log;

import com.alvilia.game.module_pay.ModoPayCallback;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;

/***
 *  三星支付及消耗结果回调
 */
public class PaymentAdapter extends ItemDefine implements OnPaymentListener, OnConsumePurchasedItemsListener {

    private final String TAG = PaymentAdapter.class.getSimpleName();
    private Activity mActivity = null;
    private IapHelper mIapHelper = null;
    private final String mPassThroughParam = "";
    private final ModoPayCallback mPayCallback;

    private String mConsumedItemId = "";

    public PaymentAdapter(Activity activity, IapHelper iapHelper, ModoPayCallback payCallback) {
        mActivity = activity;
        mIapHelper = iapHelper;

        mPayCallback = payCallback;
    }

    @Override
    public void onConsumePurchasedItems(ErrorVo _errorVo, ArrayList<ConsumeVo> _consumeList) {
        // Entries are checked only when the whole request succeeded. Each entry whose status is
        // not CONSUME_STATUS_SUCCESS is logged, and nothing reaches the pay callback in any case.
        if (_errorVo.getErrorCode() == IapHelper.IAP_ERROR_NONE) {
            if (_consumeList != null) {
                try {
                    for (ConsumeVo consumeVo : _consumeList) {
                        if (consumeVo.getStatusCode() == CONSUME_STATUS_SUCCESS) {
                            //成功
                            continue;
                        }
                        //失败
                        Log.e(TAG, "onConsumePurchasedItems: statuscode " +  consumeVo.getStatusCode());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onConsumePurchasedItems: Exception "+ e);
                }
            }
        } else {
            Log.e(TAG, "onConsumePurchasedItem: IAP_ERROR code[" + _errorVo.getErrorCode() + "], "
                    + "message[" + _errorVo.getErrorString() + "]");
        }

        // The reset runs after every consume callback, whatever its outcome.
        mConsumedItemId = ""; //清空
    }

    @Override
    public void onPayment(ErrorVo _errorVo, PurchaseVo _purchaseVo) {
        // This check and the one below exclude each other. With a null _errorVo neither runs, so
        // the pay callback is not called at all.
        if (_errorVo != null && _errorVo.getErrorCode() == IapHelper.IAP_ERROR_NONE) {
            // Success payment
            if (_purchaseVo != null) {
                Log.d(TAG, _purchaseVo.dump());
                mPayCallback.success(_purchaseVo.getJsonString());
            } else {
                Log.e(TAG, "_purchaseVo: null");
                mPayCallback.failed("_purchaseVo: null");
            }
        }

        if (_errorVo != null && _errorVo.getErrorCode() != IapHelper.IAP_ERROR_NONE) {
            Log.e(TAG, _errorVo.dump());
            mPayCallback.failed(_errorVo.dump());
            // Restores the no-dialog setting from construction, after pay() switched dialogs on
            // for this purchase.
            mIapHelper.setShowErrorDialog(false);
        }
    }

}

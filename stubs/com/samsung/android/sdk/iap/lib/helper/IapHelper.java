/*
 * Answers at once, with no store or payment screen: payments fail unless a test allows them, and
 * bought items stay listed until consumed.
 */
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Samsung IAP, a billing service that can't be had here. It answers unpaid: a
 * payment fails with IAP_ERROR_NOT_AVAILABLE and nothing is owned, unless a test's own call to
 * allowPaymentsForTest lets payments through; those are then owned until consumed.
 */
public class IapHelper {
    private static final String TAG = "IapHelper";
    public static final int IAP_ERROR_NONE = 0;
    public static final int IAP_ERROR_NOT_AVAILABLE = -1000;
    public static final int CONSUME_STATUS_UNKNOWN_PURCHASE = 1;
    public static final String PRODUCT_TYPE_ALL = "all";

    private static IapHelper mInstance;
    private static boolean mPaymentsAllowed;

    private final List<OwnedProductVo> mOwned = new ArrayList<>();
    private boolean mShowErrorDialog = true;

    public static synchronized IapHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IapHelper();
        }
        return mInstance;
    }

    /**
     * Tests only: lets payments through (true) or back to unpaid (false, also clears what is owned).
     */
    public static synchronized void allowPaymentsForTest(boolean allowed) {
        mPaymentsAllowed = allowed;
        if (!allowed && mInstance != null) {
            mInstance.mOwned.clear();
        }
    }

    /**
     * Only logged here; no dialog is ever shown.
     */
    public void setShowErrorDialog(boolean show) {
        mShowErrorDialog = show;
    }

    public void startPayment(String itemId, String passThroughParam, OnPaymentListener listener) {
        if (!mPaymentsAllowed) {
            Log.d(TAG, "startPayment: unpaid, error dialog " + mShowErrorDialog);
            listener.onPayment(new ErrorVo(IAP_ERROR_NOT_AVAILABLE, "Samsung IAP is not available"), null);
            return;
        }
        // Purchase ids are built from item id and clock, not issued by a store.
        String purchaseId = itemId + "." + System.nanoTime();
        PurchaseVo purchase = new PurchaseVo(itemId, purchaseId, passThroughParam);
        mOwned.add(new OwnedProductVo(purchaseId, purchase.getJsonString()));
        listener.onPayment(new ErrorVo(IAP_ERROR_NONE, ""), purchase);
    }

    /**
     * productType is ignored; the real library filters owned items by type.
     */
    public void getOwnedList(String productType, OnGetOwnedListListener listener) {
        listener.onGetOwnedProducts(new ErrorVo(IAP_ERROR_NONE, ""), new ArrayList<>(mOwned));
    }

    /**
     * purchaseIds: one id or several, comma separated.
     */
    public void consumePurchasedItems(String purchaseIds, OnConsumePurchasedItemsListener listener) {
        ArrayList<ConsumeVo> consumed = new ArrayList<>();
        for (String id : Arrays.asList(purchaseIds.split(","))) {
            boolean owned = mOwned.removeIf(product -> product.getPurchaseId().equals(id.trim()));
            consumed.add(new ConsumeVo(owned ? IAP_ERROR_NONE : CONSUME_STATUS_UNKNOWN_PURCHASE));
        }
        listener.onConsumePurchasedItems(new ErrorVo(IAP_ERROR_NONE, ""), consumed);
    }

    public void dispose() {
        Log.d(TAG, "dispose");
    }
}

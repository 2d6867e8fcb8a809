package com.samsung.android.sdk.iap.lib.vo;

/**
 * Part of the Samsung IAP stand-in (see IapHelper): a bought, not yet consumed product.
 */
public class OwnedProductVo {
    private final String mPurchaseId;
    private final String mJsonString;

    public OwnedProductVo(String purchaseId, String jsonString) {
        mPurchaseId = purchaseId;
        mJsonString = jsonString;
    }

    public String getPurchaseId() {
        return mPurchaseId;
    }

    public String getJsonString() {
        return mJsonString;
    }
}

package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the Samsung IAP stand-in (see IapHelper): one purchase, also kept as an owned product.
 */
public class PurchaseVo {
    private final String mJsonString;

    public PurchaseVo(String itemId, String purchaseId, String passThroughParam) {
        try {
            mJsonString = new JSONObject().put("mItemId", itemId).put("mPurchaseId", purchaseId)
                    .put("mPassThroughParam", passThroughParam).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getJsonString() {
        return mJsonString;
    }

    public String dump() {
        return "PurchaseVo " + mJsonString;
    }
}

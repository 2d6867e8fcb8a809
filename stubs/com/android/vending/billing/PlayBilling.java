package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for Google Play billing, a billing service that can't be had here: every call
 * answers that billing is unavailable, nothing is bought and no product details are held.
 */
public class PlayBilling {
    public static final int RESULT_OK = 0;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;

    public static int startSetup(Context context) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    public static int purchase(Activity activity, String sku, String payload) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    public static int handleActivityResult(int requestCode, int resultCode, Intent data) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    public static int queryPurchases() {
        return RESULT_BILLING_UNAVAILABLE;
    }

    /**
     * Null: with billing unavailable no product's details are known.
     */
    public static List<String> getSkuDetails(String sku) {
        return null;
    }
}

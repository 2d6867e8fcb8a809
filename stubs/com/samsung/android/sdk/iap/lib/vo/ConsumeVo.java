package com.samsung.android.sdk.iap.lib.vo;

/**
 * Part of the Samsung IAP stand-in (see IapHelper): one purchase's consume answer, 0 when done.
 */
public class ConsumeVo {
    private final int mStatusCode;

    public ConsumeVo(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}

package com.samsung.android.sdk.iap.lib.vo;

/**
 * Part of the Samsung IAP stand-in (see IapHelper): an answer's error code and text.
 */
public class ErrorVo {
    private final int mErrorCode;
    private final String mErrorString;

    public ErrorVo(int errorCode, String errorString) {
        mErrorCode = errorCode;
        mErrorString = errorString;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorString() {
        return mErrorString;
    }

    public String dump() {
        return "ErrorCode: " + mErrorCode + ", ErrorString: " + mErrorString;
    }
}

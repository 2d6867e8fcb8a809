package com.taptap.sdk;

/**
 * Part of the TapTap sign-in stand-in (see TapLoginHelper).
 */
public class LoginSdkConfig {
    public RegionType regionType = RegionType.CN;
}

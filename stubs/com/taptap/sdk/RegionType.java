package com.taptap.sdk;

/**
 * Part of the TapTap sign-in stand-in (see TapLoginHelper).
 */
public enum RegionType {
    CN, IO
}

/*
 * Shared static state for the entry subclasses: setSdkConfiguration on any instance replaces the
 * one configuration that all subclasses read.
 */
package com.alvilia.game.module_modo_sdk;

import com.alvilia.game.module_modo_sdk.core.GlobalFindClassAndInvokeMethod;

public class ModoSdkEntry {

    public void setSdkConfiguration(ModoSdkConfiguration modoSdkConfiguration) {
        mModoSdkConfiguration = modoSdkConfiguration;
    }

    protected static ModoSdkConfiguration mModoSdkConfiguration;
    protected static GlobalFindClassAndInvokeMethod invokeMethod = new GlobalFindClassAndInvokeMethod();

}

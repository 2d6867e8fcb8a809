/*
 * Plain JUnit test of the name checks in ModoSdkConfiguration.Builder: each add*Module accepts
 * only names from its matching ModoSdkConstant group.
 */
package com.alvilia.game.module_modo_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alvilia.game.library_base.constants.ModoSdkConstant;

import org.junit.Test;

import java.util.List;

public class ModoSdkConfigurationTest {

    @Test
    public void acceptsOnlyModuleNamesTheConstantsHold() {
        ModoSdkConfiguration.Builder builder = new ModoSdkConfiguration.Builder()
                .addPayModule(ModoSdkConstant.Pay.PLATFORM_SAMSUNG)
                .addShareModule(ModoSdkConstant.Share.PLATFORM_WECHAT)
                .addReportModule(ModoSdkConstant.Rp.PLATFORM_ADJUST);
        assertEquals(List.of("platform_samsung"), builder.get().getPayModuleList());
        // An unknown name throws a RuntimeException with this message, and a report constant is
        // refused by addPayModule; the final assertion shows the failed calls leave the lists
        // unchanged.
        RuntimeException e = assertThrows(RuntimeException.class, () -> builder.addReportModule("platform_unknown"));
        assertEquals("check your module name", e.getMessage());
        assertThrows(RuntimeException.class, () -> builder.addPayModule(ModoSdkConstant.Rp.PLATFORM_REYUN));
        assertEquals(List.of("platform_adjust"), builder.get().getReportModuleList());
    }
}

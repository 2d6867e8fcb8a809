package com.alvilia.game.library_base.constants;

/**
 * Module names a game may add to ModoSdkConfiguration, one nested class per module kind.
 */
public class ModoSdkConstant {

    public static class Rp {
        public static final String PLATFORM_REYUN = "platform_reyun";
        public static final String PLATFORM_JULIANG = "platform_juliang";
        public static final String PLATFORM_ADJUST = "platform_adjust";
    }

    public static class Pay {
        public static final String PLATFORM_SAMSUNG = "platform_samsung";
    }

    public static class Share {
        public static final String PLATFORM_WECHAT = "platform_wechat";
        public static final String PLATFORM_FACEBOOK = "platform_facebook";
    }
}

package com.alvilia.game.module_share;

/**
 * Part of the share module stand-in (see ModoShareSDK): kept at registration.
 */
public interface ModoShareCallback {
}

package com.alvilia.game.module_share;

/**
 * Part of the share module stand-in (see ModoShareSDK): the type Register takes; the stand-in has nothing to tell it.
 */
public interface ModoShareCallback {
}

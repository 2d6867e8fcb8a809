package com.alvilia.game.module_ad;

/**
 * Part of the ad module stand-in (see ModoAdSDK): load and play answers.
 */
public interface ModoAdCallback {
    void completed();

    void close();

    void error();

    void success();

    void failed();
}

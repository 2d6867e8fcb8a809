package com.alvilia.game.library_base.utils;

/**
 * The mini program's answer: its extMsg on success, WeChat's error code otherwise.
 */
public interface WechatCallback {
    void success(String extMsg);

    void failed(int code);
}

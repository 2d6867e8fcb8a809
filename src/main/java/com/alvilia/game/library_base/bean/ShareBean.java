package com.alvilia.game.library_base.bean;

/**
 * A WeChat share: a picture when bitmapUrl (a local image path) is set, else a link.
 */
public class ShareBean {
    public String bitmapUrl;
    public String webpageUrl;
    public String title;
    public String description;
    /**
     * SendMessageToWX.Req's scene: 0 chat, 1 moments.
     */
    public int scene;
}

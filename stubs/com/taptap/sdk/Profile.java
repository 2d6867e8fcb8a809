/*
 * Holds only the values passed in; nothing comes from TapTap.
 */
package com.taptap.sdk;

/**
 * Part of the TapTap sign-in stand-in (see TapLoginHelper): the signed-in user.
 */
public class Profile {
    private final String name;
    private final String avatar;
    private final String unionid;
    private final String openid;

    public Profile(String name, String avatar, String unionid, String openid) {
        this.name = name;
        this.avatar = avatar;
        this.unionid = unionid;
        this.openid = openid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }
}

// Stand-in for the TapTap sign-in SDK's user profile.
package com.taptap.sdk;

public class Profile {
    private final String openid, avatar, name, unionid;

    Profile(String openid, String avatar, String name, String unionid) {
        this.openid = openid;
        this.avatar = avatar;
        this.name = name;
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUnionid() {
        return unionid;
    }
}

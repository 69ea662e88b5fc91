/*
 * Read-only host profile: an id, integer state and gender codes, an avatar URL and a display name.
 * Unlike LiveResourceVo and LiveSimpleVo, it does not implement Serializable.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

/**
 * 主播信息
 */
public class LiveUserDetailVo {

    private long liveUserId;
    private int state;
    private String avatarUrl;
    private int gender;
    private String name;

    public long getLiveUserId() {
        return liveUserId;
    }

    public int getState() {
        return state;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }
}

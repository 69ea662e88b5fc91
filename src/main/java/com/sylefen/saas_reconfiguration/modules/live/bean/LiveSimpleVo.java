/*
 * Read-only summary of one live session for display: an id, integer state and type codes, the
 * title and tag, image URLs, the host's name and avatar, and two timing longs, each behind a
 * getter.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * 直播简要信息
 */
public class LiveSimpleVo implements Serializable {

    private long liveId;
    /**
     * state and liveType are bare integer codes with no constants or checks here, so any value
     * arrives as sent.
     */
    private int state;
    private int liveType;
    private String liveUrl;
    private String liveName;
    private String liveTag;
    private String imageUrl;
    private String liveUserImageUrl;
    private String liveUserName;
    private long beginTime;
    private long timeLimit;

    public long getLiveId() {
        return liveId;
    }

    public int getState() {
        return state;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveTag() {
        return liveTag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveUserImageUrl() {
        return liveUserImageUrl;
    }

    public String getLiveUserName() {
        return liveUserName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getTimeLimit() {
        return timeLimit;
    }
}

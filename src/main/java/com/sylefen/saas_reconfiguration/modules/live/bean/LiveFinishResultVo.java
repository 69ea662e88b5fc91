/*
 * A live's end result: the host's avatar, gender and name, a time limit and a total count, all
 * read through getters; it is Serializable so it can be passed in an intent.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * 直播结束结果
 */
public class LiveFinishResultVo implements Serializable {

    private String avatarUrl;
    private int gender;
    private String liveUserName;
    private long timeLimit;
    private int totalCount;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getLiveUserName() {
        return liveUserName;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public int getTotalCount() {
        return totalCount;
    }
}

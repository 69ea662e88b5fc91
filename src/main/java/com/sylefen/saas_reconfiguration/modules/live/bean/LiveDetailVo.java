/*
 * A live's id, name, description, cover and host images and begin time, read only through getters;
 * it is Serializable so LivePlayActivity can carry it as an intent extra.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * 直播详情
 */
public class LiveDetailVo implements Serializable {

    private long liveId;
    private String name;
    private String description;
    private String imageUrl;
    private String liveUserImageUrl;
    private long beginTime;

    public long getLiveId() {
        return liveId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveUserImageUrl() {
        return liveUserImageUrl;
    }

    public long getBeginTime() {
        return beginTime;
    }
}

/*
 * Read-only splash record: a type string, a target URL, an image URL and two long ids. The type
 * stays a plain string; nothing here compares it to GG_LINK or GG_HD.
 */
package com.sylefen.saas_reconfiguration.modules.login.bean;

/**
 * The stored splash advertisement: GG_LINK opens its URL, GG_HD its activity.
 */
public class AdvertisementInfoBean {

    private String activityType;
    private String activityUrl;
    private String activityImg;
    private long activityId;
    private long objectId;

    public String getActivityType() {
        return activityType;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getObjectId() {
        return objectId;
    }
}

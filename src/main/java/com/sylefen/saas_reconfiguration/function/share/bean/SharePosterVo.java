package com.sylefen.saas_reconfiguration.function.share.bean;

/**
 * What a share poster shows: cover, title, QR code url, content type (1, 2 course, 3 live), the
 * live's start time and the user's days of study.
 */
public class SharePosterVo {

    private String cover;
    private String title;
    private String url;
    private int type;
    private long liveTime;
    private int daysOnCount;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public int getDaysOnCount() {
        return daysOnCount;
    }

    public void setDaysOnCount(int daysOnCount) {
        this.daysOnCount = daysOnCount;
    }
}

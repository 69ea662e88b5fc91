/*
 * Holds a single read-only long, the live id, and no other data.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

/**
 * 访客进入直播结果
 */
public class LiveVisitorResultVo {

    private long liveId;

    public long getLiveId() {
        return liveId;
    }
}

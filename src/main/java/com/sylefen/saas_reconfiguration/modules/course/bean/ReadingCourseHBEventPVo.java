/*
 * A write-only heartbeat payload. Every field is set through its own setter and nothing here
 * checks it, so the caller must fill the user, course and tracking ids, the sequence number, both
 * durations and the event time before sending it.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/**
 * A reading heartbeat as the statistics server takes it (durations and time in ms).
 */
public class ReadingCourseHBEventPVo {

    private String userId;
    private String courseId;
    private String courseUuid;
    private String trackingUuid;
    /**
     * Nothing in the class advances seqNo; each heartbeat gets whatever number the caller sets.
     */
    private int seqNo;
    private long natureCumulativeDuration;
    private long vsCumulativeDuration;
    private long eventTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    public void setTrackingUuid(String trackingUuid) {
        this.trackingUuid = trackingUuid;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setNatureCumulativeDuration(long natureCumulativeDuration) {
        this.natureCumulativeDuration = natureCumulativeDuration;
    }

    public void setVsCumulativeDuration(long vsCumulativeDuration) {
        this.vsCumulativeDuration = vsCumulativeDuration;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}

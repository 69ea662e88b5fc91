/*
 * Upload form of one offline reading stretch, with the same five fields as CourseReadTimeVo, each
 * written through its own setter.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/**
 * One offline reading stretch as uploaded to the server (times in ms).
 */
public class OffLineCourseReadTimeVo {

    private String courseId;
    private long start;
    /**
     * Nothing here ties duration to end minus start; each of the three is set on its own.
     */
    private long duration;
    private long end;
    private int readFlag;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}

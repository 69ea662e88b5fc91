/*
 * Read-only course entry: an id, the course and teacher names, an address, and a begin and end
 * time.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

/**
 * A course of a class.
 */
public class ClassCourseVo {

    private long courseId;
    private String courseName;
    private String teacherName;
    private String address;
    /** Milliseconds. */
    private long beginTime;
    /** Milliseconds. */
    private long endTime;

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getAddress() {
        return address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    /**
     * The duration is endTime minus beginTime: 5400000 apart is 90 minutes. Nothing here checks
     * that the end comes after the begin.
     */
    public long getEndTime() {
        return endTime;
    }

}

/*
 * Stores one reading session of a course as a row of course_read_time_record: who read it, when
 * and for how long, and whether it has been reported. The no-argument constructor serves the ORM
 * and fresh records. The copy constructor takes over all sixteen fields, the id included, so the
 * copy carries the same primary key as its source. Every other member is a plain getter or setter
 * with no checks.
 */
package com.sylefen.saas_reconfiguration.modules.course.db;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One reading session of a course (times in ms), kept in the local database until it is reported.
 */
@Table("course_read_time_record")
public class CourseReadTimeRecordVo {

    /**
     * A new object starts with id 0, the Java default; AUTO_INCREMENT leaves the stored value to
     * the database.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String userId;
    private String orgId;
    private String courseId;
    private String courseUuId;
    private String trackingUuid;
    /**
     * Nothing here advances serialNum; the caller numbers the records.
     */
    private int serialNum;
    /**
     * readTime, alreadyReadTime, startTime, endTime and readTimeCondition are plain longs; no
     * check keeps endTime after startTime or readTime within that span.
     */
    private long readTime;
    private long alreadyReadTime;
    private long startTime;
    private long endTime;
    private long readTimeCondition;
    /**
     * speed and snapshotTime are floats, unlike the long times above, so they can hold fractions.
     */
    private float speed;
    private float snapshotTime;
    /**
     * Both flags start false on a new object.
     */
    private boolean reported;
    private boolean read;

    public CourseReadTimeRecordVo() {
    }

    /**
     * Copies field by field; the Strings are shared with other, which does no harm because String
     * is immutable. A null other throws NullPointerException at the first read.
     */
    public CourseReadTimeRecordVo(CourseReadTimeRecordVo other) {
        id = other.id;
        userId = other.userId;
        orgId = other.orgId;
        courseId = other.courseId;
        courseUuId = other.courseUuId;
        trackingUuid = other.trackingUuid;
        serialNum = other.serialNum;
        readTime = other.readTime;
        alreadyReadTime = other.alreadyReadTime;
        startTime = other.startTime;
        endTime = other.endTime;
        readTimeCondition = other.readTimeCondition;
        speed = other.speed;
        snapshotTime = other.snapshotTime;
        reported = other.reported;
        read = other.read;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseUuId() {
        return courseUuId;
    }

    public void setCourseUuId(String courseUuId) {
        this.courseUuId = courseUuId;
    }

    public String getTrackingUuid() {
        return trackingUuid;
    }

    public void setTrackingUuid(String trackingUuid) {
        this.trackingUuid = trackingUuid;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public long getAlreadyReadTime() {
        return alreadyReadTime;
    }

    public void setAlreadyReadTime(long alreadyReadTime) {
        this.alreadyReadTime = alreadyReadTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getReadTimeCondition() {
        return readTimeCondition;
    }

    public void setReadTimeCondition(long readTimeCondition) {
        this.readTimeCondition = readTimeCondition;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSnapshotTime() {
        return snapshotTime;
    }

    public void setSnapshotTime(float snapshotTime) {
        this.snapshotTime = snapshotTime;
    }

    public boolean isReported() {
        return reported;
    }

    /**
     * Changes only this object; the stored row keeps its old value until the object is saved
     * again.
     */
    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}

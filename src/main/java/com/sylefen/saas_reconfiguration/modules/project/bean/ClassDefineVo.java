/*
 * Flat detail record of a project class: descriptive strings, two time ranges, integer state codes
 * and flags, member counts, a price, attached files and a pending order. Every field is read-only
 * except the join state, which setJoinStateV2 can overwrite. The file list and the order object
 * are returned as held, not copied.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import com.sylefen.saas_reconfiguration.modules.course.bean.FileVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderInfoVo;

import java.util.List;

/**
 * A project class as its detail gives it.
 */
public class ClassDefineVo {

    private long classId;
    private String name;
    private String imageUrl;
    private String description;
    private String address;
    /** Milliseconds, as the other times. */
    private long beginTime;
    private long endTime;
    /**
     * The lesson range is kept apart from the class range above; this class does not relate or
     * order the four times.
     */
    private long lessonBeginTime;
    private long lessonEndTime;
    /** 1 not started, 2 in progress, 3 ended. */
    private int state;
    /** The user's join state: 1 checking, 2 rejected, 3 waiting for payment, 4 joined, 5 cannot join. */
    private int joinStateV2;
    /** -1 for no limit. */
    private int limitUserCount;
    private int userCount;
    /**
     * All three counts come as given. remainUserCount is stored, not computed from limitUserCount
     * minus userCount, so a limit of 30 with 12 users need not read 18.
     */
    private int remainUserCount;
    /**
     * This is a string, not a number, so any arithmetic needs parsing first.
     */
    private String totalStudyScoreStr;
    private String courseName;
    private int courseCount;
    private List<FileVo> resFileList;
    private String joinQRCodeUrl;
    /**
     * canQuit is an int flag, and this class defines no values for it.
     */
    private int canQuit;
    /** 1 when joining is paid. */
    private int joinPriceType;
    /** Cents. */
    private long joinPrice;
    /** 1 when the user must tick the agreement. */
    private int disclaimerFlag;
    /** 1 when joining asks for the application form. */
    private int enrollFormFlag;
    /** The application form's id. */
    private long enrollFormMainId;
    /** The join order, while waiting for payment. */
    private OrderInfoVo orderInfoVo;

    public long getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLessonBeginTime() {
        return lessonBeginTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public int getState() {
        return state;
    }

    public int getJoinStateV2() {
        return joinStateV2;
    }

    public int getLimitUserCount() {
        return limitUserCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getRemainUserCount() {
        return remainUserCount;
    }

    public String getTotalStudyScoreStr() {
        return totalStudyScoreStr;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public List<FileVo> getResFileList() {
        return resFileList;
    }

    public String getJoinQRCodeUrl() {
        return joinQRCodeUrl;
    }

    public int getCanQuit() {
        return canQuit;
    }

    public int getJoinPriceType() {
        return joinPriceType;
    }

    /**
     * The price is in cents, so display divides by 100: 1990 reads 19.90.
     */
    public long getJoinPrice() {
        return joinPrice;
    }

    public int getDisclaimerFlag() {
        return disclaimerFlag;
    }

    public int getEnrollFormFlag() {
        return enrollFormFlag;
    }

    public long getEnrollFormMainId() {
        return enrollFormMainId;
    }

    public OrderInfoVo getOrderInfoVo() {
        return orderInfoVo;
    }

    /**
     * The only setter: the join state can be updated on this object, for example from 3 to 4,
     * while every other field keeps its received value.
     */
    public void setJoinStateV2(int joinStateV2) {
        this.joinStateV2 = joinStateV2;
    }
}

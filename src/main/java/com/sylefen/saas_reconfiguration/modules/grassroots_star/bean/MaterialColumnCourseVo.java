/*
 * Carries one course shown under a column: the column's id and name, the course's own fields and
 * its competency tags, held as plain fields behind getters and setters with no checks or derived
 * values. Each getter returns exactly what the matching setter last stored; until then the numbers
 * read as 0 and the string and list fields as null.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;

import java.util.List;

public class MaterialColumnCourseVo {
    /**
     * 专栏的id
     */
    private long columnId;
    /**
     * 专栏的名称
     */
    private String columnName;
    /**
     * 能力标签列表
     */
    private List<CompetencyVo> compyVoLs;
    /**
     * 课程的id
     */
    private long courseId;
    /**
     * 课程的修改时间
     */
    private long modTime;
    /**
     * 课程的模型类型
     */
    private int objType;
    /**
     * 课程的价格
     */
    private String price2Str;
    /**
     * 课程的发布时间
     */
    private long pubTime;
    /**
     * 签名票据
     */
    private String signTicket;
    /**
     * 课程的小图标路径
     */
    private String smallIcon;
    /**
     * 课程的标题
     */
    private String title;

    public long getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Hands out the stored list itself, so a caller that changes it changes what every other
     * reader of this object sees.
     */
    public List<CompetencyVo> getCompyVoLs() {
        return compyVoLs;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getModTime() {
        return modTime;
    }

    public int getObjType() {
        return objType;
    }

    /**
     * The price is kept as text and returned unchanged; this class does no numeric parsing or
     * formatting of it.
     */
    public String getPrice2Str() {
        return price2Str;
    }

    public long getPubTime() {
        return pubTime;
    }

    public String getSignTicket() {
        return signTicket;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Stores the caller's list reference, not a copy; passing null clears the tags.
     */
    public void setCompyVoLs(List<CompetencyVo> compyVoLs) {
        this.compyVoLs = compyVoLs;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setModTime(long modTime) {
        this.modTime = modTime;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setPrice2Str(String price2Str) {
        this.price2Str = price2Str;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public void setSignTicket(String signTicket) {
        this.signTicket = signTicket;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

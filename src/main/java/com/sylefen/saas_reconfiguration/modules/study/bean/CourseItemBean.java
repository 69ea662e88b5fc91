/*
 * Holds one entry of a course list as a serializable bean: counters, ids and timestamps as
 * numbers, the price as preformatted text, plus references to a competency list and an SKU brief.
 * The two COURSE_ITEM_TYPE_* constants name the values 1 and 2, but nothing in this class ties
 * them to courseType, whose setter stores any int. Every member is a plain field with a matching
 * getter and setter, and nothing is computed or validated.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import com.sylefen.saas_reconfiguration.modules.course.bean.SKUBriefVo;

import java.io.Serializable;
import java.util.List;

public class CourseItemBean implements Serializable {
	private static final long serialVersionUID = 2118503491025551020L;
	/** 课程类型 */
	public static final int COURSE_ITEM_TYPE_COURSE = 1;
	/** 套装类型 */
	public static final int COURSE_ITEM_TYPE_COURSE_PACKAGE = 2;
	/**
	 * Numeric counters default to 0 when the source never sets them, so 0 cannot be told apart
	 * from an absent value.
	 */
	private int appraiseNum;
	private long columnId;
	private String columnName;
	/** 评论数 */
	private int commentNum;
	/** 课程分类列表 */
	private List<CompetencyVo> compyVoLs;
	private long courseId;
	private int courseType;
	private String description;
	private String downLoadUrl;
	/** 收藏数 */
	private int favoriteNum;
	/**
	 * 媒体时间(秒)
	 */
	private long mediaSecond;
	private long modTime;
	/** 价格 */
	private String price2Str;
	private long pubTime;
	/** 阅读数 */
	private int readNum;
	private long resTypeId;
	private String resTypeName;
	/**
	 * No range check; the setter accepts values outside 0 to 100.
	 */
	private int schedulePercent;
	/**
	 * SKU简阶信息
	 */
	private SKUBriefVo skuBrief;
	private String smallIcon;
	private int starNum;
	/**
	 * A single String; no splitting into separate tags happens here.
	 */
	private String tags;
	private long targetTesTypeId;
	private String title;

	public int getAppraiseNum() {
		return appraiseNum;
	}

	public long getColumnId() {
		return columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public List<CompetencyVo> getCompyVoLs() {
		return compyVoLs;
	}

	public long getCourseId() {
		return courseId;
	}

	public int getCourseType() {
		return courseType;
	}

	public String getDescription() {
		return description;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public int getFavoriteNum() {
		return favoriteNum;
	}

	public long getMediaSecond() {
		return mediaSecond;
	}

	public long getModTime() {
		return modTime;
	}

	public String getPrice2Str() {
		return price2Str;
	}

	public long getPubTime() {
		return pubTime;
	}

	public int getReadNum() {
		return readNum;
	}

	public long getResTypeId() {
		return resTypeId;
	}

	public String getResTypeName() {
		return resTypeName;
	}

	public int getSchedulePercent() {
		return schedulePercent;
	}

	public SKUBriefVo getSkuBrief() {
		return skuBrief;
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	public int getStarNum() {
		return starNum;
	}

	public String getTags() {
		return tags;
	}

	public long getTargetTesTypeId() {
		return targetTesTypeId;
	}

	public String getTitle() {
		return title;
	}

	public void setAppraiseNum(int appraiseNum) {
		this.appraiseNum = appraiseNum;
	}

	public void setColumnId(long columnId) {
		this.columnId = columnId;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setCompyVoLs(List<CompetencyVo> compyVoLs) {
		this.compyVoLs = compyVoLs;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}

	public void setMediaSecond(long mediaSecond) {
		this.mediaSecond = mediaSecond;
	}

	public void setModTime(long modTime) {
		this.modTime = modTime;
	}

	public void setPrice2Str(String price2Str) {
		this.price2Str = price2Str;
	}

	public void setPubTime(long pubTime) {
		this.pubTime = pubTime;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public void setResTypeId(long resTypeId) {
		this.resTypeId = resTypeId;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}

	public void setSchedulePercent(int schedulePercent) {
		this.schedulePercent = schedulePercent;
	}

	public void setSkuBrief(SKUBriefVo skuBrief) {
		this.skuBrief = skuBrief;
	}

	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTargetTesTypeId(long targetTesTypeId) {
		this.targetTesTypeId = targetTesTypeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

/*
 * Holds one course shown inside a course topic or column as a serializable bean. The ids courseId
 * and columnId and the counters appraiseNum, commentNum and favoriteNum are Strings, while readNum
 * is an int and modTime, pubTime and stageId are longs, so callers needing arithmetic must parse
 * those strings. Every field has a plain getter and setter with no conversion.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean.courestheme;

import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;

import java.io.Serializable;
import java.util.List;

/**
 * 课程专题(栏目)中课程信息
 */
public class NewCourseVo implements Serializable {
	private static final long serialVersionUID = 3930019007547827703L;

	/**
	 * Because these counters are Strings, an unset one is null rather than 0, and Integer.parseInt
	 * on null or non-numeric text throws NumberFormatException.
	 */
	private String appraiseNum;
	private String columnId;
	private String columnName;
	private String commentNum;
	/**
	 * The setter stores the caller's list reference unchanged; null until set.
	 */
	private List<CompetencyVo> compyVoLs;
	private String courseId;
	private String description;
	private String favoriteNum;
	private long modTime;
	private String price2Str;
	private long pubTime;
	/**
	 * The only counter held as an int, so it reads 0 when unset, unlike the String counters above.
	 */
	private int readNum;
	/**
	 * Held as an opaque string; nothing in this class reads or checks it.
	 */
	private String signTicket;
	private String smallIcon;
	/**
	 * Defaults to 0 while stageName stays null, so an unset stage shows as id 0 with no name.
	 */
	private long stageId;
	private String stageName;
	private String title;

	public String getAppraiseNum() {
		return appraiseNum;
	}

	public String getColumnId() {
		return columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public List<CompetencyVo> getCompyVoLs() {
		return compyVoLs;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getDescription() {
		return description;
	}

	public String getFavoriteNum() {
		return favoriteNum;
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

	public String getSignTicket() {
		return signTicket;
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	public long getStageId() {
		return stageId;
	}

	public String getStageName() {
		return stageName;
	}

	public String getTitle() {
		return title;
	}

	public void setAppraiseNum(String appraiseNum) {
		this.appraiseNum = appraiseNum;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setCompyVoLs(List<CompetencyVo> compyVoLs) {
		this.compyVoLs = compyVoLs;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFavoriteNum(String favoriteNum) {
		this.favoriteNum = favoriteNum;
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

	public void setSignTicket(String signTicket) {
		this.signTicket = signTicket;
	}

	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}

	public void setStageId(long stageId) {
		this.stageId = stageId;
	}

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

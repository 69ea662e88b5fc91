/*
 * Holds one topic entry inside a course column: topic id and name, course count, icon, teacher
 * details and an SKU brief. The underscore-prefixed fields carry a parent series id and name and a
 * show-more flag beside the topic's own data. The class only stores these values, and all reads
 * and writes go through plain accessors.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean.courestheme;

import com.sylefen.saas_reconfiguration.modules.course.bean.SKUBriefVo;

import java.io.Serializable;

/**
 * 课程栏目(专题)中专题信息
 */
public class NewTopicalVo implements Serializable {
	private static final long serialVersionUID = 4515247405307998835L;

	/**
	 * Not computed from any list here; it holds whatever the setter was given.
	 */
	private int courseCount;
	/**
	 * SKU简阶信息
	 */
	private SKUBriefVo skuBrief;
	private String smallIconUrl;
	private String teacherHead;
	private long teacherId;
	private String teacherName;
	/**
	 * Integer code with no values defined in this class.
	 */
	private int teacherSex;
	/**
	 * Integer code with no constants defined in this class; the setter stores any int.
	 */
	private int topicalColumnType;
	private long topicalId;
	private String topicalName;

	/**
	 * Defaults to 0 until set_parentSeriesId runs, and _parentSeriesName stays null until its
	 * setter runs.
	 */
	private long _parentSeriesId;
	private String _parentSeriesName;
	/**
	 * Starts false; only set_showMore changes it, and is_showMore reads it, following the
	 * is-prefix form for boolean getters.
	 */
	private boolean _showMore = false;

	public int getCourseCount() {
		return courseCount;
	}

	public SKUBriefVo getSkuBrief() {
		return skuBrief;
	}

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public String getTeacherHead() {
		return teacherHead;
	}

	public long getTeacherId() {
		return teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public int getTeacherSex() {
		return teacherSex;
	}

	public int getTopicalColumnType() {
		return topicalColumnType;
	}

	public long getTopicalId() {
		return topicalId;
	}

	public String getTopicalName() {
		return topicalName;
	}

	public long get_parentSeriesId() {
		return _parentSeriesId;
	}

	public String get_parentSeriesName() {
		return _parentSeriesName;
	}

	public boolean is_showMore() {
		return _showMore;
	}

	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}

	public void setSkuBrief(SKUBriefVo skuBrief) {
		this.skuBrief = skuBrief;
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

	public void setTeacherHead(String teacherHead) {
		this.teacherHead = teacherHead;
	}

	public void setTeacherId(long teacherId) {
		this.teacherId = teacherId;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTeacherSex(int teacherSex) {
		this.teacherSex = teacherSex;
	}

	public void setTopicalColumnType(int topicalColumnType) {
		this.topicalColumnType = topicalColumnType;
	}

	public void setTopicalId(long topicalId) {
		this.topicalId = topicalId;
	}

	public void setTopicalName(String topicalName) {
		this.topicalName = topicalName;
	}

	public void set_parentSeriesId(long _parentSeriesId) {
		this._parentSeriesId = _parentSeriesId;
	}

	public void set_parentSeriesName(String _parentSeriesName) {
		this._parentSeriesName = _parentSeriesName;
	}

	public void set_showMore(boolean _showMore) {
		this._showMore = _showMore;
	}

}

/*
 * Holds the few fields needed to show one recommended course: its id, title, short description,
 * small icon and an SKU brief. Each field has a plain getter and setter; the strings and skuBrief
 * stay null and courseId stays 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import com.sylefen.saas_reconfiguration.modules.course.bean.SKUBriefVo;

import java.io.Serializable;

public class RecommendCourseVo implements Serializable {
	private static final long serialVersionUID = 5346133793454222683L;
	private long courseId;
	private String minDescription;
	/**
	 * Null until setSkuBrief runs; callers reading price details through it must check for null.
	 */
	private SKUBriefVo skuBrief;
	private String smallIcon;
	private String title;

	public long getCourseId() {
		return courseId;
	}

	public String getMinDescription() {
		return minDescription;
	}

	public SKUBriefVo getSkuBrief() {
		return skuBrief;
	}

	public String getSmallIcon() {
		return smallIcon;
	}

	public String getTitle() {
		return title;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public void setMinDescription(String minDescription) {
		this.minDescription = minDescription;
	}

	public void setSkuBrief(SKUBriefVo skuBrief) {
		this.skuBrief = skuBrief;
	}

	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

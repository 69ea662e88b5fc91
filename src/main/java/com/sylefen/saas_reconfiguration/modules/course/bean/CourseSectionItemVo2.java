/*
 * Serializable holder for one section item. On top of the fields in CourseSectionItemVo, it also
 * carries the item's uuid, the owning section's name and uuid, and the section's total item count.
 * It has no explicit serialVersionUID, so the JVM derives one from the class shape, and adding or
 * renaming fields changes it.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

public class CourseSectionItemVo2 implements Serializable {

	/**
	 * Same value, 1, as the constant in CourseSectionItemVo; the two are separate fields, so
	 * changing one does not change the other.
	 */
	public static final int COURSE_SECTION_ITEM_COURSE_TYPE = 1;

	private long objId;
	private String objName; // 题目名称
	private int objType;
	private String objUuid;
	private long sectionId;
	private String sectionName;
	private String sectionUuid;
	private String signTicket; // 播放课程时需要用到

	// 所属小节的课程题目总数
	private int totalItem;

	public long getObjId() {
		return objId;
	}

	public String getObjName() {
		return objName;
	}

	public int getObjType() {
		return objType;
	}

	public String getObjUuid() {
		return objUuid;
	}

	public long getSectionId() {
		return sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public String getSectionUuid() {
		return sectionUuid;
	}

	public String getSignTicket() {
		return signTicket;
	}

	public int getTotalItem() {
		return totalItem;
	}

	public void setObjId(long objId) {
		this.objId = objId;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public void setObjUuid(String objUuid) {
		this.objUuid = objUuid;
	}

	public void setSectionId(long sectionId) {
		this.sectionId = sectionId;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public void setSectionUuid(String sectionUuid) {
		this.sectionUuid = sectionUuid;
	}

	public void setSignTicket(String signTicket) {
		this.signTicket = signTicket;
	}

	public void setTotalItem(int totalItem) {
		this.totalItem = totalItem;
	}

}

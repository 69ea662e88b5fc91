/*
 * Plain mutable holder for one item in a course section: a numeric object id, its display name, an
 * integer object type, the owning section id and the sign ticket string. It is not Serializable,
 * unlike CourseSectionItemVo2.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

public class CourseSectionItemVo {

	/**
	 * Type code equal to 1, for comparison with objType.
	 */
	public static final int COURSE_SECTION_ITEM_COURSE_TYPE = 1;

	private long objId;
	private String objName; // 题目名称
	private int objType;
	private long sectionId;
	private String signTicket; // 播放课程时需要用到

	public long getObjId() {
		return objId;
	}

	public String getObjName() {
		return objName;
	}

	public int getObjType() {
		return objType;
	}

	public long getSectionId() {
		return sectionId;
	}

	public String getSignTicket() {
		return signTicket;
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

	public void setSectionId(long sectionId) {
		this.sectionId = sectionId;
	}

	public void setSignTicket(String signTicket) {
		this.signTicket = signTicket;
	}

}

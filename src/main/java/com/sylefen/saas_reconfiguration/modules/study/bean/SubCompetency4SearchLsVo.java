/*
 * Models one child competency node that can itself hold further children in
 * subCompetency4SearchLs, so nested levels form a tree of this same type. Unlike
 * Competency4SearchLsVo, parentModelId here is a long, and competencyId is a boxed Long that stays
 * null until set.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCompetency4SearchLsVo implements Serializable {
	private static final long serialVersionUID = -6107027256333237900L;
	/**
	 * Boxed, so unboxing it into a long before it is set throws NullPointerException.
	 */
	private Long competencyId;
	private String competencyName;
	private long parentModelId;
	private String smallIcon;
	/**
	 * Self-referencing child list, null until set, so a walk over the tree must check it before
	 * iterating at every level.
	 */
	private ArrayList<SubCompetency4SearchLsVo> subCompetency4SearchLs;
	
	public Long getCompetencyId() {
		return competencyId;
	}
	public String getCompetencyName() {
		return competencyName;
	}
	public long getParentModelId() {
		return parentModelId;
	}
	public String getSmallIcon() {
		return smallIcon;
	}
	public ArrayList<SubCompetency4SearchLsVo> getSubCompetency4SearchLs() {
		return subCompetency4SearchLs;
	}
	public void setCompetencyId(Long competencyId) {
		this.competencyId = competencyId;
	}
	public void setCompetencyName(String competencyName) {
		this.competencyName = competencyName;
	}
	public void setParentModelId(long parentModelId) {
		this.parentModelId = parentModelId;
	}
	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}
	public void setSubCompetency4SearchLs(ArrayList<SubCompetency4SearchLsVo> subCompetency4SearchLs) {
		this.subCompetency4SearchLs = subCompetency4SearchLs;
	}
	/**
	 * Static accessor that exposes the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}

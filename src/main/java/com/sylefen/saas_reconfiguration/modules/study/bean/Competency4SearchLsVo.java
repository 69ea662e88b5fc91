/*
 * Carries one top-level competency node for a search list: its numeric id, its name, the id of its
 * parent model kept as a String, and its child nodes as SubCompetency4SearchLsVo items. Fields are
 * read and written through accessors with no checks.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Competency4SearchLsVo implements Serializable {
	private static final long serialVersionUID = -3006851226096015101L;
	private long competencyId;
	private String competencyName;
	private String parentModelId;
	/**
	 * Null until the setter runs; the setter accepts only an ArrayList, though the getter hands it
	 * back typed as a List.
	 */
	private List<SubCompetency4SearchLsVo> subCompetency4SearchLs;

	public long getCompetencyId() {
		return competencyId;
	}

	public String getCompetencyName() {
		return competencyName;
	}

	public String getParentModelId() {
		return parentModelId;
	}

	public List<SubCompetency4SearchLsVo> getSubCompetency4SearchLs() {
		return subCompetency4SearchLs;
	}

	public void setCompetencyId(long competencyId) {
		this.competencyId = competencyId;
	}

	public void setCompetencyName(String competencyName) {
		this.competencyName = competencyName;
	}

	public void setParentModelId(String parentModelId) {
		this.parentModelId = parentModelId;
	}

	public void setSubCompetency4SearchLs(
			ArrayList<SubCompetency4SearchLsVo> subCompetency4SearchLs) {
		this.subCompetency4SearchLs = subCompetency4SearchLs;
	}

	/**
	 * Static accessor that exposes the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}

/*
 * Holds one guide entry as a serializable value object, where objType selects what kind of target
 * the entry points at, using the ACTIVE_TYPE_* codes declared here, and objId carries that
 * target's id. The other fields hold display text, icons, links and state codes. Each field is
 * read and written through a plain getter and setter, with no checks or conversion, so callers
 * must keep objType and objId consistent.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

/**
 * @导购条目信息实体
 */
public class ActiveVo implements Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8914131626464079742L;
	/** 活动url */
	public static final int ACTIVE_TYPE_URL = 1;
	/** 课程 */
	public static final int ACTIVE_TYPE_COURSE = 2;
	/** 图片 */
	public static final int ACTIVE_TYPE_IMAGE = 3;
	/** 外部活动 */
	public static final int ACTIVE_TYPE_ACTIVITY = 4;
	/** 测评 */
	public static final int ACTIVE_TYPE_EVALUATION = 5;
	/** 直播 */
	public static final int ACTIVE_TYPE_LIVE = 6;
	/** 专题 */
	public static final int ACTIVE_TYPE_THEME = 7;
	/** 专栏 */
	public static final int ACTIVE_TYPE_COLUMN = 8;
	/** 班级 */
	public static final int ACTIVE_TYPE_CLASS = 9;
	/** 考试 */
	public static final int ACTIVE_TYPE_EXAM = 10;
	/** 练习 */
	public static final int ACTIVE_TYPE_EXERCISE = 11;
	/** 问卷 */
	public static final int ACTIVE_TYPE_SURVEY = 12;
	/** AI练习 */
	public static final int ACTIVE_TYPE_AI_PRACTISE = 13;
	/** 游戏 */
	public static final int ACTIVE_TYPE_GAME = 15;
	/** PK赛 */
	public static final int ACTIVE_TYPE_PK = 16;
	/** collection */
	public static final int ACTIVE_TYPE_COLLECTION = 17;
	/** gensee纯直播 */
	public static final int ACTIVE_TYPE_GENSEE_LIVE = 30;
	/**
	 * Boxed Long, so it stays null until set, while the int fields below default to 0.
	 */
	private Long id;
	/**
	 * 对象ID，根据Typ不同，ID有不同的指向
	 */
	private int objId;
	/**
	 * 对象类型，取值见ACTIVE_TYPE_*常量
	 */
	private int objType;
	/**
	 * 活动ID
	 */
	private String activityId;
	/**
	 * 常态图标
	 */
	private String bigIcon;
	/**
	 * 关联对象名称
	 */
	private String className;
	/**
	 * 对象分类，当Typ=2时该字段生效，代表课程分类
	 */
	private int classType;
	private String activityUrl;
	private String contents;
	private String imageUrl;
	/**
	 * No codes for this value are defined in this class; the setter stores any int.
	 */
	private int joinState;
	/**
	 * 关联对象状态
	 */
	private int objState;
	private String title;

	public String getActivityId() {
		return activityId;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public String getBigIcon() {
		return bigIcon;
	}

	public String getClassName() {
		return className;
	}

	public int getClassType() {
		return classType;
	}

	public String getContents() {
		return contents;
	}

	public Long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getJoinState() {
		return joinState;
	}

	public int getObjId() {
		return objId;
	}

	public int getObjState() {
		return objState;
	}

	public int getObjType() {
		return objType;
	}

	public String getTitle() {
		return title;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setBigIcon(String bigIcon) {
		this.bigIcon = bigIcon;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setJoinState(int joinState) {
		this.joinState = joinState;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public void setObjState(int objState) {
		this.objState = objState;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

/*
 * Holds one user's accumulated reading time for one course as a LiteOrm row in the
 * course_already_read_time table, keyed by an auto-increment id, with courseId and userId
 * required. The speed, read-condition flags and condition timestamp are marked @Ignore, so they
 * live only on the in-memory object and are not stored with the row. Speed starts at 1 and the
 * submit flag starts at false.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("course_already_read_time")
public class CourseAlreadyReadTimeVo implements Serializable {

	/**
	 * Fixed serialization version, so serialized copies keep deserializing after compatible field
	 * changes as long as this value stays the same.
	 */
	private static final long serialVersionUID = 8341682178790543788L;

	// 主键id
	@PrimaryKey(AssignType.AUTO_INCREMENT)
	private int id;
	// 课程id（全平台唯一）
	@NotNull
	private String courseId;
	// 用户ID
	@NotNull
	private String userId;
	// 已阅时长
	private float duration;
	// 播放速度
	@Ignore
	private float speed = 1;
	// 记录用户是否满足提交阅读时间条件
	@Ignore
	private boolean isAlreadyRead;
	// 记录用户满足提交阅读时间条件时间
	@Ignore
	private long submitConditionTime;
	// 是否是提交给服务器的isAlreadyRead
	@Ignore
	private boolean isSubmitAlreadyRead = false;

	public String getCourseId() {
		return courseId;
	}

	public float getDuration() {
		return duration;
	}

	public int getId() {
		return id;
	}

	public float getSpeed() {
		return speed;
	}

	public long getSubmitConditionTime() {
		return submitConditionTime;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isAlreadyRead() {
		return isAlreadyRead;
	}

	public boolean isSubmitAlreadyRead() {
		return isSubmitAlreadyRead;
	}

	public void setAlreadyRead(boolean isAlreadyRead) {
		this.isAlreadyRead = isAlreadyRead;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setSubmitAlreadyRead(boolean isSubmitAlreadyRead) {
		this.isSubmitAlreadyRead = isSubmitAlreadyRead;
	}

	public void setSubmitConditionTime(long submitConditionTime) {
		this.submitConditionTime = submitConditionTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}

/*
 * Carries the data for a single course as a mutable Serializable bean. It holds text and media
 * details, rating counters, user-specific state such as join, favourite, appraise and read flags,
 * exam links, sharing and price text, and nested competency and recommended-course lists. Its only
 * logic is in getResTypeId, which turns a null type id into an empty string. Many String fields
 * start as "", so a fresh object yields empty text, but every setter stores its argument
 * unchanged, so null can still come out of every getter other than getResTypeId.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程实体
 */
public class CourseVo implements Serializable {

	/**
	 * Fixed serialization version, so serialized copies keep deserializing after compatible field
	 * changes as long as this value stays the same.
	 */
	private static final long serialVersionUID = -77790647948003705L;

	/**
	 * String values for courseShowFlag; because they are strings, comparing them with the field
	 * needs equals rather than ==.
	 */
	public static final String CAN_SHOW_FLAG_NPCR = "NPCR";
	public static final String CAN_SHOW_FLAG_PNCR = "PNCR";
	public static final String CAN_SHOW_FLAG_PBCR = "PBCR";

	/**
	 * Ten distinct integer codes, 1 through 10, one per media kind; VIDEO and WORD are declared
	 * just below.
	 */
	public static final int COURSE_TYPE_AUDIO = 9;
	public static final int COURSE_TYPE_HTML5 = 8;
	public static final int COURSE_TYPE_IMAGE = 2;
	public static final int COURSE_TYPE_PDF = 3;
	public static final int COURSE_TYPE_PPT = 4;
	public static final int COURSE_TYPE_SCORM = 10;
	public static final int COURSE_TYPE_TEXT = 7;
	public static final int COURSE_TYPE_URL = 6;

	public static final int COURSE_TYPE_VIDEO = 1;
	public static final int COURSE_TYPE_WORD = 5; // WORD和TXT
	/**
	 * Share-scope codes 1 to 4 for the shareFlag field; the field itself is a plain int with no
	 * range check, so any value that is set is kept.
	 */
	public static final int SHARE_FLAG_COMPANY = 3; // 本企业，该课程值创建者选择的回显，用于编辑
	public static final int SHARE_FLAG_NO_SHARE = 2; // 不外发
	public static final int SHARE_FLAG_PUBLIC = 1; // SAAS平台
	public static final int SHARE_FLAG_TOURIST = 4; // 游客，游客和SAAS平台存储的值相同，但是显示不同，用于列表展示课程分享信息
	

	/**
	 * Local row id, reached only through getId and setId rather than accessors named after the
	 * field.
	 */
	private int _id; // 数据库中的id
	/**
	 * avgStar, starTotal and starUserTotal are set separately and nothing recomputes the average,
	 * so a total of 9 from 2 users shows 4.5 only if avgStar is also set to 4.5.
	 */
	private double avgStar; // 评分
	private List<CompetencyVo> compyVoLs; // 实体课程内容设置的场景能力
	private int starTotal; // 打分的分数
	private int starUserTotal; // 打分的人数
	private int markStarNum; // 评论星级
	private int audioTime; // 音频长度

	private long courseExamId;
	private long examId;// 考试id
	private String title = ""; // 标题
	private String contents = ""; // 简述
	private String description = ""; // 描述
	private String resTypeName = ""; // 类型名字
	private String middleIcon = "";
	private int joinFlag = 0;// 是否加入我学，1为我学，0为非我学,2 表示已浏览
	private int finishState = 0; // 完成状态
	private String columnId = ""; // 栏目id
	private String columnName = ""; // 绑定栏目名
	private String downloadUrl = "";
	private String courseComment = ""; // 课程评语
	/**
	 * Counts such as commentNum and appraiseNum are kept as strings, so any arithmetic on them
	 * needs parsing first.
	 */
	private String commentNum = ""; // 评论次数
	private String appraiseNum = ""; // 点赞
	private String tags = ""; // 标签
	private boolean hasAppraised; // 是否点赞
	private boolean hasFavrited; // 是否收藏
	private boolean hasReaded; // 是否已经阅读
	private String resName = ""; // 资源名称
	private String resUrl = ""; // 图片资源url
	/**
	 * mediaSecond is a numeric length while mediaTime is separate text; the setters do not keep
	 * the two in sync.
	 */
	private long mediaSecond; // 视频总时长，单位秒
	private String mediaTime; // 视频时长
	private String resTypeId = ""; // 资源类型
	private int resWidth; // 媒体资源的分辨率，宽
	private int resHeight; // 媒体资源的分辨率，高
	private long userOrgId; // 课程所属企业id
	/**
	 * All page addresses share one String, and the class does not split it, so whoever fills it
	 * decides the separator format.
	 */
	private String pages = ""; // 图集课程需要存储的多张照片的地址
	private long pubTime;
	private long modTime; // 创建或发布时间
	private List<RecommendCourseVo> recommendCourseList; // 相关课程
	private String uuid; // 课程uuid
	private int shareFlag; // SAAS平台课程是否共享 1：共享 2：不共享
	private String scoreShowContents;
	private String targetResTypeId = ""; // 技能树课程类型
	private String price2Str;//价格与库存
	private int curOrgFlag;
	
	/**
	 * Integer flag rather than boolean; the bean does not check that it is 0 or 1.
	 */
	private int hasExamFlag; // 0 无题目，1有题目
	
	private String courseId;
	private String courseShowFlag; // 课程状态
	private int courseType; // 课程类型

	public String getAppraiseNum() {
		return appraiseNum;
	}

	public int getAudioTime() {
		return audioTime;
	}


	public double getAvgStar() {
		return avgStar;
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

	/**
	 * Returns the stored list reference itself, so changes made through it are seen by this
	 * object.
	 */
	public List<CompetencyVo> getCompyVoLs() {
		return compyVoLs;
	}

	public String getContents() {
		return contents;
	}

	public String getCourseComment() {
		return courseComment;
	}

	public long getCourseExamId() {
		return courseExamId;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseShowFlag() {
		return courseShowFlag;
	}

	public int getCourseType() {
		return courseType;
	}

	public int getCurOrgFlag() {
		return curOrgFlag;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public long getExamId() {
		return examId;
	}

	public int getFinishState() {
		return finishState;
	}

	public int getHasExamFlag() {
		return hasExamFlag;
	}

	/**
	 * Returns _id; this getter and setId are the only accessors for that field.
	 */
	public int getId() {
		return _id;
	}

	public int getJoinFlag() {
		return joinFlag;
	}

	public int getMarkStarNum() {
		return markStarNum;
	}

	public long getMediaSecond() {
		return mediaSecond;
	}

	public String getMediaTime() {
		return mediaTime;
	}

	public String getMiddleIcon() {
		return middleIcon;
	}

	public long getModTime() {
		return modTime;
	}

	public String getPages() {
		return pages;
	}

	public String getPrice2Str() {
		return price2Str;
	}

	public long getPubTime() {
		return pubTime;
	}

	public List<RecommendCourseVo> getRecommendCourseList() {
		return recommendCourseList;
	}

	public int getResHeight() {
		return resHeight;
	}

	public String getResName() {
		return resName;
	}

	public String getResTypeId() {
		// Null guard: after setResTypeId(null) this returns "" instead of null, while "3" comes
		// back as "3"; no other getter here does this.
		if (resTypeId == null) {
			return "";
		}
		return resTypeId;
	}

	public String getResTypeName() {
		return resTypeName;
	}

	public String getResUrl() {
		return resUrl;
	}

	public int getResWidth() {
		return resWidth;
	}

	public String getScoreShowContents() {
		return scoreShowContents;
	}

	public int getShareFlag() {
		return shareFlag;
	}

	public int getStarTotal() {
		return starTotal;
	}

	public int getStarUserTotal() {
		return starUserTotal;
	}

	public String getTags() {
		return tags;
	}

	public String getTargetResTypeId() {
		return targetResTypeId;
	}
	

	public String getTitle() {
		return title;
	}

	public long getUserOrgId() {
		return userOrgId;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isHasAppraised() {
		return hasAppraised;
	}

	public boolean isHasFavrited() {
		return hasFavrited;
	}

	public boolean isHasReaded() {
		return hasReaded;
	}

	public void setAppraiseNum(String appraiseNum) {
		this.appraiseNum = appraiseNum;
	}

	public void setAudioTime(int audioTime) {
		this.audioTime = audioTime;
	}

	public void setAvgStar(double avgStar) {
		this.avgStar = avgStar;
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

	/**
	 * Accepts only ArrayList although the field and getter use List, so a caller holding another
	 * List type must copy it into an ArrayList first; the reference is stored, not copied.
	 */
	public void setCompyVoLs(ArrayList<CompetencyVo> compyVoLs) {
		this.compyVoLs = compyVoLs;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setCourseComment(String courseComment) {
		this.courseComment = courseComment;
	}

	public void setCourseExamId(long courseExamId) {
		this.courseExamId = courseExamId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseShowFlag(String courseShowFlag) {
		this.courseShowFlag = courseShowFlag;
	}

	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}

	public void setCurOrgFlag(int curOrgFlag) {
		this.curOrgFlag = curOrgFlag;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setExamId(long examId) {
		this.examId = examId;
	}

	public void setFinishState(int finishState) {
		this.finishState = finishState;
	}

	public void setHasAppraised(boolean hasAppraised) {
		this.hasAppraised = hasAppraised;
	}

	public void setHasExamFlag(int hasExamFlag) {
		this.hasExamFlag = hasExamFlag;
	}

	public void setHasFavrited(boolean hasFavrited) {
		this.hasFavrited = hasFavrited;
	}

	public void setHasReaded(boolean hasReaded) {
		this.hasReaded = hasReaded;
	}

	/**
	 * Writes the _id field read by getId.
	 */
	public void setId(int id) {
		_id = id;
	}

	public void setJoinFlag(int joinFlag) {
		this.joinFlag = joinFlag;
	}

	public void setMarkStarNum(int markStarNum) {
		this.markStarNum = markStarNum;
	}

	public void setMediaSecond(long mediaSecond) {
		this.mediaSecond = mediaSecond;
	}

	public void setMediaTime(String mediaTime) {
		this.mediaTime = mediaTime;
	}

	public void setMiddleIcon(String middleIcon) {
		this.middleIcon = middleIcon;
	}

	public void setModTime(long modTime) {
		this.modTime = modTime;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setPrice2Str(String price2Str) {
		this.price2Str = price2Str;
	}

	public void setPubTime(long pubTime) {
		this.pubTime = pubTime;
	}

	/**
	 * Unlike setCompyVoLs, this accepts any List; the reference is stored as given.
	 */
	public void setRecommendCourseList(List<RecommendCourseVo> recommendCourseList) {
		this.recommendCourseList = recommendCourseList;
	}

	public void setResHeight(int resHeight) {
		this.resHeight = resHeight;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * Stores null as given; getResTypeId still returns "" for it, so the field and the getter can
	 * differ.
	 */
	public void setResTypeId(String resTypeId) {
		this.resTypeId = resTypeId;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public void setResWidth(int resWidth) {
		this.resWidth = resWidth;
	}

	public void setScoreShowContents(String scoreShowContents) {
		this.scoreShowContents = scoreShowContents;
	}
	
	/**
	 * No check against the SHARE_FLAG constants; out-of-range values are kept.
	 */
	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}

	public void setStarTotal(int starTotal) {
		this.starTotal = starTotal;
	}

	public void setStarUserTotal(int starUserTotal) {
		this.starUserTotal = starUserTotal;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTargetResTypeId(String targetResTypeId) {
		this.targetResTypeId = targetResTypeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserOrgId(long userOrgId) {
		this.userOrgId = userOrgId;
	}

	/**
	 * Stores the course uuid as given; its default is null, unlike the text fields that start as
	 * "".
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}

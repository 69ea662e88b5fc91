/*
 * Holds one red-point message row for the red_point_vo table and unpacks its raw extras JSON into
 * typed columns. A caller sets uuid and extras, then calls initExtrasData once. That call tags the
 * row with the current user, marks it usable, and copies each JSON key into its field, with a
 * fallback default for any key that is missing. Plain getters and setters cover every column.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import app.user.UserSession;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 紅點消息，保存於 red_point_vo 表
 */
@Table("red_point_vo")
public class RedPointVo implements Serializable {

    /**
     * The key is assigned by the caller, not generated by the ORM, so uuid must be set before
     * saving; initExtrasData rewrites it to include the user id.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String uuid;
    private String extras; // 透傳消息
    private String userId; // 登錄用戶
    /**
     * This and the parsed fields below are filled from extras by initExtrasData, with -1 or an
     * empty string when a key is absent.
     */
    private long objId;
    private String topLevelType;
    /**
     * Not read from extras; only setLocation changes it.
     */
    private long location;
    private String secondLevelType;
    private int contentType; // 內容類型
    private boolean messageUse; // 是否可用
    private long sendTime; // 發送消息的時間
    /**
     * Like location, never set by initExtrasData.
     */
    private long expireTime; // 消息過期時間
    private int reportFlag;
    private int msgPosition; // 消息排序
    private String msgContent; // 消息內容
    private int classType; // 消息類型
    private String msgUuid; // 歸屬消息id

    public int getClassType() {
        return classType;
    }

    public int getContentType() {
        return contentType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExtras() {
        return extras;
    }

    public long getLocation() {
        return location;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgPosition() {
        return msgPosition;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public long getObjId() {
        return objId;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public String getSecondLevelType() {
        return secondLevelType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTopLevelType() {
        return topLevelType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Must run after uuid and extras are set, and only once per row: each call appends the user id
     * to uuid again, so uuid "abc" with user "42" becomes "abc_42" and then "abc_42_42". The opt
     * lookups fall back to the given default when a key is absent or cannot be converted, so the
     * catch is reached mainly when extras is not a valid JSON object.
     */
    public void initExtrasData() {
        userId = UserSession.getUserId();
        uuid = uuid + "_" + userId;
        // Every row prepared here starts usable; only setMessageUse changes that afterwards.
        messageUse = true;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            setTopLevelType(jsonObject.optString("topLevelType", ""));
            setSecondLevelType(jsonObject.optString("secondLevelType", ""));
            setContentType(jsonObject.optInt("contentType", -1));

            setObjId(jsonObject.optLong("objId", -1));

            setReportFlag(jsonObject.optInt("reportFlag", -1));
            setMsgPosition(jsonObject.optInt("msgPosition", -1));
            setClassType(jsonObject.optInt("classType", -1));
            setMsgUuid(jsonObject.optString("msgUuid", ""));

            setSendTime(jsonObject.optLong("sendTime", -1));
            setMsgContent(jsonObject.optString("msgContent", ""));
        } catch (Throwable e) {
            e.printStackTrace();
            setTopLevelType("");
            setSecondLevelType("");
            setContentType(-1);
            setObjId(-1);

            setReportFlag(-1);
            setMsgPosition(-1);
            setClassType(-1);
            setMsgUuid("");

            setSendTime(-1);
            setMsgContent("");
        }
    }

    public boolean isMessageUse() {
        return messageUse;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setLocation(long location) {
        this.location = location;
    }

    public void setMessageUse(boolean messageUse) {
        this.messageUse = messageUse;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgPosition(int msgPosition) {
        this.msgPosition = msgPosition;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }

    public void setSecondLevelType(String secondLevelType) {
        this.secondLevelType = secondLevelType;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTopLevelType(String topLevelType) {
        this.topLevelType = topLevelType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}

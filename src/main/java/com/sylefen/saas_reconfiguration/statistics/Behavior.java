/*
 * Records one user action as a row of the t_log table through LiteOrm annotations. The constructor
 * stamps the current time and takes the org and user ids from the session classes at that moment,
 * so a Behavior should be built while the matching session is active. strTime is not stored and is
 * filled only when formatTimeToString runs.
 */
package com.sylefen.saas_reconfiguration.statistics;

import app.config.OrgSession;
import app.user.UserSession;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * 用户行为实体
 */
@Table("t_log")
public class Behavior implements Serializable {
    /**
     * The database assigns this id on insert, so it is 0 on a newly built object.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long id;
    @Column("_userId")
    private String userId;
    @Column("_orgId")
    private String orgId;
    @Column("_event")
    private String event;   //事件Id
    @Ignore
    private String strTime;
    @Column("_time")
    private long time;  //系统当前时间(毫秒)
    @Column("_extra")
    private String extra;  //扩展字段

    public Behavior(String event, String extra) {
        this.event = event;
        this.extra = extra;
        this.time = System.currentTimeMillis();
        this.orgId=OrgSession.getOrgId();
        this.userId=UserSession.getUserId();
    }

    public void formatTimeToString(){
        // Converts the millisecond timestamp with Joda-Time in the JVM default time zone using a
        // 24-hour pattern, so the same time reads differently on devices set to other zones.
        strTime = new DateTime(time).toString("yyyy-MM-dd HH:mm:ss");
    }

    public String getEvent() {
        return event;
    }

    public String getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getStrTime() {
        return strTime;
    }

    public long getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Describes one handling record of a report form: content, creator name, time, id, two state
 * texts, a done flag and a list of ReportFormSyncVo entries. ReportFormVo holds a list of these
 * records, which gives a nested form, record and sync-entry tree. Every field is a plain property
 * with no checks and no value derived from another.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.util.List;

public class ReportFormHandleRecordVo {

    private String content;
    private long createTime;
    private String createUserName;
    private long id;
    /**
     * isDone is an int rather than a boolean, so any value can be stored; unset it reads 0.
     */
    private int isDone;
    private String stateDesc;
    private String stateDescTip;
    /**
     * syncList is null until set, so code that iterates over it must handle null as well as an
     * empty list.
     */
    private List<ReportFormSyncVo> syncList;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public long getId() {
        return id;
    }

    public int getIsDone() {
        return isDone;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getStateDescTip() {
        return stateDescTip;
    }

    public List<ReportFormSyncVo> getSyncList() {
        return syncList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setStateDescTip(String stateDescTip) {
        this.stateDescTip = stateDescTip;
    }

    /**
     * The list passed in is kept as is, not copied, so later changes the caller makes to it show
     * through getSyncList.
     */
    public void setSyncList(List<ReportFormSyncVo> syncList) {
        this.syncList = syncList;
    }
}

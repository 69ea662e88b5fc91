/*
 * Top-level view of a report form: id, order count, total amount, creator, department leader,
 * current state and its text, and a handleList of ReportFormHandleRecordVo entries. Each record
 * holds its own ReportFormSyncVo list, so the whole nested tree hangs off this object by
 * reference. No field is derived from another here.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.util.List;

public class ReportFormVo {
    private long createTime;
    /**
     * createType is a bare int with no constants defined in this class; unset it reads 0.
     */
    private int createType;
    private String createUserName;
    private String deptLeader;

    /**
     * handleList is null until set and is kept by reference, not copied, so edits the caller makes
     * to the passed list show here.
     */
    private List<ReportFormHandleRecordVo> handleList;
    private long id;
    /**
     * orderNum is an int count set directly; nothing here computes it from handleList or any other
     * field.
     */
    private int orderNum;
    private String reportFormOrder;
    //    当前处理状态
    private int state;
    /**
     * stateDesc is independent of the int state, so setState does not refresh it and callers must
     * set both.
     */
    private String stateDesc;
    /**
     * totalAmount is a String, so any summing or formatting is done by whoever sets it.
     */
    private String totalAmount;

    public long getCreateTime() {
        return createTime;
    }

    public int getCreateType() {
        return createType;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getDeptLeader() {
        return deptLeader;
    }

    public List<ReportFormHandleRecordVo> getHandleList() {
        return handleList;
    }

    public long getId() {
        return id;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getReportFormOrder() {
        return reportFormOrder;
    }

    public int getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDeptLeader(String deptLeader) {
        this.deptLeader = deptLeader;
    }

    public void setHandleList(List<ReportFormHandleRecordVo> handleList) {
        this.handleList = handleList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setReportFormOrder(String reportFormOrder) {
        this.reportFormOrder = reportFormOrder;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}

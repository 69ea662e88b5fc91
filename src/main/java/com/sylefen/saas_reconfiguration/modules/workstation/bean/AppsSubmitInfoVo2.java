/*
 * Bundles a form submission: the submitted field values, lists of person and department ids,
 * several numeric ids and a submission type. It holds data only. Its lists are kept by reference
 * and default to null, while the ids and the type default to 0.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsSubmitInfoVo2 implements Serializable {
    /**
     * Each entry pairs a field id with its value, as AppsSubmitFieldVo holds them.
     */
    private List<AppsSubmitFieldVo> fieldList;//提交的字段列表
    private List<Long> ccDept;
    private List<Long> ccList;
    /**
     * id, mainId and submitId are three independent longs, and nothing here links them or checks
     * them against each other.
     */
    private long id;
    private long mainId;//表单提交信息id
    private long submitId;
    /**
     * Plain int with no range check; its meaning depends on the code that reads it.
     */
    private int submitType;    //表单类型
    private List<Long> toDept;  //申请部门id列表
    private List<Long> toList;  //接收申请对象id列表

    public List<Long> getCcDept() {
        return ccDept;
    }

    public List<Long> getCcList() {
        return ccList;
    }

    public List<AppsSubmitFieldVo> getFieldList() {
        return fieldList;
    }

    public long getId() {
        return id;
    }

    public long getMainId() {
        return mainId;
    }

    public long getSubmitId() {
        return submitId;
    }

    public int getSubmitType() {
        return submitType;
    }

    public List<Long> getToDept() {
        return toDept;
    }

    public List<Long> getToList() {
        return toList ;
    }

    public void setCcDept(List<Long> ccDept) {
        this.ccDept = ccDept;
    }

    public void setCcList(List<Long> ccList) {
        this.ccList = ccList;
    }

    public void setFieldList(List<AppsSubmitFieldVo> fieldList) {
        this.fieldList = fieldList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public void setSubmitId(long submitId) {
        this.submitId = submitId;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setToDept(List<Long> toDept) {
        this.toDept = toDept;
    }

    public void setToList(List<Long> toList) {
        this.toList = toList;
    }
}

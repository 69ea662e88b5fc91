/*
 * One timestamped description entry held in the syncList of a ReportFormHandleRecordVo; createTime
 * reads 0 and desc null until set.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class ReportFormSyncVo {

    private long createTime;
    private String desc;

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

/*
 * One objId and objType pair for the items list of SkuSettlementPVo; both values are stored as
 * given and read 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class SpuItemPVo {

    private long objId;
    private int objType;

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }
}

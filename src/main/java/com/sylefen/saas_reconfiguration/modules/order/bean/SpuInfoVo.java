/*
 * Identifies an object by objId and objType alone, the same two fields SpuItemPVo carries; both
 * read 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class SpuInfoVo {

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

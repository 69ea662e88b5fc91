/*
 * One line item of a settlement or collection. It holds the SKU id, the object it points to by
 * objId and objType, a name and image, the amount as both a long and a String, and a count of
 * valid days. It implements Serializable, so it can travel inside a serialized SkuSettlementVo.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.io.Serializable;

public class SkuItemVo implements Serializable {

    /**
     * The TYPE_ constants, 1 to 9, are the codes objType is compared against. The setter does not
     * restrict objType to them, and an unset objType is 0, which matches none.
     */
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_COURSE = 2;
    public static final int TYPE_PACKAGE_COURSE = 3;
    public static final int TYPE_THEME = 4;
    public static final int TYPE_COLUMN = 5;
    public static final int TYPE_COLLECTION = 6;
    public static final int TYPE_GAME = 7;
    public static final int TYPE_LIVE = 8;
    public static final int TYPE_AI = 9;

    private String imageUrl;
    private String name;
    private long objId;
    private int objType;
    /**
     * payMoney and payMoneyStr are set separately; setting one does not update the other, so
     * callers must keep them consistent.
     */
    private long payMoney;
    private String payMoneyStr;
    private long skuId;
    /**
     * validDay is stored as given, with no check on zero or negative values.
     */
    private long validDay;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public String getPayMoneyStr() {
        return payMoneyStr;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getValidDay() {
        return validDay;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayMoneyStr(String payMoneyStr) {
        this.payMoneyStr = payMoneyStr;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setValidDay(long validDay) {
        this.validDay = validDay;
    }
}

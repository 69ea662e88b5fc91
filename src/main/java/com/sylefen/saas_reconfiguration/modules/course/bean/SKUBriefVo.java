/*
 * Holds a brief stock-unit record: a price, a settlement code, sku and spu ids and an spu type,
 * each with a plain getter and setter and no validation. Price is a long, so it holds whole
 * numbers only; this class does not fix its unit.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import java.io.Serializable;

/**
 * 库存信息表
 */
public class SKUBriefVo implements Serializable {

    /**
     * 价格
     */
    private long price;

    /**
     * 结算编码
     */
    private String settlementSn;

    /**
     * skuid
     */
    private long skuId;

    /**
     * spuid
     */
    private long spuId;

    /**
     * 类型
     */
    private int spuType;

    public long getPrice() {
        return price;
    }

    public String getSettlementSn() {
        return settlementSn;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getSpuId() {
        return spuId;
    }

    public int getSpuType() {
        return spuType;
    }

    /**
     * Any long is accepted, including negative values.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    public void setSettlementSn(String settlementSn) {
        this.settlementSn = settlementSn;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setSpuType(int spuType) {
        this.spuType = spuType;
    }
}

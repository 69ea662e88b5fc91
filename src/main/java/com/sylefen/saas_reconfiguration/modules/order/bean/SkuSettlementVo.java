/*
 * Holds the totals of a settlement: its serial, the SkuItemVo lines and three long amounts. The
 * class and its item type are Serializable, but the list itself serializes only if its
 * implementation does. The amounts are stored independently and are not computed from the items.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.io.Serializable;
import java.util.List;

public class SkuSettlementVo implements Serializable {
    private long discountMoney;
    private long finalMoney;
    private String settlementSn;
    private List<SkuItemVo> skuItems;
    private long totalMoney;

    public long getDiscountMoney() {
        return discountMoney;
    }

    public long getFinalMoney() {
        return finalMoney;
    }

    public String getSettlementSn() {
        return settlementSn;
    }

    public List<SkuItemVo> getSkuItems() {
        return skuItems;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setDiscountMoney(long discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setFinalMoney(long finalMoney) {
        this.finalMoney = finalMoney;
    }

    public void setSettlementSn(String settlementSn) {
        this.settlementSn = settlementSn;
    }

    public void setSkuItems(List<SkuItemVo> skuItems) {
        this.skuItems = skuItems;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }
}

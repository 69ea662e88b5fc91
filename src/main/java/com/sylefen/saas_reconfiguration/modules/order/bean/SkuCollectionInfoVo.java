/*
 * Describes a collection of SKUs on offer: id, name, image, texts, share link, the list of
 * SkuItemVo lines and three money amounts. totalMoney, discountMoney and finalMoney are stored
 * separately as longs. This class neither computes finalMoney from the other two nor sums the item
 * prices. The same three-amount shape appears in SkuSettlementVo.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.util.List;

public class SkuCollectionInfoVo {

    private long collectionId;
    /**
     * Any long is accepted, including negative ones. For example, totalMoney 1000 with
     * discountMoney 200 does not make finalMoney 800 unless a caller sets it.
     */
    private long discountMoney;
    private long finalMoney;
    private String imageUrl;
    private String introduction;
    private String name;
    private String purchaseNotes;
    private String shareUrl;
    /**
     * skuItems is null until set and kept by reference. Each SkuItemVo carries its own payMoney,
     * which is not added into totalMoney here.
     */
    private List<SkuItemVo> skuItems;
    private long totalMoney;

    public long getCollectionId() {
        return collectionId;
    }

    public long getDiscountMoney() {
        return discountMoney;
    }

    public long getFinalMoney() {
        return finalMoney;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<SkuItemVo> getSkuItems() {
        return skuItems;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setDiscountMoney(long discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setFinalMoney(long finalMoney) {
        this.finalMoney = finalMoney;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSkuItems(List<SkuItemVo> skuItems) {
        this.skuItems = skuItems;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }
}

/*
 * Describes one sellable SKU: its price, texts and image, the object it refers to through objId
 * and objType, and an attached SkuSimpleContentVo. All fields are plain properties with no checks
 * or derived values.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class SkuInfoVo {

    /**
     * contentVo is held by reference, not copied, and is null until set.
     */
    private SkuSimpleContentVo contentVo;
    private String imageUrl;
    private String introduction;
    private String name;
    private long objId;
    /**
     * objType is a bare int. SkuItemVo's TYPE_ constants list codes for a field of the same name,
     * but nothing here restricts objType to them.
     */
    private int objType;
    /**
     * price is a long with no unit fixed here; unset it reads 0, which looks the same as a zero
     * price.
     */
    private long price;
    /**
     * promptMsg and purchaseNotes are free text stored as passed and are null until set.
     */
    private String promptMsg;
    private String purchaseNotes;
    private long skuId;

    public SkuSimpleContentVo getContentVo() {
        return contentVo;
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

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public long getPrice() {
        return price;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setContentVo(SkuSimpleContentVo contentVo) {
        this.contentVo = contentVo;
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

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}

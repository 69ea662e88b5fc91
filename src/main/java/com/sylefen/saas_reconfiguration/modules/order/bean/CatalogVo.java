package com.sylefen.saas_reconfiguration.modules.order.bean;

/**
 * A row of an item's catalog: a stage title (type 1) or one of its entries (type 2).
 */
public class CatalogVo {

    private final int type;
    private final String text;

    public CatalogVo(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}

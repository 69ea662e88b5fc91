/*
 * A named group of SkuSimpleStageItemVo entries. The list is kept by reference, not copied, and
 * both fields are null until set.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.util.List;

public class SkuSimpleStageVo {

    private List<SkuSimpleStageItemVo> items;
    private String name;

    public List<SkuSimpleStageItemVo> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<SkuSimpleStageItemVo> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}

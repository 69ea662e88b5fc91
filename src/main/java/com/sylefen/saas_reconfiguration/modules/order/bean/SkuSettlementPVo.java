/*
 * Wraps a list of SpuItemPVo objId and objType pairs, held by reference and null until set.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.util.List;

public class SkuSettlementPVo {

    private List<SpuItemPVo> items;

    public List<SpuItemPVo> getItems() {
        return items;
    }

    public void setItems(List<SpuItemPVo> items) {
        this.items = items;
    }
}

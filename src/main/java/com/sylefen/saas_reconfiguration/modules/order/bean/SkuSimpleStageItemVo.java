package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.io.Serializable;

/**
 * One entry of a stage of an item's catalog.
 */
public class SkuSimpleStageItemVo implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

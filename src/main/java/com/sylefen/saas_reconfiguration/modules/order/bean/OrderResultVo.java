/*
 * Serializable holder of one order number string; the setter stores any value, null included,
 * without checks.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.io.Serializable;

/**
 * The order a settlement created.
 */
public class OrderResultVo implements Serializable {

    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
}

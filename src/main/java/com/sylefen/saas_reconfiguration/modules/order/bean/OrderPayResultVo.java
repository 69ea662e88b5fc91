/*
 * Pairs an order's serial String with an int payment state, both stored as given; payState reads 0
 * and orderSn null until set.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class OrderPayResultVo {

    private String orderSn;
    private int payState;

    public String getOrderSn() {
        return orderSn;
    }

    public int getPayState() {
        return payState;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}

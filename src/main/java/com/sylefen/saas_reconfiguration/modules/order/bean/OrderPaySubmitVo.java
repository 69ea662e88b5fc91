/*
 * Holds client, orderSn and payType as Strings, shaped like OrderPaySettlementVo but keyed by an
 * order serial instead of a settlement serial; all three are null until set.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class OrderPaySubmitVo {

    private String client;
    private String orderSn;
    private String payType;

    public String getClient() {
        return client;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayType() {
        return payType;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}

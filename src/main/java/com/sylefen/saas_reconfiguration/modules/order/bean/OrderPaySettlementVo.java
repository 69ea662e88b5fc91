/*
 * Groups three Strings naming a client, a pay type and a settlement serial, with no checks, so
 * each is null until set. Its shape matches OrderPaySubmitVo, with settlementSn in place of
 * orderSn.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class OrderPaySettlementVo {

    private String client;
    private String payType;
    private String settlementSn;

    public String getClient() {
        return client;
    }

    public String getPayType() {
        return payType;
    }

    public String getSettlementSn() {
        return settlementSn;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSettlementSn(String settlementSn) {
        this.settlementSn = settlementSn;
    }
}

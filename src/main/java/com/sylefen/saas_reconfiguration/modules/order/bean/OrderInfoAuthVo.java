/*
 * Holds one int permission flag for an order; its setter returns this, so the call can be chained
 * while the object is being built.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

public class OrderInfoAuthVo {

    private int isAllowEditInvoiceHead;

    public int getIsAllowEditInvoiceHead() {
        return isAllowEditInvoiceHead;
    }

    public OrderInfoAuthVo setIsAllowEditInvoiceHead(int isAllowEditInvoiceHead) {
        this.isAllowEditInvoiceHead = isAllowEditInvoiceHead;
        return this;
    }
}

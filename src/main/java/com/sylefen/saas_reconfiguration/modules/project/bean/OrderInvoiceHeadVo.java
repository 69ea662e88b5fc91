/*
 * Serializable holder of one invoice head string, with a plain getter and a setter that stores any
 * value without checks.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

/**
 * An invoice head found by its name.
 */
public class OrderInvoiceHeadVo implements Serializable {

    private String invoiceHead;

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }
}

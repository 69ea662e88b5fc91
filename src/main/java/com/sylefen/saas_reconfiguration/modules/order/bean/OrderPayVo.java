/*
 * Serializable holder of one payment URL string, read and replaced through a plain getter and
 * setter with no checks.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.io.Serializable;

/**
 * Where the payment's parameters are fetched.
 */
public class OrderPayVo implements Serializable {

    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}

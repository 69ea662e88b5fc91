package com.sylefen.saas_reconfiguration.modules.login.bean;

/**
 * The check of a password-reset code: whether it passed, and the ticket that allows the reset.
 */
public class SmsCodeVerifyResultVo {

    private boolean pass;
    private String ticket;

    public boolean isPass() {
        return pass;
    }

    public String getTicket() {
        return ticket;
    }
}

package com.sylefen.saas_reconfiguration.modules.login.bean;

/**
 * The reply to a login code request: 1 when the phone has no account yet.
 */
public class LoginSmsCodeVo {

    private int isNewUser;

    public int getIsNewUser() {
        return isNewUser;
    }
}

package com.sylefen.saas_reconfiguration.modules.login.bean;

/**
 * One way to log in that the organisation allows (FUN_LOGIN_UNP, FUN_LOGIN_MNC,
 * FUN_LOGIN_AUTH_WECHAT).
 */
public class AppLoginWayConfigVo {

    private String loginWayCode;
    private String loginWayName;
    private String appId;

    public String getLoginWayCode() {
        return loginWayCode;
    }

    public String getLoginWayName() {
        return loginWayName;
    }

    public String getAppId() {
        return appId;
    }
}

package com.sylefen.saas_reconfiguration.modules.login.bean;

/**
 * One choice of a registration list (a department or position).
 */
public class UserRegisterOptionVo {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

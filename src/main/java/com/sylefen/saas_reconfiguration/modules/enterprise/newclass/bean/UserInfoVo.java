/*
 * Carries the user's profile fields, exposed only through getters. Being Serializable, the whole
 * object can travel as an intent or bundle extra.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean;

import java.io.Serializable;

/**
 * The signed-in user's info ("Mine" header, settings).
 */
public class UserInfoVo implements Serializable {

    private int level;
    private String levelName;
    private String avasterURL;
    private int sex;
    private boolean infoComplete;
    /**
     * The points total arrives as a String, so it is shown as given rather than used in
     * arithmetic.
     */
    private String integralAmountStr;
    private String nickName;
    private String remark;
    private String mobile;
    /** The bound WeChat account's id, 0 when none is bound. */
    private long bindId;
    private String bindNickName;

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getAvasterURL() {
        return avasterURL;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Named infoIsComplete rather than isInfoComplete, so callers must use this exact name.
     */
    public boolean infoIsComplete() {
        return infoComplete;
    }

    public String getIntegralAmountStr() {
        return integralAmountStr;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getMobile() {
        return mobile;
    }

    public long getBindId() {
        return bindId;
    }

    public String getBindNickName() {
        return bindNickName;
    }
}

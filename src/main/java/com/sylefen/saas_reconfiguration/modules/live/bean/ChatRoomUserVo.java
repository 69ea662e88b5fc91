/*
 * A chat room member's avatar URL, sex code and nickname, filled from outside and read through
 * getters.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

/**
 * 聊天室用户
 */
public class ChatRoomUserVo {

    private String avatarUrl;
    private int sex;
    private String nickName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }
}

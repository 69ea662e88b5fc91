/*
 * Holds a course comment's author name and text, read only through its getters.
 */
package com.sylefen.saas_reconfiguration.modules.comments.bean;

/**
 * A comment on a course.
 */
public class NewCommentVo {

    private String userName;
    private String content;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}

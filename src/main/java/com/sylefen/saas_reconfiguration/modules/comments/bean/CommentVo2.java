package com.sylefen.saas_reconfiguration.modules.comments.bean;

/**
 * A comment in the second (discussion) form.
 */
public class CommentVo2 {

    private String content;

    public String getContent() {
        return content;
    }
}

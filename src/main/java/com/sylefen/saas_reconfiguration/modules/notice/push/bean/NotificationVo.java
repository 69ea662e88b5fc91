package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import java.io.Serializable;

/**
 * A notice from the message inbox, shown as a system notification.
 */
public class NotificationVo implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

package com.sylefen.saas_reconfiguration.modules.notice.push;

import app.common.core.module.base.TitleActivity;
import app.notice.display.NotificationHelper;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

/**
 * Opened from a notice's notification ("id" the notification's id, "data" the NotificationVo):
 * shows the notice.
 */
public class NotificationHandleActivity extends TitleActivity {

    @Override
    public void initContentView() {
        setContentView(R.layout.act_notification);
    }

    @Override
    public void initViews() {
        // The notification is gone (auto cancel), so its id is no longer tracked.
        NotificationHelper.removeNotificationId(getIntent().getIntExtra("id", -1));
        super.initViews();
    }

    private NotificationVo notice() {
        return (NotificationVo) getIntent().getSerializableExtra("data");
    }

    @Override
    public String titleText() {
        return notice() == null ? "" : notice().getTitle();
    }

    @Override
    public String contentText() {
        return notice() == null ? null : notice().getContent();
    }
}

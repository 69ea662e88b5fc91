package com.sylefen.saas_reconfiguration.modules.notice.push;

import android.widget.TextView;

import app.common.core.module.base.BaseActivity;
import app.notice.display.NotificationHelper;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

/**
 * Opened from a notice's notification ("id" the notification's id, "data" the NotificationVo):
 * shows the notice.
 */
public class NotificationHandleActivity extends BaseActivity {

    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    @BindView(id = R.id.mTvContent)
    public TextView contentView;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_notification);
    }

    @Override
    public void initViews() {
        // The notification is gone (auto cancel), so its id is no longer tracked.
        NotificationHelper.removeNotificationId(getIntent().getIntExtra("id", -1));
        NotificationVo notice = (NotificationVo) getIntent().getSerializableExtra("data");
        if (notice != null) {
            titleView.setText(notice.getTitle());
            contentView.setText(notice.getContent());
        }
    }
}

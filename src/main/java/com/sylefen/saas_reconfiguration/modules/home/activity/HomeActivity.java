package com.sylefen.saas_reconfiguration.modules.home.activity;

import android.content.Intent;

import app.common.core.module.base.BaseActivity;
import app.config.OrgSession;
import app.notice.push.NoticePollThread;
import app.notice.push.RedPointPollThread;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.CheckCompanyActivity;

/**
 * The home screen. Without an organisation code stored it gives way to the code screen.
 */
public class HomeActivity extends BaseActivity {

    /** The notice and red point polls, started once for the app's life. */
    public static NoticePollThread noticePoll;
    public static RedPointPollThread redPointPoll;

    @Override
    public void initContentView() {
        setContentView(R.layout.home_activity);
    }

    @Override
    public void initData() {
        if (noticePoll == null) {
            noticePoll = new NoticePollThread();
            noticePoll.setDaemon(true);
            noticePoll.start();
            redPointPoll = new RedPointPollThread();
            redPointPoll.setDaemon(true);
            redPointPoll.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time home comes to the front, both polls run once.
        NoticePollThread.requestQueue.offer(1);
        RedPointPollThread.requestQueue.offer(1);
    }

    @Override
    public void initViews() {
        if (OrgSession.getOrgCode().isEmpty()) {
            startActivity(new Intent(this, CheckCompanyActivity.class));
            finish();
        }
    }
}

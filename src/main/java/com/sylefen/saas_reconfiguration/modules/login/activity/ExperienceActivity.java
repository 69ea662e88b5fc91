package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.app.Activity;
import android.content.Intent;

import app.common.core.module.base.BaseActivity;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * The trial entry for visitors without an organisation code.
 */
public class ExperienceActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public TitleBar header;

    public static void start(Activity activity, boolean showBack) {
        Intent intent = new Intent(activity, ExperienceActivity.class);
        intent.putExtra("showBack", showBack);
        activity.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.experience_activity);
    }

    @Override
    public void initViews() {
        header.init(getString(R.string.experience_activity_001), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }
}

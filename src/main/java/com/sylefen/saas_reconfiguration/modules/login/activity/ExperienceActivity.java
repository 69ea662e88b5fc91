/*
 * Titled screen that sets the experience_activity layout and takes its title from
 * experience_activity_001; start opens it from another activity.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.app.Activity;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The trial entry for visitors without an organisation code.
 */
public class ExperienceActivity extends TitleActivity {

    public static void start(Activity activity, boolean showBack) {
        Intent intent = new Intent(activity, ExperienceActivity.class);
        // The flag travels as the boolean extra showBack, so any reader must use that exact key.
        intent.putExtra("showBack", showBack);
        activity.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.experience_activity);
    }

    @Override
    public int getTitleId() {
        return R.string.experience_activity_001;
    }
}

/*
 * Shows the language screen, titled by the resource that getTitleId hands to TitleActivity; open
 * launches it.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * Language: the plainest screen, its title only.
 */
public class LanguageActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_language;
    }

    /**
     * Takes an Activity, not a Context, so the new screen goes into the caller's task.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, LanguageActivity.class));
    }
}

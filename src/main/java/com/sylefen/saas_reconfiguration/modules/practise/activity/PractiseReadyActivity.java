/*
 * Titled screen using practise_ready_title; start packs the practice id into the long extra
 * practiseId and launches the screen.
 */
package com.sylefen.saas_reconfiguration.modules.practise.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The start of a practice, by its id.
 */
public class PractiseReadyActivity extends TitleActivity {

    public static void start(Context context, long practiseId) {
        Intent intent = new Intent(context, PractiseReadyActivity.class);
        // Code that reads this extra must use this key with a long getter, or it gets that
        // getter's default.
        intent.putExtra("practiseId", practiseId);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.practise_ready_title;
    }
}

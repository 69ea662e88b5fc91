/*
 * Titled screen showing title_income_report_list; start launches it with a plain explicit intent
 * that carries no extras.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * My income: the plainest screen, its title only.
 */
public class IncomeReportListActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_income_report_list;
    }

    public static void start(Context context) {
        // No new-task flag is added, so callers should pass an Activity context.
        context.startActivity(new Intent(context, IncomeReportListActivity.class));
    }
}

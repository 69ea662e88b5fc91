package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity;

import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * The result of an evaluation (EXTRA_RESULT, a CpCpqResultVo): shows its title.
 */
public class EvaluationResultActivity extends BaseActivity {

    public static final String EXTRA_RESULT = "result";

    @BindView(id = R.id.mTvTitle)
    public TextView titleText;

    @Override
    public void initContentView() {
        setContentView(R.layout.title_activity);
    }

    @Override
    public void initViews() {
        titleText.setText(R.string.evaluation_result_activity_title);
    }
}

package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The result of an evaluation (EXTRA_RESULT, a CpCpqResultVo): shows its title.
 */
public class EvaluationResultActivity extends TitleActivity {

    public static final String EXTRA_RESULT = "result";

    @Override
    public int getTitleId() {
        return R.string.evaluation_result_activity_title;
    }
}

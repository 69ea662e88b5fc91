/*
 * Shows a forced, cancel-less confirm dialog carrying the "msg" extra, with no layout behind it,
 * and ignores the back key. Confirming starts LoginActivity in a fresh, cleared task through the
 * application context and then finishes all activities.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import app.common.core.module.base.BaseActivity;
import app.common.core.component.dialog.ConfirmDialog;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * SaaS登出提示页
 */

public class OfflineTipsActivity extends BaseActivity {

    @Override
    public void initViews() {
        String title = getString(R.string.offline_tips_activity_001);

        ConfirmDialog dialog = new ConfirmDialog(this, title, getIntent().getStringExtra("msg"), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                SaasApplication.instance.startActivity(LoginActivity.createIntentNewTask(context));
                SaasApplication.instance.finishAllActivities();
            }

            @Override
            public void onCancel() {

            }
        });
        // Together with the ignored back key, this leaves confirming as the only way out.
        dialog.setForceMode(true);
        dialog.hideCancelButton();
        dialog.show();
    }

    @Override
    public void initContentView() {
        // 不需要加载布局，直接弹窗提示
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}

/*
 * Lets the user choose a new password with a token that the launching screen passes in the intent.
 * Both entries must be non-empty and equal before the token and password go to
 * HttpApi.resetPasswordByToken. initViews reads the token and wires up the header, the done button
 * and the clear icons. Each click that reaches onClick runs submit, and a successful reply closes
 * the screen.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.common.GeneralUtils;
import app.util.CommonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.module.base.BaseActivity;
import app.style.ButtonStyler;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/**
 * 重置密码页面
 */
public class ResetPasswordActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark mHeader;

    @BindView(id = R.id.mEdtPassword1)
    public EditText mEdtPassword1;

    @BindView(id = R.id.mEdtPassword2)
    public EditText mEdtPassword2;

    @BindView(id = R.id.mTvDone)
    public ColorTextView mTvDone;

    /**
     * Reset token read from the "token" extra in initViews. It is null if the launcher did not put
     * that extra, and it is sent to the server as it is.
     */
    public String mToken;

    /**
     * Entry point for callers. The token is stored under the same "token" key that initViews reads
     * back.
     */
    public static void start(Context context, String token) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.reset_password_activity);
    }

    @Override
    public void initViews() {
        super.initViews();

        // 防止截屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        mHeader.init(getString(R.string.reset_password_activity_001), new TitleBar.TitleBarCallback() {

            @Override
            public void onBack() {
                finish();
            }

        });

        mToken = this.getIntent().getStringExtra("token");

        ButtonStyler.applyColor(mTvDone, GeneralUtils.getThemeColor(), false);
        mTvDone.setOnClickListener(this);

        CommonUtils.bindButtonToInputs(mTvDone, mEdtPassword1, mEdtPassword2);
        CommonUtils.bindClearButton(mEdtPassword1, this.findViewById(R.id.mIvClearPassword1));
        CommonUtils.bindClearButton(mEdtPassword2, this.findViewById(R.id.mIvClearPassword2));
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast. Both fields
     * are trimmed first, so an entry of only spaces counts as empty, and " abc" against "abc"
     * counts as equal. Only pwd1 is sent, because by then it matches pwd2.
     */
    public final void submit() {
        String pwd1 = mEdtPassword1.getText().toString().trim();
        String pwd2 = mEdtPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1)) {
            this.showToast(getString(R.string.reset_password_activity_002));
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            this.showToast(getString(R.string.reset_password_activity_003));
            return;
        }
        if (!CommonUtils.isEqual(pwd1, pwd2)) {
            this.showToast(getString(R.string.reset_password_activity_004));
            return;
        }

        // Both callbacks call dismissLoading, so the indicator closes however the request ends.
        this.showLoading();
        HttpApi.resetPasswordByToken(mToken, pwd1, new ResultCallback() {

            @Override
            public void onSuccess(String data, int totalPages, String respMsg) {
                dismissLoading();
                showToast(getString(R.string.reset_password_activity_005));

                // On error the screen stays open, so the user can change the entries and submit
                // again.
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Every view routed here submits, not only mTvDone. In this class only mTvDone is
        // registered with this listener.
        super.onClick(v);
        submit();
    }

}

/*
 * Lets the user set a password or skip that step, then picks between the main screen and the
 * profile completion screen. submitPassword encrypts the trimmed entry and calls
 * HttpApi.setPassword. On success, and directly when skip is tapped, checkUserInfo asks the server
 * and routes by the boolean it returns. The show-password toggle, the status bar spacer, the
 * length tips and the delayed keyboard are all set up in initViews.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.CommonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.module.base.BaseActivity;
import core.common.app.module.login.helper.LoginHelper;
import app.config.OrgSession;
import app.shared.core.security.crypto.EncryptUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * 设置密码页面
 */
public class SetPasswordActivity extends BaseActivity {

    @BindView(id = R.id.mViewStatusBarSpace)
    public View mViewStatusBarSpace;

    @BindView(id = R.id.mTvSkip)
    public View mTvSkip;

    @BindView(id = R.id.mEdtPassword)
    public EditText mEdtPassword;

    @BindView(id = R.id.mIvClearPassword)
    public View mIvClearPassword;

    @BindView(id = R.id.mIvShowPassword)
    public View mIvShowPassword;

    @BindView(id = R.id.mTvPwdTips)
    public TextView mTvPwdTips;

    @BindView(id = R.id.mTvDone)
    public View mTvDone;

    /**
     * Tracks whether the field shows plain text. Only togglePasswordVisibility flips it.
     */
    public boolean mIsPwdVisible;

    /**
     * Puts no extras. The password request carries only the encrypted password.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.set_password_activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(mViewStatusBarSpace, CommonUtils.getStatusBarHeight(context));

            CommonUtils.setStatusBarDark(this, true);
        }

        mTvSkip.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mIvShowPassword.setOnClickListener(this);

        CommonUtils.bindClearButton(mEdtPassword, mIvClearPassword);
        CommonUtils.bindButtonToInputs(mTvDone, mEdtPassword);

        // Rule type 1 and every other type get different tip strings. Each one is filled with the
        // organization's minimum and maximum password length.
        if (OrgSession.getPasswordRuleType() == 1) {
            mTvPwdTips.setText(getString(R.string.set_password_activity_004, OrgSession.getPasswordMinLength(), OrgSession.getPasswordMaxLength()));
        } else {
            mTvPwdTips.setText(getString(R.string.set_password_activity_008, OrgSession.getPasswordMinLength(), OrgSession.getPasswordMaxLength()));
        }

        mEdtPassword.postDelayed(new Runnable() {

            @Override
            public void run() {
                mEdtPassword.requestFocus();
                CommonUtils.showKeyboard(mEdtPassword);
            }

        }, 300);
    }

    /**
     * Trims the entry and rejects an empty result. A field of only spaces therefore gets the
     * set_password_activity_006 toast, and no request is sent.
     */
    public final void submitPassword() {
        CommonUtils.hideKeyboard(mEdtPassword);
        String newPassword = mEdtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            this.showToast(getString(R.string.set_password_activity_006));
            return;
        }

        String passwordEncrypt = EncryptUtils.encrypt(newPassword);
        this.showLoading();
        HttpApi.setPassword(passwordEncrypt, new ResultCallback() {

            @Override
            public void onSuccess(String data, int totalPages, String respMsg) {
                // The loading indicator is not hidden here. It stays up until checkUserInfo's
                // callback hides it.
                showToast(getString(R.string.set_password_activity_007));
                checkUserInfo();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }

        });
    }

    /**
     * Parses data with Boolean.parseBoolean, so only a case-insensitive "true" opens the main
     * screen. "false", null or any other text opens ImproveUserInfoActivity and closes this
     * screen. A failed check still opens the main screen.
     */
    public final void checkUserInfo() {
        HttpApi.checkUserInfo(new ResultCallback() {

            @Override
            public void onSuccess(String data, int totalPages, String respMsg) {
                dismissLoading();
                if (Boolean.parseBoolean(data)) {
                    LoginHelper.enterMain(activity);
                } else {
                    ImproveUserInfoActivity.start(context);
                    finish();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();
                LoginHelper.enterMain(activity);
            }

        });
    }

    /**
     * moveCursorToEnd keeps the caret after the last character, wherever the change of input type
     * leaves it.
     */
    public final void togglePasswordVisibility() {
        this.mIsPwdVisible = !this.mIsPwdVisible;
        mIvShowPassword.setSelected(this.mIsPwdVisible);
        if (this.mIsPwdVisible) {
            mEdtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        CommonUtils.moveCursorToEnd(mEdtPassword);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Skip goes straight to the routing check and saves no password.
        if (v == mTvSkip) {
            checkUserInfo();
        } else if (v == mTvDone) {
            submitPassword();
        } else if (v == mIvShowPassword) {
            togglePasswordVisibility();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard each time the screen is paused, which covers every route away from
        // it.
        CommonUtils.hideKeyboard(mEdtPassword);
    }

}

/*
 * Collects a phone number for password recovery and requests a reset SMS code. On success it opens
 * FillInCodeActivity in the reset-password mode, with type 1002, isNewUser false and no authCode.
 * The input is formatted as the user types, and the request button is enabled only once the
 * formatted text is long enough. The number is stripped of spaces and validated before it is sent.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.util.CommonUtils;
import app.common.core.module.base.BaseActivity;
import core.shared.app.module.login.dialog.CompanyPrivacyDialog;

import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * @description 找回密码
 */
public class FindPasswordActivity extends BaseActivity {
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mIvBack)
    public View ivBack;
    @BindView(id = R.id.mEdtPhone)
    public EditText edtPhone;
    @BindView(id = R.id.mIvClearPhone)
    public View ivClearPhone;
    @BindView(id = R.id.mTvGetVerifyCode)
    public View tvGetVerifyCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.find_password_activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
            // Sets dark status bar content, inside the same version check as the placeholder
            // sizing.
            CommonUtils.setStatusBarDark(this, true);
        }

        ivBack.setOnClickListener(this);
        tvGetVerifyCode.setOnClickListener(this);

        CommonUtils.bindClearButton(edtPhone, ivClearPhone);
        CommonUtils.bindButtonToInputs(tvGetVerifyCode, edtPhone);
        edtPhone.addTextChangedListener(new PhoneTextWatcher());

        // Waits 300 ms before focusing the phone field and showing the keyboard.
        edtPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtPhone.requestFocus();
                CommonUtils.showKeyboard(edtPhone);
            }
        }, 300L);
    }

    public class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {
        @Override
        public synchronized void afterTextChanged(Editable s) {
            // The superclass formats the text first, so the length below includes the inserted
            // separators. 13 matches an 11-digit number with two separators, e.g. "138 1234 5678".
            super.afterTextChanged(s);
            tvGetVerifyCode.setEnabled(s.length() >= 13);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivBack) {
            finish();
        } else if (v == tvGetVerifyCode) {
            requestVerifyCode();
        }
    }

    /**
     * 请求验证码
     */
    public final void requestVerifyCode() {
        CommonUtils.hideKeyboard(edtPhone);
        // Removes the separators added by the formatter, e.g. "138 1234 5678" becomes
        // "13812345678", before the empty and format checks.
        final String phone = edtPhone.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.register_activity_007));
            return;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.register_activity_008));
            return;
        }
        showLoading();
        HttpApi.getResetPasswordSmsCode(phone, new ResultCallback() {
            @Override
            public void onSuccess(String result, int page, String message) {
                dismissLoading();
                // Passes the cleaned number on, so FillInCodeActivity can show it grouped and
                // verify against it.
                FillInCodeActivity.start(context, phone, false, 1002, null);
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                // Error code 6 opens the dialog. Its success callback repeats this whole request,
                // including validation.
                if (code == 6) {
                    // Built with the cleaned number. An error callback does nothing and leaves the
                    // user on this screen.
                    CompanyPrivacyDialog dialog = new CompanyPrivacyDialog(context, phone, new CompanyPrivacyDialog.DialogCallback() {
                        @Override
                        public void onSuccess() {
                            requestVerifyCode();
                        }

                        @Override
                        public void onError(String errorMessage) {

                        }
                    });
                    dialog.show();
                } else {
                    showToast(message);
                }
            }
        });
    }
}

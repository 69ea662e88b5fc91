/*
 * Collects a phone number to bind to the auth code given in the start intent and requests an SMS
 * login code for it. On success it opens FillInCodeActivity with the phone, the new-user flag,
 * request code 1001 and the auth code. initViews reads authCode and wires the back and get-code
 * clicks, a formatting watcher that enables the code button once 11 digits are typed, and a clear
 * button. Validation failures and server errors are reported by toast.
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
import app.util.JsonUtils;
import app.common.core.module.base.BaseActivity;
import core.shared.app.module.login.dialog.CompanyPrivacyDialog;

import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.login.bean.LoginSmsCodeVo;

public class BindAuthPhoneActivity extends BaseActivity {

    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mIvBack)
    public View backButton;
    @BindView(id = R.id.mEdtPhone)
    public EditText phoneEdit;
    @BindView(id = R.id.mIvClearPhone)
    public View clearPhoneButton;
    @BindView(id = R.id.mTvGetVerifyCode)
    public View getCodeButton;
    public String authCode;

    /**
     * The auth code travels as the "authCode" extra and is read back in initViews.
     */
    public static void start(Context context, String authCode) {
        Intent intent = new Intent(context, BindAuthPhoneActivity.class);
        intent.putExtra("authCode", authCode);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.bind_auth_phone_activity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Clicks are matched by view identity against the bound fields, and only the two views
        // registered in initViews reach here.
        if (v == backButton) {
            finish();
        } else if (v == getCodeButton) {
            sendVerifyCode();
        }
    }

    public final void sendVerifyCode() {
        CommonUtils.hideKeyboard(phoneEdit);

        // Removes the spaces a formatting watcher may insert, so input like "138 0013 8000"
        // becomes "13800138000" before validation.
        final String phone = phoneEdit.getText().toString().trim().replaceAll(" ", "");

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.register_activity_007));
            return;
        }

        if (!CommonUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.register_activity_008));
            return;
        }

        showLoading();
        HttpApi.getLoginSmsCode(phone, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                dismissLoading();

                // For error code 6 a CompanyPrivacyDialog is shown for this phone. When that
                // dialog reports success, the whole send reruns, including validation and the
                // loading indicator.
                if (code == 6) {
                    new CompanyPrivacyDialog(context, phone, new CompanyPrivacyDialog.DialogCallback() {
                        @Override
                        public void onSuccess() {
                            sendVerifyCode();
                        }

                        @Override
                        public void onError(String message) {

                        }
                    }).show();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(String data, int currentPage, String message) {
                dismissLoading();

                LoginSmsCodeVo smsCodeVo = JsonUtils.fromJson(data, LoginSmsCodeVo.class);

                if (smsCodeVo != null) {
                    // Only an isNewUser value of exactly 1 counts as a new user. The stored
                    // authCode is passed through unchanged.
                    FillInCodeActivity.start(context, phone, smsCodeVo.getIsNewUser() == 1, 1001, authCode);
                } else {
                    // A response that parses to null is treated as a failure and only shows the
                    // server's message.
                    showToast(message);
                }
            }

        });
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
            CommonUtils.setStatusBarDark(this,true);
        }

        authCode = getIntent().getStringExtra("authCode");

        backButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher());

        CommonUtils.bindClearButton(phoneEdit, clearPhoneButton);

    }

    /**
     * Extends the platform formatting watcher, so the text is reformatted first and the digit
     * count is taken afterwards.
     */
    public class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {

        @Override
        public synchronized void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            final String content = s.toString().replaceAll(" ", "");

            // Counts only non-space characters. For example, "138 0013 8000" has 11 characters and
            // enables the button, while 10 characters disable it.
            getCodeButton.setEnabled(content.length() >= 11);
        }

    }

}

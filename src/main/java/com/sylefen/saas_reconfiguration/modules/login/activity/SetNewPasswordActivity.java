/*
 * Sets a new password for the account named by a phone number and a ticket from the intent, then
 * signs the user in with it. submitNewPassword encrypts the trimmed password and calls
 * HttpApi.setNewPassword. On success, loginWithNewPassword calls HttpApi.loginByPassword, stores
 * the returned login data in UserSession and opens the main screen through LoginHelper. A failed
 * login shows the error and closes this screen, while a failed save keeps it open. mIsPwdVisible
 * links the show-password icon's selected state to the field's input type.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.module.base.BaseActivity;
import core.common.app.module.login.helper.LoginHelper;
import app.config.OrgSession;
import app.user.UserSession;
import app.shared.core.security.crypto.EncryptUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * 重置新密码页面
 */
public class SetNewPasswordActivity extends BaseActivity {

    @BindView(id = R.id.mViewStatusBarSpace)
    public View mViewStatusBarSpace;

    @BindView(id = R.id.mIvBack)
    public ImageView mIvBack;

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
     * Both fields start empty, but initData overwrites them with the intent extras. An extra that
     * was never put yields null.
     */
    public String mPhoneNum = "";
    public String mTicket = "";

    /**
     * Starts false, to match a masked field. Each toggle flips it and sets the icon's selected
     * state to the same value.
     */
    public boolean mIsPwdVisible;

    public static void start(Context context, String phoneNum, String ticket) {
        Intent intent = new Intent(context, SetNewPasswordActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("ticket", ticket);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.set_new_password_activity);
    }

    @Override
    public void initData() {
        super.initData();
        mPhoneNum = getIntent().getStringExtra("phoneNum");
        mTicket = getIntent().getStringExtra("ticket");
    }

    @Override
    public void initViews() {
        super.initViews();
        // From API 21 on, the spacer takes the status bar's height so that the content starts
        // below the bar, and setStatusBarDark is called with true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(mViewStatusBarSpace, CommonUtils.getStatusBarHeight(context));

            CommonUtils.setStatusBarDark(this, true);
        }

        mIvBack.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mIvShowPassword.setOnClickListener(this);

        CommonUtils.bindClearButton(mEdtPassword, mIvClearPassword);
        CommonUtils.bindButtonToInputs(mTvDone, mEdtPassword);

        // Both tips are filled with the organization's minimum and maximum password length. Only
        // the wording differs between rule type 1 and any other type.
        if (OrgSession.getPasswordRuleType() == 1) {
            mTvPwdTips.setText(getString(R.string.set_password_activity_004, OrgSession.getPasswordMinLength(), OrgSession.getPasswordMaxLength()));
        } else {
            mTvPwdTips.setText(getString(R.string.set_password_activity_008, OrgSession.getPasswordMinLength(), OrgSession.getPasswordMaxLength()));
        }

        // Focus and the soft keyboard are requested 300 ms after initViews, through the field's
        // message queue, instead of at once.
        mEdtPassword.postDelayed(new Runnable() {

            @Override
            public void run() {
                mEdtPassword.requestFocus();
                CommonUtils.showKeyboard(mEdtPassword);
            }

        }, 300);
    }

    public final void submitNewPassword() {
        // The keyboard is hidden before validation, so it closes even when the empty-password
        // toast is shown.
        CommonUtils.hideKeyboard(mEdtPassword);
        final String newPassword = mEdtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            this.showToast(getString(R.string.set_password_activity_006));
            return;
        }

        String passwordEncrypt = EncryptUtils.encrypt(newPassword);
        this.showLoading();
        HttpApi.setNewPassword(mPhoneNum, passwordEncrypt, mTicket, new ResultCallback() {

            @Override
            public void onSuccess(String data, int totalPages, String respMsg) {
                dismissLoading();
                showToast(getString(R.string.set_password_activity_007));
                // After the new password is saved, this logs in with the stored phone number and
                // the plain password. loginWithNewPassword encrypts both itself, so passing
                // passwordEncrypt here would encrypt it twice.
                loginWithNewPassword(mPhoneNum, newPassword);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }

        });
    }

    public final void loginWithNewPassword(String phone, final String password) {
        String phoneEncrypt = EncryptUtils.encrypt(phone);
        String passwordEncrypt = EncryptUtils.encrypt(password);
        // The indicator is shown again here because the success callback of submitNewPassword has
        // already dismissed it.
        this.showLoading();
        HttpApi.loginByPassword(phoneEncrypt, passwordEncrypt, new ResultCallback() {

            @Override
            public void onSuccess(String data, int totalPages, String respMsg) {
                // The login data is saved before LoginHelper.enterMain is called. The loading
                // indicator is not dismissed on this path.
                UserSession.saveLoginData(data);

                LoginHelper.enterMain(activity);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoading();
                showToast(errMsg);

                finish();
            }

        });
    }

    /**
     * Visible mode uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD on its own. Masked mode combines
     * TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD. After the change, the caret is moved back
     * to the end of the text.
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

        // Views are matched by identity against the three views registered in initViews. Any other
        // view gets only the base handling.
        if (v == mIvBack) {
            this.finish();
        } else if (v == mTvDone) {
            submitNewPassword();
        } else if (v == mIvShowPassword) {
            togglePasswordVisibility();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard each time the screen leaves the foreground, including after finish
        // or when the main screen opens.
        CommonUtils.hideKeyboard(mEdtPassword);
    }
}

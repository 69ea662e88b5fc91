/*
 * Runs the login screen, which offers login by phone and SMS code, by account and password, as a
 * guest, or through WeChat. initViews binds the views, wires every control into onClick, restores
 * the last phone or account from UserSession, and uses it to choose which mode is shown. Each
 * request shows the loading indicator first and dismisses it in a callback. Password and WeChat
 * logins save the login data and pass through fetchUserInfoAndEnter, which opens either the main
 * screen or the profile-completion page. The WeChat result comes back through the event bus as a
 * WeChatAuthEvent, and the password-overdue dialog is kept in a field so a later reset can close
 * it.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.config.AppConfigHelper;
import app.config.OrgSession;
import app.user.UserSession;
import app.common.core.module.base.BaseActivity;
import core.shared.app.module.login.dialog.CompanyPrivacyDialog;
import core.kit.app.module.login.dialog.PasswordOverdueDialog;
import app.common.core.module.wechat.event.WeChatAuthEvent;
import core.common.app.module.login.helper.LoginHelper;
import app.stat.StatTracker;
import app.shared.core.security.crypto.EncryptUtils;
import core.kit.app.tool.dialog.ItemsDialog;
import core.kit.app.tool.span.ColorClickableSpan;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.login.bean.LoginSmsCodeVo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Spacer under the status bar. On Lollipop and later it is resized to the status bar height.
     */
    @BindView(id = R.id.mViewStatusBarSpace)
    public View mViewStatusBarSpace;

    @BindView(id = R.id.mIvBack)
    public View mIvBack;
    @BindView(id = R.id.mTvTitle)
    public TextView mTvTitle;

    // 手机 / 验证码 部分
    @BindView(id = R.id.mLayoutPhone)
    public View mLayoutPhone;
    @BindView(id = R.id.mEdtPhone)
    public EditText mEdtPhone;
    @BindView(id = R.id.mIvClearPhone)
    public View mIvClearPhone;
    @BindView(id = R.id.mTvGetVerifyCode)
    public View mTvGetVerifyCode;

    // 账号 / 密码 部分
    @BindView(id = R.id.mLayoutAccount)
    public View          mLayoutAccount;
    @BindView(id = R.id.mEdtAccount)
    public EditText      mEdtAccount;
    @BindView(id = R.id.mIvClearAccount)
    public View          mIvClearAccount;
    @BindView(id = R.id.mLineAccount)
    public View          mLineAccount;
    @BindView(id = R.id.mEdtPassword)
    public EditText      mEdtPassword;
    @BindView(id = R.id.mIvClearPassword)
    public View          mIvClearPassword;
    @BindView(id = R.id.mIvShowPassword)
    public View          mIvShowPassword;
    @BindView(id = R.id.mLinePassword)
    public View          mLinePassword;
    @BindView(id = R.id.mTvPasswordError)
    public TextView      mTvPasswordError;
    @BindView(id = R.id.mTvLogin)
    public TextView      mTvLogin;
    @BindView(id = R.id.mTvLoginByAccount)
    public TextView      mTvLoginByAccount;
    @BindView(id = R.id.mTvLoginByPhone)
    public TextView      mTvLoginByPhone;
    @BindView(id = R.id.mTvNeedHelp)
    public TextView      mTvNeedHelp;

    @BindView(id = R.id.mTvNotLogin)
    public TextView mTvNotLogin;

    // 登录方式相关
    @BindView(id = R.id.mLayoutLoginWay)
    public View mLayoutLoginWay;
    @BindView(id = R.id.mLayoutLoginByWeChat)
    public View mLayoutLoginByWeChat;

    /**
     * Set only when a password login fails with error code 12. It is kept so that
     * resetPasswordRequest can cancel it after a successful reset.
     */
    public PasswordOverdueDialog dialog;
    /**
     * Starts as false, so the password is hidden. togglePasswordVisibility flips it and mirrors it
     * on the eye icon's selected state.
     */
    public boolean      mPasswordVisible;

    /**
     * When showBack is true, the back icon is shown and the guest-login entry is hidden; when it
     * is false, the reverse holds.
     */
    public static void launch(Context context, boolean showBack) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("showBack", showBack);
        context.startActivity(intent);
    }

    /**
     * Same target as launch, but the back icon is always hidden, so the guest entry shows (unless
     * the custom edition forces the back icon).
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("showBack", false);
        return intent;
    }

    /**
     * 清空任务栈并以新任务打开登录页
     */
    public static Intent createIntentNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("showBack", false);
        // NEW_TASK is needed when the caller's context is not an activity. CLEAR_TASK removes
        // every existing activity in the task, so login becomes the only screen left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.login_activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before any WeChat auth can finish, or onEventMainThread would not receive the
        // WeChatAuthEvent.
        registerEventBus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(mViewStatusBarSpace, CommonUtils.getStatusBarHeight(context));
            CommonUtils.setStatusBarDark(this, true);
        }
        // FLAG_SECURE blocks screenshots and the recent-apps preview while credentials are on
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        mIvBack.setOnClickListener(this);
        mTvGetVerifyCode.setOnClickListener(this);
        mIvShowPassword.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvLoginByAccount.setOnClickListener(this);
        mTvLoginByPhone.setOnClickListener(this);
        mTvNeedHelp.setOnClickListener(this);

        mTvNotLogin.setOnClickListener(this);

        mLayoutLoginByWeChat.setOnClickListener(this);

        mTvTitle.setText(getString(R.string.a_login_activity_001, OrgSession.getOrgName()));

        // 处理 EditText 右侧文本清除按钮逻辑, 处理登录按钮点击状态
        CommonUtils.bindClearButton(mEdtPhone, mIvClearPhone);
        CommonUtils.bindClearButton(mEdtAccount, mIvClearAccount);
        CommonUtils.bindClearButton(mEdtPassword, mIvClearPassword);
        // Ties the login button's state to both the account field and the password field.
        CommonUtils.bindButtonToInputs(mTvLogin, mEdtAccount, mEdtPassword);

        // The phone watcher enables the get-code button, and the shared error watcher clears stale
        // errors on any edit.
        mEdtPhone.addTextChangedListener(new PhoneInputWatcher());
        ErrorClearWatcher clearWatcher = new ErrorClearWatcher();
        mEdtAccount.addTextChangedListener(clearWatcher);
        mEdtPassword.addTextChangedListener(clearWatcher);

        if (getIntent().getBooleanExtra("showBack", false)) {
            mIvBack.setVisibility(View.VISIBLE);
            mTvNotLogin.setVisibility(View.INVISIBLE);
        } else {
            mIvBack.setVisibility(View.INVISIBLE);
            mTvNotLogin.setVisibility(View.VISIBLE);
        }
        // Custom edition builds always show the back icon, even when showBack hid it, because
        // handleBack can then route to CheckCompanyActivity.
        if (AppConfigHelper.isCustomEditionApp(context)) {
            mIvBack.setVisibility(View.VISIBLE);
        }

        // Restores the last identity used. A phone saved by requestVerifyCode wins. Otherwise the
        // account saved by loginWithPassword is filled in, and switchLoginMode turns the phone
        // layout into the account layout. Each of the two request paths clears the other key, so
        // normally only one of them is set.
        String phone = UserSession.getString("V4U060", "");
        if (!TextUtils.isEmpty(phone)) {
            mEdtPhone.setText(phone);
        } else {
            String account = UserSession.getString("V4U059", "");
            if (!TextUtils.isEmpty(account)) {
                mEdtAccount.setText(account);
                switchLoginMode();
            }
        }

        // An org-level flag decides whether the alternative login row with the WeChat entry
        // appears at all.
        if (OrgSession.getBoolean("V4C036", false)) {
            mLayoutLoginWay.setVisibility(View.VISIBLE);
            mLayoutLoginByWeChat.setVisibility(View.VISIBLE);
        } else {
            mLayoutLoginWay.setVisibility(View.GONE);
        }

        setupTips();
    }

    /**
     * 处理登录页面下方用户协议、隐私政策文案逻辑
     */
    public final void setupTips() {
        // Builds the tips text in order: a prefix with the org name, the clickable user-agreement
        // string, a connector string, and the clickable privacy-policy string. Each span covers
        // its whole string, from 0 to its length.
        TextView tvTips = findViewById(R.id.mTvTips);
        String line1 = getString(R.string.a_login_activity_009);
        String line2 = getString(R.string.a_login_activity_011);

        tvTips.append(getString(R.string.a_login_activity_008, OrgSession.getOrgName()));

        SpannableString span1 = new SpannableString(line1);
        span1.setSpan(new ColorClickableSpan(Color.parseColor("#4385F5")) {

            @Override
            public void onClick(View widget) {
                openUserAgreementPage();
            }
        }, 0, line1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTips.append(span1);

        tvTips.append(getString(R.string.a_login_activity_010));

        SpannableString span2 = new SpannableString(line2);
        span2.setSpan(new ColorClickableSpan(Color.parseColor("#4385F5")) {

            @Override
            public void onClick(View widget) {
                openAgreementPage();
            }
        }, 0, line2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTips.append(span2);

        CommonUtils.enableLinkClick(tvTips);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Then the view is matched by identity.
        super.onClick(v);

        if (v == mIvBack) {
            handleBack();
        } else if (v == mTvGetVerifyCode) {
            requestVerifyCode();
        } else if (v == mIvShowPassword) {
            togglePasswordVisibility();
        } else if (v == mTvLogin) {
            loginWithPassword();
        } else if (v == mTvLoginByAccount || v == mTvLoginByPhone) {
            switchLoginMode();
        } else if (v == mTvNeedHelp) {
            showHelpDialog();
        } else if (v == mTvNotLogin) {
            fetchAccountInfo();
        } else if (v == mLayoutLoginByWeChat) {
            loginWithWeChat();
        }
    }

    @Override
    public void onPause() {
        // The keyboard is hidden through the phone field whichever mode is active.
        super.onPause();
        // 隐藏软键盘
        CommonUtils.hideKeyboard(mEdtPhone);
    }

    /**
     * 处理返回键
     */
    public final void handleBack() {
        // Only custom edition builds route back through CheckCompanyActivity. If it is not
        // visible, it is started before this page finishes, so the user still lands on it. All
        // other builds simply finish.
        if (AppConfigHelper.isCustomEditionApp(this)) {
            // 点击左上角返回图标，如果首页不在栈里，就跳转到首页；否则关闭当前页面
            if (CheckCompanyActivity.visible) {
                finish();
            } else {
                startActivity(new Intent(this, CheckCompanyActivity.class));
                finish();
            }
            return;
        }
        finish();
    }

    /**
     * 在输入框内容变化时，清除账号密码错误提示
     */
    public class ErrorClearWatcher implements TextWatcher {

        /**
         * One instance is shared by the account and password fields, so editing either one clears
         * the error marks on both.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            clearErrorState();
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the error text's space in the layout, so the form does not
     * shift when the error appears or is cleared.
     */
    public final void clearErrorState() {
        mLineAccount.setSelected(false);
        mLinePassword.setSelected(false);
        mTvPasswordError.setVisibility(View.INVISIBLE);
    }

    /**
     * 手机号输入框逻辑
     */
    public class PhoneInputWatcher extends PhoneNumberFormattingTextWatcher {

        @Override
        public synchronized void afterTextChanged(Editable s) {
            // The superclass formats the number first, so s may contain spaces. For example, "138
            // 0013 8000" becomes "13800138000", which has 11 digits, so the get-code button is
            // enabled. With 10 digits it stays disabled.
            super.afterTextChanged(s);
            String phone = s.toString().replaceAll(" ", "");
            mTvGetVerifyCode.setEnabled(phone.length() >= 11);
        }
    }

    /**
     * 账号密码登录
     */
    public final void loginWithPassword() {
        // Old error marks are cleared before validation. The account is checked before the
        // password, so an empty account is the only error reported when both fields are empty.
        clearErrorState();

        String account = mEdtAccount.getText().toString();
        String password = mEdtPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.a_login_activity_016));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_with_password_fragment_002));
            return;
        }

        // The account is saved as the last login and the saved phone is cleared before the request
        // is sent. The account is therefore remembered even if the login fails, and initViews will
        // open in account mode next time.
        UserSession.putString("V4U060", "");
        UserSession.putString("V4U059", account);
        String accountEncrypt = EncryptUtils.encrypt(account);
        String passwordEncrypt = EncryptUtils.encrypt(password);

        showLoading();
        HttpApi.loginByPassword(accountEncrypt, passwordEncrypt, new PasswordLoginCallback(account));
    }

    /**
     * 账号密码登录的回调，密码过期时弹出重置密码对话框
     */
    public class PasswordLoginCallback extends ResultCallback {
        /**
         * The plain, unencrypted account. If the password has expired, it is passed to
         * resetPasswordRequest, which encrypts it.
         */
        public final String account;

        public PasswordLoginCallback(String account) {
            super();
            this.account = account;
        }

        @Override
        public void onError(int errorCode, String errMsg) {
            // Error code 12 opens the overdue dialog instead of the inline error. The dialog's
            // submit handler requires a verify code and a new password, and checks that the new
            // password equals the confirmation, before it sends the reset. Any other error marks
            // both underlines and shows the server message under the password.
            if (errorCode == 12) {
                dialog = new PasswordOverdueDialog(context, 1, new PasswordOverdueDialog.OnSubmitListener() {

                    @Override
                    public void onSubmit(String verifyCode, String newPassword, String confirmPassword) {
                        if (TextUtils.isEmpty(verifyCode)) {
                            showToast(getString(R.string.password_overdue_dialog_009));
                            return;
                        }
                        if (TextUtils.isEmpty(newPassword)) {
                            showToast(getString(R.string.login_with_password_fragment_004));
                            return;
                        }
                        if (!newPassword.equals(confirmPassword)) {
                            showToast(getString(R.string.login_with_password_fragment_005));
                            return;
                        }
                        resetPasswordRequest(account, verifyCode, newPassword);
                    }
                });
                dismissLoading();
                dialog.show();
                return;
            }
            dismissLoading();
            mLineAccount.setSelected(true);
            mLinePassword.setSelected(true);
            mTvPasswordError.setText(errMsg);
            mTvPasswordError.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(String data, int page, String message) {
            // Loading is not dismissed here, because fetchUserInfoAndEnter dismisses it in both of
            // its callbacks. The indicator stays up through the chained request.
            StatTracker.trackClick(context, "\u767b\u5f55_\u8d26\u53f7\u5bc6\u7801");
            showToast(getString(R.string.login_with_password_fragment_003));
            UserSession.saveLoginData(data);
            fetchUserInfoAndEnter();
        }
    }

    /**
     * 实现获取验证码的网络请求，获取验证码成功后跳转到验证码填写页面
     */
    public final void requestVerifyCode() {
        CommonUtils.hideKeyboard(mEdtPhone);

        // Trims the text and removes the spaces the formatter inserted, then checks first for
        // empty input and then for phone format.
        final String phone = mEdtPhone.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.register_activity_007));
            return;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.register_activity_008));
            return;
        }

        // The mirror of loginWithPassword: the phone becomes the remembered login and the saved
        // account is cleared.
        UserSession.putString("V4U060", phone);
        UserSession.putString("V4U059", "");

        showLoading();
        HttpApi.getLoginSmsCode(phone, new ResultCallback() {

            @Override
            public void onError(int errorCode, String errMsg) {
                dismissLoading();
                // Error code 6 shows CompanyPrivacyDialog for this phone. When that dialog
                // succeeds, requestVerifyCode runs again, re-reading the field and repeating the
                // validation. A dialog error does nothing. Every other error code is only shown as
                // a toast.
                if (errorCode == 6) {
                    new CompanyPrivacyDialog(context, phone, new CompanyPrivacyDialog.DialogCallback() {

                        @Override
                        public void onError(String errStr) {
                        }

                        @Override
                        public void onSuccess() {
                            requestVerifyCode();
                        }
                    }).show();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void onSuccess(String data, int page, String message) {
                dismissLoading();
                // A response that fails to parse into LoginSmsCodeVo shows the server message and
                // stays on this page. Otherwise, isNewUser is true only when getIsNewUser() equals
                // 1.
                LoginSmsCodeVo loginSmsCodeVo = JsonUtils.fromJson(data, LoginSmsCodeVo.class);
                if (loginSmsCodeVo != null) {
                    // 跳转到验证码页面
                    boolean isNewUser = loginSmsCodeVo.getIsNewUser() == 1;
                    FillInCodeActivity.start(context, phone, isNewUser, 1001, null);
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Toggles based on the phone layout's current visibility. Each branch shows one form and the
     * link for the other mode, so the two links are never visible together.
     */
    public final void switchLoginMode() {
        clearErrorState();
        if (mLayoutPhone.getVisibility() == View.VISIBLE) {
            // 点击“账号登录”
            mLayoutPhone.setVisibility(View.GONE);
            mLayoutAccount.setVisibility(View.VISIBLE);
            mTvLoginByAccount.setVisibility(View.GONE);
            mTvLoginByPhone.setVisibility(View.VISIBLE);
        } else {
            // 点击“手机登录”
            mLayoutPhone.setVisibility(View.VISIBLE);
            mLayoutAccount.setVisibility(View.GONE);
            mTvLoginByAccount.setVisibility(View.VISIBLE);
            mTvLoginByPhone.setVisibility(View.GONE);
        }

        // 隐藏软键盘
        CommonUtils.hideKeyboard(mEdtPhone);
    }

    public final void showHelpDialog() {
        // 隐藏软键盘
        CommonUtils.hideKeyboard(mEdtPhone);

        // 帮助选项：忘记密码、帮助页面
        String[] itemNames = new String[] { getString(R.string.a_login_activity_017),
                getString(R.string.a_login_activity_018) };

        new ItemsDialog(context, itemNames, new ItemsDialog.OnItemClickListener() {

            @Override
            public void onItemClick(int pos) {
                // Item 0 opens forgot password. Any other position opens the help page.
                if (pos == 0) {
                    openForgotPassword();
                } else {
                    openHelpMenuItem();
                }
            }
        }).show();
    }

    public final void openUserAgreementPage() {
        // An empty URL makes the link do nothing. Otherwise navMode is set to 2 before the web
        // page opens with the link's own text as its title.
        String url = OrgSession.getUserAgreementUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        url = CommonUtils.getUrlParam(url, "navMode", "2");
        WebViewActivity.openPage(LoginActivity.this, url, getString(R.string.a_login_activity_009), true, false);
    }

    public final void openAgreementPage() {
        String url = OrgSession.getPrivacyPolicyUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        url = CommonUtils.getUrlParam(url, "navMode", "2");
        WebViewActivity.openPage(LoginActivity.this, url, getString(R.string.a_login_activity_011), true, false);
    }

    /**
     * 点击忘记密码，打开新页面
     */
    public final void openForgotPassword() {
        FindPasswordActivity.start(context);
    }

    public final void openHelpMenuItem() {
        // Unlike the agreement pages, this one appends navMode=1 as a query string and opens
        // through WeChat's plain WebViewActivity.open overload.
        String url = OrgSession.getHelpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        url = CommonUtils.appendUrlQuery(url, "navMode=1");
        WebViewActivity.open(this, url, getString(R.string.a_login_activity_019));
    }

    public final void togglePasswordVisibility() {
        // The icon's selected state follows the flag, so the icon and the input type stay in step.
        // The cursor is then moved to the end of the password.
        mPasswordVisible = !mPasswordVisible;
        mIvShowPassword.setSelected(mPasswordVisible);
        if (mPasswordVisible) {
            mEdtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEdtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
        CommonUtils.moveCursorToEnd(mEdtPassword);
    }

    public final void loginWithWeChat() {
        // If WeChat is not installed, only a toast appears. Otherwise the auth request is sent
        // with the userinfo scope and a fixed state. The reply does not return here; it arrives
        // later as a WeChatAuthEvent.
        final String appId = AppConfigHelper.getWxAppId();
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, appId);
        if (!wxAPI.isWXAppInstalled()) {
            showToast(getString(R.string.login_activity_006));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "scho_app_auth_login";
        wxAPI.registerApp(appId);
        wxAPI.isWXAppInstalled();
        wxAPI.sendReq(req);
    }

    // -------------- 网络请求 -------------

    public final void fetchAccountInfo() {
        // Guest login for the current org, triggered by mTvNotLogin. On success the login data is
        // saved and the main screen opens directly, without the profile check that password and
        // WeChat logins go through.
        showLoading();
        HttpApi.loginAsGuest(OrgSession.getOrgId(), new ResultCallback() {

            @Override
            public void onSuccess(String data, int page, String message) {
                UserSession.saveLoginData(data);
                LoginHelper.enterMain(activity);
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }
        });
    }

    public final void resetPasswordRequest(String phone, String verifyCode, final String password) {
        showLoading();
        // The account, the code and the new password are all encrypted. On success, the new
        // password is written into the password field, the overdue dialog is cancelled, and
        // loginWithPassword runs again. That retry re-reads mEdtAccount and mEdtPassword, so it
        // logs in with whatever the fields hold at that moment.
        HttpApi.resetOverduePassword(EncryptUtils.encrypt(phone), EncryptUtils.encrypt(verifyCode), EncryptUtils.encrypt(password), new ResultCallback() {

            @Override
            public void onError(int errorCode, String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }

            @Override
            public void onSuccess(String data, int page, String message) {
                dismissLoading();
                // 修改密码成功，使用新密码尝试登录
                mEdtPassword.setText(password);
                if (dialog != null) {
                    dialog.cancel();
                }

                loginWithPassword();
            }
        });
    }

    /**
     * Delivered through the event bus registered in initViews, on the main thread, once the WeChat
     * auth callback posts the code.
     */
    public void onEventMainThread(WeChatAuthEvent event) {
        showLoading();
        // 通过微信授权登录
        HttpApi.loginByWeChat(event.getCode(), new ResultCallback() {

            @Override
            public void onError(int errorCode, String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }

            @Override
            public void onDataResult(String data, int page, String message, int code) {
                super.onDataResult(data, page, message, code);

                dismissLoading();
                if (code == 1) {
                    // 已绑定账号，直接登录
                    showToast(getString(R.string.login_with_password_fragment_003));
                    UserSession.saveLoginData(data);

                    fetchUserInfoAndEnter();
                } else if (code == 0) {
                    if (TextUtils.isEmpty(data)) {
                        showToast(getString(R.string.login_activity_007) + " 001");
                    } else {
                        // 需要绑定其他账号
                        BindAuthPhoneActivity.start(context, data);
                    }
                }
            }

            @Override
            public void onSuccess(String data, int page, String message) {
            }
        });
    }

    /**
     * 登录成功后查询用户信息是否完善
     */
    public final void fetchUserInfoAndEnter() {
        // A failed check does not block the user: the error branch still enters the main screen.
        HttpApi.checkUserInfo(new ResultCallback() {

            @Override
            public void onError(int errorCode, String errMsg) {
                dismissLoading();
                LoginHelper.enterMain(activity);
            }

            @Override
            public void onSuccess(String data, int page, String message) {
                dismissLoading();

                // Boolean.parseBoolean returns true only for "true" in any letter case. Null,
                // empty or any other text counts as incomplete and routes to
                // ImproveUserInfoActivity, which also finishes this page.
                boolean infoComplete = Boolean.parseBoolean(data);
                if (infoComplete) {
                    // 进入应用
                    LoginHelper.enterMain(activity);
                } else {
                    // 需要完善个人信息
                    ImproveUserInfoActivity.start(context);
                    finish();
                }
            }
        });
    }
}

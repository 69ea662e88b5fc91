/*
 * Collects a multi-digit SMS code for login or password reset, verifies it, and then routes the
 * user on. initViews reads the launch extras, shows the phone number, starts the 60-second resend
 * countdown and wires the digit boxes. CodeTextWatcher and KeyBackspaceListener move focus between
 * the boxes. Once every box holds a character, the joined text goes to verifyCode. The type extra
 * picks the login or reset endpoints in both requestCode and verifyCode. The disposable field
 * holds the running countdown so that onDestroy can stop it.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.JsonUtils;
import app.user.UserSession;
import app.common.core.module.base.BaseActivity;
import core.shared.app.module.login.dialog.CompanyPrivacyDialog;
import core.common.app.module.login.helper.LoginHelper;
import app.stat.StatTracker;

import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.login.bean.SmsCodeVerifyResultVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FillInCodeActivity extends BaseActivity {
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mIvBack)
    public ImageView ivBack;
    @BindView(id = R.id.mTvPhoneNum)
    public TextView tvPhoneNum;
    @BindView(id = R.id.mLayoutCode)
    public LinearLayout layoutCode;
    @BindView(id = R.id.mTvNotRegistered)
    public TextView tvNotRegistered;         //用户未注册的提示
    @BindView(id = R.id.mTvCodeError)
    public TextView tvCodeError;             //验证码错误说明
    @BindView(id = R.id.mTvReGetCode)
    public ColorTextView tvReGetCode;
    @BindView(id = R.id.mTvTiming)
    public TextView tvTiming;

    public List<EditText> codeInputs;         //4位验证码
    public String phoneNum = "";           //手机号
    public boolean isNewUser = false;      //新用户
    /**
     * Chooses the server calls: 1001 takes the login branches and 1002 the reset-password
     * branches; any other value only shows and then dismisses loading.
     */
    public int type;
    /**
     * Passed only to loginBySmsCode; the reset branch never reads it.
     */
    public String authCode;

    /**
     * Assigned on every startCountdown call, so it always refers to the most recent countdown.
     */
    public Disposable disposable;

    /**
     * The extra keys written here must match the ones initViews reads; a missing extra falls back
     * to null, false or 0.
     */
    public static void start(Context context, String phoneNum, boolean isNewUser, int type, String authCode) {
        Intent intent = new Intent(context, FillInCodeActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("isNewUser", isNewUser);
        intent.putExtra("type", type);
        intent.putExtra("authCode", authCode);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.fill_in_code_activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sizes the placeholder view to the status bar height so the content starts below it.
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
        }
        phoneNum = getIntent().getStringExtra("phoneNum");
        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        type = getIntent().getIntExtra("type", 0);
        authCode = getIntent().getStringExtra("authCode");

        ivBack.setOnClickListener(this);
        tvReGetCode.setOnClickListener(this);

        StringBuilder sb = new StringBuilder();
        sb.append("+86 ");
        // A valid number is grouped 3-4-4, e.g. 13812345678 becomes "+86 138 1234 5678"; any other
        // value is appended as given after "+86 ".
        if (CommonUtils.isPhoneNumber(phoneNum)) {
            sb.append(phoneNum.substring(0, 3))
                    .append(" ")
                    .append(phoneNum.substring(3, 7))
                    .append(" ")
                    .append(phoneNum.substring(7, 11));
            tvPhoneNum.setText(sb);
        } else {
            sb.append(phoneNum);
            tvPhoneNum.setText(sb);
        }
        // The countdown starts as soon as the screen opens, which assumes a code was already sent
        // by the screen that launched this one.
        startCountdown();
        tvNotRegistered.setVisibility(isNewUser ? View.VISIBLE : View.GONE);

        initCodeInputs();
    }

    /**
     * 初始化验证码输入框
     */
    public final void initCodeInputs() {
        // The number of boxes comes from the four children read here, and the completeness check
        // in CodeTextWatcher uses codeInputs.size(), so both must change together.
        codeInputs = new ArrayList<>();
        // Assumes each child of layoutCode is a ViewGroup whose first child is the EditText for
        // one digit.
        codeInputs.add((EditText) ((ViewGroup) layoutCode.getChildAt(0)).getChildAt(0));
        codeInputs.add((EditText) ((ViewGroup) layoutCode.getChildAt(1)).getChildAt(0));
        codeInputs.add((EditText) ((ViewGroup) layoutCode.getChildAt(2)).getChildAt(0));
        codeInputs.add((EditText) ((ViewGroup) layoutCode.getChildAt(3)).getChildAt(0));

        layoutCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < codeInputs.size(); i++) {
                    EditText editText = codeInputs.get(i);
                    // Focuses the first empty box, or the last box when all earlier boxes are
                    // filled, and places the cursor after any existing text.
                    if (i == codeInputs.size() - 1 || TextUtils.isEmpty(editText.getText().toString())) {
                        editText.requestFocus();
                        editText.setSelection(editText.getText().toString().length());
                        CommonUtils.showKeyboard(editText);
                        break;
                    }
                }
            }
        });
        for (int i = 0; i < codeInputs.size(); i++) {
            codeInputs.get(i).addTextChangedListener(new CodeTextWatcher(i));
            codeInputs.get(i).setOnKeyListener(new KeyBackspaceListener());
        }
        // Posting defers the focus and keyboard request until the view has been attached and laid
        // out.
        codeInputs.get(0).post(new Runnable() {
            @Override
            public void run() {
                codeInputs.get(0).requestFocus();
                CommonUtils.showKeyboard(codeInputs.get(0));
            }
        });
    }

    /**
     * Each watcher knows its box's position so it can move focus to the next box after one
     * character is entered.
     */
    public class CodeTextWatcher implements TextWatcher {
        public int index;

        public CodeTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides the previous verification error message.
            tvCodeError.setVisibility(View.GONE);
            if (s.length() > 0) {
                if (s.toString().length() == 1) {
                    // The last box has no successor, so focus stays there.
                    if (index + 1 < codeInputs.size()) {
                        codeInputs.get(index + 1).requestFocus();
                        CommonUtils.moveCursorToEnd(codeInputs.get(index + 1));
                    }
                } else if (s.toString().length() > 1) {
                    // A box that already held a digit keeps only the second character, e.g. "3"
                    // then typing "7" gives "37" and the box becomes "7". This setText re-enters
                    // this watcher with one character, which checks the code once if complete.
                    codeInputs.get(index).setText(s.toString().substring(1, 2));
                    CommonUtils.moveCursorToEnd(codeInputs.get(index));
                    return;
                }
                // Joins all boxes in order, e.g. "1", "2", "3", "4" gives "1234". Empty boxes add
                // nothing, so the length reaches the box count only when every box holds a
                // character.
                StringBuilder codeBuilder = new StringBuilder();
                for (int i = 0; i < codeInputs.size(); i++) {
                    codeBuilder.append(codeInputs.get(i).getText().toString());
                }
                // This runs after any single-character edit while all boxes are full, including
                // one that replaces an earlier digit, so each such edit sends a new verification.
                if (codeBuilder.length() >= codeInputs.size()) {
                    //输入完了，校验验证码
                    verifyCode(codeBuilder.toString());
                }
            }
        }
    }

    /**
     * Handles backspace in an already empty box by clearing the previous box and moving focus to
     * it.
     */
    public class KeyBackspaceListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (v instanceof EditText) {
                    // indexOf gives -1 for a view that is not one of the boxes, and the first box
                    // has no predecessor, so both cases are skipped by the next check.
                    int index = codeInputs.indexOf(v);
                    if (index > 0) {
                        if (TextUtils.isEmpty(((EditText) v).getText().toString())) {
                            EditText editText = codeInputs.get(index - 1);
                            editText.setText("");
                            editText.requestFocus();
                        }
                    }
                }
            }
            // Returning false lets the EditText also handle the key, so a non-empty box still
            // deletes its own character normally.
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivBack) {
            finish();
        } else if (v == tvReGetCode) {
            requestCode();
        }
    }

    /**
     * 请求验证码
     */
    public final void requestCode() {
        // Hides the keyboard before the loading indicator is shown.
        CommonUtils.hideKeyboard(layoutCode);
        showLoading();
        if (type == 1001) {
            //登录
            HttpApi.getLoginSmsCode(phoneNum, new ResultCallback() {
                @Override
                public void onSuccess(String result, int page, String message) {
                    dismissLoading();
                    // Resend stays disabled until the countdown restarted on the next line
                    // completes and re-enables it.
                    tvReGetCode.setEnabled(false);
                    startCountdown();
                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    // Error code 6 opens the dialog. Its success callback requests the code again,
                    // and its error callback does nothing.
                    if (code == 6) {
                        showUnregisteredDialog();
                    } else {
                        showToast(message);
                    }
                }
            });
        } else if (type == 1002) {
            //找回密码
            HttpApi.getResetPasswordSmsCode(phoneNum, new ResultCallback() {
                @Override
                public void onSuccess(String result, int page, String message) {
                    dismissLoading();
                    tvReGetCode.setEnabled(false);
                    startCountdown();
                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    if (code == 6) {
                        showUnregisteredDialog();
                    } else {
                        showToast(message);
                    }
                }
            });
        } else {
            dismissLoading();
        }
    }

    public final void showUnregisteredDialog() {
        // The dialog receives the phone number. A successful callback re-enters requestCode for
        // the same type, and an error callback leaves the screen as it is.
        CompanyPrivacyDialog dialog = new CompanyPrivacyDialog(context, phoneNum, new CompanyPrivacyDialog.DialogCallback() {
            @Override
            public void onSuccess() {
                requestCode();
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
        dialog.show();
    }

    /**
     * 重新获取验证码的60秒倒计时
     */
    public final void startCountdown() {
        // Emits 0 to 59 once per second on the main thread; the label shows 60 - time, from
        // "(60s)" down to "(1s)". Completion then re-enables resend and clears the label.
        disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) {
                        tvTiming.setText(String.format("(%ds)", 60 - time));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        tvReGetCode.setEnabled(true);
                        tvTiming.setText("");
                    }
                });
    }

    /**
     * 校验验证码
     */
    public final void verifyCode(String code) {
        // The login success path keeps the loading indicator up; it is dismissed in
        // checkUserRegistration, or the screen hands off to SetPasswordActivity.
        showLoading();
        if (type == 1001) {
            //登录
            HttpApi.loginBySmsCode(phoneNum, code, authCode, new ResultCallback() {
                @Override
                public void onSuccess(String result, int page, String message) {
                    StatTracker.trackClick(context, "登录_验证码");
                    showToast(getString(R.string.login_with_password_fragment_003));
                    // The login result is saved before any navigation, so the following screens
                    // and checkUserInfo run with the new session.
                    UserSession.saveLoginData(result);
                    if (isNewUser) {
                        //新用户  设置密码
                        SetPasswordActivity.start(context);
                    } else {
                        //已注册用户
                        checkUserRegistration();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    // With an empty message nothing is shown, and the boxes keep their text.
                    if (!TextUtils.isEmpty(message)) {
                        tvCodeError.setText(message);
                        tvCodeError.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (type == 1002) {
            //找回密码
            HttpApi.verifyResetPasswordSmsCode(phoneNum, code, new ResultCallback() {
                @Override
                public void onSuccess(String result, int page, String message) {
                    // The response is parsed into SmsCodeVerifyResultVo. A null result or a failed
                    // pass shows a toast and stays on this screen.
                    SmsCodeVerifyResultVo vo = JsonUtils.fromJson(result, SmsCodeVerifyResultVo.class);
                    if (vo == null || !vo.isPass()) {
                        dismissLoading();
                        showToast(getString(R.string.fill_in_code_activity_005));
                        return;
                    }
                    // The ticket from the verify response is handed to the next screen together
                    // with the phone number.
                    SetNewPasswordActivity.start(context, phoneNum, vo.getTicket());
                }

                @Override
                public void onError(int code, String message) {
                    dismissLoading();
                    if (!TextUtils.isEmpty(message)) {
                        tvCodeError.setText(message);
                        tvCodeError.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            dismissLoading();
        }
    }

    /**
     * 检测用户信息，未通过时进入完善信息页
     */
    public final void checkUserRegistration() {
        HttpApi.checkUserInfo(new ResultCallback() {
            @Override
            public void onSuccess(String result, int page, String message) {
                dismissLoading();
                // Boolean.parseBoolean is true only for "true", ignoring case; any other text or
                // null opens the profile completion screen and closes this one.
                if (Boolean.parseBoolean(result)) {
                    LoginHelper.enterMain(activity);
                } else {
                    ImproveUserInfoActivity.start(context);
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                // A failed check still enters the main screen rather than blocking the user.
                LoginHelper.enterMain(activity);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard using a view of this screen; any of its views would serve the same
        // purpose.
        CommonUtils.hideKeyboard(ivBack);
        // Disposing stops the countdown so its callbacks no longer update this screen's views
        // after it is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}

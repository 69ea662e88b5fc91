/*
 * Lets the user enter an organisation code, checks it with the server, and applies the returned
 * login configuration before moving on to the guide pages or the login screen. checkCompany runs
 * from the Next button and from the text-changed callback. On success it clears the login cache
 * and hands the data to navigateAfterCheck, which waits for the config loader's images. The
 * activity registers with EventBus in initViews and unregisters in onDestroy, so a LoginEvent
 * finishes it while it is alive.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.ActivityStack;
import app.util.CommonUtils;
import client.shared.lib.utils.EditTextUtils;
import app.common.GeneralUtils;
import app.config.OrgSession;
import app.config.LoginConfigLoader;
import app.style.ButtonStyler;
import app.common.core.module.base.BaseActivity;
import client.shared.lib.modules.login.event.LoginEvent;

import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class CheckCompanyActivity extends BaseActivity {

    /**
     * Static flag: true from initViews until onDestroy.
     */
    public static boolean visible;

    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    @BindView(id = R.id.mEdtOrgCode)
    public EditText orgCodeEdit;
    @BindView(id = R.id.mTvNext)
    public ColorTextView nextButton;
    @BindView(id = R.id.mLayoutExperience)
    public View experienceLayout;
    public String orgCode;

    @Override
    public void initContentView() {
        setContentView(R.layout.check_company_activity);
    }


    public void checkCompany() {
        // The text is used as typed, without trimming, both for the empty check and for the
        // request.
        orgCode = orgCodeEdit.getText().toString();

        if (TextUtils.isEmpty(orgCode)) {
            showToast(getString(R.string.check_company_activity_001));
            return;
        }

        // The application cache is cleared before every request, whether or not the check later
        // succeeds.
        SaasApplication.instance.clearCache();

        showLoading();
        HttpApi.checkOrgCode(orgCode, false, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                // On error the loading indicator is dismissed here, while on success it stays up
                // until navigateAfterCheck's callback.
                showToast(message);
                dismissLoading();
            }

            @Override
            public void onSuccess(String data, int currentPage, String message) {
                // Old login data is cleared before the new organisation's config is applied.
                GeneralUtils.clearLoginCache();
                navigateAfterCheck(data);
            }
        });
    }

    public final void navigateAfterCheck(String data) {
        // Loading stays visible until the config's images are ready, because dismissLoading happens
        // here and not in onSuccess.
        LoginConfigLoader.applyConfig(this, data, true, new LoginConfigLoader.PreloadCallback() {
            @Override
            public void onImagesReady(List<String> guideList) {
                dismissLoading();

                // A non-empty guide list is sent to GuidePageActivity as the serializable "list"
                // extra, and any other result goes to the login screen.
                if (!CommonUtils.isEmpty(guideList)) {
                    Intent intent = new Intent(context, GuidePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) guideList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Runs after startActivity, so the guide page has already been requested when
                    // the existing activities are finished.
                    ActivityStack.finishAll();
                } else {
                    LoginActivity.launch(context, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.mLayoutExperience) {
            ExperienceActivity.start(activity, false);

        } else if (id == R.id.mTvNext) {
            checkCompany();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        visible = false;
        // Paired with the register call in initViews. Without it, the bus would keep delivering
        // LoginEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this handler on the main thread because of its onEventMainThread name.
     */
    public void onEventMainThread(LoginEvent event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Styling is reapplied on every resume from GeneralUtils, so it follows the current title
        // font and theme color.
        GeneralUtils.setTitleFont(titleView);
        ButtonStyler.applyColor(nextButton, GeneralUtils.getThemeColor(), true);

        // Each resume refills the field with the saved org code and opens the keyboard on it.
        orgCode = OrgSession.getOrgCode();
        orgCodeEdit.setText(orgCode);
        CommonUtils.showKeyboard(orgCodeEdit);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Set before registering with the bus, and cleared again in onDestroy.
        visible = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
        }

        EventBus.getDefault().register(this);

        CommonUtils.bindClearButton(orgCodeEdit, findView(R.id.mIvClearInput));

        EditTextUtils.addTextChangedCallback(orgCodeEdit, new EditTextUtils.TextChangedCallback() {
            @Override
            public void onTextChanged() {
                checkCompany();
            }
        });

        nextButton.setOnClickListener(this);
        experienceLayout.setOnClickListener(this);
    }

}

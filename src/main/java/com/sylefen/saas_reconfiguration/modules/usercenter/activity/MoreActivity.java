/*
 * Builds the account settings screen: configurable rows, cache sizes, font and language labels,
 * and the actions behind each row. initViews fills the labels, sums cache directories with
 * getDirSize, and shows rows listed in the page-item config through applyPageItems; onClick then
 * dispatches taps to dialogs, other screens or network calls. bindId and bindNickname are shared
 * by the WeChat flows: bindWeChat either starts authorization or goes to confirmUnbindWeChat, and
 * onEventMainThread finishes binding from a WeChatAuthEvent. Log export runs exportLog, then
 * uploadLogFile, then submitLog, with beginTime and endTime carried between them in fields.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.component.dialog.ConfirmDialog;
import app.common.core.component.upload.ImageUploader;
import app.common.core.component.upload.UploadCallback;
import app.config.AppConfigHelper;
import app.config.AppUpdater;
import app.config.ConfigHelper;
import app.config.OrgSession;
import app.user.UserSession;
import app.common.core.module.base.BaseActivity;
import app.common.core.module.base.download.EnclosureManager;
import app.base.util.ToastHelper;
import app.common.core.module.wechat.event.WeChatAuthEvent;
import app.common.ActivityStack;
import app.util.AppStorage;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.common.LocalDatabase;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;
import com.sylefen.saas_reconfiguration.statistics.LogData;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows declared with click = true get no listener anywhere in this class, while the other
 * clickable rows are wired by hand in initViews and refreshEnclosureSize; onClick serves both
 * groups.
 */
public class MoreActivity extends BaseActivity {
    @BindView(id = R.id.rl_more_update, click = true)
    public RelativeLayout updateLayout;

    @BindView(id = R.id.more_update)
    public TextView updateText;

    @BindView(id = R.id.more_size)
    public TextView sizeText;

    @BindView(id = R.id.rl_more_change, click = true)
    public RelativeLayout changePasswordLayout;

    @BindView(id = R.id.more_change_password)
    public TextView changePasswordText;

    @BindView(id = R.id.rl_more_help, click = true)
    public RelativeLayout helpLayout;

    @BindView(id = R.id.more_change_help)
    public TextView helpText;

    @BindView(id = R.id.rl_more_introduce, click = true)
    public RelativeLayout introduceLayout;

    @BindView(id = R.id.more_change_introduce)
    public TextView moreChangeIntroduce;

    @BindView(id = R.id.rl_more_font, click = true)
    public RelativeLayout fontLayout;

    @BindView(id = R.id.more_font_size)
    public TextView fontSizeText;

    @BindView(id = R.id.rl_more_aboutus, click = true)
    public RelativeLayout aboutUsLayout;

    @BindView(id = R.id.more_aboutus)
    public TextView aboutUsText;

    @BindView(id = R.id.rl_more_clean, click = true)
    public RelativeLayout cleanLayout;

    @BindView(id = R.id.more_clean)
    public TextView cleanText;

    @BindView(id = R.id.mLayoutClearEnclosure)
    public RelativeLayout enclosureLayout;

    @BindView(id = R.id.mTvEnclosureSize)
    public TextView enclosureSizeText;

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;

    @BindView(id = R.id.mLayoutLanguage)
    public RelativeLayout languageLayout;

    @BindView(id = R.id.mTvLanguage)
    public TextView languageText;

    @BindView(id = R.id.mLayoutReport)
    public RelativeLayout reportLayout;

    @BindView(id = R.id.tv_banben)
    public TextView versionText;

    @BindView(id = R.id.rl_bingding_phone, click = true)
    public RelativeLayout bindPhoneLayout;

    @BindView(id = R.id.tv_bingding_password)
    public TextView bindPasswordText;

    @BindView(id = R.id.tv_gobing)
    public TextView bindPhoneText;

    @BindView(id = R.id.mLayoutBindWeChat)
    public View bindWeChatLayout;

    @BindView(id = R.id.mTvBindWeChat)
    public TextView bindWeChatText;

    @BindView(id = R.id.mLayoutCancelAccount)
    public View cancelAccountLayout;

    /**
     * Holds the log-export subscription so onDestroy can dispose it; only the latest export is
     * kept.
     */
    public Disposable disposable;

    /**
     * Time range of the exported behavior records, written on the IO thread in exportLog and read
     * later by submitLog; both stay 0 when there are no records.
     */
    public long beginTime = 0L, endTime = 0L;

    /**
     * The request code goes to startActivityForResult for phone binding, but onActivityResult only
     * compares the result code.
     */
    public int bindPhoneRequestCode = 10008, bindPhoneResultCode = 10009;

    /**
     * helpUrl and cancelAccountUrl stay empty unless applyPageItems finds the matching attribute;
     * mobile comes from the launching intent.
     */
    public String helpUrl = "", cancelAccountUrl = "", mobile = "";

    /**
     * A value above 0 is what the code treats as a bound WeChat account; unbinding resets it to 0
     * and binding reloads it from the user info response.
     */
    public long bindId = 0L;

    public String bindNickname = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.more_activity);
    }

    /**
     * Registering for events here lets onEventMainThread receive the WeChatAuthEvent produced
     * after bindWeChat sends its authorization request.
     */
    @Override
    public void initData() {
        super.initData();
        registerEventBus();
        mobile = getIntent().getStringExtra("mobile");
        bindId = getIntent().getLongExtra("bindId", 0L);
        bindNickname = getIntent().getStringExtra("bindNickname");
    }

    @Override
    public void initViews() {
        super.initViews();

        // The WeChat row appears only when the org session flag under key V4C036 is true; its text
        // is the bound nickname, or a prompt string when bindId is 0.
        if (OrgSession.getBoolean("V4C036", false)) {
            bindWeChatLayout.setVisibility(View.VISIBLE);
            if (bindId > 0L) {
                bindWeChatText.setText(bindNickname);
            } else {
                bindWeChatText.setText(getString(R.string.more_activity_015));
            }
        } else {
            bindWeChatLayout.setVisibility(View.GONE);
        }
        // These four rows have no click = true binding, so they are given this activity as
        // listener here.
        bindWeChatLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        cancelAccountLayout.setOnClickListener(this);
        headerView.init(getString(R.string.more_activity_001), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // The label shows the number when one was passed in, else a placeholder; whichever text it
        // holds is later sent to the phone binding screen as the "bingding" extra.
        if (CommonUtils.isEmpty(mobile)) {
            bindPhoneText.setText(getString(R.string.more_activity_002));
        } else {
            bindPhoneText.setText(mobile);
        }
        refreshEnclosureSize();
        refreshFontSizeText();
        // applyPageItems only ever makes rows visible, so a row missing from the list keeps the
        // visibility the layout gives it. A missing config falls back to "[]", which yields no
        // items and changes nothing.
        applyPageItems(JsonUtils.parseList(ConfigHelper.getString("V4M086", "[]"), AppModulePageItemConfigVo[].class));
        versionText.setText(getString(R.string.more_activity_003, "1.6.2"));
        // Sums five cache directories; the enclosure directory is measured separately by
        // refreshEnclosureSize and is not part of this total.
        long size = 0L;
        File imgCacheDir = new File(AppStorage.getImageCachePath());
        File docCacheDir = new File(AppStorage.getDocCachePath());
        File locCacheDir = new File(AppStorage.getLocCachePath());
        File fileCacheDir = new File(AppStorage.getFileCachePath());
        File videoCacheDir = new File(AppStorage.getVideoCachePath());
        if (imgCacheDir.exists()) {
            size = size + getDirSize(imgCacheDir);
        }
        if (docCacheDir.exists()) {
            size = size + getDirSize(docCacheDir);
        }
        if (locCacheDir.exists()) {
            size = size + getDirSize(locCacheDir);
        }
        if (fileCacheDir.exists()) {
            size = size + getDirSize(fileCacheDir);
        }
        if (videoCacheDir.exists()) {
            size = size + getDirSize(videoCacheDir);
        }
        // The pattern keeps at least one integer digit and exactly two decimals. For example
        // 5,767,168 bytes / 1,048,576 = 5.5, shown as "5.50M"; 0 bytes shows "0.00M".
        DecimalFormat format = new DecimalFormat("######0.00");
        String sizeStr = format.format(size / (1024.0 * 1024));
        sizeText.setText(sizeStr + "M");
        refreshLanguageText();
    }

    /**
     * 根据接口返回的数据来显示更多页面应该的样式
     */
    public final void applyPageItems(List<AppModulePageItemConfigVo> items) {
        // Each item is matched on its item code, and codes not listed here are skipped. A matched
        // row takes the item name as its label and becomes visible.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            final AppModulePageItemConfigVo pageItem = items.get(i);
            if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_MOD_PASSWORD")) {
                changePasswordText.setText(pageItem.getItemName());
                changePasswordLayout.setVisibility(View.VISIBLE);
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_BIND_MOBILE")) {
                bindPasswordText.setText(pageItem.getItemName());
                bindPhoneLayout.setVisibility(View.VISIBLE);
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_HELP_CENTER")) {
                helpText.setText(pageItem.getItemName());
                helpLayout.setVisibility(View.VISIBLE);
                // When several attributes carry HELP_CENTER_URL, the last one wins; when none
                // does, helpUrl keeps its previous value.
                int attrsSize = pageItem.getAttributes().size();
                for (int j = 0; j < attrsSize; j++) {
                    if (pageItem.getAttributes().get(j).getAttrCode().equals("HELP_CENTER_URL")) {
                        helpUrl = pageItem.getAttributes().get(j).getAttrValue();
                    }
                }
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_FUN_INTRODUCE")) {
                moreChangeIntroduce.setText(pageItem.getItemName());
                introduceLayout.setVisibility(View.VISIBLE);
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_WORD_SIZE")) {
                fontSizeText.setText(pageItem.getItemName());
                fontLayout.setVisibility(View.VISIBLE);
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_CLEAN_CACHE")) {
                cleanText.setText(pageItem.getItemName());
                cleanLayout.setVisibility(View.VISIBLE);
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_CHECK_UPDATE")) {
                updateText.setText(pageItem.getItemName());
                updateLayout.setVisibility(View.VISIBLE);
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_ABOUT_US")) {
                aboutUsText.setText(pageItem.getItemName());
                aboutUsLayout.setVisibility(View.VISIBLE);
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_INTRODUCE")) {
            } else if (pageItem.getItemCode().equals("FUN_MINE_PAGE_MORE_CANCEL_ACCOUNT")) {
                // Unlike the other rows, the cancel-account row gets no label from the item name;
                // only its visibility and URL come from the config.
                cancelAccountLayout.setVisibility(View.VISIBLE);
                int attrsSize = pageItem.getAttributes().size();
                for (int j = 0; j < attrsSize; j++) {
                    if (pageItem.getAttributes().get(j).getAttrCode().equals("CANCEL_ACCOUNT_H5_URL")) {
                        cancelAccountUrl = pageItem.getAttributes().get(j).getAttrValue();
                    }
                }
            }
        }
    }

    /**
     * With an account bound, this asks to unbind. Otherwise it starts WeChat authorization through
     * the WeChat SDK, first stopping with a toast when the WeChat app is not installed.
     */
    public final void bindWeChat() {
        if (bindId > 0L) {
            confirmUnbindWeChat();
        } else {
            String appId = AppConfigHelper.getWxAppId();
            IWXAPI weiXinApi = WXAPIFactory.createWXAPI(this, appId);
            if (!weiXinApi.isWXAppInstalled()) {
                showToast(getString(R.string.login_activity_006));
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "scho_app_auth_login";
            // The app id is registered with the SDK before sendReq, so the request goes out under
            // this app's id.
            weiXinApi.registerApp(appId);
            weiXinApi.isWXAppInstalled();
            weiXinApi.sendReq(req);
        }
    }

    /**
     * The stored value is a view id of one of the font options, defaulting to the middle option.
     * Any unrecognised id also falls back to the middle label.
     */
    public final void refreshFontSizeText() {
        int fontType = UserSession.getInt("V4U033", R.id.font_rl_middle);
        String fontTypeText = "";
        if (fontType == R.id.font_rl_biggest) {
            fontTypeText = getString(R.string.font_size_001);
        } else if (fontType == R.id.font_rl_big) {
            fontTypeText = getString(R.string.font_size_002);
        } else if (fontType == R.id.font_rl_middle) {
            fontTypeText = getString(R.string.font_size_003);
        } else if (fontType == R.id.font_rl_small) {
            fontTypeText = getString(R.string.font_size_004);
        } else {
            fontTypeText = getString(R.string.font_size_003);
        }
        // The label is looked up by id each time instead of through a bound field.
        TextView fontTypeTextView = findViewById(R.id.more_font_type);
        fontTypeTextView.setText(fontTypeText);
    }

    /**
     * 刷新已缓存文件的大小
     */
    public final void refreshEnclosureSize() {
        // The clear-enclosure row gets its listener here rather than through @BindView, so it only
        // becomes clickable once this has run from initViews.
        enclosureLayout.setOnClickListener(this);

        // A missing enclosure directory gives 0 because getDirSize treats a null listing as empty.
        long dirSize = getDirSize(new File(AppStorage.getEnclosurePath()));

        DecimalFormat format = new DecimalFormat("######0.00");
        String sizeStr = format.format(dirSize / (1024.0 * 1024));
        enclosureSizeText.setText(sizeStr + "M");
    }

    /**
     * 获取文件夹大小
     */
    public final long getDirSize(File dir) {
        // Adds up file lengths recursively; a directory contributes only the sizes of its
        // contents. For example, a.txt of 100 bytes plus sub/b of 50 bytes gives 150.
        long dirSize = 0L;
        File[] subFiles = dir.listFiles();// 获取该目录下的所有文件或文件夹
        // listFiles returns null for a path that is missing, is not a directory or cannot be read,
        // and this check turns all of those into 0.
        if (subFiles != null) {
            for (int i = 0; i < subFiles.length; i++) {
                if (subFiles[i].isDirectory()) {
                    dirSize += getDirSize(subFiles[i]);
                } else {
                    dirSize += subFiles[i].length();
                }
            }
        }

        return dirSize;
    }

    @Override
    public void onClick(View v) {
        // These two rows are matched by object identity before the id switch; every other row is
        // dispatched on its view id.
        if (v == bindWeChatLayout) {
            bindWeChat();
        } else if (v == cancelAccountLayout) {
            openCancelAccount();
        } else {
            switch (v.getId()) {
                case R.id.mLayoutClearEnclosure:
                    // The title is formatted with two path fragments. On confirm, the directory is
                    // deleted and EnclosureManager's records are cleared, and the label is set
                    // straight to "0M" without measuring again.
                    String clearEnclosureTitle = getString(R.string.more_activity_013, "/AppData", "/File");
                    ConfirmDialog clearEnclosureDialog = new ConfirmDialog(MoreActivity.this, clearEnclosureTitle, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppStorage.deleteDir(new File(AppStorage.getEnclosurePath()));
                            enclosureSizeText.setText("0M");
                            EnclosureManager.getInstance().clearAll();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    clearEnclosureDialog.show();
                    break;
                case R.id.mLayoutLanguage:
                    // The language label is only filled in initViews, so it is not refreshed in
                    // onResume after returning from this screen.
                    LanguageActivity.open(activity);
                    break;
                case R.id.mLayoutReport:
                    showReportDialog();
                    break;
                case R.id.rl_bingding_phone:
                    Intent bindPhoneIntent = new Intent(MoreActivity.this, BingingPhoneActivity.class);
                    // The current label text goes along whether it is a number or the placeholder;
                    // the new number comes back through onActivityResult.
                    bindPhoneIntent.putExtra("bingding", bindPhoneText.getText().toString());
                    startActivityForResult(bindPhoneIntent, bindPhoneRequestCode);
                    break;
                case R.id.rl_more_aboutus:
                    Intent aboutUsIntent = new Intent(context, HtmlAboutActivity.class);
                    startActivity(aboutUsIntent);
                    break;
                case R.id.rl_more_change:
                    Intent changePasswordIntent = new Intent(MoreActivity.this, ChangePasswordActivity.class);
                    startActivity(changePasswordIntent);
                    break;
                case R.id.rl_more_clean:
                    // On confirm, four cache directories are deleted outright, while the video
                    // cache is only emptied with deleteFilesIn; the enclosure directory is left
                    // alone. The size label is then set to "0M" directly.
                    ConfirmDialog cleanDialog = new ConfirmDialog(MoreActivity.this, getString(R.string.more_activity_004), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppStorage.deleteDir(new File(AppStorage.getImageCachePath()));
                            AppStorage.deleteDir(new File(AppStorage.getDocCachePath()));
                            AppStorage.deleteDir(new File(AppStorage.getLocCachePath()));
                            AppStorage.deleteDir(new File(AppStorage.getFileCachePath()));
                            AppStorage.deleteFilesIn(new File(AppStorage.getVideoCachePath()));
                            sizeText.setText("0M");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    cleanDialog.show();
                    break;
                case R.id.rl_more_font:
                    // No branch in onActivityResult handles request code 100; the font label is
                    // refreshed by onResume instead.
                    Intent fontIntent = new Intent(context, TypeFontActivity.class);
                    startActivityForResult(fontIntent, 100);
                    break;
                case R.id.rl_more_help:
                    // helpUrl holds whatever applyPageItems found, and stays empty when the config
                    // had no HELP_CENTER_URL attribute.
                    H5Activity.launch(activity, helpUrl, false);
                    break;
                case R.id.rl_more_introduce:
                    Intent introduceIntent = new Intent(this, HtmlPowerActivity.class);
                    startActivity(introduceIntent);
                    break;
                case R.id.rl_more_update:
                    // Only onDismiss and onError give feedback here: onDismiss shows
                    // more_activity_005 and onError shows the error text. onStart and onConfirm do
                    // nothing.
                    AppUpdater.reportDeviceInfo(this, true, new AppUpdater.UpdateCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onDismiss() {
                            showToast(getString(R.string.more_activity_005));
                        }

                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onError(String errorMsg) {
                            showToast(errorMsg);
                        }
                    });
                    break;
            }
        }
    }

    public final void openCancelAccount() {
        // The tap has no effect unless the config supplied a CANCEL_ACCOUNT_H5_URL.
        if (!TextUtils.isEmpty(cancelAccountUrl)) {
            H5Activity.launch(activity, cancelAccountUrl, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so any child screen returning bindPhoneResultCode
        // updates the phone label from its "mobilephone" extra.
        if (resultCode == bindPhoneResultCode) {
            bindPhoneText.setText(data.getStringExtra("mobilephone"));
        }
    }

    @Override
    public void onResume() {
        // Running on every resume lets a font choice made in TypeFontActivity reach the label on
        // return, as well as setting it on first display.
        refreshFontSizeText();
        super.onResume();
    }

    public final void refreshLanguageText() {
        // Language values 2, 3 and 4 map to their own strings; any other value uses
        // language_activity_003.
        if (UserSession.getLanguage() == 2) {
            languageText.setText(getString(R.string.language_activity_004));
        } else if (UserSession.getLanguage() == 3) {
            languageText.setText(getString(R.string.language_activity_005));
        } else if (UserSession.getLanguage() == 4) {
            languageText.setText(getString(R.string.language_activity_006));
        } else {
            languageText.setText(getString(R.string.language_activity_003));
        }
    }

    /**
     * The dialog hides its cancel button, so the confirm button is the only action it offers.
     */
    public final void confirmUnbindWeChat() {
        String message = getString(R.string.more_activity_017);

        ConfirmDialog dialog = new ConfirmDialog(activity, getString(R.string.scho_tips), message, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading();

                HttpApi.unbindWeChat(bindId, new ResultCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        dismissLoading();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(String response, int status, String message) {
                        // Local binding state is cleared as soon as the unbind succeeds, before
                        // the user info reload; if that reload fails, the screen still shows
                        // unbound but the saved user info is not refreshed.
                        bindId = 0L;
                        bindNickname = "";
                        bindWeChatText.setText(getString(R.string.more_activity_015));
                        // The loading indicator shown on confirm is dismissed in whichever
                        // callback ends this chain.
                        HttpApi.getUserInfo(new ResultCallback() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                dismissLoading();
                                showToast(errorMessage);
                            }

                            @Override
                            public void onSuccess(String response, int status, String message) {
                                dismissLoading();
                                UserInfoVo userInfo = JsonUtils.fromJson(response, UserInfoVo.class);
                                ActivityStack.saveUserInfo(userInfo);
                            }
                        });
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setConfirmText(getString(R.string.more_activity_018));
        dialog.hideCancelButton();
        dialog.show();
    }

    /**
     * Confirming the dialog starts the export, upload and submit chain through exportLog.
     */
    public final void showReportDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.more_activity_006), getString(R.string.more_activity_007), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                exportLog();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setConfirmText(getString(R.string.more_activity_008));
        dialog.show();
    }

    public final void exportLog() {
        // The loading indicator is dismissed at whichever step ends the chain: the failure branch
        // in accept, an upload error, or either result of submitLog.
        ToastHelper.showLoading(this);
        // File work runs on the IO scheduler and the result is delivered on the main thread, where
        // accept can touch views.
        disposable = Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<File> e) throws Exception {
                FileOutputStream fout = null;
                try {
                    // Resetting first keeps a previous export's range from carrying over when
                    // there are no records now.
                    beginTime = 0L;
                    endTime = 0L;

                    List<Behavior> logs = LocalDatabase.getBehaviors();
                    if (!logs.isEmpty()) {
                        // The range is taken from the first and last elements, which are the
                        // earliest and latest only when getBehaviors returns records in time
                        // order.
                        beginTime = logs.get(0).getTime();
                        endTime = logs.get(logs.size() - 1).getTime();
                    }
                    for (Behavior item : logs) {
                        item.formatTimeToString();
                    }
                    LogData data = new LogData(logs);
                    data.setSystem("ANDROID");
                    // Joins three build values with underscores; for example, SDK_INT 29, SDK "29"
                    // and RELEASE "10" give "29_29_10".
                    data.setSystemVersion(Build.VERSION.SDK_INT + "_" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
                    data.setModel(Build.BRAND + "_" + Build.MODEL + "_" + Build.PRODUCT);
                    // These version values are written into the log by hand. "1.6.2" also appears
                    // in the version label in initViews, so both must change together.
                    data.setAppVersion("460");
                    data.setAppVersionName("1.6.2");
                    data.setAppPackageName(getPackageName());
                    String json = JsonUtils.toJson(data);
                    // A fixed file name in the cache directory, recreated on each export, so a new
                    // export replaces the previous file.
                    File tempFile = new File(getCacheDir(), "dailyLog.json");
                    AppStorage.recreateFile(tempFile);
                    fout = new FileOutputStream(tempFile);
                    fout.write(json.getBytes());
                    fout.flush();
                    fout.close();
                    e.onNext(tempFile);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Failures are sent as a value, a File named ERROR, which accept treats as
                    // failure; subscribe is given no error handler.
                    e.onNext(new File("ERROR"));
                } finally {
                    if (null != fout) {
                        // Runs after the explicit close on success as well; closing a
                        // FileOutputStream a second time has no further effect.
                        fout.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(@NonNull File file) throws Exception {
                // Anything but the ERROR marker is taken as a written log file and passed on to be
                // uploaded.
                if (file != null && !CommonUtils.isEqual("ERROR", file.getName())) {
                    uploadLogFile(file);
                } else {
                    ToastHelper.dismissLoading();
                    showToast(getString(R.string.more_activity_009));
                }
            }
        });
    }

    public final void uploadLogFile(File file) {
        // The uploaded file's URL is handed to submitLog on success; an upload error ends the
        // chain with a toast.
        ImageUploader uploader = new ImageUploader(activity, file, "5");
        uploader.upload(new UploadCallback() {
            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastHelper.dismissLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String url) {
                submitLog(url);
            }
        });
    }

    public final void submitLog(String url) {
        // Sends the uploaded URL with the time range that exportLog stored, which is 0 to 0 when
        // there were no records.
        HttpApi.submitBehaviorLog(url, beginTime, endTime, new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastHelper.dismissLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String response, int status, String message) {
                ToastHelper.dismissLoading();
                showToast(getString(R.string.more_activity_010));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops accept from running on this destroyed activity if an export is still in
        // progress.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Called with the authorization code from WeChat. After the bind request succeeds, the bound
     * id and nickname come from the reloaded user info rather than from the bind response, and the
     * label is updated before the info is saved.
     */
    public void onEventMainThread(final WeChatAuthEvent event) {
        showLoading();
        HttpApi.bindWeChat(event.getCode(), new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String response, int status, String message) {
                HttpApi.getUserInfo(new ResultCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        dismissLoading();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(String response, int status, String message) {
                        dismissLoading();
                        UserInfoVo userInfo = JsonUtils.fromJson(response, UserInfoVo.class);
                        bindId = userInfo.getBindId();
                        bindNickname = userInfo.getBindNickName();
                        bindWeChatText.setText(bindNickname);
                        ActivityStack.saveUserInfo(userInfo);
                        showToast(getString(R.string.more_activity_016));
                    }
                });
            }
        });
    }
}

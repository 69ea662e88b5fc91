/*
 * Lets a signed-in user complete their profile (nickname, real name, sex and an optional new
 * avatar), send it to the server, and then enter the main screen. initViews fills the screen from
 * UserSession and sends every click to onClick. An avatar picked through PictureSelectActivity
 * comes back as a PictureSelectedEvent, and its local path is kept in mNewAvatarUrl. submit either
 * calls submitUserInfo directly, or first runs the chain ImageCompressor, AvatarUploadListener,
 * ImageUploader and AvatarUploadCallback, which ends in submitUserInfo with the uploaded path. The
 * loading indicator shown in submit is dismissed by whichever step ends the chain.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.component.dialog.ConfirmDialog;
import app.common.core.component.upload.ImageUploader;
import app.common.core.component.upload.UploadCallback;
import core.kit.app.tool.dialog.ItemsDialog;
import core.common.app.component.image.compress.ImageCompressor;
import app.core.base.component.event.picture.PictureSelectedEvent;
import app.user.UserSession;
import app.common.core.module.base.BaseActivity;
import core.common.app.module.login.helper.LoginHelper;
import app.style.ButtonStyler;
import app.util.AppStorage;
import app.util.CommonUtils;
import app.common.GeneralUtils;
import app.util.ImageLoader;
import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 完善用户信息
 */
public class ImproveUserInfoActivity extends BaseActivity {

    /**
     * These fields are assigned from the layout ids in their annotations and are read from
     * initViews on, so they must be non-null by then.
     */
    @BindView(id = R.id.mViewStatusBarSpace)
    public View mViewStatusBarSpace;
    @BindView(id = R.id.mTvSwitchAccount)
    public TextView mTvSwitchAccount;
    @BindView(id = R.id.mIvUserHead)
    public ImageView mIvUserHead;
    @BindView(id = R.id.mTvMale)
    public TextView mTvMale;
    @BindView(id = R.id.mTvFemale)
    public TextView mTvFemale;
    @BindView(id = R.id.mEdtNickname)
    public EditText mEdtNickname;
    @BindView(id = R.id.mTvNicknameLength)
    public TextView mTvNicknameLength;
    @BindView(id = R.id.mEdtRealName)
    public EditText mEdtRealName;
    @BindView(id = R.id.mTvRealNameLength)
    public TextView mTvRealNameLength;
    @BindView(id = R.id.mTvDone)
    public ColorTextView mTvDone;
    // ---------------------------------------------data
    public String mTag = "ImproveUserInfoActivity";
    /**
     * Local path of the newly chosen avatar, set by onEventMainThread and read by submit and
     * AvatarUploadListener; empty means no new avatar was picked. Picker results are matched to
     * this screen by the tag mTag + ".AVATAR".
     */
    public String mNewAvatarUrl = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.improve_user_info_activity);
    }

    // ---------------------------------------------overwrite

    @Override
    public void initViews() {
        super.initViews();
        setupWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, a spacer view is sized to the status bar height so the layout
            // starts below it.
            CommonUtils.setViewHeight(mViewStatusBarSpace, CommonUtils.getStatusBarHeight(context));
            CommonUtils.setStatusBarDark(this, true);
        }
        ImageLoader.loadAvatar(mIvUserHead, UserSession.getAvatarUrl(), UserSession.getSex());

        mTvSwitchAccount.setOnClickListener(this);
        mIvUserHead.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mTvMale.setOnClickListener(this);
        // A stored sex of 2 preselects female; any other value preselects male. This matches
        // submitUserInfo, which sends 1 for male and 2 otherwise.
        if (UserSession.getSex() == 2) {
            mTvFemale.setSelected(true);
        } else {
            mTvMale.setSelected(true);
        }
        mTvFemale.setOnClickListener(this);
        mEdtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length against 15. For example, "  Tom " displays
                // "3/15", because the surrounding spaces are not counted.
                mTvNicknameLength.setText(String.format("%d/" + 15, s.toString().trim().length()));
            }
        });

        mEdtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvRealNameLength.setText(String.format("%d/" + 15, s.toString().trim().length()));
            }
        });

        CommonUtils.bindButtonToInputs(mTvDone, mEdtNickname, mEdtRealName);

        // Set after the watchers are attached, so the nickname counter immediately reflects the
        // prefilled value.
        mEdtNickname.setText(UserSession.getNickname());
        ButtonStyler.applyColor(mTvDone, GeneralUtils.getThemeColor(), false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Views are matched by identity. The male and female labels act as a pair in which
        // selecting one clears the other.
        if (v == mTvSwitchAccount) {
            switchAccount();
        } else if (v == mIvUserHead) {
            setUserHead();
        } else if (v == mTvMale) {
            mTvMale.setSelected(true);
            mTvFemale.setSelected(false);
        } else if (v == mTvFemale) {
            mTvMale.setSelected(false);
            mTvFemale.setSelected(true);
        } else if (v == mTvDone) {
            submit();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PictureSelectedEvent event) {
        // Events with no paths are ignored. Only events carrying this screen's avatar tag are
        // applied, and only the first path is used.
        if (event == null) {
            return;
        }
        List<String> paths = event.getData();
        // Picture
        if (paths == null || paths.isEmpty()) {
            return;
        }

        if (CommonUtils.isEqual(event.getTag(), mTag + ".AVATAR")) {// Avatar
            mNewAvatarUrl = paths.get(0);
            ImageLoader.loadAvatar(mIvUserHead, mNewAvatarUrl, UserSession.getSex());
        }
    }

    // ---------------------------------------------logic

    /**
     * @description show a window for choosing to select from album or to take a picture for avatar
     */
    public final void setUserHead() {
        new ItemsDialog(context, new String[]{getString(R.string.take_picture_camara), getString(R.string.take_picture_album)}, new ItemsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens the camera with cropping and position 1 picks a single album
                // image; both pass the avatar tag so the result event can be recognised.
                if (position == 0) {
                    PictureSelectActivity.startCameraCrop(activity, mTag + ".AVATAR");
                } else if (position == 1) {
                    PictureSelectActivity.startSingleSelect(activity, mTag + ".AVATAR");
                }
            }
        }).show();
    }

    public final void submit() {
        final String nickname = mEdtNickname.getText().toString().trim();
        final String realName = mEdtRealName.getText().toString().trim();

        // Both fields are required after trimming, so input made only of whitespace is rejected
        // before any request is made.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(realName)) {
            showToast(getString(R.string.improve_user_info_activity_009));
            return;
        }
        // From here on, every path must dismiss the loading indicator: the submitUserInfo
        // callbacks, the listener's failure branches and the upload error callback all do.
        showLoading();
        if (TextUtils.isEmpty(mNewAvatarUrl)) {
            // With no new avatar an empty URL is passed, so submitUserInfo leaves out the
            // avatarURL key entirely.
            submitUserInfo("", nickname, realName);
        } else {
            // The selected image is compressed first; the listener uploads the result and only
            // then submits the profile.
            ImageCompressor compressor = new ImageCompressor(this, mNewAvatarUrl, new AvatarUploadListener(this, nickname, realName));
            compressor.start();
        }
    }

    public final void submitUserInfo(final String finalUrl, final String nickname, final String realName) {
        final Map<String, String> data = new HashMap<String, String>();
        data.put("userId", UserSession.getUserId());
        if (!TextUtils.isEmpty(finalUrl)) {
            data.put("avatarURL", finalUrl);
        }
        data.put("nickName", nickname);
        data.put("realName", realName);
        // Sex is taken from the male label alone: "1" if it is selected, otherwise "2".
        data.put("sex", String.valueOf(mTvMale.isSelected() ? 1 : 2));

        HttpApi.updateUserInfo(data, new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String msg) {
                dismissLoading();
                showToast(getString(R.string.improve_user_info_activity_010));

                // The session is updated only after the server accepts the change, and the avatar
                // only when one was uploaded in this submission.
                if (!TextUtils.isEmpty(finalUrl)) {
                    UserSession.setAvatarUrl(finalUrl);
                }
                UserSession.setNickname(nickname);
                UserSession.setRealName(realName);

                LoginHelper.enterMain(activity);
            }

            @Override
            public void onError(int errCode, String msg) {
                dismissLoading();
                // On failure the server's message is shown and the user stays on this screen with
                // their input intact, so they can resubmit.
                showToast(msg);
            }
        });
    }

    public final void switchAccount() {
        new ConfirmDialog(context, getString(R.string.user_info_activity_011),
                getString(R.string.user_info_activity_012), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The logout result is not awaited: the login screen is started and the activities
                // are finished right away, whatever the request returns.
                HttpApi.logout(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, int code, String msg) {
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        showToast(msg);
                    }
                });
                startActivity(LoginActivity.createIntentNewTask(context));
                // Every activity the application's manager tracks is finished, and then this one,
                // so the login screen started above is what remains.
                SaasApplication.activityManager.finishAll();
                finish();
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    public static Intent createIntent(Context ctx) {
        // Returns the launch intent without starting it, for callers that need to add flags or
        // start it themselves.
        return new Intent(ctx, ImproveUserInfoActivity.class);
    }

    public static void start(Context ctx) {
        // Starts the screen directly from the given context.
        ctx.startActivity(new Intent(ctx, ImproveUserInfoActivity.class));
    }

    /**
     * Carries the activity and the trimmed nickname and real name across the asynchronous compress
     * and upload steps, so they are submitted exactly as they were validated.
     */
    public static class AvatarUploadListener
            implements ImageCompressor.Listener {
        public final ImproveUserInfoActivity activity;
        public final String nickname;
        public final String realName;

        public AvatarUploadListener(ImproveUserInfoActivity activity, String nickname, String realName) {
            this.activity = activity;
            this.nickname = nickname;
            this.realName = realName;
        }

        @Override
        public void onUploadFinished(List<String> paths, int errorCode) {
            // A positive error code or an empty result counts as a compression failure: loading is
            // dismissed and the generic avatar error is shown.
            if (errorCode > 0 || paths == null || paths.isEmpty()) {
                this.activity.dismissLoading();
                this.activity.showToast(this.activity.getString(R.string.user_info_activity_002));
                return;
            }
            String path = paths.get(0);
            // An empty first path is treated the same way as a failed compression.
            if (TextUtils.isEmpty(path)) {
                this.activity.dismissLoading();
                this.activity.showToast(this.activity.getString(R.string.user_info_activity_002));
                return;
            }
            // The processed file replaces the selected one, so the original is deleted
            if (!CommonUtils.isEqual(this.activity.mNewAvatarUrl, path)) {
                // Skipped when the compressor hands back the selected path itself, because that
                // file is the one about to be uploaded.
                AppStorage.deleteFile(this.activity.mNewAvatarUrl);
            }
            ImageUploader imageUploader = new ImageUploader(this.activity.activity, new File(path), "6");
            imageUploader.upload(new AvatarUploadCallback(this));
        }

        /**
         * Turns the upload outcome into either an error toast or the final profile submission.
         */
        public static class AvatarUploadCallback implements UploadCallback {
            public final AvatarUploadListener listener;

            public AvatarUploadCallback(AvatarUploadListener avatarUploadListener) {
                this.listener = avatarUploadListener;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                this.listener.activity.dismissLoading();
                // Upload failures reuse the base avatar error message with "E1" appended, so they
                // can be told apart from compression failures.
                this.listener.activity.showToast(this.listener.activity.getString(R.string.user_info_activity_002) + "E1");
            }

            @Override
            public void onProgress(long totalSize, long totalLen) {
            }

            @Override
            public void onSuccess(String uploadPath) {
                // The uploaded path becomes the avatarURL, and the loading indicator stays visible
                // until the update request answers.
                this.listener.activity.submitUserInfo(uploadPath, this.listener.nickname, this.listener.realName);
            }
        }
    }
}

package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.text.TextUtils;

import core.common.app.component.image.compress.ImageCompressor;
import app.common.core.component.upload.ImageUploader;
import app.util.AppStorage;
import app.util.CommonUtils;

import com.sylefen.manager_unionpay.R;

import java.io.File;
import java.util.List;

/**
 * Receives the result of compressing the chosen avatar and starts the upload. It keeps the trimmed
 * nickname and real name for the later request.
 */
public class ImproveUserInfoActivity$AvatarUploadListener
        implements ImageCompressor.Listener {
    public final ImproveUserInfoActivity activity;
    public final String nickname;
    public final String realName;

    public ImproveUserInfoActivity$AvatarUploadListener(ImproveUserInfoActivity activity, String nickname, String realName) {
        this.activity = activity;
        this.nickname = nickname;
        this.realName = realName;
    }

    @Override
    public void onUploadFinished(List<String> paths, int errorCode) {
        // Only a positive errorCode counts as failure; zero or negative goes on to the path
        // checks.
        if (errorCode > 0 || paths == null || paths.isEmpty()) {
            this.activity.dismissLoading();
            ImproveUserInfoActivity.showAvatarUploadError(this.activity, this.activity.getString(R.string.user_info_activity_002));
            return;
        }
        String path = paths.get(0);
        if (TextUtils.isEmpty(path)) {
            this.activity.dismissLoading();
            ImproveUserInfoActivity.showAvatarUploadError(this.activity, this.activity.getString(R.string.user_info_activity_002));
            return;
        }
        // The processed file replaces the selected one, so the original is deleted
        if (!CommonUtils.isEqual(ImproveUserInfoActivity.getAvatarUrl(this.activity), path)) {
            AppStorage.deleteFile(ImproveUserInfoActivity.getAvatarUrl(this.activity));
        }
        ImageUploader imageUploader = new ImageUploader(ImproveUserInfoActivity.getHostActivity(this.activity), new File(path), "6");
        imageUploader.upload(new ImproveUserInfoActivity$AvatarUploadListener$AvatarUploadCallback(this));
    }
}

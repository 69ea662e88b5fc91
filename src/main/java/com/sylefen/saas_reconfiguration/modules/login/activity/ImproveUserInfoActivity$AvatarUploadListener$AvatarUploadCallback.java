package com.sylefen.saas_reconfiguration.modules.login.activity;

import app.common.core.component.upload.UploadCallback;

import com.sylefen.manager_unionpay.R;

/**
 * Handles the server upload of the compressed avatar and passes the uploaded path on to the
 * profile update.
 */
public class ImproveUserInfoActivity$AvatarUploadListener$AvatarUploadCallback implements UploadCallback {
    public final ImproveUserInfoActivity$AvatarUploadListener listener;

    public ImproveUserInfoActivity$AvatarUploadListener$AvatarUploadCallback(ImproveUserInfoActivity$AvatarUploadListener avatarUploadListener) {
        this.listener = avatarUploadListener;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        this.listener.activity.dismissLoading();
        // The "E1" suffix tells this upload failure apart from the compression failures, which
        // show the same text with no suffix.
        ImproveUserInfoActivity.showUploadFailure(this.listener.activity, this.listener.activity.getString(R.string.user_info_activity_002) + "E1");
    }

    @Override
    public void onProgress(long totalSize, long totalLen) {
    }

    @Override
    public void onSuccess(String uploadPath) {
        // The loading indicator stays visible here; submitUserInfo dismisses it when its request
        // returns.
        ImproveUserInfoActivity activity = this.listener.activity;
        ImproveUserInfoActivity.submitUserInfoAfterUpload(activity, uploadPath, this.listener.nickname, this.listener.realName);
    }
}

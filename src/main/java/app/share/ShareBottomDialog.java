/*
 * Presents a bottom sheet of share targets for a ShareInfo and either performs the chosen share
 * through ShareHelper or fetches poster data and opens PosterShareDialog. onCreate sizes the
 * window to full width at the bottom and wires the buttons; onClick copies the link fields into a
 * fresh ShareInfo, fills in a default title and description, then starts the poster flow or shares
 * and cancels. The optional ShareCallback set through setCallback goes to every ShareHelper call
 * and to the poster dialog.
 */
package app.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.base.BaseDialog;
import app.util.JsonUtils;
import app.base.util.ToastHelper;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.share.bean.PosterSharingInfoVo;
import com.sylefen.saas_reconfiguration.function.share.bean.SharePosterVo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareBottomDialog extends BaseDialog<ShareBottomDialog> implements View.OnClickListener {

    public Activity activity;
    public ShareInfo shareInfo;
    public ShareHelper.ShareCallback callback;

    public ShareBottomDialog(Activity activity, ShareInfo shareInfo) {
        super(activity, R.style.Scho_Dialog_Bottom);
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    /**
     * Returns this so it can be chained after the constructor; without it callback stays null.
     */
    public ShareBottomDialog setCallback(ShareHelper.ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding, MATCH_PARENT width and bottom gravity make the sheet span the
            // screen width along the bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setContentView(R.layout.share_dialog);
        findViewById(R.id.mLayoutQQOrTim).setVisibility(View.GONE);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mLayoutWechat).setOnClickListener(this);
        findViewById(R.id.mLayoutMoments).setOnClickListener(this);
        findViewById(R.id.mLayoutQQOrTim).setOnClickListener(this);

        // The poster entry is made visible and clickable only when posterEnabled is true;
        // otherwise it keeps its layout default.
        if (shareInfo.isPosterEnabled()) {
            findViewById(R.id.mLayoutPoster).setVisibility(View.VISIBLE);
            findViewById(R.id.mLayoutPoster).setOnClickListener(this);
        }
    }

    public final void shareAsPoster() {
        ToastHelper.showLoading(context, context.getString(R.string.share_dialog_010));

        // Maps the share type to the type expected by the poster request
        int type = 0;
        if (shareInfo.type == 1 || shareInfo.type == 2) {
            type = 1;
        } else if (shareInfo.type == 3) {
            type = 2;
        }
        // Reads the dialog's own shareInfo field, not the copy made in onClick, which has no
        // sourceId, type or liveTime.
        long id = shareInfo.sourceId;

        HttpApi.getPosterSharingInfo(type, id, new ResultCallback() {
            @Override
            public void onError(int code, String error) {
                // Loading is dismissed on both paths; the error path shows the server message and
                // closes this sheet.
                ToastHelper.dismissLoading();
                showToast(error);
                cancel();
            }

            @Override
            public void onSuccess(String data, int code, String message) {
                PosterSharingInfoVo info = JsonUtils.fromJson(data, PosterSharingInfoVo.class);
                ToastHelper.dismissLoading();
                if (info == null) {
                    showToast(context.getString(R.string.scho_null_data));
                    cancel();
                } else {
                    SharePosterVo poster = new SharePosterVo();
                    poster.setCover(shareInfo.cover);
                    poster.setTitle(shareInfo.title);
                    poster.setUrl(info.getQrCodeUrl());
                    poster.setType(shareInfo.type);
                    poster.setLiveTime(shareInfo.liveTime);
                    poster.setDaysOnCount(info.getDaysOnCount());

                    // Builds the poster from the stored share fields plus the QR code URL and day
                    // count from the response, shows the poster dialog with the same callback,
                    // then cancels this sheet.
                    PosterShareDialog dialog = new PosterShareDialog(activity, poster, callback);
                    dialog.show();
                    cancel();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mTvCancel) {
            if (canDismiss()) {
                cancel();
            }
            return;
        }

        // A fresh copy keeps the defaults and title swap below from changing the stored shareInfo;
        // only link and media fields are copied.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.cover = this.shareInfo.cover;
        shareInfo.thumbnail = this.shareInfo.thumbnail;
        shareInfo.coverResId = this.shareInfo.coverResId;
        shareInfo.description = this.shareInfo.description;
        shareInfo.title = this.shareInfo.title;
        shareInfo.url = this.shareInfo.url;
        shareInfo.useDescriptionAsTitle = this.shareInfo.useDescriptionAsTitle;
        shareInfo.imageFile = this.shareInfo.imageFile;

        if (TextUtils.isEmpty(shareInfo.title)) {
            shareInfo.title = context.getString(R.string.share_dialog_001);
        }
        if (TextUtils.isEmpty(shareInfo.description)) {
            shareInfo.description = context.getString(R.string.share_dialog_002);
        }

        if (view.getId() == R.id.mLayoutPoster) {
            shareAsPoster();
            return;
        }

        // Shown only for direct shares; the poster path shows its own loading text in
        // shareAsPoster.
        ToastHelper.showLoading(context);

        if (view.getId() == R.id.mLayoutWechat) {
            ShareHelper.shareToWeChat(activity, shareInfo, SendMessageToWX.Req.WXSceneSession, callback);
            cancel();
        } else if (view.getId() == R.id.mLayoutMoments) {
            // Moments uses the description as title when requested; the description has already
            // been defaulted if it was empty.
            if (shareInfo.useDescriptionAsTitle) {
                shareInfo.title = shareInfo.description;
            }
            ShareHelper.shareToWeChat(activity, shareInfo, SendMessageToWX.Req.WXSceneTimeline, callback);
            cancel();
        } else if (view.getId() == R.id.mLayoutQQOrTim) {
            ShareHelper.shareToQq(activity, shareInfo, callback);
            cancel();
        }
    }
}

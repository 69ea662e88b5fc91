/*
 * Shows a full-screen dialog holding a poster made of the SharePosterVo cover and QR code images
 * plus the current user's avatar and name from UserSession, and lets the user save or share that
 * poster. onCreate inflates the layout and calls initViews, which fills the views and makes this
 * dialog the click listener; onClick then dispatches to saveImage or shareTo. Both actions read
 * contentLayout, the poster area assigned in initViews, so they rely on onCreate having run first.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseDialog;
import app.user.UserSession;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.base.util.ToastHelper;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.share.bean.SharePosterVo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;

public class CertificateShareDialog extends BaseDialog<CertificateShareDialog> implements View.OnClickListener {

    /**
     * Assigned in initViews and compared by height in the layout listener; contentLayout is also
     * the view that saveImage and shareTo pass to saveViewAsImage.
     */
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public Activity activity;
    public SharePosterVo poster;

    public CertificateShareDialog(Activity activity, SharePosterVo poster) {
        super(activity, R.style.Share_Dialog_Fullscreen);
        this.activity = activity;
        this.poster = poster;
    }

    public final void initViews() {
        scrollView = findViewById(R.id.mScrollView);
        LinearLayout layout = findViewById(R.id.mLayout);
        contentLayout = findViewById(R.id.mLayoutContent);

        // Spacer above the content; the layout listener changes its height.
        final View divider = findViewById(R.id.mView);
        ImageView ivImage = findViewById(R.id.mIvImage);
        ImageView ivUserHead = findViewById(R.id.mIvUserHead);
        TextView tvUserName = findViewById(R.id.mTvUserName);
        ImageView ivQCode = findViewById(R.id.mIvQRCode);

        // Blur view, shown only while the content is at least as tall as the scroll view.
        final View bgView = findViewById(R.id.mViewBlur);

        // Centers the content vertically when it is shorter than the scroll view
        ivImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
                if (contentLayout.getHeight() < scrollView.getHeight()) {
                    // Example: a 1000 px scroll view and 600 px content give the spacer (1000 -
                    // 600) / 2 = 200 px; equal or taller content sets it to 0 instead.
                    lp.height = (scrollView.getHeight() - contentLayout.getHeight()) / 2;
                    bgView.setVisibility(View.GONE);
                } else {
                    lp.height = 0;
                    bgView.setVisibility(View.VISIBLE);
                }
                divider.setLayoutParams(lp);
            }
        });
        ImageLoader.loadImage(ivImage, poster.getCover());

        ImageLoader.loadAvatar(ivUserHead, UserSession.getAvatarUrl(), UserSession.getSex());
        tvUserName.setText(UserSession.getUserName());

        ImageLoader.loadImage(ivQCode, poster.getUrl());

        findViewById(R.id.mLayoutQQOrTim).setVisibility(View.GONE);

        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mLayoutSave).setOnClickListener(this);
        findViewById(R.id.mLayoutWechat).setOnClickListener(this);
        findViewById(R.id.mLayoutMoments).setOnClickListener(this);
        findViewById(R.id.mLayoutQQOrTim).setOnClickListener(this);
    }

    public final void saveImage() {
        // When isFastClick reports true the tap is ignored and nothing is saved.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // saveViewAsImage runs on a new background thread; the toast with the file path and the
        // media scan are posted back through contentLayout.post so they run on the UI thread.
        new Thread() {
            @Override
            public void run() {
                final File file = CommonUtils.saveViewAsImage(contentLayout, null);
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToast(context.getString(R.string.picture_viewer_activity_002, file.getPath()));
                        CommonUtils.scanMediaFile(context, file);
                    }
                });
            }
        }.start();
    }

    /**
     * Maps position 1 to a WeChat chat share, 2 to a Moments timeline share and 3 to launching QQ
     * or TIM; any other value only calls saveViewAsImage.
     */
    public final void shareTo(int position) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Called on the calling thread and before any target check, so it runs even when the
        // chosen app turns out to be unavailable.
        final File file = CommonUtils.saveViewAsImage(contentLayout, null);

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imageFile = file;

        if (position == 1 || position == 2) {
            int scene = position == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // A null intent from getWechatIntent leads to the share_dialog_008 toast instead of a
            // share.
            if (CommonUtils.getWechatIntent(activity) == null) {
                showToast(context.getString(R.string.share_dialog_008));
            } else {
                // Passes a null callback, so no share result is reported back from this dialog.
                ShareHelper.shareToWeChat(activity, shareInfo, scene, null);
            }
        } else if (position == 3) {
            Intent qqIntent = CommonUtils.getQqLaunchIntent(activity);
            Intent timIntent = CommonUtils.getTimLaunchIntent(activity);
            if (qqIntent == null && timIntent == null) {
                showToast(context.getString(R.string.share_dialog_008));
            } else {
                CommonUtils.scanMediaFile(context, file);
                // Prefers the QQ intent and falls back to TIM; the check above ensures one of them
                // is non-null.
                activity.startActivity(qqIntent == null ? timIntent : qqIntent);
                ToastHelper.showToast(context.getString(R.string.share_dialog_009));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                // Closes only when canDismiss() allows it.
                if (canDismiss()) {
                    cancel();
                }
                break;
            case R.id.mLayoutSave:
                saveImage();
                break;
            case R.id.mLayoutWechat:
                shareTo(1);
                break;
            case R.id.mLayoutMoments:
                shareTo(2);
                break;
            case R.id.mLayoutQQOrTim:
                shareTo(3);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            CommonUtils.setImmersiveWindow(window);
        }
        // The layout must be set before initViews because every findViewById there looks up views
        // in it.
        setContentView(R.layout.certificate_share_dialog);
        initViews();
    }
}

/*
 * Builds and shows a full-screen share poster described by a SharePosterVo: cover, title, an
 * optional live time, the user's avatar and name, a highlighted sentence with the app name and a
 * day count, a QR code and a content-type label. onCreate inflates the layout and calls initViews,
 * which binds these views and makes this dialog the click listener; onClick then routes to
 * savePoster or shareTo. The ShareCallback given to the constructor is passed on to ShareHelper
 * for WeChat shares. getAppName is a static helper that resolves the app label and falls back to
 * an empty string.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseDialog;
import app.user.UserSession;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.base.util.ToastHelper;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.share.bean.SharePosterVo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;

public class PosterShareDialog extends BaseDialog<PosterShareDialog> implements View.OnClickListener {

    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public SharePosterVo poster;
    public Activity activity;
    /**
     * Receives WeChat share results; it is whatever the caller passed, and ShareBottomDialog
     * passes its own callback, which stays null unless setCallback was called.
     */
    public ShareHelper.ShareCallback listener;

    public PosterShareDialog(Activity activity, SharePosterVo poster, ShareHelper.ShareCallback listener) {
        super(activity, R.style.Share_Dialog_Fullscreen);
        this.activity = activity;
        this.listener = listener;
        this.poster = poster;
    }

    public final void initViews() {
        scrollView = findViewById(R.id.mScrollView);
        LinearLayout layout = findViewById(R.id.mLayout);
        contentLayout = findViewById(R.id.mLayoutContent);

        final View divider = findViewById(R.id.mView);
        ImageView ivImage = findViewById(R.id.mIvImage);
        TextView tvTitle = findViewById(R.id.mTvTitle);
        TextView tvLiveTime = findViewById(R.id.mTvLiveTime);
        ImageView ivUserHead = findViewById(R.id.mIvUserHead);
        TextView tvUserName = findViewById(R.id.mTvUserName);
        TextView tvStudyTime = findViewById(R.id.mTvStudyTime);
        ImageView ivQCode = findViewById(R.id.mIvQRCode);
        TextView tvAppName = findViewById(R.id.mTvAppName);
        TextView tvContentType = findViewById(R.id.mTvContentType);

        final View bgView = findViewById(R.id.mViewBlur);

        // Centers the content vertically when it is shorter than the scroll view
        ivImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
                if (contentLayout.getHeight() < scrollView.getHeight()) {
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
        tvTitle.setText(poster.getTitle());
        // Only type 3 shows the formatted live time; every other type hides that line.
        if (poster.getType() == 3) {
            tvLiveTime.setText(activity.getString(R.string.course_share_poster_dialog_007, DateUtils.formatDateTime(poster.getLiveTime())));
            tvLiveTime.setVisibility(View.VISIBLE);
        } else {
            tvLiveTime.setVisibility(View.GONE);
        }
        ImageLoader.loadAvatar(ivUserHead, UserSession.getAvatarUrl(), UserSession.getSex());
        tvUserName.setText(UserSession.getUserName());

        // The sentence is prefix + app name + middle + day count + suffix, and the span offsets
        // below depend on exactly this order.
        String prefix = activity.getString(R.string.course_share_poster_dialog_001);
        String middle = activity.getString(R.string.course_share_poster_dialog_002);
        String appName = getAppName(activity);
        String dayCount = String.valueOf(poster.getDaysOnCount());
        String suffix = activity.getString(R.string.course_share_poster_dialog_003);
        StringBuilder builder = new StringBuilder();
        builder.append(prefix).append(appName).append(middle).append(dayCount).append(suffix);
        // Highlights the app name and the day count
        SpannableString ssb = new SpannableString(builder);
        int color = Color.parseColor("#fa7268");
        // Example: a 3-char prefix, 4-char app name, 2-char middle, day count "12" and 1-char
        // suffix give a 12-char string; the app name span is [3, 7) and the day span is [12 - 1 -
        // 2, 12 - 1) = [9, 11). If getAppName returns "", the first span is empty.
        ssb.setSpan(new ForegroundColorSpan(color), prefix.length(), prefix.length() + appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(color), builder.length() - suffix.length() - dayCount.length(), builder.length() - suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStudyTime.setText(ssb);

        ImageLoader.loadImage(ivQCode, poster.getUrl());

        tvAppName.setText(String.format("“%s”", appName));

        // Falls back to string 011 for any type other than 1, 2 or 3; those three map to strings
        // 008, 009 and 010.
        String type = activity.getString(R.string.course_share_poster_dialog_011);
        if (poster.getType() == 1) {
            type = activity.getString(R.string.course_share_poster_dialog_008);
        } else if (poster.getType() == 2) {
            type = activity.getString(R.string.course_share_poster_dialog_009);
        } else if (poster.getType() == 3) {
            type = activity.getString(R.string.course_share_poster_dialog_010);
        }
        tvContentType.setText(activity.getString(R.string.course_share_poster_dialog_006, type));

        findViewById(R.id.mLayoutQQOrTim).setVisibility(View.GONE);

        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mLayoutSave).setOnClickListener(this);
        findViewById(R.id.mLayoutWechat).setOnClickListener(this);
        findViewById(R.id.mLayoutMoments).setOnClickListener(this);
        findViewById(R.id.mLayoutQQOrTim).setOnClickListener(this);
    }

    /**
     * Reads the label resource id from this package's ApplicationInfo and resolves it through the
     * resources; any exception during the package or resource lookup is printed and an empty
     * string is returned.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Ignores the tap when isFastClick reports true; otherwise saveViewAsImage runs on a new
     * thread, and the path toast and media scan are posted to the UI thread through
     * contentLayout.post.
     */
    public final void savePoster() {
        if (CommonUtils.isFastClick()) {
            return;
        }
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
     * Routes 1 to a WeChat chat, 2 to Moments and 3 to a QQ or TIM launch; unlike the certificate
     * dialog, WeChat shares report to listener.
     */
    public final void shareTo(int position) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Computed before the target is chosen, so it runs for every position, including ones with
        // no matching branch.
        final File file = CommonUtils.saveViewAsImage(contentLayout, null);

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imageFile = file;

        if (position == 1 || position == 2) {
            int scene = position == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            if (CommonUtils.getWechatIntent(activity) == null) {
                showToast(context.getString(R.string.share_dialog_008));
            } else {
                ShareHelper.shareToWeChat(activity, shareInfo, scene, listener);
            }
        } else if (position == 3) {
            Intent qqIntent = CommonUtils.getQqLaunchIntent(activity);
            Intent timIntent = CommonUtils.getTimLaunchIntent(activity);
            if (qqIntent == null && timIntent == null) {
                showToast(context.getString(R.string.share_dialog_008));
            } else {
                CommonUtils.scanMediaFile(context, file);
                // QQ is preferred over TIM; the intent gets no extras here, and the saved file is
                // passed to scanMediaFile just before the launch.
                activity.startActivity(qqIntent == null ? timIntent : qqIntent);
                ToastHelper.showToast(context.getString(R.string.share_dialog_009));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each button maps to one action; the close button cancels only when canDismiss() allows
        // it.
        switch (view.getId()) {
            case R.id.mIvClose:
                if (canDismiss()) {
                    cancel();
                }
                break;
            case R.id.mLayoutSave:
                savePoster();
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
        // Must come before initViews, whose findViewById calls need this layout inflated.
        setContentView(R.layout.share_poster_dialog);
        initViews();
    }
}

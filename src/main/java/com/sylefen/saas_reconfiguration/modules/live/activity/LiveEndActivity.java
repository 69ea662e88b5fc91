/*
 * Shows a summary screen after a live broadcast ends. start packs a LiveFinishResultVo into the
 * intent, initData reads it back under the same key, and initViews fills the avatar, name,
 * duration and viewer count from it. The back button closes the screen, and the look-more button
 * opens the live list and then closes this one.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.common.GeneralUtils;
import app.util.ImageLoader;
import app.common.core.util.ViewUtils;
import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveFinishResultVo;

public class LiveEndActivity extends BaseActivity {
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mUserHead)
    public ImageView userHead;
    @BindView(id = R.id.mUserName)
    public TextView userName;
    @BindView(id = R.id.mLiveTime)
    public TextView liveTime;
    @BindView(id = R.id.mWatchNum)
    public TextView watchNum;
    @BindView(id = R.id.mBackButton, click = true)
    public TextView backButton;
    @BindView(id = R.id.mLookMore)
    public TextView lookMoreButton;

    public LiveFinishResultVo finishResult;

    public static void start(Context ctx, LiveFinishResultVo vo) {
        Intent intent = new Intent(ctx, LiveEndActivity.class);
        // This key must match the one initData reads, or finishResult comes back null.
        intent.putExtra("liveFinishResult", vo);
        ctx.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.act_live_end);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mLookMore:
                // Finishing after opening the list means that pressing back from the list does not
                // return to this summary.
                startActivity(new Intent(this, LiveListActivity.class));
                finish();
                break;
            case R.id.mBackButton:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // initViews uses this result without a null check, so open this screen only through start.
        finishResult = (LiveFinishResultVo)getIntent().getSerializableExtra("liveFinishResult");
    }

    @Override
    public void initViews() {
        super.initViews();

        // The spacer is sized to the status bar height only on Lollipop and later; on older
        // versions it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(this));
        }

        // mLookMore is bound without click = true, so its listener is attached here; onClick then
        // handles both buttons by id.
        lookMoreButton.setOnClickListener(this);
        ImageLoader.loadAvatar(userHead, finishResult.getAvatarUrl(), finishResult.getGender());
        userName.setText(finishResult.getLiveUserName());
        // The time limit is multiplied by 1000 before formatting, so 90 is passed as 90000.
        liveTime.setText(getString(R.string.live_end_activity_001, DateUtils.formatDuration(activity, finishResult.getTimeLimit() * 1000)));
        watchNum.setText(String.valueOf(finishResult.getTotalCount()));
        watchNum.setTextColor(GeneralUtils.getThemeColor());
        ViewUtils.setTextBold(backButton);
        backButton.setTextColor(GeneralUtils.getThemeColor());
    }
}

/*
 * Shows a splash advertisement read from the user session, with a round progress view counting
 * down, and then opens HomeActivity. initData parses the stored JSON into the bean. initViews
 * either goes home at once when there is no ad or no image, or records the display time and calls
 * showAdvertisement. A Timer posts a message every 100 ms to the handler, which advances the
 * progress and goes home once the count passes 50. Tapping the progress view skips ahead, and
 * tapping the check button opens the ad's link or records a statistic before going home.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import app.user.UserSession;
import client.shared.lib.modules.campaign.stats.AdStatistics;
import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AdvertisementInfoBean;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertisingActivity extends BaseActivity {

    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.iv_advertising)
    public ImageView advertisingImage;
    @BindView(id = R.id.bt_check, click = true)
    public TextView checkButton;
    @BindView(id = R.id.item_task_progress, click = true)
    public V4_RoundProgressView roundProgress;
    /**
     * Set in initData and null when parsing yields nothing; initViews checks for null before any
     * other method reads it.
     */
    public AdvertisementInfoBean advertisement;

    // 圆圈总进度
    public int maxProgress = 50;
    // 当前进度
    public int progress = 0;

    /**
     * Created with the activity's thread looper, so view updates run there rather than on the
     * Timer thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Progress values 0 to 50 are drawn by messages sent at 0 ms through 5000 ms. The
            // message at about 5100 ms sees 51 and ends the countdown.
            if (progress > 50) {
                // Stops further ticks. A message already queued can still arrive, and jumpToHome's
                // finished flag makes that later call do nothing.
                timer.cancel();
                jumpToHome();
            } else {
                roundProgress.setRoundProgress(progress);
                roundProgress.postInvalidate();
                progress++;
            }
        }
    };
    public Timer timer;

    @Override
    public void initContentView() {
        setContentView(R.layout.act_advertising);
    }

    /**
     * Called only from initViews, after the advertisement and its image have been checked. The
     * button shows only for a link ad with a URL, or a GG_HD ad with a non-zero activity id.
     */
    public final void showAdvertisement() {
        //有广告才显示按钮
        if (advertisement != null)
            if (("GG_LINK".equals(advertisement.getActivityType()) && !TextUtils.isEmpty(advertisement.getActivityUrl()))
                    ||
                    ("GG_HD".equals(advertisement.getActivityType()) && advertisement.getActivityId() != 0l)) {
                checkButton.setVisibility(View.VISIBLE);
            }


        ImageLoader.loadImage(advertisingImage, advertisement.getActivityImg());
        roundProgress.setRoundMaxProgress(maxProgress);
        // 通过定时器发信息给主handler处理进度
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // The first run has no delay and later runs come every 100 ms on the Timer's own thread,
        // which is why it only sends a message.
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * Guards against a second HomeActivity when a timer tick and a click both reach jumpToHome.
     */
    public boolean finished = false;

    public void jumpToHome() {
        if (finished) {
            return;
        }
        finished = true;
        startActivity(new Intent(context, HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        int id = v.getId();

        if (id == R.id.item_task_progress) {
            // Cancel before navigating so a pending tick cannot start the countdown's own jump.
            timer.cancel();
            jumpToHome();
        } else if (id == R.id.bt_check) {

            timer.cancel();

            // Only the two types below are handled, which matches the types for which
            // showAdvertisement makes this button visible.
            switch (advertisement.getActivityType()) {
                case "GG_LINK":
                    if (!TextUtils.isEmpty(advertisement.getActivityUrl())) {
                        Intent main = new Intent(context, HomeActivity.class);
                        Intent advertising = new Intent(this, H5Activity.class);
                        advertising.putExtra("url", advertisement.getActivityUrl());
                        // Home is placed under the H5 page in one stack, so Back from the ad page
                        // lands on home instead of leaving the app.
                        startActivities(new Intent[]{main, advertising});
                        finish();
                    } else {
                        jumpToHome();
                    }
                    break;

                case "GG_HD":
                    // The statistic is recorded only for a non-zero object id, but the user goes
                    // home either way.
                    if (advertisement.getObjectId() != 0l) {
                        AdStatistics.record(context, advertisement.getObjectId() + "", "GG", advertisement.getActivityId() + "");
                    }
                    jumpToHome();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when initViews went straight home, because showAdvertisement never
        // ran.
        if (timer != null) timer.cancel();
    }

    @Override
    public void initData() {
        super.initData();
        //获取广告信息
        advertisement = JsonUtils.fromJson(UserSession.getString("V4U040", ""), AdvertisementInfoBean.class);
    }

    @Override
    public void initViews() {
        super.initViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(this));
        }

        // Any ad without an image is skipped, even when it has a link or an activity id.
        if (advertisement == null || TextUtils.isEmpty(advertisement.getActivityImg())) {//没有广告数据
            jumpToHome();
        } else {
            //记录广告显示的时间
            UserSession.putLong("V4U039", System.currentTimeMillis());
            showAdvertisement();
        }
    }
}

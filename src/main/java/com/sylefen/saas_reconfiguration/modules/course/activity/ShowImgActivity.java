/*
 * Shows one zoomable image from a URL and, when launched with course extras, tracks how long it is
 * read. An Rx interval counts seconds only while the screen is resumed, CourseReadTimer pauses and
 * resumes the course read time on pause and resume, and a CourseHeartbeatTimer runs from initData
 * and reports when the screen is destroyed. Closing by button or back key goes through
 * checkFinish, which may first mark the item complete through ItemProgressHelper. The start helper
 * only puts resUrl, so screens opened with it do no course tracking and never mark an item
 * complete.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.common.core.module.base.BaseActivity;
import app.course.timer.CourseHeartbeatTimer;
import app.course.timer.CourseReadTimer;
import app.common.core.module.task.progress.ItemProgressHelper;
import app.common.ActivityStack;
import app.util.CommonUtils;
import app.util.ImageLoader;

import com.bm.library.PhotoView;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ShowImgActivity extends BaseActivity
{

    @BindView(id = R.id.img)
    public PhotoView imageView;
    @BindView(click = true, id = R.id.close)
    public View closeButton;

    public String imgUrl;
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mWatermarkView)
    public WatermarkView watermarkView;
    //关心读取时长
    public String courseId;
    /**
     * -1 means no start time; it is read only when courseId is present, and read reporting needs a
     * value above 0.
     */
    public long startReadTime = -1;
    /**
     * Counts only while resumed, since onPause disposes the interval; it is never reset, so time
     * adds up across pauses.
     */
    public long readSeconds = 0;
    public long classId;
    public long eventResId;

    public Disposable            timerDisposable;
    public CourseHeartbeatTimer heartbeatTimer;

    /**
     * Only the image URL is passed, so courseId stays empty and eventResId stays 0.
     */
    public static void start(Context context, String resUrl)
    {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("resUrl", resUrl);
        context.startActivity(intent);
    }

    @Override
    public void initContentView()
    {
        setContentView(R.layout.show_img_activity);
    }

    /**
     * The completion call is made only when all three conditions hold: with eventResId 5, 20
     * seconds read and canFinishItem true it is made; at 10 seconds the screen just closes.
     * Success and error both close the screen.
     */
    public final void checkFinish()
    {
        boolean canFinishItem = getIntent().getBooleanExtra("canFinishItem", false);
        if (eventResId > 0 && readSeconds >= 15 && canFinishItem)
        {
            showLoading();
            ItemProgressHelper.completeItem(classId, eventResId, 0L, new ItemProgressHelper.Callback()
            {
                @Override
                public void onError(String msg)
                {
                    dismissLoading();
                    finish();
                }

                @Override
                public void onComplete( )
                {
                    dismissLoading();
                    finish();
                }
            });
        }
        else
        {
            finish();
        }
    }

    public final void startReadTimer()
    {
        // initViews and onResume both call this, so the guard keeps a second interval from
        // counting the same seconds twice.
        if (timerDisposable != null)
        {
            return;
        }
        // The first tick comes one second after subscribing, so a screen left sooner than that
        // counts 0 seconds.
        timerDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>()
                {
                    @Override
                    public void accept(Long value) throws Exception
                    {
                        // Observed on the main thread, so the count changes on the same thread
                        // that reads it in checkFinish.
                        readSeconds++;
                    }
                });
    }

    @Override
    public void onBackPressed()
    {
        // checkFinish closes the screen, after the completion call when it makes one
        checkFinish();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.getId() == R.id.close)
        {
            checkFinish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        //结束记录学习记录
        if (heartbeatTimer != null)
        {
            // Sends the last study report before the heartbeat timer stops.
            heartbeatTimer.reportStudy();
            heartbeatTimer.stopTimer();
        }
        if (timerDisposable != null)
        {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        trackEvent("查看图片", "页面关闭");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Nulling the disposable lets startReadTimer start a new interval on the next onResume.
        if (timerDisposable != null)
        {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // Read time is paused only for course screens that received a positive start time.
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
        {
            CourseReadTimer.pauseReadTimerWithReport(courseId, startReadTime);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        startReadTimer();
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
        {
            CourseReadTimer.continueReadTimerWithHeartbeat(courseId, startReadTime);
        }
    }

    @Override
    public void initData()
    {
        super.initData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Sizes the spacer view to the status bar height on Lollipop and later.
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(this));
        }
        imgUrl = getIntent().getStringExtra("resUrl");
        courseId = getIntent().getStringExtra("courseId");
        classId = getIntent().getLongExtra("classId", 0);
        eventResId = getIntent().getLongExtra("eventResId", 0);
        if (!TextUtils.isEmpty(courseId))
        {
            // Defaults to -1 when missing, which turns off the read-time calls in onPause,
            // onResume and initViews.
            startReadTime = getIntent().getLongExtra("startReadCourseTime", -1);
            heartbeatTimer = new CourseHeartbeatTimer(courseId);
            heartbeatTimer.restartTimer();
        }
    }

    @Override
    public void initViews()
    {
        super.initViews();
        trackEvent("查看图片", null);
        watermarkView.setVisibility(getIntent().getBooleanExtra("watermark", false) ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(this);
        imageView.enable();
        // FIT_START places the image at the top-left of the view instead of centring it.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        ImageLoader.loadImage(imageView, imgUrl);
        startReadTimer();
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
        {
            // Records the course read with the start time passed in, only for course screens that
            // have one.
            ActivityStack.recordCourseRead(courseId, startReadTime, 0);
        }
    }
}

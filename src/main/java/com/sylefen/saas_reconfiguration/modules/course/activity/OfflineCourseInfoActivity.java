/*
 * Shows a downloaded course without needing the course list. initData looks up the download record
 * named by the intent and parses the stored course, then initViews builds a list header holding
 * one container per resource type. bindCourseInfo shows only the container that matches the
 * course's resource type. Image, PDF, PPT, Word, HTML5, video, audio and link courses each get
 * their own setup, and a local copy reported by CourseUtils.checkLocalResource can replace the
 * resource URL before loading. Reading time goes to CourseReadTimer, keyed by course id plus
 * startReadTime, and the list's scroll position drives the title and the sticky tab bar.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.util.ImageLoader;
import app.common.LocalDatabase;
import app.common.GeneralUtils;
import app.util.DateUtils;
import app.util.CommonUtils;
import app.client.core.util.FileUtils;
import app.client.core.util.ThemeUtils;
import app.client.core.util.LanguageUtils;
import app.client.core.util.NetworkUtils;
import app.util.AppStorage;
import app.api.ApiEndpoints;
import app.api.HttpApi;
import app.api.NullSafeRequestParams;
import app.api.ResultCallback;
import app.config.ConfigHelper;
import app.config.OrgSession;
import app.user.UserSession;
import app.common.core.component.dialog.ConfirmDialog;
import app.client.core.widget.player.VideoPlayerBase;
import app.style.ButtonStyler;
import core.saas.app.modules.base.network.DownloadListener;
import app.common.core.module.base.BaseActivity;
import app.client.core.module.base.event.ActivityEvent;
import app.base.util.ToastHelper;
import app.client.core.module.comment.adapter.CommentAdapter;
import app.client.core.module.comment.adapter.CommentActionListener;
import app.client.core.module.comment.holder.CommentHolder;
import app.client.core.module.course.adapter.PageAdapter;
import app.course.progress.CourseVersionKey;
import app.client.core.module.course.event.PageChangeEvent;
import app.course.timer.CourseReadTimer;
import app.course.timer.CourseUtils;
import app.client.core.module.course.util.VideoTimeUtils;
import app.client.core.module.audio.AudioController;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.course.db.PPTRecord;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.view.V4_NoScrollListView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Implements CommentActionListener so the comment adapter can report item clicks back to this
 * screen; here onCommentItemClick does nothing.
 */
public class OfflineCourseInfoActivity extends BaseActivity implements CommentActionListener {

	@BindView(id = R.id.mViewStatusBarSpace)
	private View statusBarSpace;
	@BindView(id = R.id.mHeaderIvLeft)
	private ImageView headerLeftButton;
	@BindView(id = R.id.mTvTitle)
	private TextView titleText;

	@BindView(id = R.id.mListView)
	private RefreshListView listView;
	/**
	 * Inflated in bindViews and added as the list's header, so all course sections scroll together
	 * with the comment rows; its getTop() is the scroll position that updateStickyTab reads.
	 */
	private View headView;
	@BindView(id = R.id.mLayoutTab)
	private LinearLayout tabLayout;
	@BindView(id = R.id.mTabSelectorView)
	private V4_TabSelectorView_Second tabSelector;
	private View emptyView;
	@BindView(id = R.id.mLayoutBottom)
	private LinearLayout bottomLayout;

	@BindView(id = R.id.mLayoutComment)
	private LinearLayout commentLayout;

	private CommentAdapter commentAdapter;
	private List<NewCommentVo> comments = new ArrayList<>();

	private LinearLayout courseLayout;
	private LinearLayout courseContentLayout;
	private LinearLayout titleContentLayout;
	private TextView courseTitleText;
	private TextView tagText;
	private TextView timeText;
	private TextView subTitleText;
	private TextView contentText;

	// 网页容器
	private LinearLayout webViewContainer;
	private WebView webView;
	// 图片容器
	private ImageView resImage;

	// pdf容器
	private ConstraintLayout pdfLayout;
	private ViewPager pdfPager;
	private TextView pdfNumText;
	private RelativeLayout pdfGuide;

	// ppt容器
	private ConstraintLayout pptLayout;
	private ViewPager pptPager;
	private TextView pptNumText;
	private RelativeLayout pptGuide;

	// 视频容器
	private ConstraintLayout videoLayout;
	private RelativeLayout videoContainer;
	private TXVideoPlayer videoPlayer;
	private ImageView videoBgView;
	private RelativeLayout videoPlayKey;
	private TextView videoDurationView;
	private LinearLayout watchJumpLayout;

	// 音频容器
	private LinearLayout audioLayout;
	private ImageView audioPlayView;
	private SeekBar audioSeekBar;
	private TextView audioCurrentText;
	private TextView audioDurationText;
	private AudioController audioController;

	// 链接容器
	private View linkLayout;
	private ImageView linkImage;

	// 点评容器
	private LinearLayout reviewLayout;
	private TextView reviewText;

	private LinearLayout exercisesLayout;
	private LinearLayout recommendLayout;
	private ColorTextView submitGradeView;
	private LinearLayout commentHeadLayout;

	private View hotBottomView;
	private View newBottomView;
	/**
	 * Pixels kept free at the top for the title and tab bar, computed in initData as 40dp plus one
	 * pixel, e.g. 121 px on a screen with density 3.
	 */
	private int stickyOffset;

	/**
	 * Read from the intent in initData; when it equals -1, bindCourseInfo passes null instead of
	 * the course's company list to CourseUtils.bindTag.
	 */
	private long courseTagId;
	private long courseId;
	private CourseVo course;

	// 是否允许快进
	private boolean allowSkip = true;
	// 标签页
	private List<Integer> tabTypes = new ArrayList<>();
	private List<String> tabNames = new ArrayList<>();

	/**
	 * Start of the reading session in milliseconds, or -1 while none has started; together with
	 * the course id it forms the CourseReadTimer key, so it is set once and reused by later timer
	 * calls.
	 */
	private long startReadTime = -1;
	/**
	 * Seconds passed to CourseReadTimer when a timer record is created; startReadTimer resets it
	 * to 0, and the CourseVersionKey handler reuses it when the record has to be created again.
	 */
	private long readSeconds = -1;

	@BindView(id = R.id.mFullContainer)
	private RelativeLayout fullContainer;
	@BindView(id = R.id.mVideoPlayFullContainer)
	private RelativeLayout videoFullContainer;
	@BindView(id = R.id.mLayoutFullWatchJump)
	private LinearLayout fullWatchJumpLayout;

	/**
	 * Created in initData without reference counting, so the audio callbacks can acquire it
	 * several times and one release still frees it.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * Page image URLs for the PDF or PPT viewer; a course has one resource type, so only one of
	 * the two pagers fills this shared list.
	 */
	private List<String> pageUrls = new ArrayList<>();
	/**
	 * Last viewed page of the PDF or PPT course, loaded from LocalDatabase for this user and
	 * resource URL and saved again on each page change.
	 */
	private PPTRecord pptRecord;

	/**
	 * When true, initAudioView clicks the play button itself so audio starts without the user
	 * tapping it.
	 */
	private boolean autoPlayAudio = false;

	/**
	 * Set by the ActivityEvent handler and cleared in onResume; onStop pauses audio only while
	 * this is false.
	 */
	private boolean isInBackground = false;
	// 是否由于用户点击标签跳转页面
	private boolean tabClickPending = false;

	@Override
	public void initContentView() {
		setContentView(R.layout.course_info_activity);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the header's back button is handled here, and it goes through handleBack so a
		// full-screen video leaves full screen instead of closing the screen.
		switch (v.getId()) {
		case R.id.mHeaderIvLeft: {
			handleBack();
			break;
		}
		}
	}

	@Override
	public void onCommentItemClick(int position) {

	}

	/**
	 * 处理返回键
	 */
	private void handleBack() {
		// A full-screen video first returns to the inline player; the screen closes only if no
		// video is full screen.
		if (videoPlayer != null && videoPlayer.isFullScreen()) {
			exitFullScreen();
			videoPlayer.setFullScreen(false);
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through the same logic as the header back button.
		handleBack();
	}

	@Override
	public void initViews() {
		super.initViews();
		// courseId is read from the intent in initData; a value below 1 stops the setup here,
		// before any header view is bound.
		if (courseId < 1) {
			showToast(getString(R.string.scho_data_error));
			return;
		}
		bindViews();
		// Applies the theme stored in user settings under the given key (0 when it is unset) and
		// then tints the three header texts with it.
		ThemeUtils.applyTheme(UserSession.getInt("V4U034", 0));
		ThemeUtils.applyThemeText(courseTitleText);
		ThemeUtils.applyThemeText(subTitleText);
		ThemeUtils.applyThemeText(contentText);

		// initCommentView adds headView to the list, so bindViews must run first; renderCourse
		// then fills the header from the course loaded in initData.
		initCommentView();
		renderCourse();
	}

	/**
	 * 加载课程数据
	 */
	private boolean loadCourseInfo() {
		// The download record is chosen by the intent's integer extra, with -1 as the default when
		// the extra is missing.
		DownloadInfo info = LocalDatabase.findDownloadInfo(getIntent().getIntExtra("downloadInfoId", -1));
		if (info == null) {
			showToast(getString(R.string.course_info_activity_001));
			finish();
			return false;
		}
		// The course is rebuilt from the JSON kept in the download record; a missing record or
		// unparseable JSON shows the same toast and closes the screen.
		course = info.getCourseByJson();
		if (course == null) {
			showToast(getString(R.string.course_info_activity_001));
			finish();
			return false;
		}

		// Marks the course as read if CourseUtils has it as learned for the current user and
		// organisation; initVideoView and initAudioView then allow seeking even when skipping is
		// turned off.
		boolean hasReaded = CourseUtils.isLearned(UserSession.getUserId(), OrgSession.getOrgId(), course.getCourseId());
		course.setHasReaded(hasReaded);
		return true;
	}

	private void bindViews() {
		// Looks up every header view once, so the later setup methods can use the fields; views
		// used only here are kept in local variables.
		headerLeftButton.setOnClickListener(this);
		// 课程模块
		headView = LayoutInflater.from(context).inflate(R.layout.course_info_activity_head, null);
		courseLayout = (LinearLayout) findView(headView, R.id.mLayoutCourse);
		courseContentLayout = (LinearLayout) findView(headView, R.id.mLayoutCourseContent);
		titleContentLayout = (LinearLayout) findView(headView, R.id.mLayoutTitleContent);
		courseTitleText = (TextView) findView(headView, R.id.mTvCourseTitle);
		tagText = (TextView) findView(headView, R.id.mTvTag);
		timeText = (TextView) findView(headView, R.id.mTvTime);
		subTitleText = (TextView) findView(headView, R.id.mTvSubTitle);
		contentText = (TextView) findView(headView, R.id.mTvContent);
		// 网页
		webViewContainer = (LinearLayout) findView(headView, R.id.mWebViewContainer);
		webView = (WebView) findView(headView, R.id.mWebView);
		// 图片
		resImage = (ImageView) findView(headView, R.id.mIvImage);
		// pdf
		pdfLayout = (ConstraintLayout) findView(headView, R.id.mLayoutPDF);
		pdfPager = (ViewPager) findView(headView, R.id.mViewPagerPDF);
		pdfNumText = (TextView) findView(headView, R.id.mTvPDFNum);
		pdfGuide = (RelativeLayout) findView(headView, R.id.mLayoutPDFGuide);
		// ppt
		pptLayout = (ConstraintLayout) findView(headView, R.id.mLayoutPPT);
		pptPager = (ViewPager) findView(headView, R.id.mViewPagerPPT);
		pptNumText = (TextView) findView(headView, R.id.mTvPPTNum);
		pptGuide = (RelativeLayout) findView(headView, R.id.mLayoutPPTGuide);
		// 视频
		videoLayout = (ConstraintLayout) findView(headView, R.id.mLayoutVideo);
		RelativeLayout videoContentLayout = (RelativeLayout) findView(headView, R.id.mLayoutVideoContent);
		videoContainer = (RelativeLayout) findView(headView, R.id.mVideoPlayContainer);
		videoPlayer = (TXVideoPlayer) findView(headView, R.id.mTXVideoPlayer);
		videoBgView = (ImageView) findView(headView, R.id.mIvVideoBg);
		videoPlayKey = (RelativeLayout) findView(headView, R.id.mLayoutVideoPlay);
		ImageView videoPlayView = (ImageView) findView(headView, R.id.mIvVideoPlay);
		videoDurationView = (TextView) findView(headView, R.id.mTvVideoDuration);
		watchJumpLayout = (LinearLayout) findView(headView, R.id.mLayoutWatchJump);
		// 音频
		audioLayout = (LinearLayout) findView(headView, R.id.mLayoutAudio);
		audioPlayView = (ImageView) findView(headView, R.id.mIvAudioPlay);
		audioSeekBar = (SeekBar) findView(headView, R.id.mSeekBarAudio);
		audioCurrentText = (TextView) findView(headView, R.id.mTvAudioCurrent);
		audioDurationText = (TextView) findView(headView, R.id.mTvAudioDuration);
		// 链接
		linkLayout = findView(headView, R.id.mLayoutLink);
		linkImage = (ImageView) findView(headView, R.id.mIvLinkImage);
		V4_NoScrollListView activityList = (V4_NoScrollListView) findView(headView, R.id.mActivityList);
		// 点评
		reviewLayout = (LinearLayout) findView(headView, R.id.mLayoutReview);
		reviewText = (TextView) findView(headView, R.id.mTvReviewContent);
		// 习题
		exercisesLayout = (LinearLayout) findView(headView, R.id.mLayoutExercises);
		ColorTextView doExercises = (ColorTextView) findView(headView, R.id.mTvDoExercises);
		// 附件
		LinearLayout enclosureLayout = (LinearLayout) findView(headView, R.id.mLayoutEnclosure);
		V4_NoScrollListView enclosureListView = (V4_NoScrollListView) findView(headView, R.id.mEnclosureList);
		// 评分
		LinearLayout gradeLayout = (LinearLayout) findView(headView, R.id.mLayoutScore);
		TextView gradeAmountView = (TextView) findView(headView, R.id.mCourseScore);
		GradeView gradeView = (GradeView) findView(headView, R.id.mGradeView);
		submitGradeView = (ColorTextView) findView(headView, R.id.mTvSubmitGrade);
		ButtonStyler.applyColor(submitGradeView, GeneralUtils.getThemeColor(), false);
		TextView gradingText = (TextView) findView(headView, R.id.mTvGrading);
		// 推荐
		recommendLayout = (LinearLayout) findView(headView, R.id.mLayoutRecommend);
		V4_NoScrollListView recommendListView = (V4_NoScrollListView) findView(headView, R.id.mRecommendList);
		// 评论区头部
		commentHeadLayout = (LinearLayout) findView(headView, R.id.mLayoutCommentHead);
		TextView commentNumView = (TextView) findView(headView, R.id.mTvCommentNum);
		// 最热评论
		LinearLayout hotCommentLayout = (LinearLayout) findView(headView, R.id.mLayoutHotComment);
		TextView hotText = (TextView) findView(headView, R.id.mTvHotComment);
		hotBottomView = findView(headView, R.id.mViewHotBottom);
		// 最新评论
		LinearLayout newCommentLayout = (LinearLayout) findView(headView, R.id.mLayoutNewComment);
		TextView newText = (TextView) findView(headView, R.id.mTvNewComment);
		newBottomView = findView(headView, R.id.mViewNewBottom);

		// Builds a 50dp row with a white background, sized with AbsListView layout params so it
		// could sit inside the list.
		emptyView = new View(context);
		AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, CommonUtils.dp2px(context, 50f));
		emptyView.setLayoutParams(layoutParam);
		emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.v4_sup_ffffff));
	}

	@Override
	@SuppressLint("InvalidWakeLockTag")
	public void initData() {
		super.initData();
		// Status bar padding and dark status bar icons are applied only on Lollipop and newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CommonUtils.setPadding(statusBarSpace, CommonUtils.getStatusBarHeight(this));
			CommonUtils.setStatusBarDark(this, true);
		}
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP keeps the screen on during audio playback; it
		// is acquired in the audio start and resume callbacks and released on pause, completion
		// and destroy.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "AUDIO");
		wakeLock.setReferenceCounted(false);

		// For example, 40dp at density 3 is 120 px, so stickyOffset becomes 121.
		stickyOffset = CommonUtils.dp2px(context, 40f) + 1;
		// The IDs are read before loadCourseInfo because preparePdf, preparePpt and the resource
		// checks use courseId.
		courseTagId = getIntent().getLongExtra("courseTagId", 0);
		courseId = getIntent().getLongExtra("courseId", 0);
		// If loading fails the screen is already finishing, so the config read and the analytics
		// event below are skipped.
		if (!loadCourseInfo()) {
			return;
		}
		commentLayout.setVisibility(View.GONE);
		// Seeking is allowed unless the config turns it off; initVideoView and initAudioView
		// combine this with the course's read flag.
		allowSkip = ConfigHelper.getBoolean("V4M118", true);
		trackEvent("课程详情", "" + courseId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops and releases the player, audio controller and wake lock so none of them outlives
		// the screen.
		if (videoPlayer != null) {
			videoPlayer.stopPlayback(true);
			videoPlayer.release();
		}
		if (audioController != null) {
			audioController.release();
		}
		if (wakeLock != null) {
			wakeLock.release();
		}
		// Saves the reading time only if a session was started; with startReadTime still -1
		// nothing is recorded.
		if (course != null && startReadTime > 0) {
			CourseReadTimer.stopReadTimerAndSave(course.getCourseId(), startReadTime);
		}
		ToastHelper.dismissLoading();
		trackEvent("课程详情", "页面关闭");
	}

	@Override
	public void onPause() {
		super.onPause();
		CommonUtils.stopMarquee(titleText);
		// Video is paused here, and its onVideoPause callback then pauses the reading timer and
		// saves the position.
		if (videoPlayer != null && videoPlayer.isPlaying()) {
			videoPlayer.pause();
		}
		if (course != null && startReadTime > 0) {
			// Video and audio pause their timer from their own playback callbacks, and URL or
			// SCORM courses are left out, so only page, image, text and web courses pause the
			// timer with the screen.
			if (!course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_VIDEO))
					&& !course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_AUDIO))
					&& !course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_URL))
					&& !course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_SCORM))) {
				CourseReadTimer.pauseReadTimerWithSave(course.getCourseId(), startReadTime);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isInBackground = false;
		if (course != null && startReadTime > 0) {
			// The same resource types as in onPause are excluded, so the timer resumes only for
			// courses whose timer follows the screen.
			if (!course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_VIDEO))
					&& !course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_AUDIO))
					&& !course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_URL))
					&& !course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_SCORM))) {
				CourseReadTimer.resumeReadTimerWithSave(course.getCourseId(), startReadTime);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Audio keeps playing after the screen stops only when an ActivityEvent has marked it as
		// sent to the background; otherwise a playing audio course is paused.
		if (!isInBackground && course != null && course.getResTypeId().equals(String.valueOf(CourseVo.COURSE_TYPE_AUDIO))) {
			if (audioController != null && audioController.isPlaying()) {
				audioController.pause();
			}
		}
	}

	private void renderCourse() {
		// Offline mode hides the bottom bar and the comment header and turns off pull-to-refresh
		// and load-more, leaving the list as a holder for the course header.
		if (course != null) {
			bindCourseInfo();
			bottomLayout.setVisibility(View.GONE);
			commentHeadLayout.setVisibility(View.GONE);
			// 初始化评论
			listView.setRefreshAble(false);
			listView.setLoadMoreAble(false);
			listView.setVisibility(View.VISIBLE);
			showToast(getString(R.string.course_info_activity_103));
		} else {
			showToast(getString(R.string.course_info_activity_010));
		}
	}

	private void startReadTimer() {
		if (course == null) {
			return;
		}
		// Keeps an existing startReadTime so that a later call, such as a second video start, adds
		// to the same timer key instead of opening a new one; only the seconds count is reset.
		if (startReadTime < 0) {
			startReadTime = new DateTime().getMillis();
		}
		readSeconds = 0;
		CourseReadTimer.startReadTimerWithSave(course.getCourseId(), course.getUuid(), startReadTime, readSeconds);
	}

	private void bindCourseInfo() {
		titleText.setText(course.getTitle());
		courseTitleText.setText(course.getTitle());
		tagText.setText("");
		// Clears any earlier tag text before CourseUtils.bindTag writes the column name and,
		// unless courseTagId is -1, the company list.
		CourseUtils.bindTag(tagText, course.getColumnName(), courseTagId == -1 ? null : course.getCompyVoLs());
		if (ConfigHelper.getBoolean("V4M112", true)) {
			// Shows the publish time, falls back to the modification time, and hides the field
			// when both are 0; the config key can hide it altogether.
			if (course.getPubTime() != 0) {
				timeText.setText(DateUtils.formatDate(course.getPubTime()));
			} else if (course.getModTime() != 0) {
				timeText.setText(DateUtils.formatDate(course.getModTime()));
			} else {
				timeText.setVisibility(View.GONE);
			}
		} else {
			timeText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(course.getDescription())) {
			subTitleText.setText(course.getDescription());
			subTitleText.setVisibility(View.VISIBLE);
		} else {
			subTitleText.setVisibility(View.GONE);
		}
		// The content text stays hidden when it is empty, when the resource type is missing, or
		// for HTML5 courses, whose content is shown in the web view.
		if (TextUtils.isEmpty(course.getContents()) || CommonUtils.isEmpty(course.getResTypeId()) || Integer.parseInt(course.getResTypeId()) == CourseVo.COURSE_TYPE_HTML5) {
			contentText.setVisibility(View.GONE);
		} else {
			contentText.setText(course.getContents());
			contentText.setVisibility(View.VISIBLE);
		}
		// All resource containers are hidden first, so the switch below only has to show the one
		// that matches the course.
		videoLayout.setVisibility(View.GONE);
		videoDurationView.setVisibility(View.GONE);
		resImage.setVisibility(View.GONE);
		pdfLayout.setVisibility(View.GONE);
		pptLayout.setVisibility(View.GONE);
		linkLayout.setVisibility(View.GONE);
		webViewContainer.setVisibility(View.GONE);
		audioLayout.setVisibility(View.GONE);
		// A course without a resource type cannot be shown, so the screen shows a toast and closes
		// before parseInt would run on an empty value.
		if (CommonUtils.isEmpty(course.getResTypeId())) {
			showToast(getString(R.string.course_info_activity_025));
			finish();
			return;
		}
		// Static types start the reading timer at once; video and audio start it from their
		// playback callbacks, and link types set startReadTime when the link is opened. An unknown
		// type closes the screen.
		switch (Integer.parseInt(course.getResTypeId())) {
			case CourseVo.COURSE_TYPE_VIDEO:
				initVideoView();
				break;
			case CourseVo.COURSE_TYPE_IMAGE:
				prepareImage();
				startReadTimer();
				break;
			case CourseVo.COURSE_TYPE_PDF:
				preparePdf();
				startReadTimer();
				break;
			case CourseVo.COURSE_TYPE_PPT:
				preparePpt();
				startReadTimer();
				break;
			case CourseVo.COURSE_TYPE_WORD:
				preparePptWeb();
				startReadTimer();
				break;
			case CourseVo.COURSE_TYPE_URL:
			case CourseVo.COURSE_TYPE_SCORM:
				initLinkView();
				break;
			case CourseVo.COURSE_TYPE_TEXT:
				startReadTimer();
				break;
			case CourseVo.COURSE_TYPE_HTML5:
				prepareWeb();
				startReadTimer();
				break;
			case CourseVo.COURSE_TYPE_AUDIO:
				initAudioView();
				break;
			default:
				showToast(getString(R.string.course_info_activity_025));
				finish();
				return;
		}
		// The tab lists are rebuilt on each bind; only the course tab (type 1001) is added here,
		// and initTabs hides the tab bar when there are fewer than two tabs.
		tabTypes.clear();
		tabNames.clear();
		tabTypes.add(1001);
		tabNames.add(getString(R.string.course_info_activity_080));
		if (TextUtils.isEmpty(course.getCourseComment())) {
			reviewLayout.setVisibility(View.GONE);
		} else {
			reviewText.setText(course.getCourseComment());
			reviewLayout.setVisibility(View.VISIBLE);
		}
		initTabs();
		initListScroll();
		courseLayout.setVisibility(View.VISIBLE);
	}

	private void initTabs() {
		// With at least two tabs, a click selects the tab and scrolls the list to the section for
		// its type: 1001 course content, 1002 exercises, 1003 recommendations, 1004 comment
		// header.
		if (tabTypes.size() < 2) {
			tabLayout.setVisibility(View.GONE);
		} else {
			tabSelector.setTabs(CommonUtils.toArray(tabNames), null, new V4_TabSelectorView_Second.OnTabSelectedListener() {

				@Override
				public void onTabClick(int index) {
					onTabSelected(index);
				}

				@Override
				public void onTabSelected(int index) {
					if (index >= 0 && index < tabTypes.size()) {
						// Set before scrolling so that the next scroll callback does not change
						// the selection the user just made; unknown types clear it again, since no
						// scroll follows.
						tabClickPending = true;
						switch (tabTypes.get(index)) {
							case 1001:
								scrollToTab(courseContentLayout);
								break;
							case 1002:
								scrollToTab(exercisesLayout);
								break;
							case 1003:
								scrollToTab(recommendLayout);
								break;
							case 1004:
								scrollToTab(commentHeadLayout);
								break;
							default:
								tabClickPending = false;
								break;
						}
					}
				}
			});
		}
	}

	private void initListScroll() {
		// Every scroll event recomputes the title and tab bar state from the header position.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				updateStickyTab();
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
		});
	}

	/**
	 * 根据列表滚动位置显示标题和标签栏，并同步选中的标签
	 */
	private void updateStickyTab() {
		// With fewer than two tabs only the title is toggled; it appears once the header has
		// scrolled up past the title area. Example: stickyOffset 121 and a title area 200 px tall
		// give a limit of -79, so a header top of -100 shows the title.
		if (tabTypes.size() < 2) {
			if (headView.getTop() < stickyOffset - titleContentLayout.getHeight()) {
				titleText.setVisibility(View.VISIBLE);
			} else {
				titleText.setVisibility(View.INVISIBLE);
			}
			tabClickPending = false;
			return;
		}
		if (headView.getTop() < stickyOffset - titleContentLayout.getHeight()) {
			// The bar fades in over 100 ms only on the change from hidden to shown, so repeated
			// scroll events do not restart the animation.
			if (tabLayout.getVisibility() == View.GONE) {
				AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(100);
				tabLayout.startAnimation(animation);
				tabLayout.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.VISIBLE);
			}
			// After a tab click the selection was already set by the click, so the scroll it
			// caused is skipped once and the flag is cleared.
			if (tabClickPending) {
				tabClickPending = false;
				return;
			}
			// Walks the tabs from last to first and selects the first section whose top, shifted
			// by the header position and stickyOffset, has passed above the bar. Example: header
			// top -900, stickyOffset 121, exercises top 700 gives -321, so that tab is picked
			// before any earlier one.
			for (int i = tabTypes.size() - 1; i > -1; i--) {
				int offset;
				switch (tabTypes.get(i)) {
					case 1001:
						offset = courseContentLayout.getTop() + headView.getTop() - stickyOffset;
						break;
					case 1002:
						offset = exercisesLayout.getTop() + headView.getTop() - stickyOffset;
						break;
					case 1003:
						offset = recommendLayout.getTop() + headView.getTop() - stickyOffset;
						break;
					case 1004:
						offset = commentHeadLayout.getTop() + headView.getTop() - stickyOffset;
						break;
					default:
						offset = 0;
						break;
				}
				if (offset < 0) {
					tabSelector.setSelectedIndex(i, false);
					break;
				}
			}
			return;
		}
		// Above the limit the bar fades out and the title hides, and any pending tab click is
		// cleared.
		if (tabLayout.getVisibility() == View.VISIBLE) {
			AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(100);
			tabLayout.startAnimation(animation);
			tabLayout.setVisibility(View.GONE);
			titleText.setVisibility(View.INVISIBLE);
		}
		tabClickPending = false;
	}

	private void scrollToTab(View view) {
		int top = view.getTop();
		// Subtracts stickyOffset minus one, i.e. 40dp, so the section ends up just below the
		// sticky bar; e.g. a top of 500 with stickyOffset 121 scrolls the header at list position
		// 1 to -380.
		if (top > 0) {
			top -= stickyOffset - 1;
		}
		listView.setSelectionFromTop(1, -top);
	}

	private void prepareImage() {
		if (!TextUtils.isEmpty(course.getResUrl())) {
			// A local copy, if CourseUtils finds one, replaces the resource URL; when the check
			// fails or finds nothing the image loads from the stored URL.
			CourseUtils.checkLocalResource(context, courseId, new CourseUtils.ResourceCallback() {
				@Override
				public void onCheckFailed() {
					initImageView();
				}

				@Override
				public void onChecked(boolean isLocal, String resUrl) {
					if (isLocal) {
						course.setResUrl(resUrl);
					}
					initImageView();
				}
			});
		} else {
			resImage.setVisibility(View.GONE);
		}
	}

	private void preparePdf() {
		if (!TextUtils.isEmpty(course.getResUrl())) {
			CourseUtils.checkLocalResource(context, courseId, new CourseUtils.ResourceCallback() {
				@Override
				public void onCheckFailed() {
					initPdfView();
				}

				@Override
				public void onChecked(boolean isLocal, String resUrl) {
					if (isLocal) {
						// A local file with no encryption type uses the offline folder for this
						// course as its page base URL; otherwise the stored URL is kept.
						try {
							File file = new File(resUrl);
							String encryptionType = FileUtils.readEncryptionType(file.getAbsoluteFile(), file.getParent(), "");
							if (!CommonUtils.hasValue(encryptionType)) {
								String offlineResUrl = AppStorage.getOfflineDir() + "/offline" + File.separator + courseId;
								course.setResUrl(offlineResUrl);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					initPdfView();
				}
			});
		} else {
			pdfLayout.setVisibility(View.GONE);
		}
	}

	private void preparePpt() {
		if (!TextUtils.isEmpty(course.getResUrl())) {
			CourseUtils.checkLocalResource(context, courseId, new CourseUtils.ResourceCallback() {
				@Override
				public void onCheckFailed() {
					initPptView();
				}

				@Override
				public void onChecked(boolean isLocal, String resUrl) {
					// Same local-resource handling as preparePdf, ending in the PPT viewer.
					if (isLocal) {
						try {
							File file = new File(resUrl);
							String encryptionType = FileUtils.readEncryptionType(file.getAbsoluteFile(), file.getParent(), "");
							if (!CommonUtils.hasValue(encryptionType)) {
								String offlineResUrl = AppStorage.getOfflineDir() + "/offline" + File.separator + courseId;
								course.setResUrl(offlineResUrl);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					initPptView();
				}
			});
		} else {
			pptLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化视频内容
	 */
	private void initVideoView() {
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(videoLayout);
		// Taller-than-wide videos get a 345:450 box and others a 345:194 box; e.g. a 1080x1920
		// resource has height greater than width and gets the tall box.
		if (course.getResHeight() > course.getResWidth()) {
			// 竖屏
			constraintSet.setDimensionRatio(R.id.mLayoutVideoContent, "345:450");
		} else {
			constraintSet.setDimensionRatio(R.id.mLayoutVideoContent, "345:194");
		}
		constraintSet.applyTo(videoLayout);
		// The player stays hidden behind the cover image and play key until startVideo, and
		// gestures are enabled only in full screen.
		videoPlayer.setVisibility(View.GONE);
		videoPlayer.setGestureEnable(false);
		videoPlayer.setSpeedVisible(true);
		// Seeking is allowed when the config permits skipping or when the course is already
		// learned; otherwise onSeekForbidden shows a toast.
		videoPlayer.setCanSwitchProgress(allowSkip || course.isHasReaded());
		videoPlayer.setVideoCallback(new TXVideoPlayer.VideoCallback() {
			@Override
			public void onSeekForbidden() {
				super.onSeekForbidden();
				showToast(getString(R.string.course_info_activity_024));
			}

			@Override
			public void onVideoResume() {
				super.onVideoResume();
				// Resume, pause, completion and speed changes reach the timer under the key
				// created by startReadTimer in onVideoStart.
				CourseReadTimer.resumeReadTimerWithSave(course.getCourseId(), startReadTime);
				trackEvent("课程详情", "视频继续");
			}

			@Override
			public void onVideoPause() {
				super.onVideoPause();
				CourseReadTimer.pauseReadTimerWithSave(course.getCourseId(), startReadTime);
				// The position is saved in milliseconds (playback time times 1000) under the video
				// URL, which showWatchJump reads on the next start.
				VideoTimeUtils.saveVideoTime(videoPlayer.getVideoResourcesUrl(), videoPlayer.getCurrentPlaybackTime() * 1000);
				trackEvent("课程详情", "视频暂停");
			}

			@Override
			public void onVideoComplete() {
				super.onVideoComplete();
				CourseReadTimer.pauseReadTimerWithSave(course.getCourseId(), startReadTime);
				// A finished video saves position 0, so the next start offers no jump back.
				VideoTimeUtils.saveVideoTime(videoPlayer.getVideoResourcesUrl(), 0);
				trackEvent("课程详情", "视频结束");
			}

			@Override
			public void onVideoStart() {
				// startReadTimer keeps an existing startReadTime, so restarting the video reuses
				// the same timer key.
				startReadTimer();
				showWatchJump(videoPlayer.getVideoResourcesUrl());
				trackEvent("课程详情", "播放视频");
			}

			@Override
			public void onSpeedChange(float oldRate, float newRate) {
				super.onSpeedChange(oldRate, newRate);
				CourseReadTimer.setSpeed(course.getCourseId(), startReadTime, newRate);
				trackEvent("视频播放", "切换倍速 " + newRate);
			}
		});
		// Returning true reports the full-screen change as handled after the window and player
		// views have been moved.
		videoPlayer.setTXVideoPlayerListener(new VideoPlayerBase.FullScreenListener() {
			@Override
			public boolean onFullScreenChanged(boolean isFullScreen) {
				if (isFullScreen) {
					enterFullScreen();
				} else {
					exitFullScreen();
				}
				return true;
			}

			@Override
			public void onOrientationChanged(boolean isVertical) {

			}
		});
		videoPlayKey.setOnClickListener(new View.OnClickListener() {
			// Per-listener flag: the first tap checks for a local copy, and later taps play
			// course.getResUrl(), which a local path may already have replaced.
			private boolean loaded = false;

			@Override
			public void onClick(View v) {
				if (loaded) {
					startVideo(course.getResUrl());
				} else {
					loaded = true;
					CourseUtils.checkLocalResource(context, courseId, new CourseUtils.ResourceCallback() {
						@Override
						public void onCheckFailed() {
							// Without a local copy the video streams, subject to the Wi-Fi check
							// in playOnlineVideo.
							playOnlineVideo(course.getResUrl());
						}

						@Override
						public void onChecked(boolean isLocal, String resUrl) {
							if (isLocal) {
								course.setResUrl(resUrl);
								startVideo(resUrl);
								trackEvent("课程详情", "离线视频");
							} else {
								playOnlineVideo(course.getResUrl());
							}
						}
					});
				}
			}
		});
		ImageLoader.loadImage(videoBgView, course.getMiddleIcon());
		videoBgView.setVisibility(View.VISIBLE);
		long mediaSecond = course.getMediaSecond();
		// The duration label is shown only for a positive media length.
		if (mediaSecond > 0) {
			videoDurationView.setVisibility(View.VISIBLE);
			videoDurationView.setText(DateUtils.formatDuration(mediaSecond));
		} else {
			videoDurationView.setVisibility(View.GONE);
		}
		videoPlayKey.setVisibility(View.VISIBLE);
		videoLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 从线上播放视频
	 */
	private void playOnlineVideo(final String resourceUrl) {
		// On Wi-Fi the video starts at once; otherwise a confirm dialog asks first, and cancelling
		// leaves the play key visible.
		if (NetworkUtils.isWifiConnected()) {
			startVideo(resourceUrl);
			trackEvent("课程详情", "在线视频");
		} else {
			ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.course_info_activity_030), new ConfirmDialog.ConfirmListener() {

				@Override
				public void onCancel() {

				}

				@Override
				public void onConfirm() {
					startVideo(resourceUrl);
					trackEvent("课程详情", "在线视频");
				}
			});
			dialog.setMessage(getString(R.string.course_info_activity_031));
			dialog.show();
		}
	}

	private void startVideo(String resourceUrl) {
		// Hides the play key and cover and shows the player before playback, so the player is
		// never visible with both cover and key on top.
		videoPlayKey.setVisibility(View.GONE);
		videoBgView.setVisibility(View.GONE);
		videoPlayer.setVisibility(View.VISIBLE);
		videoPlayer.play(resourceUrl, null);
	}

	private void showWatchJump(final String resourceUrl) {
		// The saved position is in milliseconds; the jump prompt appears only after 15 seconds,
		// and seekTo takes seconds, e.g. 73500 ms jumps to second 73.
		final int savedTime = VideoTimeUtils.getVideoTime(resourceUrl);
		if (savedTime > 15 * 1000) {
			watchJumpLayout.setVisibility(View.VISIBLE);
			// Both the inline and the full-screen prompts are shown and share one listener, so
			// tapping either hides both.
			fullWatchJumpLayout.setVisibility(View.VISIBLE);
			View.OnClickListener jumpListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (videoPlayer != null) {
						videoPlayer.seekTo(savedTime / 1000);
					}
					watchJumpLayout.setVisibility(View.GONE);
					fullWatchJumpLayout.setVisibility(View.GONE);
				}
			};
			watchJumpLayout.setOnClickListener(jumpListener);
			fullWatchJumpLayout.setOnClickListener(jumpListener);
			// The prompts hide themselves 10 seconds after being shown, whether or not they were
			// tapped.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					watchJumpLayout.setVisibility(View.GONE);
					fullWatchJumpLayout.setVisibility(View.GONE);
				}
			}, 10 * 1000);
		}
	}

	private void prepareWeb() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		// Any http link opens in DisplayHtml5Activity, and returning true keeps the embedded web
		// view from navigating away from the course page.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
					Intent intent = new Intent(context, DisplayHtml5Activity.class);
					intent.putExtra("resUrl", url);
					intent.putExtra("fromwhere", "0");
					startActivity(intent);
				}
				return true;
			}
		});
		// The loading dialog is dismissed by loadHtmlCourse's success or failure callback.
		showLoading();
		loadHtmlCourse();
	}

	private void preparePptWeb() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		// 适配https
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Allows pages loaded over https to load http parts, on Lollipop and newer where this
			// setting exists.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// A page with an SSL error is not loaded; the handler cancels the request.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
					Intent intent = new Intent(context, DisplayHtml5Activity.class);
					intent.putExtra("resUrl", url);
					intent.putExtra("fromwhere", "0");
					startActivity(intent);
				}
				return true;
			}
		});

		// The Word page is built from the resource base URL and name, e.g. base ".../doc" and name
		// "intro" give ".../doc/intro.html"; cookies are set before loadUrl so the first request
		// carries them.
		String pptResUrl = course.getResUrl() + "/" + course.getResName() + ".html";
		syncCookies(pptResUrl);
		webView.loadUrl(pptResUrl);
		webViewContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 向网页写入用户登录信息的Cookie
	 */
	public void syncCookies(String url) {
		// Writes six name=value cookies, user, organisation, two tokens, organisation code and
		// language, for the given URL, each with its own setCookie call, then syncs them.
		String userIdCookie = "userId=" + UserSession.getUserId();
		String orgIdCookie = "orgId=" + OrgSession.getOrgId();
		String authTokenCookie = "authToken=" + UserSession.getAuthToken();
		String accessTokenCookie = "accessToken=" + UserSession.getAccessToken();
		String orgCodeCookie = "orgCode=" + OrgSession.getOrgCode();
		String langCookie = "lang=" + LanguageUtils.getLanguage();
		// createInstance is called before getInstance because CookieSyncManager.getInstance needs
		// an existing instance.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, userIdCookie);
		cookieManager.setCookie(url, orgIdCookie);
		cookieManager.setCookie(url, authTokenCookie);
		cookieManager.setCookie(url, accessTokenCookie);
		cookieManager.setCookie(url, orgCodeCookie);
		cookieManager.setCookie(url, langCookie);
		CookieSyncManager.getInstance().sync();
	}

	private void initAudioView() {
		// The controller drives the seek bar, both time labels and the play button; its callbacks
		// below keep the timer and the wake lock in step with playback.
		audioController = new AudioController(audioSeekBar, audioDurationText, audioCurrentText, audioPlayView);
		audioController.setListener(new AudioController.AudioListener() {
			@Override
			public void onAudioResume() {
				super.onAudioResume();
				CourseReadTimer.resumeReadTimerWithSave(course.getCourseId(), startReadTime);
				// The wake lock is not reference counted, so acquiring it again on resume does not
				// need an extra release.
				if (wakeLock != null) {
					wakeLock.acquire();
				}
				trackEvent("课程详情", "音频继续");
			}

			@Override
			public void onAudioPause() {
				super.onAudioPause();
				CourseReadTimer.pauseReadTimerWithSave(course.getCourseId(), startReadTime);
				if (wakeLock != null) {
					wakeLock.release();
				}
				trackEvent("课程详情", "音频暂停");
			}

			@Override
			public void onAudioComplete() {
				super.onAudioComplete();
				CourseReadTimer.pauseReadTimerWithSave(course.getCourseId(), startReadTime);
				if (wakeLock != null) {
					wakeLock.release();
				}
				trackEvent("课程详情", "音频结束");
			}

			@Override
			public void onAudioStart() {
				startReadTimer();
				if (wakeLock != null) {
					wakeLock.acquire();
				}
				trackEvent("课程详情", "播放音频");
			}

			@Override
			public void onAudioStop() {
				super.onAudioStop();
				CourseReadTimer.pauseReadTimerWithSave(course.getCourseId(), startReadTime);
			}
		});
		// Seeking is disabled with a message only when skipping is off and the course is not yet
		// learned.
		if (!allowSkip && !course.isHasReaded()) {
			audioController.setPlayable(false, getString(R.string.course_info_activity_024));
		} else {
			audioController.setPlayable(true, "");
		}
		// The known duration is shown before playback starts; with no positive value the label
		// stays as the controller sets it.
		if (course.getAudioTime() > 0) {
			audioDurationText.setText(DateUtils.formatAudioTime(course.getAudioTime()));
		}
		audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Keeps the latest progress while dragging, so the seek happens once on release
			// instead of on each change.
			private int progress = 0;

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				audioController.seekTo(progress);
				trackEvent("课程详情", "调整视频进度");
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				this.progress = progress;
			}
		});
		audioPlayView.setOnClickListener(new View.OnClickListener() {

			// Same pattern as the video play key: only the first tap checks for a local copy.
			private boolean loaded = false;

			@Override
			public void onClick(View view) {
				if (loaded) {
					toggleAudio(course.getResUrl());
					trackEvent("课程详情", "在线音频");
				} else {
					loaded = true;
					CourseUtils.checkLocalResource(context, courseId, new CourseUtils.ResourceCallback() {
						@Override
						public void onCheckFailed() {
							toggleAudio(course.getResUrl());
							trackEvent("课程详情", "在线音频");
						}

						@Override
						public void onChecked(boolean isLocal, String resUrl) {
							if (isLocal) {
								course.setResUrl(resUrl);
								toggleAudio(resUrl);
								trackEvent("课程详情", "离线音频");
							} else {
								toggleAudio(course.getResUrl());
								trackEvent("课程详情", "在线音频");
							}
						}
					});
				}
			}
		});
		if (autoPlayAudio) {
			audioPlayView.performClick();
		}
		audioLayout.setVisibility(View.VISIBLE);
	}

	private void toggleAudio(String resourceUrl) {
		// Before the first source is set, resume() is called and the source is then loaded; after
		// that each tap pauses or starts the prepared audio.
		if (!audioController.prepared) {
			audioController.resume();
			audioController.setSource(resourceUrl);
		} else {
			if (audioController.isPlaying()) {
				audioController.pause();
			} else {
				audioController.start();
			}
		}
	}

	private void initCommentView() {
		commentAdapter = new CommentAdapter(context, comments);
		commentAdapter.setListener(new CommentHolder.NewCommentListener() {
			@Override
			public void onNewComment(NewCommentVo newCommentVo) {
			}
		});
		// Item clicks from the adapter reach onCommentItemClick on this screen.
		commentAdapter.setActionListener(this);
		commentAdapter.setShowHeader(false);
		// The header is added before setAdapter, as ListView requires on older Android versions,
		// so the course sections sit above the comment rows.
		listView.addHeaderView(headView);
		listView.setAdapter(commentAdapter);
		listView.setEmptyView(2);
		listView.setEmptyViewBackgroundColor(R.color.v4_sup_ffffff);
	}

	private void loadHtmlCourse() {
		NullSafeRequestParams params = new NullSafeRequestParams();
		// The server returns HTML for this course, user and organisation; it is loaded with no
		// base URL, and an empty reply leaves the web container hidden.
		params.put("courseId", course.getCourseId());
		params.put("userId", UserSession.getUserId());
		params.put("orgId", OrgSession.getOrgId());
		HttpApi.postParams(ApiEndpoints.htmlCourseShow(), params, new DownloadListener() {
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				dismissLoading();
				if (!CommonUtils.isEmpty(content)) {
					webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
					webViewContainer.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(int statusCode, String tip) {
				// Failure dismisses the loading dialog shown by prepareWeb and shows the server's
				// message.
				dismissLoading();
				showToast(tip);
			}
		});
	}

	private void initImageView() {
		// Tapping the image opens it in ShowImgActivity together with the course id and
		// startReadTime for that screen.
		ImageLoader.loadImage(resImage, course.getResUrl());
		resImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShowImgActivity.class);
				intent.putExtra("courseId", course.getCourseId());
				intent.putExtra("title", course.getTitle());
				intent.putExtra("fromwhere", "0");
				intent.putExtra("startReadCourseTime", startReadTime);
				intent.putExtra("resUrl", course.getResUrl());
				intent.putExtra("watermark", true);
				startActivity(intent);
			}
		});
		resImage.setVisibility(View.VISIBLE);
	}

	private void initPdfView() {
		pageUrls.clear();
		// Pages are numbered JPEG files under the resource URL; e.g. a page count of "3" gives
		// ".../1.jpg", ".../2.jpg", ".../3.jpg".
		for (int i = 0; i < Integer.parseInt(course.getPages()); i++) {
			pageUrls.add(course.getResUrl() + "/" + (i + 1) + ".jpg");
		}
		// The counter starts at 1 out of the page count and onPageSelected then updates it with
		// the 1-based page.
		pdfNumText.setText(String.format("%d/%d", 1, pageUrls.size()));
		PageAdapter pagerAdapter = new PageAdapter(context, pageUrls);
		pagerAdapter.setOnItemClickListener(new PageAdapter.OnPageClickListener() {
			@Override
			public void onItemClick(int position) {
				// Tapping a page opens DisplayImageActivity at that page with the data needed to
				// show the pages there.
				Intent intent = new Intent(context, DisplayImageActivity.class);
				intent.putExtra("courseId", course.getCourseId());
				intent.putExtra("title", course.getTitle());
				intent.putExtra("fromwhere", "0");
				intent.putExtra("startReadCourseTime", startReadTime);
				intent.putExtra("resUrl", course.getResUrl());
				intent.putExtra("resType", course.getResTypeId());
				intent.putExtra("pages", course.getPages());
				intent.putExtra("currentItemNum", position);
				intent.putExtra("watermark", true);
				startActivity(intent);
			}
		});
		pdfPager.setAdapter(pagerAdapter);
		pdfPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				pdfNumText.setText(String.format("%d/%d", position + 1, pageUrls.size()));

				// The record is created on the first page change if none was loaded, then saved on
				// each change; reaching the last page saves 0, e.g. leaving a 10-page file at
				// index 9 opens it at the first page next time.
				if (pptRecord == null) {
					pptRecord = new PPTRecord(UserSession.getUserId(), course.getResUrl(), position);
				}
				pptRecord.setPage(position);
				if (position == pageUrls.size() - 1) {
					pptRecord.setPage(0);
				}
				LocalDatabase.getDbManager().save(pptRecord);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// A saved page is restored only when it lies between 1 and the last index, so 0 or a value
		// beyond a shorter file leaves the first page.
		pptRecord = LocalDatabase.findPptRecord(UserSession.getUserId(), course.getResUrl());
		if (pptRecord != null) {
			int page = pptRecord.getPage();
			if (page > 0 && page < pageUrls.size()) {
				pdfPager.setCurrentItem(page, false);
			}
		}

		// The guide shows until the user taps it once; the tap stores false under the user setting
		// key, and the PPT viewer uses the same key.
		if (UserSession.getBoolean("V4U061", true)) {
			pdfGuide.setVisibility(View.VISIBLE);
			pdfGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserSession.putBoolean("V4U061", false);
					pdfGuide.setVisibility(View.GONE);
				}
			});
		} else {
			pdfGuide.setVisibility(View.GONE);
		}
		pdfLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Same as initPdfView but for the PPT pager, counter and guide; both share pageUrls, pptRecord
	 * and the guide key.
	 */
	private void initPptView() {
		pageUrls.clear();
		for (int i = 0; i < Integer.parseInt(course.getPages()); i++) {
			pageUrls.add(course.getResUrl() + "/" + (i + 1) + ".jpg");
		}
		pptNumText.setText(String.format("%d/%d", 1, pageUrls.size()));
		PageAdapter pagerAdapter = new PageAdapter(context, pageUrls);
		pagerAdapter.setOnItemClickListener(new PageAdapter.OnPageClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(context, DisplayImageActivity.class);
				intent.putExtra("courseId", course.getCourseId());
				intent.putExtra("title", course.getTitle());
				intent.putExtra("fromwhere", "0");
				intent.putExtra("startReadCourseTime", startReadTime);
				intent.putExtra("resUrl", course.getResUrl());
				intent.putExtra("resType", course.getResTypeId());
				intent.putExtra("pages", course.getPages());
				intent.putExtra("currentItemNum", position);
				intent.putExtra("watermark", true);
				startActivity(intent);
			}
		});
		pptPager.setAdapter(pagerAdapter);
		pptPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				pptNumText.setText(String.format("%d/%d", position + 1, pageUrls.size()));

				if (pptRecord == null) {
					pptRecord = new PPTRecord(UserSession.getUserId(), course.getResUrl(), position);
				}
				pptRecord.setPage(position);
				if (position == pageUrls.size() - 1) {
					pptRecord.setPage(0);
				}
				LocalDatabase.getDbManager().save(pptRecord);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		pptRecord = LocalDatabase.findPptRecord(UserSession.getUserId(), course.getResUrl());
		if (pptRecord != null) {
			int page = pptRecord.getPage();
			if (page > 0 && page < pageUrls.size()) {
				pptPager.setCurrentItem(page, false);
			}
		}

		if (UserSession.getBoolean("V4U061", true)) {
			pptGuide.setVisibility(View.VISIBLE);
			pptGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserSession.putBoolean("V4U061", false);
					pptGuide.setVisibility(View.GONE);
				}
			});
		} else {
			pptGuide.setVisibility(View.GONE);
		}
		pptLayout.setVisibility(View.VISIBLE);
	}

	private void initLinkView() {
		linkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For course type 3 a fresh access URL is first requested from the server; other
				// link courses open their stored URL directly.
				if (course.getCourseType() == 3) {
					showLoading();
					HttpApi.requestAccessUrl(1, Long.parseLong(course.getCourseId()), "", new ResultCallback() {

						@Override
						public void onSuccess(String url, int size, String msg) {
							dismissLoading();
							// startReadTime is set only on the first open, so later opens pass the
							// same session start to DisplayHtml5Activity.
							if (startReadTime < 0) {
								startReadTime = new DateTime().getMillis();
							}
							// The URL from the server passes through CommonUtils.getUrlParam with
							// the given name and value before it is opened.
							String platformUrl = CommonUtils.getUrlParam(url, "schoPlatform", "1");
							Intent intent = new Intent(activity, DisplayHtml5Activity.class);
							intent.putExtra("courseId", course.getCourseId());
							intent.putExtra("title", course.getTitle());
							intent.putExtra("resUrl", platformUrl);
							intent.putExtra("fromwhere", "0");
							intent.putExtra("startReadCourseTime", startReadTime);
							intent.putExtra("watermark", true);
							startActivity(intent);
						}

						@Override
						public void onError(int statusCode, String tip) {
							dismissLoading();
							showToast(tip);
						}
					});
				} else {
					if (startReadTime < 0) {
						startReadTime = new DateTime().getMillis();
					}
					Intent intent = new Intent(context, DisplayHtml5Activity.class);
					intent.putExtra("courseId", course.getCourseId());
					intent.putExtra("title", course.getTitle());
					intent.putExtra("resUrl", course.getResUrl());
					intent.putExtra("fromwhere", "0");
					intent.putExtra("startReadCourseTime", startReadTime);
					intent.putExtra("watermark", true);
					startActivity(intent);
				}
			}
		});
		linkLayout.setVisibility(View.VISIBLE);
		ImageLoader.loadImage(linkImage, course.getMiddleIcon());
		CourseUtils.applyRoundedCorners(linkImage);
	}

	@SuppressLint("SourceLockedOrientationActivity")
	private void enterFullScreen() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Full screen sets the window flags and then moves the player view from the inline
		// container into the full-screen container; a view can have only one parent, so removeView
		// must come first.
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		videoContainer.removeView(videoPlayer);
		videoFullContainer.addView(videoPlayer);

		fullContainer.setVisibility(View.VISIBLE);
		// Rotation to landscape happens only when the player has not locked orientation and the
		// screen is currently portrait.
		if (!videoPlayer.isOrientationLocked()) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		videoPlayer.setGestureEnable(true);
		trackEvent("视频播放", "全屏");
	}

	@SuppressLint("SourceLockedOrientationActivity")
	private void exitFullScreen() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setAttributes(lp);
		window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Reverses enterFullScreen: window flags are cleared, the player goes back to the inline
		// container, and landscape returns to portrait.
		videoFullContainer.removeView(videoPlayer);
		videoContainer.addView(videoPlayer);

		fullContainer.setVisibility(View.GONE);
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		videoPlayer.setGestureEnable(false);
		trackEvent("视频播放", "小屏");
	}

	public void onEventMainThread(CourseVersionKey event) {
		// Acts only on the key for this course and session, formed by appending startReadTime to
		// the course id string (e.g. "42" and 5000 give "425000"); the timer record is created
		// again if it is missing, otherwise it is resumed.
		if (course != null && startReadTime > 0 && event.toKey().equals(course.getCourseId() + startReadTime)) {
			if (CourseReadTimer.findRecord(course.getCourseId(), startReadTime) == null) {
				CourseReadTimer.startReadTimerWithSave(course.getCourseId(), course.getUuid(), startReadTime, readSeconds);
			} else {
				CourseReadTimer.resumeReadTimerWithSave(course.getCourseId(), startReadTime);
			}
		}
	}

	public void onEventMainThread(ActivityEvent event) {
		// Marks the screen as sent to the background so onStop leaves audio playing; onResume
		// clears the flag.
		isInBackground = true;
	}

	public void onEventMainThread(PageChangeEvent event) {
		// Moves the PDF or PPT pager to the page carried by the event when it belongs to this
		// course, without animation; other resource types ignore it.
		if (event != null && course != null && event.getCourseId().equals(course.getCourseId())) {
			if (!CommonUtils.isEmpty(course.getResTypeId())) {
				switch (Integer.parseInt(course.getResTypeId())) {
					case CourseVo.COURSE_TYPE_PDF:
						pdfPager.setCurrentItem(event.getPage(), false);
						break;
					case CourseVo.COURSE_TYPE_PPT:
						pptPager.setCurrentItem(event.getPage(), false);
						break;
				}
			}
		}
	}

}

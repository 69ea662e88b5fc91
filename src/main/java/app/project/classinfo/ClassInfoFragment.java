/*
 * Shows the detail page of one class, chosen by the classId argument, and drives the join, pay,
 * cancel and quit actions for the current user. Loading starts two independent requests. One fills
 * classDefine and binds every info row; the other fills classRole with the user's role flags. Both
 * end in refreshButtons, which does nothing until both have arrived, so the bottom buttons follow
 * whichever response comes last. The join state in classDefine then picks one of several mutually
 * exclusive bottom layouts, and the state-3 layout runs a one-second countdown that reloads the
 * detail when it runs out.
 */
package app.project.classinfo;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.ActivityStack;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.common.GeneralUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import com.learning.client.util.PriceFormatter;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.config.OrgSession;
import app.user.UserSession;
import app.module.base.BaseFragment;
import app.course.adapter.EnclosureAdapter;
import app.order.util.PayLauncher;
import app.module.project.event.ClassRefreshEvent;
import app.module.project.util.ClassStatusHelper;
import app.style.ButtonStyler;
import app.common.core.component.dialog.ConfirmDialog;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorImageView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.bean.FileVo;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassApplicationFormEditActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassCourseListActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMemberListActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.GroupLeaderActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.GroupRulesActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassRoleVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for every fixed view; onClick tells them apart by reference
 * comparison.
 */
public class ClassInfoFragment extends BaseFragment implements OnClickListener {

    /**
     * Spacer whose height initViews sets to the status bar height on API 21 and above.
     */
    @BindView(id = R.id.mViewStatusBarSpace)
    public View statusBarSpace;
    @BindView(id = R.id.mHeaderIvLeft)
    public ImageView headerLeftIcon;
    @BindView(id = R.id.mIvClassCover)
    public ImageView coverImage;
    @BindView(id = R.id.mTvTitle)
    public TextView titleText;

    /**
     * Shown only in join state 4, and only when ClassStatusHelper.isEnrollVisible returns true for
     * this class.
     */
    @BindView(id = R.id.mLayoutHybridMenu)
    public View hybridMenuLayout;
    @BindView(id = R.id.mTvGroupRules)
    public TextView groupRulesText;
    @BindView(id = R.id.mTvGroupLeader)
    public TextView groupLeaderText;

    @BindView(id = R.id.mLayoutClassTime)
    public LinearLayout classTimeLayout;
    @BindView(id = R.id.mTvClassTime)
    public TextView classTimeText;
    @BindView(id = R.id.mLayoutAttendClassTime)
    public LinearLayout attendTimeLayout;
    @BindView(id = R.id.mTvAttendClassTime)
    public TextView attendTimeText;

    @BindView(id = R.id.mLayoutState)
    public LinearLayout stateLayout;
    @BindView(id = R.id.mTvState)
    public TextView stateText;
    @BindView(id = R.id.mLayoutPeopleNumber)
    public LinearLayout peopleLayout;
    @BindView(id = R.id.mTvPeopleNumber)
    public TextView peopleText;
    @BindView(id = R.id.mTvAllPeople)
    public TextView allPeopleText;
    @BindView(id = R.id.mTvRemaining)
    public TextView remainingText;
    @BindView(id = R.id.mLayoutAddress)
    public LinearLayout addressLayout;
    @BindView(id = R.id.mTvAddress)
    public TextView addressText;

    @BindView(id = R.id.mLayoutIntroduction)
    public LinearLayout introductionLayout;
    @BindView(id = R.id.mTvIntroduction)
    public TextView introductionText;

    @BindView(id = R.id.mLayoutCredits)
    public LinearLayout creditsLayout;
    @BindView(id = R.id.mTvCreditsLabel)
    public TextView creditsLabel;
    @BindView(id = R.id.mTvCredits)
    public TextView creditsText;

    @BindView(id = R.id.mLayoutCourse)
    public LinearLayout courseLayout;
    @BindView(id = R.id.mTvCourse)
    public TextView courseText;
    @BindView(id = R.id.mTvAllCourse)
    public TextView allCourseText;

    @BindView(id = R.id.mLayoutRes)
    public View resLayout;
    @BindView(id = R.id.mEnclosureList)
    public ListView enclosureList;

    @BindView(id = R.id.mLayoutQRCode)
    public LinearLayout qrCodeLayout;
    @BindView(id = R.id.mIvQRCode)
    public ImageView qrCodeImage;

    /**
     * Full-width join button, used when no disclaimer is required and for the greyed state-5
     * button.
     */
    @BindView(id = R.id.mTvJoinClassBig)
    public ColorTextView joinBigText;
    @BindView(id = R.id.mTvJoinClassReject)
    public ColorTextView rejectText;
    /**
     * Holds the agree toggle and the small join button, shown instead of joinBigText when
     * needDisclaimer is true.
     */
    @BindView(id = R.id.mLayoutJoinClassSmall)
    public View joinSmallLayout;
    /**
     * Tapping this flips the selected state of agreeIcon, and enroll reads that state as the
     * user's agreement.
     */
    @BindView(id = R.id.mLayoutAgreeGet)
    public View agreeLayout;
    @BindView(id = R.id.mIvAgreeGet)
    public ColorImageView agreeIcon;
    @BindView(id = R.id.mTvJoinClassSmall)
    public ColorTextView joinSmallText;
    @BindView(id = R.id.mTvQuitClass)
    public TextView quitText;
    /**
     * Shown in join state 1; its cancel button leads to confirmCancelApply.
     */
    @BindView(id = R.id.mLayoutChecking)
    public View checkingLayout;
    @BindView(id = R.id.mTvCheckingCancel)
    public ColorTextView checkingCancelText;

    /**
     * Shown only in join state 3, together with the countdown that startCountdown runs.
     */
    @BindView(id = R.id.mLayoutWaitPay)
    public RelativeLayout waitPayLayout;
    @BindView(id = R.id.mLayoutCancelOrder)
    public LinearLayout cancelOrderLayout;

    @BindView(id = R.id.mTvRemainingTime)
    public TextView remainingTimeText;

    @BindView(id = R.id.mLayoutPay)
    public LinearLayout payLayout;
    @BindView(id = R.id.mTvPayAmount)
    public TextView payAmountText;

    /**
     * Remote data model
     */
    public ClassDefineVo classDefine;
    /**
     * Stays null until loadRole succeeds, and refreshButtons returns early while it is null.
     */
    public ClassRoleVo classRole;
    /**
     * Read from the fragment arguments; it stays 0 when the arguments are missing and is sent with
     * every request.
     */
    public long classId;
    /**
     * When false, every join state outside 1 to 4 ends with all bottom buttons hidden.
     */
    public boolean canShowJoinButton;
    /**
     * Set in bindClassInfo from disclaimerFlag == 1. It picks the small join layout and makes
     * enroll require agreeIcon to be selected.
     */
    public boolean needDisclaimer;
    /**
     * Counts down once per tick. Each startCountdown call resets it from the order's
     * payExpireSecond.
     */
    public long remainingSeconds = 0;

    /**
     * The only countdown subscription. It is disposed before a new one starts, once the count
     * passes zero, and in onDestroy.
     */
    public Disposable timer;

    @Override
    public int getLayoutId() {
        return R.layout.class_info_fragment;
    }

    @Override
    public void initViews() {
        initBaseViews();
        // Below API 21 the spacer keeps the height the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setViewHeight(statusBarSpace, CommonUtils.getStatusBarHeight(context));
        }
        headerLeftIcon.setOnClickListener(this);

        // Without arguments classId stays 0 and canShowJoinButton stays false.
        if (getArguments() != null) {
            classId = getArguments().getLong("classId", 0);
            canShowJoinButton = getArguments().getBoolean("canShowJoinButton", false);
        }

        // updateActionButtons applies the theme colour again, because it may grey joinBigText on
        // an earlier refresh.
        ButtonStyler.applyColor(joinBigText, GeneralUtils.getThemeColor(), false);
        ButtonStyler.applyColor(checkingCancelText, GeneralUtils.getThemeColor(), false);

        groupRulesText.setOnClickListener(this);
        groupLeaderText.setOnClickListener(this);

        agreeLayout.setOnClickListener(this);
        joinBigText.setOnClickListener(this);
        rejectText.setOnClickListener(this);
        joinSmallText.setOnClickListener(this);
        checkingCancelText.setOnClickListener(this);
        quitText.setOnClickListener(this);
        cancelOrderLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);

        // set org name
        creditsLabel.setText(getString(R.string.project_class_info_activity_002,
                OrgSession.getOrgName()));
    }

    @Override
    public void loadData() {
        // The status bar mode belongs to the window, not this fragment, so onUserVisibilityChanged
        // sets it again each time the fragment shows.
        CommonUtils.setStatusBarDark(getActivity(), true);

        // The two requests run in parallel and either may answer first, which is why
        // refreshButtons needs both models.
        loadClassDetail(false);
        loadRole();
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);

        if (visible) {
            CommonUtils.setStatusBarDark(getActivity(), true);
        }
    }

    public final void loadRole() {
        HttpApi.getClassRole(classId, new ResultCallback() {

            @Override
            public void onSuccess(String data, int status, String message) {
                // The response can arrive after the fragment has been detached. Calling getString
                // or changing views then would fail, so the callback stops.
                if (!isAdded()) return;

                classRole = JsonUtils.fromJson(data, ClassRoleVo.class);
                // A flag value of 1 in any of the three roles makes the member list reachable; any
                // other combination hides the link.
                if (classRole.getTeacherFlag() == 1 || classRole.getManagerFlag() == 1
                        || classRole.getStudentFlag() == 1) {
                    allPeopleText.setVisibility(View.VISIBLE);
                    allPeopleText.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ClassMemberListActivity.start(context, classId);
                        }
                    });
                } else {
                    allPeopleText.setVisibility(View.GONE);
                }

                // classDefine may already be bound at this point, so the buttons are worked out
                // again now that the role is known.
                refreshButtons();
            }

            @Override
            public void onError(int code, String message) {
                if (!isAdded()) return;

                showToast(message);
                // On failure the member link is hidden, classRole stays as it was, and the buttons
                // are not refreshed.
                allPeopleText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Callers pass startPay true only after the enrol form returns "3". Payment then starts with
     * the order info from this fresh response.
     */
    public final void loadClassDetail(final boolean startPay) {
        // On success the loading view is hidden by bindClassInfo; on error it is hidden by
        // onError.
        showLoading();

        HttpApi.getClassInfo(classId, new ResultCallback() {

            @Override
            public void onSuccess(String data, int status, String message) {
                if (!isAdded()) return;

                classDefine = JsonUtils.fromJson(data, ClassDefineVo.class);

                bindClassInfo();

                if (startPay) {
                    // This runs after bindClassInfo, so startPay reads the order serial just
                    // parsed rather than an older one.
                    startPay();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!isAdded()) return;

                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Does nothing until classDefine has loaded. It passes the order serial from classDefine's
     * order info to PayLauncher, and the listener below handles the three outcomes.
     */
    public final void startPay() {
        if (classDefine == null) return;

        PayLauncher.start(context,
                classDefine.getOrderInfoVo().getOrderSn(),
                new PayLauncher.PayResultListener() {
            @Override
            public void onSuccess() {
                showToast(getString(R.string.union_pay_dialog_006));

                // After a successful payment the class page opens and the hosting activity closes,
                // so the user does not land back on this page.
                ActivityStack.dismissLoading();
                ProjectClassActivity.start(context, classId);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onMessage(String message) {
                // The listener argument is null, so this dialog only shows the payment message and
                // takes no follow-up action.
                ConfirmDialog confirmDialog = new ConfirmDialog(context,
                        getString(R.string.union_pay_dialog_004, message),
                        null);
                confirmDialog.init();
                confirmDialog.show();
            }

            @Override
            public void onCancel() {
                showToast(getString(R.string.union_pay_dialog_003));
            }
        });
    }

    /**
     * Fills every info row from classDefine and then refreshes the buttons. When classDefine is
     * null it shows an error toast, hides the loading view and leaves the rows as they were.
     */
    public final void bindClassInfo() {
        if (classDefine == null) {
            showToast(getString(R.string.project_class_info_activity_007));
            hideLoading();
            return;
        }

        // needDisclaimer must be set before refreshButtons runs further down, because
        // updateActionButtons picks a layout from it.
        needDisclaimer = classDefine.getDisclaimerFlag() == 1;

        ImageLoader.loadImage(coverImage,
                classDefine.getImageUrl(),
                R.drawable.pic_load_ing,
                R.drawable.v4_pic_class_details_icon_default_cover);
        titleText.setText(classDefine.getName());

        // Joins the two formatted dates with a dash, for example formatted begin "-" formatted
        // end.
        String classTimeStr = DateUtils.formatDate(classDefine.getBeginTime()) + "-"
                + DateUtils.formatDate(classDefine.getEndTime());
        classTimeText.setText(classTimeStr);
        classTimeLayout.setVisibility(View.VISIBLE);
        // The attendance row appears only when both times are positive. One missing bound hides
        // the whole row.
        if (classDefine.getLessonBeginTime() > 0 && classDefine.getLessonEndTime() > 0) {
            String attendClassTimeStr = DateUtils.formatDate(classDefine.getLessonBeginTime())
                    + "-" + DateUtils.formatDate(classDefine.getLessonEndTime());
            attendTimeText.setText(attendClassTimeStr);
            attendTimeLayout.setVisibility(View.VISIBLE);
        } else {
            attendTimeLayout.setVisibility(View.GONE);
        }

        // State 3 gets grey text, state 2 gets red text, and every other value gets the theme
        // colour. Each case uses its own string resource.
        switch (classDefine.getState()) {
            case 3:
                stateText.setText(getString(R.string.project_class_info_activity_008));
                stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                break;
            case 2:
                stateText.setText(getString(R.string.project_class_info_activity_009));
                stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
                break;
            default:
                stateText.setText(getString(R.string.project_class_info_activity_010));
                stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_theme));
                break;
        }
        stateLayout.setVisibility(View.VISIBLE);

        // With a positive limit, for example 12 users and a limit of 30, both numbers go into
        // format resource 011. A limit of 0 or below shows the bare count "12".
        if (classDefine.getLimitUserCount() > 0) {
            peopleText.setText(getString(R.string.project_class_info_activity_011,
                    classDefine.getUserCount(), classDefine.getLimitUserCount()));
        } else {
            peopleText.setText(String.valueOf(classDefine.getUserCount()));
        }
        // The remaining-places line is hidden in join state 4 and when the limit is -1. Otherwise
        // it shows the remaining count, or resource 033 when that count is 0 or below.
        if (classDefine.getJoinStateV2() != 4 && classDefine.getLimitUserCount() != -1) {
            if (classDefine.getRemainUserCount() > 0) {
                remainingText.setText(getString(R.string.project_class_info_activity_034,
                        classDefine.getRemainUserCount()));
            } else {
                remainingText.setText(
                        getString(R.string.project_class_info_activity_033));
            }
            remainingText.setVisibility(View.VISIBLE);
        } else {
            remainingText.setVisibility(View.GONE);
        }
        peopleLayout.setVisibility(View.VISIBLE);

        // An empty description or address shows a placeholder string, so these two rows are always
        // visible once bound.
        if (TextUtils.isEmpty(classDefine.getDescription())) {
            introductionText.setText(getString(R.string.project_class_info_activity_031));
        } else {
            introductionText.setText(classDefine.getDescription());
        }
        introductionLayout.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(classDefine.getAddress())) {
            addressText.setText(getString(R.string.project_class_info_activity_012));
        } else {
            addressText.setText(classDefine.getAddress());
        }
        addressLayout.setVisibility(View.VISIBLE);

        // The credits row is hidden only when the score string equals "0"; any other string, empty
        // included, is shown as it is.
        if (CommonUtils.isEqual("0", classDefine.getTotalStudyScoreStr())) {
            creditsLayout.setVisibility(View.GONE);
        } else {
            creditsText.setText(classDefine.getTotalStudyScoreStr());
            creditsLayout.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(classDefine.getCourseName())) {
            courseLayout.setVisibility(View.GONE);
        } else {
            courseText.setText(classDefine.getCourseName());
            courseLayout.setVisibility(View.VISIBLE);
        }
        // The listener is attached on every bind, whatever the count. Visibility alone decides
        // whether the link can be tapped.
        allCourseText.setVisibility(classDefine.getCourseCount() > 0 ? View.VISIBLE : View.GONE);
        allCourseText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassCourseListActivity.start(context, classId);
            }
        });

        // A null or empty attachment list hides the whole resource section; otherwise a new
        // adapter replaces the old one on each bind.
        List<FileVo> resFileList = classDefine.getResFileList();
        if (!CommonUtils.isEmpty(resFileList)) {
            EnclosureAdapter adapter = new EnclosureAdapter(context, resFileList);
            enclosureList.setAdapter(adapter);
            resLayout.setVisibility(View.VISIBLE);
        } else {
            resLayout.setVisibility(View.GONE);
        }

        // The QR image and its click target use the same URL. Tapping opens it full screen through
        // PictureViewerActivity.
        if (TextUtils.isEmpty(classDefine.getJoinQRCodeUrl())) {
            qrCodeLayout.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(qrCodeImage, classDefine.getJoinQRCodeUrl());
            qrCodeImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PictureViewerActivity.startViewer(context, classDefine.getJoinQRCodeUrl());
                }
            });
            qrCodeLayout.setVisibility(View.VISIBLE);
        }

        // The buttons are refreshed before the loading view is hidden, so the user never sees
        // stale buttons without a loading cover.
        refreshButtons();

        hideLoading();
    }

    /**
     * A student may always quit. Otherwise the user may quit only when they are neither manager
     * nor teacher, and in every case the server's canQuit must also be 1. For example, teacher 1
     * with student 0 gives false, while teacher 1 with student 1 gives true before the server
     * check.
     */
    public final void refreshButtons() {
        if (classDefine == null || classRole == null) return;

        boolean canQuit = (classRole.getStudentFlag() == 1)
                || ((classRole.getManagerFlag() != 1) && classRole.getTeacherFlag() != 1);
        canQuit = canQuit && (classDefine.getCanQuit() == 1);

        updateActionButtons(classDefine.getJoinStateV2(), canQuit);
    }

    /**
     * Shows exactly one bottom layout for the join state and returns early from each branch. State
     * 4 is checked first, then 3, 2 and 1. canShowJoinButton gates everything after that, then
     * state 5, and any other value falls through to the join layouts.
     */
    public final void updateActionButtons(int state, boolean canQuit) {
        String name = getString(R.string.project_class_info_activity_006);
        // With joinPriceType 1 the formatted price is appended to the label. Both join buttons
        // always carry the same text.
        if (classDefine.getJoinPriceType() == 1) {
            name += getString(R.string.class_introduction_activity_038,
                    PriceFormatter.format(classDefine.getJoinPrice()));
        }
        joinBigText.setText(name);
        joinSmallText.setText(name);

        ButtonStyler.applyColor(joinBigText, GeneralUtils.getThemeColor(), false);
        ButtonStyler.applyColor(checkingCancelText, GeneralUtils.getThemeColor(), false);

        // grey the join button when remain user count is zero
        if (classDefine.getLimitUserCount() != -1
                && classDefine.getRemainUserCount() < 1) {
            ButtonStyler.applyColor(joinBigText,
                    getResources().getColor(R.color.v4_sup_bdc3d3),
                    false);
        }

        // State 4 hides every join control and shows quit only when canQuit is true. It is the
        // only state that may show the hybrid menu.
        if (state == 4) {
            joinBigText.setVisibility(View.GONE);
            rejectText.setVisibility(View.GONE);
            joinSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            CommonUtils.setVisible(quitText, canQuit);

            CommonUtils.setVisible(hybridMenuLayout,
                    ClassStatusHelper.isEnrollVisible(classId));

            return;
        }

        // Every state other than 4 hides the hybrid menu before its own branch runs.
        CommonUtils.setVisible(hybridMenuLayout, false);
        // State 3 shows the pay layout and restarts the countdown, so each refresh in this state
        // starts counting again from the server's expiry value.
        if (state == 3) {
            joinBigText.setVisibility(View.GONE);
            rejectText.setVisibility(View.GONE);
            joinSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            quitText.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.VISIBLE);

            startCountdown();
            return;
        }
        // State 2 shows only the reject text, and tapping it shows a toast.
        if (state == 2) {
            joinBigText.setVisibility(View.GONE);
            rejectText.setVisibility(View.VISIBLE);
            joinSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            quitText.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            return;
        }
        if (state == 1) {
            joinBigText.setVisibility(View.GONE);
            rejectText.setVisibility(View.GONE);
            joinSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.VISIBLE);
            quitText.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            return;
        }

        // This gate applies only to states outside 1 to 4, so those states show their layouts even
        // when joining is not offered.
        if (!canShowJoinButton) {
            joinBigText.setVisibility(View.GONE);
            rejectText.setVisibility(View.GONE);
            joinSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            quitText.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            return;
        }

        // In state 5 the button is visible but grey, and enroll refuses the tap with a toast.
        if (state == 5) {
            // join button shown greyed out
            joinBigText.setVisibility(View.VISIBLE);
            ButtonStyler.applyColor(joinBigText,
                    getResources().getColor(R.color.v4_sup_bdc3d3),
                    false);
            rejectText.setVisibility(View.GONE);
            joinSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            quitText.setVisibility(View.GONE);
            waitPayLayout.setVisibility(View.GONE);
            return;
        }

        // Any remaining state, 0 for example, shows exactly one of the two join layouts.
        rejectText.setVisibility(View.GONE);
        checkingLayout.setVisibility(View.GONE);
        quitText.setVisibility(View.GONE);
        waitPayLayout.setVisibility(View.GONE);

        // With a disclaimer the small layout appears. Its button colour follows the agree toggle
        // handled in onClick.
        if (needDisclaimer) {
            joinBigText.setVisibility(View.GONE);
            joinSmallLayout.setVisibility(View.VISIBLE);
        } else {
            joinBigText.setVisibility(View.VISIBLE);
            joinSmallLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pay amount, resets the counter from the order's payExpireSecond and ticks once a
     * second. For example, with 3 the text shows 3, and ticks one second apart show 2, 1 and 0.
     * The fourth tick takes the counter to -1, which stops the timer, hides the pay layout and
     * reloads the detail.
     */
    public final void startCountdown() {
        payAmountText.setText(PriceFormatter.format(classDefine.getJoinPrice()));

        long second = classDefine.getOrderInfoVo().getPayExpireSecond();
        remainingSeconds = second;
        remainingTimeText.setText(getString(R.string.project_class_info_activity_037,
                DateUtils.formatDuration(second)));

        // Two live subscriptions would both decrement remainingSeconds, so the old one is stopped
        // before a new one starts.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        // With an expiry of zero or less no timer starts and the text keeps showing the initial
        // value.
        if (remainingSeconds > 0) {
            // observeOn moves every tick to the main thread, because each tick changes views.
            timer = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {

                        @Override
                        public void accept(Long tick) {
                            // While the fragment is detached, ticks are skipped but the
                            // subscription keeps running until it runs out or onDestroy.
                            if (!isAdded()) return;

                            remainingSeconds--;
                            if (remainingSeconds >= 0) {
                                remainingTimeText.setText(getString(R.string.project_class_info_activity_037,
                                        DateUtils.formatDuration(remainingSeconds)));
                            } else {
                                // The timer disposes of itself from inside its own callback. The
                                // reload then decides which layout replaces the pay layout.
                                timer.dispose();
                                timer = null;
                                waitPayLayout.setVisibility(View.GONE);
                                loadClassDetail(false);
                            }
                        }
                    });
        }
    }

    /**
     * Checks run in order: the class is full when limited with fewer than 1 place left, then state
     * 5, then disclaimer agreement. Any failed check stops with a toast. After that the server
     * enrol call runs, followed either by the application form page or by an immediate form
     * submission.
     */
    public final void enroll() {
        if (classDefine.getLimitUserCount() != -1
                && classDefine.getRemainUserCount() < 1) {
            showToast(getString(R.string.class_introduction_activity_040));
            return;
        }

        if (classDefine.getJoinStateV2() == 5) {
            showToast(getString(R.string.project_class_info_activity_028));
            return;
        }

        if (needDisclaimer && !agreeIcon.isSelected()) {
            showToast(getString(R.string.project_class_info_activity_023));
            return;
        }

        showLoading();

        HttpApi.enrollClass(classId, new ResultCallback() {

            @Override
            public void onSuccess(String data, int status, String message) {
                // When the class needs an application form, the form page takes over and this
                // fragment only hides its loading view.
                if (classDefine.getEnrollFormFlag() == 1) {
                    hideLoading();
                    ClassApplicationFormEditActivity.start(context,
                            classId,
                            classDefine.getEnrollFormMainId());
                } else {
                    // With no form required, a null form is submitted right away, and the returned
                    // data string decides what happens next.
                    HttpApi.submitEnrollForm(classId, null, new ResultCallback() {
                        @Override
                        public void onError(int code, String message) {
                            if (!isAdded()) return;

                            hideLoading();
                            showToast(message);
                        }

                        @Override
                        public void onSuccess(String data, int status, String msg) {
                            if (!isAdded()) return;

                            hideLoading();
                            ActivityStack.dismissLoading();
                            // "4" opens the class page and closes this one, and "3" reloads and
                            // then starts payment. Any other value becomes the new join state and
                            // the page is rebound. For example, "1" ends in the checking layout;
                            // "2" also shows the server message first.
                            if (CommonUtils.isEqual("4", data)) {
                                ProjectClassActivity.start(context, classId);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else if (CommonUtils.isEqual("3", data)) {
                                // reload, then start pay
                                loadClassDetail(true);
                            } else {
                                if (CommonUtils.isEqual("2", data)) {
                                    showToast(msg);
                                }
                                classDefine.setJoinStateV2(Integer.parseInt(data));
                                bindClassInfo();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!isAdded()) return;

                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Back finishes the host activity. Every enrolment action first sends a signed-out user to
     * login and stops there.
     */
    @Override
    public void onClick(View v) {
        if (v == headerLeftIcon) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v == agreeLayout) {
            if (UserSession.isNotLogin()) {
                LoginActivity.launch(context, true);
                return;
            }
            // The selected state of agreeIcon is the only record of agreement. The small join
            // button turns grey when it is cleared and takes the theme colour when it is set.
            if (agreeIcon.isSelected()) {
                agreeIcon.setSelected(false);
                ButtonStyler.applyColor(joinSmallText,
                        getResources().getColor(R.color.v4_sup_bdc3d3),
                        false);
            } else {
                agreeIcon.setSelected(true);
                ButtonStyler.applyColor(joinSmallText, GeneralUtils.getThemeColor(), false);
            }
        } else if ((v == joinSmallText) || (v == joinBigText)) {
            if (UserSession.isNotLogin()) {
                LoginActivity.launch(context, true);
                return;
            }
            enroll();
        } else if (v == checkingCancelText) {
            if (UserSession.isNotLogin()) {
                LoginActivity.launch(context, true);
                return;
            }
            confirmCancelApply();
        } else if (v == rejectText) {
            if (UserSession.isNotLogin()) {
                LoginActivity.launch(context, true);
                return;
            }
            showToast(getString(R.string.project_class_info_activity_030));
        } else if (v ==  quitText) {
            if (UserSession.isNotLogin()) {
                LoginActivity.launch(context, true);
                return;
            }
            quitClass();
        } else if (v == cancelOrderLayout) {
            if (UserSession.isNotLogin()) {
                LoginActivity.launch(context, true);
                return;
            }
            confirmCancelOrder();
        } else if (v == payLayout) {
            if (UserSession.isNotLogin()) {
                LoginActivity.launch(context, true);
                return;
            }
            startPay();
        }
        // group leader
        if (v == groupRulesText) {
            // This check is separate from the chain above and runs on every click. Opening the
            // group rules or leader pages does not require login.
            GroupRulesActivity.start(context, classId);
        } else if (v == groupLeaderText) {
            GroupLeaderActivity.start(context, classId);
        }
    }

    /**
     * Asks for confirmation, then calls the quit request. On success it tells ActivityStack that
     * this class changed and closes the host activity; on error it shows the message.
     */
    public final void quitClass() {
        String title = getString(R.string.scho_tips);
        String subtitle = getString(R.string.project_class_info_activity_029);
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title, subtitle,
                new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading();
                HttpApi.quitClass(classId, new ResultCallback() {

                    @Override
                    public void onSuccess(String data, int status, String message) {
                        if (!isAdded()) return;

                        hideLoading();
                        ActivityStack.dismissLoading();

                        ActivityStack.notifyClassChanged(classId);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!isAdded()) return;

                        hideLoading();
                        showToast(message);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Only confirming leads to cancelApply; dismissing the dialog does nothing.
     */
    public final void confirmCancelApply() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context,
                getString(R.string.class_introduction_activity_041),
                new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                cancelApply();
            }

            @Override
            public void onCancel() {
            }
        });

        confirmDialog.show();
    }

    /**
     * Cancels the pending application. On success the host activity closes without reading the
     * response data.
     */
    public final void cancelApply() {
        showLoading();
        HttpApi.cancelApply(classId, new ResultCallback() {

            @Override
            public void onSuccess(String data, int status, String message) {
                if (!isAdded()) return;

                hideLoading();
                ActivityStack.dismissLoading();

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!isAdded()) return;

                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * A second message is set before showing, so the dialog carries both the title string and this
     * explanation.
     */
    public final void confirmCancelOrder() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context,
                getString(R.string.class_introduction_activity_042),
                new ConfirmDialog.ConfirmListener() {

           @Override
           public void onConfirm() {
               cancelOrder();
           }

           @Override
           public void onCancel() {
           }
        });
        confirmDialog.setMessage(getString(R.string.class_introduction_activity_043));

        confirmDialog.show();
    }

    /**
     * Needs a loaded class with a non-empty order serial; otherwise it shows a data error toast
     * and sends nothing. On success it shows a toast and closes the host activity.
     */
    public final void cancelOrder() {
        if (classDefine == null
                || classDefine.getOrderInfoVo() == null
                || TextUtils.isEmpty(classDefine.getOrderInfoVo().getOrderSn())) {
            showToast(getString(R.string.scho_data_error));
            return;
        }

        showLoading();
        HttpApi.cancelOrder(classDefine.getOrderInfoVo().getOrderSn(), new ResultCallback() {
            @Override
            public void onSuccess(String data, int status, String message) {
                if (!isAdded()) return;

                showToast(getString(R.string.class_introduction_activity_039));
                ActivityStack.dismissLoading();

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!isAdded()) return;

                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Disposing here stops ticks once the fragment is gone, because the timer also keeps running
     * while the fragment is detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    /**
     * Ignores a null event. Otherwise it reloads both the class detail and the role, and the
     * second of the two responses redraws the buttons.
     */
    public void onEventMainThread(ClassRefreshEvent event) {
        if (event == null) return;

        loadClassDetail(false);
        loadRole();
    }
}

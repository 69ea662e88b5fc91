/*
 * Scans a QR code with the camera or from a picked album image, then routes the decoded text to a
 * matching screen. Plain text, and http links with no `scho` value, go to a result page. Links
 * with `scho=1` fetch a server description whose type string picks a course, task, class, exam,
 * game or sign-in flow. Links with `scho=2` open as HTML, and `scho=3` links lead to a live room.
 * `fromType` gates which outcomes are allowed. `fromAlbum` and `albumImagePath` carry an album
 * pick from the event callback to the next `onStart`, and the dialogs either resume spotting or
 * close the screen.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import app.common.core.component.dialog.ConfirmDialog;
import app.core.base.component.event.picture.PictureSelectedEvent;
import app.core.base.component.permission.PermissionHelper;
import app.config.OrgSession;
import app.common.core.module.base.BaseActivity;
import app.core.base.module.exam.ExamLauncher;
import app.live.entry.EnterCallback;
import app.live.entry.LiveEntry;
import app.order.util.ActionCallback;
import app.order.util.OrderViewUtils;
import app.core.base.module.project.event.ProjectClassRefreshEvent;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.view.TitleBar;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.OtherParams;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.bean.QrCodeVo;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveVisitorResultVo;
import com.sylefen.saas_reconfiguration.modules.order.activity.PacketOrderActivity;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫描二维码
 *
 */
public class ScanQRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(id = R.id.mHeader)
    public TitleBar header;
    @BindView(id = R.id.mZXingView)
    public ZXingView zxingView;
    @BindView(id = R.id.mIvAlbum)
    public View albumView;

    /**
     * Read from the launch intent in `onCreate` and handed to `AttenHistoryActivity` by the title
     * bar's right button; `start(Context, int)` never puts it, so it is null when launched that
     * way.
     */
    public String classId;

    /**
     * Recreated by every `checkCameraPermission()` call, which runs on each `onStart`; until the
     * first call it is null, which is why `onRequestPermissionsResult` checks it.
     */
    public PermissionHelper permissionHelper;

    /** 相册选取的图片路径 */
    public String albumImagePath;

    /**
     * Passed to the picture selector and compared in `onEventMainThread`, so only picks started
     * from this screen set the album fields.
     */
    public String scanTag = "ScanQRCodeActivity_SCAN_QRCODE";

    /**
     * Defaults to 2 when the extra is absent. Only the value 1 lets `openHtmlPage` and
     * `openResultPage` navigate; every other value turns those outcomes into the error dialog. It
     * also picks the title and is forwarded to `AttenHistoryActivity` after sign-in.
     */
    public int fromType = 2;

    /** 是否为相册选取的图片 */
    public boolean fromAlbum = false;


    /**
     * Only `fromType` is put into the intent, so the launched screen has no `classId` extra.
     */
    public static void start(Context context, int fromType) {
        Intent intent = new Intent(context, ScanQRCodeActivity.class);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.scan_qr_code_activity);
    }

    /**
     * `initViews()` runs before anything touches `header`, `zxingView` or `albumView`, since those
     * fields are filled by binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        classId = getIntent().getStringExtra("classId");
        fromType = getIntent().getIntExtra("fromType", 2);

        // Title and right label by `fromType`: 2 gets title string 001 plus right label 002, 3
        // keeps title 001 with no right label, and any other value gets title 003 with no right
        // label.
        String title = getString(R.string.scan_qrcode_activity_001);
        String rightName = "";
        if (fromType == 2) {
            rightName = getString(R.string.scan_qrcode_activity_002);
        } else if (fromType == 3) {
            title = getString(R.string.scan_qrcode_activity_001);
        } else {
            title = getString(R.string.scan_qrcode_activity_003);
        }
        header.init(title, rightName, new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                // 标题栏返回
                finish();
            }

            @Override
            public void onRight() {
                // The right button opens attendance history for the `classId` taken from the
                // launch intent.
                super.onRight();
                //考勤记录
                Intent intent = new Intent(context, AttenHistoryActivity.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
            }
        });

        // Decode results and camera failures come back through `onScanQRCodeSuccess` and
        // `onScanQRCodeOpenCameraError`.
        zxingView.setDelegate(this);

        // Clicks reach the `onClick` override below, which only reacts to the album button.
        albumView.setOnClickListener(this);

    }

    /**
     * Runs on first show and again on returning from the picture selector or another screen, so
     * the camera is re-requested each time after `onStop` has stopped it.
     */
    @Override
    public void onStart() {
        super.onStart();

        // 检测相机权限
        checkCameraPermission();

        // A pending album pick is decoded here, after the selector has closed. Its result arrives
        // through the same `onScanQRCodeSuccess` path as a camera scan.
        if (fromAlbum) {
            zxingView.decodeQRCode(albumImagePath);
        }
    }


    /**
     * The scanner view is torn down before the base class finishes destroying the activity.
     */
    @Override
    public void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == albumView) {
            // 显示相册
            pickAlbum();
        }

    }

    /**
     * The camera is stopped whenever the screen leaves view; the permission callback started from
     * `onStart` turns it back on.
     */
    @Override
    public void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }

    /**
     * The album flag is copied and reset first, so a later `onStart` does not decode the same file
     * again. The copy still lets this one result get the album-only `scss` handling.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {

        boolean fromAlbum = this.fromAlbum;
        this.fromAlbum = false;

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
        // `TextUtils.isEmpty` treats null and "" alike; either only shows a toast, and spotting is
        // not restarted here.
        if (TextUtils.isEmpty(result)) {
            showUnknownQrError();
            return;
        }

        if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
            String sType = "";
            if (result.contains("scho")) {
                Matcher matcher = Pattern.compile("([&?])scho=([0-9]+)").matcher(result);
                if (matcher.find() && matcher.groupCount() > 0) {
                    sType = matcher.group(2);
                }
            }
            // `sType` has already been taken from the unchanged text, so this rewrite only affects
            // what the chosen branch receives.
            if (fromAlbum) {
                result = CommonUtils.getUrlParam(result, "scss", "2");
            }

            switch (sType) {
                case "":
                    // 其他URL
                    openResultPage(result, true);
                    break;
                case "1":
                    // 请求二维码信息
                    fetchQrCodeInfo(CommonUtils.getUrlParam(result, "v", "2"));
                    break;
                case "2":
                    // 其他HTML
                    openHtmlPage(result);
                    break;
                case "3":
                    // 按 type、key 参数处理
                    handleTypeUrl(result);
                    break;
                default:
                    // 统一提示未知二维码
                    showErrorDialog(getString(R.string.scan_qrcode_activity_006));
                    break;
            }
        } else {
            // 显示内容
            openResultPage(result, false);
        }
    }

    /**
     * Reached when the camera cannot be opened even though permission may have been granted. The
     * loading indicator is cleared before the same dialog used for denial is shown.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        dismissLoading();
        showPermissionDialog();
    }

    /**
     * Brightness changes are deliberately ignored, so no torch hint is shown.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /** 显示网页 */
    public final void openHtmlPage(String url) {
        // Only `fromType` 1 may open a web page; the scanner is finished after launching so Back
        // does not return to it.
        if (fromType == 1) {
            Intent intent = new Intent(this, DisplayHtmlActivity.class);
            intent.putExtra("resUrl", url);
            intent.putExtra("title", getString(R.string.scan_qrcode_activity_017));
            startActivity(intent);
            finish();
        } else {
            showErrorDialog(getString(R.string.scan_qrcode_activity_008));
        }
    }

    /** 显示其他URL */
    public final void openResultPage(String result, boolean isHttp) {
        // Same gate as `openHtmlPage`; `isHttp` tells `QRCodeResultActivity` whether `result` is a
        // link or raw text.
        if (fromType == 1) {
            Intent intent = new Intent(this, QRCodeResultActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("ishttp", isHttp);
            startActivity(intent);
            finish();
        } else {
            showErrorDialog(getString(R.string.scan_qrcode_activity_008));
        }
    }


    /** 请求二维码信息 */
    public final void fetchQrCodeInfo(String code) {
        // The loading indicator stays up until the request returns. On error, the server message
        // becomes the dialog body; on success, the server's `mess` is passed on for dialogs and
        // toasts.
        showLoading();
        HttpApi.getQrCodeInfo(code, new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                dismissLoading();
                QrCodeVo qrCodeVo = JsonUtils.fromJson(result, QrCodeVo.class);
                // 处理
                onQrCodeLoaded(qrCodeVo, mess);
            }
        });
    }

    /** 获取到二维码信息，分发处理 */
    public final void onQrCodeLoaded(QrCodeVo qrCodeVo, String mess) {
        // A body that fails to parse and a description without params both end in the same 008
        // dialog, so no branch below needs a null check on `params`.
        if (qrCodeVo == null) {
            showErrorDialog(getString(R.string.scan_qrcode_activity_008));
            return;
        }
        OtherParams params = qrCodeVo.getParams();
        if (params == null) {
            showErrorDialog(getString(R.string.scan_qrcode_activity_008));
            return;
        }

        // Dispatch on the server's type string; any value not listed falls to the 008 dialog.
        switch (qrCodeVo.getType()) {
            // 课程二维码
            case "COURSE_QR_CODE":
                openCourse(params);
                break;
            // 任务二维码
            case "DO_TASK":
                openTask(params, mess);
                break;
            // 游戏地图
            case "GAME_QR_CODE":
                openGameMap(params);
                break;
            // 加入班级
            case "JOIN_CLASS":
                openClassJoin(params, mess);
                break;
            // 班级签到
            case "CLASS_SIGN_IN":
                openAttendanceHistory(params, mess);
                break;
            // 考试库
            case "EXAM_LIBRARY_QR_CODE":
                openExamLibrary(params);
                break;
            // 加入班级并签到
            case "JOIN_CLASS_AND_SIGN_IN":
                confirmSignIn(params, mess);
                break;
            // 内容合集
            case "CONTENT_COLLECTION":
                // Unlike most branches, this one does not finish the scanner, so it stays on the
                // back stack under the collection screen.
                PacketOrderActivity.launch(context, params.getCollectionId());
                break;
            // 工作班课 加入班级
            case "NEW_CLASS_JOIN_IN_CODE":
                joinProjectClass(params, mess);
                break;
            // 工作班课 加入班级并签到
            case "NEW_JOIN_CLASS_AND_SIGN_IN":
                confirmNewSignIn(params, mess);
                break;
            // 工作班课 签到
            case "NEW_SIGN_IN":
                handleSignInOnly(params, mess);
                break;
            // 工作班课 考试
            case "NEW_CLASS_EXAM_RES":
                handleExamResult(params);
                break;
            default:
                // 未知二维码
                showErrorDialog(getString(R.string.scan_qrcode_activity_008));
                break;
        }
    }

    /** 任务、班课考试 */
    public final void handleExamResult(OtherParams params) {
        // Type 1 opens the detail screen with `examType` 2 and raffle type "KS"; type 2 uses
        // `examType` 4 and "DY". Any other type does nothing, and no `startSpot()` call is made.
        if (params.getType() == 1) {
            Intent intent = new Intent(context, TaskAndClassDetailActivity.class);
            intent.putExtra("classId", params.getClassId());
            intent.putExtra("eventResId", params.getEventResId());
            intent.putExtra("classTaskState", params.getFinishState());
            intent.putExtra("objId", params.getExamId());
            intent.putExtra("fromWhere", 6);
            intent.putExtra("examType", 2);
            intent.putExtra("canFinishItem", true);
            intent.putExtra("raffleEnterObjectType", "KS");
            intent.putExtra("raffleEnterObjectId", "" + params.getExamId());
            startActivity(intent);
            finish();
        } else if (params.getType() == 2) {
            Intent intent = new Intent(context, TaskAndClassDetailActivity.class);
            intent.putExtra("classId", params.getClassId());
            intent.putExtra("eventResId", params.getEventResId());
            intent.putExtra("classTaskState", params.getFinishState());
            intent.putExtra("objId", params.getExamId());
            intent.putExtra("fromWhere", 6);
            intent.putExtra("examType", 4);
            intent.putExtra("canFinishItem", true);
            intent.putExtra("raffleEnterObjectType", "DY");
            intent.putExtra("raffleEnterObjectId", "" + params.getExamId());
            startActivity(intent);
            finish();
        }
    }

    /**（新）加入班级并签到*/
    public final void confirmNewSignIn(OtherParams params, String mess) {
        // Cancel calls zxingView.startSpot(), the same call the error dialog makes on its confirm button,
        // so cancelling keeps the user on this screen.
        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.scan_qrcode_activity_009), mess, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 确认
                signInAndJoin(params.getSignId(), Long.parseLong(params.getClassId()), params.getClassName());
            }

            @Override
            public void onCancel() {
                // 取消
                zxingView.startSpot();
            }
        });
        dialog.setShowCancelButton(true);
        dialog.setCancelText(getString(R.string.scan_qrcode_activity_010));
        dialog.setConfirmText(getString(R.string.scan_qrcode_activity_011));
        dialog.show();
    }

    /**（新）加入班级 */
    public final void joinProjectClass(OtherParams params, String mess) {
        // Confirming does not call the server here; it only chooses the screen. A join state of 4
        // opens the class itself, while any other state opens the class info page. Either way the
        // class id must parse as a long.
        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.scan_qrcode_activity_009), mess, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 确认
                if (params.getJoinStateV2() == 4) {
                    ProjectClassActivity.start(context, Long.parseLong(params.getClassId()));
                } else {
                    ProjectClassInfoActivity.start(context, Long.parseLong(params.getClassId()));
                }
                ScanQRCodeActivity.this.finish();
            }

            @Override
            public void onCancel() {
                // 取消
                zxingView.startSpot();
            }
        });
        dialog.setShowCancelButton(true);
        dialog.setCancelText(getString(R.string.scan_qrcode_activity_010));
        dialog.setConfirmText(getString(R.string.scan_qrcode_activity_015));
        dialog.show();
    }

    /** 加入班级并签到 第一步：提示框 */
    public final void confirmSignIn(OtherParams params, String mess) {
        // The classic join-and-sign-in flow. Confirming starts `joinClassWithSign` with the string
        // ids; cancelling resumes spotting.
        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.scan_qrcode_activity_009), mess, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 确认
                joinClassWithSign(params.getSignDefineId(), params.getClassId());
            }

            @Override
            public void onCancel() {
                // 取消
                zxingView.startSpot();
            }
        });
        dialog.setShowCancelButton(true);
        dialog.setCancelText(getString(R.string.scan_qrcode_activity_010));
        dialog.setConfirmText(getString(R.string.scan_qrcode_activity_011));
        dialog.show();
    }

    /** 签到考勤历史 */
    public final void openAttendanceHistory(OtherParams params, String mess) {
        // No request is made here; the server message from the QR lookup is shown as a toast while
        // history opens, and `fromType` is forwarded.
        Intent intent = new Intent(context, AttenHistoryActivity.class);
        intent.putExtra("classId", params.getClassId());
        intent.putExtra("fromType", fromType);
        startActivity(intent);
        showToast(mess);
        finish();
    }

    /** 考试库 */
    public final void openExamLibrary(OtherParams params) {
        showLoading();
        // Errors only show a toast and do not resume spotting or close the screen. On success,
        // only the first returned activity is started and an empty list does nothing. The scanner
        // is not finished on either path.
        HttpApi.getExamLibraryActivities(params.getExamType(), params.getLibraryId(), new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                dismissLoading();
                List<ExamActivityBean> list = JsonUtils.parseList(result, ExamActivityBean[].class);
                if (!list.isEmpty()) {
                    ExamActivityBean examActivityBean = list.get(0);
                    ExamLauncher.startExam(context, examActivityBean, params.getExamType(), true, false);
                }
            }
        });
    }

    /** 游戏地图 */
    public final void openGameMap(OtherParams params) {
        // `OrderViewUtils` handles the purchase check for the game id. Only when it calls back is
        // the map opened and the scanner closed.
        OrderViewUtils.showRequiredDialog(context, SkuItemVo.TYPE_GAME,
                params.getGameId(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        GameMapActivity.start(context, params.getGameId() + "");
                        finish();
                    }
                });
    }

    /** 班级 */
    public final void openClassJoin(OtherParams params, String mess) {
        // A join state of 2 opens the class detail screen and any other state opens the
        // introduction. Both use the lower-case extra key "classid", unlike the "classId" used
        // elsewhere here.
        if (params.getJoinStateV2() == 2) {
            Intent intent = new Intent(context, ClassDetailActivity.class);
            intent.putExtra("classid", params.getClassId());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, ClassIntroductionActivity.class);
            intent.putExtra("classid", params.getClassId());
            startActivity(intent);
            finish();
        }
    }

    /** 任务 */
    public void openTask(OtherParams params, String mess) {
        showLoading();
        HttpApi.getTaskInfo("" + params.getTaskId(), new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                dismissLoading();
                ToDoTaskVo toDoTaskVo = JsonUtils.fromJson(result, ToDoTaskVo.class);
                if (toDoTaskVo == null) {
                    showErrorDialog(getString(R.string.scan_qrcode_activity_013));
                } else {
                    if (toDoTaskVo.getTaskExecuteState() == 1) {
                        TaskDetailInfoActivity.start(context, toDoTaskVo.getTaskId() + "", true);
                        finish();
                    } else {
                        Intent intent = new Intent(context, TaskDetailActivity.class);
                        intent.putExtra("taskVo", toDoTaskVo);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }

    /** 课程 */
    public final void openCourse(OtherParams params) {
        // A course type of 2 is checked and opened as a package course; any other value is checked
        // as a single course and marked with flag "qrCode". Each branch navigates and finishes
        // only inside the `OrderViewUtils` callback.
        if (params.getCourseType() == 2) {
            OrderViewUtils.checkSkuAndOpen(context, SkuItemVo.TYPE_PACKAGE_COURSE, params.getCourseId(),
                    new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(context,
                                    CoursePackageInfoActivity.class);
                            intent.putExtra("courseId", params.getCourseId());
                            startActivity(intent);
                            finish();
                        }
                    });
        } else {
            OrderViewUtils.checkSkuAndOpen(context, SkuItemVo.TYPE_COURSE, params.getCourseId(),
                    new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(context, CourseInfoActivity.class);
                            intent.putExtra("courseId", params.getCourseId());
                            intent.putExtra("flag", "qrCode");
                            startActivity(intent);
                            finish();
                        }
                    });
        }
    }

    /** 判断合法二维码  */
    public final void handleTypeUrl(String url) {
        String type = "";
        if (url.contains("type")) {
            Matcher matcher = Pattern.compile("([&?])type=([0-9]+)").matcher(url);
            if (matcher.find() && matcher.groupCount() > 0) {
                type = matcher.group(2);
            }
        }
        String key = "";
        if (url.contains("key")) {
            Matcher matcher = Pattern.compile("([&?])key=([0-9a-zA-Z]+)").matcher(url);
            if (matcher.find() && matcher.groupCount() > 0) {
                key = matcher.group(2);
            }
        }
        // Unlike the other unknown-code paths, a missing value here shows a toast and closes the
        // scanner instead of offering a rescan.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(key)) {
            showToast(getString(R.string.scan_qrcode_activity_008));
            finish();
            return;
        }
        // Only type "1" is handled here; every other number closes the screen after the toast.
        if (CommonUtils.isEqual("1", type)) {//进直播间
            enterLiveRoom(key);
        } else {
            showToast(getString(R.string.scan_qrcode_activity_008));
            finish();
        }
    }


    public final void enterLiveRoom(String key) {
        // Two requests run in sequence: the key resolves to a visitor record holding the live id,
        // and that id fetches the live info. The loading indicator stays up across both. Any
        // failure, or a visitor body that does not parse, closes the scanner.
        showLoading();
        HttpApi.getLiveVisitorByKey(key, new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showToast(message);
                finish();
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                LiveVisitorResultVo liveVisitorResultVo = JsonUtils.fromJson(result, LiveVisitorResultVo.class);
                if (liveVisitorResultVo == null) {
                    dismissLoading();
                    finish();
                    return;
                }
                HttpApi.getLiveInfo(String.valueOf(liveVisitorResultVo.getLiveId()), new ResultCallback() {
                    @Override
                    public void onError(int e, String message) {
                        dismissLoading();
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void onSuccess(String result, int statusCode, String mess) {
                        //调用入口
                        LiveEntry.enterLiveChecked(context, JsonUtils.fromJson(result, LiveSimpleVo.class), new EnterCallback() {
                            @Override
                            public void onFinished() {
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    /** 显示相册 */
    public final void pickAlbum() {
        // The tag lets the returned `PictureSelectedEvent` be recognised in `onEventMainThread`;
        // decoding waits until `onStart`.
        PictureSelectActivity.startMultiSelect(this, 1, null, scanTag);
    }

    /**
     * EventBus 2 calls `onEventMainThread` handlers on the UI thread. The handler only records the
     * first selected path and sets the flag; `onStart` does the actual decode once this screen is
     * visible again.
     */
    public void onEventMainThread(PictureSelectedEvent event) {
        if (CommonUtils.isEqual(event.getTag(), scanTag)) {

            // 相册选图结果回调
            fromAlbum = true;
            albumImagePath = event.getData().get(0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only after `checkCameraPermission` has created a helper; before
        // that they are dropped.
        if (permissionHelper != null) {
            permissionHelper.handleResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示错误提示框
     */
    public final void showErrorDialog(String message) {
        // Confirm (labelled with string 010) calls zxingView.startSpot() and keeps the screen. Cancel
        // (string 016) closes it.
        ConfirmDialog dialog = new ConfirmDialog(context,
                getString(R.string.scan_qrcode_activity_009), message, new ConfirmDialog.ConfirmListener() {
            // The screen-wide fallback for server errors and unrecognised codes, titled with
            // string 009 and using `message` as the body.
            @Override
            public void onConfirm() {
                zxingView.startSpot();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.setShowCancelButton(true);
        dialog.setCancelText(getString(R.string.scan_qrcode_activity_016));
        dialog.setConfirmText(getString(R.string.scan_qrcode_activity_010));
        dialog.show();
    }

    /**
     * 扫描结果为空时提示
     */
    public final void showUnknownQrError() {
        // Only a toast: spotting is not resumed, so the user must leave or pick an album image to
        // scan again.
        showToast(getString(R.string.scan_qrcode_activity_018));
    }

    /**
     * 加入班级并签到 第二步：加入班级（调接口）
     */
    public final void joinClassWithSign(String signDefineId, String classId) {
        // Step order matters: sign-in runs only after the join succeeds, and a join failure shows
        // the error dialog without attempting sign-in.
        showLoading();
        HttpApi.joinClass(classId, new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                dismissLoading();
                // 加入班级成功后签到
                signInJoinedNow(signDefineId, classId);
            }
        });

    }

    /**
     * 加入班级并签到 第三步：签到
     */
    public final void signInJoinedNow(String signDefineId, String classId) {
        // No `showLoading()` here, since `joinClassWithSign` already showed and cleared it. On
        // success the user lands on attendance history for the class, with `fromType` forwarded.
        HttpApi.classSignIn(signDefineId, classId, new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                dismissLoading();
                showToast(getString(R.string.scan_qrcode_activity_012));

                Intent intent = new Intent(context, AttenHistoryActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("fromType", fromType);
                startActivity(intent);
                finish();
            }
        });
    }

    /**（新）加入班级并签到 第二步：加入班级 */
    public final void signInAndJoin(long signId, long classId, String className) {
        // Enrolment goes through `submitEnrollForm` with a null second argument. Loading stays
        // visible until `finishSignIn` or an error clears it, because success here does not
        // dismiss it.
        showLoading();
        HttpApi.submitEnrollForm(classId, null, new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                finishSignIn(signId, classId, className);
            }
        });
    }

    /** 签到-完成签到 */
    public final void finishSignIn(long signId, long classId, String className) {
        // After sign-in succeeds, a `ProjectClassRefreshEvent(true)` is posted before the class
        // screen opens, so subscribers can reload their class data.
        HttpApi.projectClassSignIn(classId, signId, new ResultCallback() {
            @Override
            public void onError(int e, String message) {
                dismissLoading();
                showErrorDialog(message);
            }

            @Override
            public void onSuccess(String result, int statusCode, String mess) {
                dismissLoading();
                showToast(getString(R.string.scan_qrcode_activity_012));
                EventBus.getDefault().post(new ProjectClassRefreshEvent(true));

                ProjectClassActivity.start(context, classId);
                finish();
            }
        });
    }

    /**
     * 仅签到
     * 工作班课 签到，跳转到班级页面
     */
    public void handleSignInOnly(OtherParams params, String mess) {

        // No request is made here: the server's message is shown, or string 014 when it is empty,
        // and the class id must parse as a long for the class screen to open.
        showToast(TextUtils.isEmpty(mess) ? getString(R.string.scan_qrcode_activity_014) : mess);
        EventBus.getDefault().post(new ProjectClassRefreshEvent(true));

        ProjectClassActivity.start(context, Long.parseLong(params.getClassId()));
        finish();
    }

    /** 相机不可用时，提示用户 */
    public final void showPermissionDialog() {
        // 提示框
        String title = getString(R.string.scho_permission_001);
        // Used both when permission is denied and when the camera fails to open. Both buttons
        // close the scanner; confirm also opens the app's system settings page first.
        String msg = getString(R.string.scho_permission_006, OrgSession.getAppName());
        ConfirmDialog dialog = new ConfirmDialog(this, title, msg, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 确定
                CommonUtils.openAppSettings(activity);
                finish();
            }

            @Override
            public void onCancel() {
                // 取消
                finish();
            }
        });
        dialog.setShowCancelButton(true);
        dialog.setConfirmText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    /** 检测相机权限 */
    public final void checkCameraPermission() {
        // A fresh helper is made on every call. When permission is granted, the camera starts and
        // spotting begins with the scan frame shown; when it is denied, the settings dialog
        // appears.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermission(Manifest.permission.CAMERA, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // 已授权
                zxingView.startCamera();
                zxingView.startSpotAndShowRect();
            }

            @Override
            public void onDenied() {
                showPermissionDialog();
            }

            @Override
            public void onComplete() {
            }
        });
    }

}

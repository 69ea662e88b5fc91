/*
 * Checks for a newer app version and drives the update from prompt to install. reportDeviceInfo
 * posts device and build details, and handleUpdateResponse turns the reply into a forced dialog,
 * an optional dialog or a dismissal. Confirming either dialog calls UpdateCallback.onStart and
 * then downloadApk. downloadApk fills the static notification manager, builder, title and file
 * path, and its download listener reads them back through the getters. The listener posts progress
 * under notification id 1001 and, on success, opens the system installer for the downloaded file.
 */
package app.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.api.HttpApi;
import app.api.NullSafeRequestParams;
import app.api.ResultCallback;
import app.base.BaseDialog;
import core.saas.app.modules.base.network.DownloadListener;
import app.user.UserSession;
import app.base.util.ToastHelper;
import app.update.UpdateDialog;
import app.util.AppStorage;
import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.config.bean.UpdateVo;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import java.io.File;
import java.util.Map;

/**
 * 应用版本更新检查器。
 * 处理更新检查、APK 下载、强制更新/可选更新等逻辑。
 */
public class AppUpdater {

    /**
     * Set by downloadApk before the download starts; the listener reads it through
     * getNotificationBuilder, so it sees the builder of the most recent downloadApk call.
     */
    public static NotificationCompat.Builder notificationBuilder;

    public static NotificationManager notificationManager;

    // 版本化 APK 名称
    public static String apkName;

    // APK 本地存储路径
    public static String apkFilePath;

    /**
     * 更新检查结果回调接口。
     */
    public interface UpdateCallback {
        /**
         * onStart fires when the user confirms a download and onDismiss when no dialog is shown.
         * onConfirm fires when the optional dialog is cancelled, and onError carries the message
         * of a failed version query.
         */
        void onStart();
        void onDismiss();
        void onConfirm();
        void onError(String message);
    }

    /**
     * 处理更新检查接口返回的数据。
     */
    public static void dispatchUpdateResponse(Context context, String responseJson, boolean isManual, UpdateCallback callback) {
        handleUpdateResponse(context, responseJson, isManual, callback);
    }

    /**
     * 开始下载 APK 文件。
     */
    public static void startDownload(Context context, String downloadUrl, String versionName) {
        downloadApk(context, downloadUrl, versionName);
    }

    // Getter 方法
    public static NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public static String getApkName() {
        return apkName;
    }

    public static String getApkFilePath() {
        return apkFilePath;
    }

    /**
     * 上报设备信息（操作系统版本、型号、应用版本），获取最新版本信息。
     * @param context Activity 上下文
     * @param isManual true=用户手动触发；false=自动后台检查
     * @param callback 检查结果回调
     */
    public static void reportDeviceInfo(final Context context, final boolean isManual, final UpdateCallback callback) {
        // If the package lookup fails, packageInfo stays null and the two build fields below are
        // sent as empty strings instead of aborting the request.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NullSafeRequestParams params = new NullSafeRequestParams();
        params.put("osCode", "android");
        params.put("osVersioin", "" + Build.VERSION.SDK_INT);
        params.put("equipmentDetail", Build.MODEL);
        params.put("appBuildVersion", packageInfo == null ? "" : packageInfo.versionName);
        params.put("appBuildId", packageInfo == null ? "" : "" + packageInfo.versionCode);
        params.put("appBundleId", "");
        params.put("discriminationStr", "unionpay");
        // Only a successful query reaches the dialog logic; an error goes straight to
        // callback.onError, and neither onDismiss nor onStart is called in that case.
        HttpApi.queryVersion(params, new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String message) {
                dispatchUpdateResponse(context, result, isManual, callback);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * 下载 APK 文件，带进度显示。
     */
    public static void downloadApk(final Context context, String downloadUrl, String versionName) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 a notification posted to a channel id with no created channel is not
        // shown. The channel is therefore created under the same id the builder uses; creating an
        // existing channel again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = SaasApplication.instance.getString(R.string.scho_notify);
            NotificationChannel channel = new NotificationChannel("unionpay", channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // 机构编码加版本号
        apkName = OrgSession.getOrgCode() + "_" + versionName;
        // 以时间戳命名的 APK 文件路径
        apkFilePath = AppStorage.getApkDir() + "/" + System.currentTimeMillis() + ".apk";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "unionpay");
        builder.setSmallIcon(R.drawable.icon);
        builder.setAutoCancel(true);
        notificationBuilder = builder;
        HttpApi.downloadWithProgress(apkFilePath, downloadUrl, new DownloadListener() {
            // Per-download high-water mark, so the notification is refreshed only when the
            // whole-number percentage rises, not on every callback.
            public int lastProgress = 0;

            @Override
            public void onFailure(int errorCode, final String msg) {
                super.onFailure(errorCode, msg);
                // Removes the progress notification posted by onStart and onProgress, which share
                // id 1001 with this call.
                getNotificationManager().cancel(1001);
                ToastHelper.showToast(context.getString(R.string.check_update_utils_004));
            }

            @Override
            public void onProgress(long totalBytes, long downloadedBytes) {
                super.onProgress(totalBytes, downloadedBytes);
                // Multiplies before dividing so the fraction is not lost in long division: 512 of
                // 2048 bytes gives 25.
                int progress = (int) (100 * downloadedBytes / totalBytes);
                if (progress <= 100 && progress > lastProgress) {
                    getNotificationBuilder().setProgress(100, progress, false);
                    getNotificationBuilder().setContentText(context.getString(R.string.check_update_utils_001) + progress + "%");
                    getNotificationManager().notify(1001, getNotificationBuilder().build());
                }
                lastProgress = progress;
            }

            @Override
            public void onStart() {
                super.onStart();
                ToastHelper.showToast(context.getString(R.string.check_update_utils_002));
                getNotificationBuilder().setContentTitle(getApkName());
                getNotificationBuilder().setSmallIcon(R.drawable.icon);
                // Ongoing keeps the progress notification from being swiped away during the
                // download; onSuccess and onFailure cancel it by id.
                getNotificationBuilder().setOngoing(true);
                getNotificationBuilder().setPriority(NotificationCompat.PRIORITY_MAX);
                getNotificationBuilder().setProgress(100, 0, false);
                getNotificationManager().notify(1001, getNotificationBuilder().build());
            }

            @Override
            public void onSuccess(Map<String, String> headers, byte[] responseBody) {
                super.onSuccess(headers, responseBody);
                // Zero max and progress remove the bar from the builder, though the notification
                // is cancelled below rather than reposted.
                getNotificationBuilder().setProgress(0, 0, false);
                getNotificationBuilder().setContentText(context.getString(R.string.check_update_utils_003));
                Intent intent = new Intent();
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Android 7.0+ 使用 FileProvider
                    fileUri = FileProvider.getUriForFile(context, "com.sylefen.manager_unionpay.fileProvider", new File(getApkFilePath()));
                    // From Android 7.0, a file URI handed to another app throws
                    // FileUriExposedException. Hence the content URI above, plus this read grant
                    // so the installer can open it. The authority must match a FileProvider
                    // declared for the app, whose paths cover the APK directory.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileUri = Uri.fromFile(new File(getApkFilePath()));
                }
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                context.startActivity(intent);
                // The notification is removed only after the installer activity has been started.
                getNotificationManager().cancel(1001);
            }
        });
    }

    /**
     * 强制更新弹窗。
     */
    public static void showForceUpdateDialog(final Context context, final UpdateVo updateVo, final UpdateCallback callback) {
        // The forced dialog's cancel handler does nothing, so no UpdateCallback method fires on
        // cancel; only confirming moves on, to the download.
        UpdateDialog dialog = new UpdateDialog(context, updateVo.getVersionName(), updateVo.getDescription(), new UpdateDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                callback.onStart();
                startDownload(context, updateVo.getDownloadURL(), updateVo.getVersionName());
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setCancelable(true);
        dialog.setForceUpdate();
        dialog.show();
    }

    /**
     * 处理更新检查结果，决定是强制更新、可选更新还是直接跳过。
     */
    public static void handleUpdateResponse(final Context context, String responseJson, boolean isManual, final UpdateCallback callback) {
        // Decision order: unparseable JSON or no new version dismisses, and important 999 shows
        // the forced dialog. Important 1 shows the optional dialog on a manual check or when a
        // user is logged in. Any other value shows it only on a manual check. For example, an
        // automatic check with important 2 ends in onDismiss.
        final UpdateVo updateVo = JsonUtils.fromJson(responseJson, UpdateVo.class);
        if (updateVo == null) {
            callback.onDismiss();
        } else if (!updateVo.isHasNewVersion()) {
            // 当前已是最新版本
            callback.onDismiss();
        } else if (updateVo.getImportant() == 999) {
            // 强制更新（important 为 999）
            showForceUpdateDialog(context, updateVo, callback);
        } else if (updateVo.getImportant() == 1) {
            // 重要更新：手动检查时弹窗，否则由 UserSession 的状态决定
            if (isManual) {
                showOptionalUpdateDialog(context, updateVo, callback);
            } else if (UserSession.isLoggedIn()) {
                showOptionalUpdateDialog(context, updateVo, callback);
            } else {
                callback.onDismiss();
            }
        } else {
            // 普通可选更新：仅手动检查时显示
            if (isManual) {
                showOptionalUpdateDialog(context, updateVo, callback);
            } else {
                callback.onDismiss();
            }
        }
    }

    /**
     * 可选更新弹窗。
     */
    public static void showOptionalUpdateDialog(final Context context, final UpdateVo updateVo, final UpdateCallback callback) {
        // Confirming starts the download the same way as the forced dialog; cancelling reports
        // through callback.onConfirm rather than onDismiss.
        BaseDialog<UpdateDialog> dialog = new UpdateDialog(context, updateVo.getVersionName(), updateVo.getDescription(), new UpdateDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                callback.onStart();
                startDownload(context, updateVo.getDownloadURL(), updateVo.getVersionName());
            }

            @Override
            public void onCancel() {
                // Declining an important update signs the user out; an ordinary one keeps them in.
                if (updateVo.getImportant() == 1) UserSession.logout();
                callback.onConfirm();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }
}

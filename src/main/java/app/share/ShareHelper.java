/*
 * Static helpers build a ShareInfo from course, live, evaluation, collection or SKU data, request
 * a share link from the server, and open a bottom dialog with it. shareToWeChat and shareToQq act
 * as routers that call themselves again. When the cover is a raw resource or a remote URL, they
 * hand off to a helper that loads, uploads or downloads it. That helper rewrites coverResId and
 * cover on the same ShareInfo and then calls the router again, so the second pass reaches the
 * sending branch. Sending goes through the static wxApi and tencent handles, which are created on
 * first use and shared by every call. Most failures show a common failure text with a suffix from
 * E1 to E8 that tells the failing step apart.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.AppStorage;
import app.util.CommonUtils;
import app.config.OrgSession;
import app.common.core.component.upload.ImageUploader;
import app.common.core.component.upload.UploadCallback;
import app.base.util.ToastHelper;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.config.AppConfigHelper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuCollectionInfoVo;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuInfoVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqVo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 分享助手
 */
public class ShareHelper {

    /**
     * Created on the first WeChat share from that call's context and the configured app id, then
     * reused by every later call; it stays null until shareToWeChat runs.
     */
    public static IWXAPI wxApi;
    /**
     * Created on the first QQ share from the QQ_APP_ID meta-data and the application context, then
     * reused; if creation gives null, the next QQ share tries again.
     */
    public static Tencent tencent;

    /**
     * Called by the share methods right after a request is handed to the SDK, not when the user
     * completes or cancels, so it reports only the chosen channel.
     */
    public interface ShareCallback {
        /**
         * 分享的回调
         * @param shareTarget 分享的渠道：微信场景0为1，微信其他场景为2，QQ为3
         */
        void onShareResult(int shareTarget);
    }

    //分享封面为系统资源图片
    public static void shareResourceImage(final Context context, final ShareInfo shareInfo, final int scene, final ShareCallback callback) {
        // Throwable is caught so that a missing resource or an out-of-memory error while decoding
        // ends in the E1 toast rather than a crash.
        try {
            Resources res = context.getResources();
            InputStream inputStream = res.openRawResource(shareInfo.coverResId);
            BitmapDrawable drawable = new BitmapDrawable(inputStream);
            Bitmap origBitmap = drawable.getBitmap();
            inputStream.close();

            // 避免透明背景变黑色
            Paint paint = new Paint();
            paint.setColor(0xFFFFFFFF);
            // The copy has the source's size and config; the white rectangle is drawn first and
            // the image over it, so transparent pixels show white.
            Bitmap fillBitmap = Bitmap.createBitmap(origBitmap.getWidth(), origBitmap.getHeight(), origBitmap.getConfig());
            Canvas canvas = new Canvas(fillBitmap);
            canvas.drawRect(0, 0, origBitmap.getWidth(), origBitmap.getHeight(), paint);
            canvas.drawBitmap(origBitmap, 0, 0, paint);

            //微信属性赋值
            shareInfo.thumbnail = Bitmap.createScaledBitmap(fillBitmap, 150, 150, true);
            // Resetting coverResId to 0 and clearing cover ends this detour. Without both, the
            // call back into shareToWeChat would come back here or go to downloadThumbAndShare
            // instead of sending the webpage.
            shareInfo.coverResId = 0;
            shareInfo.cover = "";
            shareToWeChat(context, shareInfo, scene, callback);

        } catch (Throwable e) {
            e.printStackTrace();
            // Loading is dismissed here because the sending branch that normally dismisses it is
            // never reached.
            ToastHelper.dismissLoading();
            ToastHelper.showToast(context.getString(R.string.share_dialog_003) + "E1");
        }
    }

    //上传分享图到文件服务器
    public static void uploadAndShareImage(final Context context, final ShareInfo shareInfo, final ShareCallback callback) {
        try {
            // Same fixed path as downloadThumbAndShare, so each share overwrites the previous
            // share_image.png.
            String fileName = AppStorage.getSaveDir() + File.separator + "share_image.png";

            Resources res = context.getResources();
            // Decoded and white-filled as in shareResourceImage, but kept at full size, because
            // the QQ link share takes an image URL, not a thumbnail.
            final InputStream inputStream = res.openRawResource(shareInfo.coverResId);
            BitmapDrawable drawable = new BitmapDrawable(inputStream);
            Bitmap origBitmap = drawable.getBitmap();
            inputStream.close();

            // 避免透明背景变黑色
            Paint paint = new Paint();
            paint.setColor(0xFFFFFFFF);
            Bitmap fillBitmap = Bitmap.createBitmap(origBitmap.getWidth(), origBitmap.getHeight(), origBitmap.getConfig());
            Canvas canvas = new Canvas(fillBitmap);
            canvas.drawRect(0, 0, origBitmap.getWidth(), origBitmap.getHeight(), paint);
            canvas.drawBitmap(origBitmap, 0, 0, paint);

            File targetFile = new File(fileName);
            OutputStream outputSteam = new BufferedOutputStream(new FileOutputStream(targetFile));
            // PNG is lossless, so the quality value 80 does not change the output; flush and close
            // finish before the uploader is given the file.
            fillBitmap.compress(Bitmap.CompressFormat.PNG, 80, outputSteam);
            outputSteam.flush();
            outputSteam.close();

            // Errors the uploader reports arrive in onError as E5; exceptions thrown up to and
            // while starting the upload land in the catch below as E4.
            ImageUploader imageUploader = new ImageUploader(context, targetFile, "8");
            imageUploader.upload(new UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    shareInfo.cover = url;
                    // The uploaded URL becomes the QQ cover and coverResId goes to 0. The call
                    // back into shareToQq then takes the link branch instead of uploading again.
                    shareInfo.coverResId = 0;
                    shareToQq(context, shareInfo, callback);
                }

                @Override
                public void onProgress(long current, long count) { }

                @Override
                public void onError(int errCode, String errMsg) {
                    ToastHelper.dismissLoading();
                    ToastHelper.showToast(context.getString(R.string.share_dialog_003) + "E5");
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
            ToastHelper.dismissLoading();
            ToastHelper.showToast(context.getString(R.string.share_dialog_003) + "E4");
        }
    }

    //生成可分享链接
    public static void createShareLink(final Activity activity, int type, String targetId, final ShareInfo shareInfo, final ShareCallback callback) {
        // The loading indicator stays up until the link request ends; both outcomes dismiss it
        // before the dialog or toast appears.
        ToastHelper.showLoading(activity);
        HttpApi.shareLink(type, targetId, new ResultCallback() {
            @Override
            public void onSuccess(String data, int size, String message) {
                ToastHelper.dismissLoading();
                // An empty link counts as failure even though the request succeeded. The dialog
                // opens only after url holds the returned link, so callers may pass a ShareInfo
                // with a null or empty url.
                if (TextUtils.isEmpty(data)) {
                    ToastHelper.showToast(activity.getString(R.string.share_utils_001));
                } else {
                    shareInfo.url = data;
                    showShareDialogWithCallback(activity, shareInfo, callback);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(errMsg);
            }
        });
    }

    //获取缩略图
    public static void downloadThumbAndShare(final Context context, final ShareInfo shareInfo, final int scene, final ShareCallback callback) {
        final String fileName = AppStorage.getSaveDir() + File.separator + "share_image.png";
        HttpApi.downloadFile(shareInfo.cover, fileName, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Bitmap cover = BitmapFactory.decodeFile(fileName);
                // A cover that is no picture fails as a failed download does.
                if (cover == null) {
                    onFailure(null, fileName);
                    return;
                }
                // Scaling ignores aspect ratio: a 600x400 cover becomes 150x150, so its width
                // shrinks by a factor of four and its height by less than three.
                shareInfo.thumbnail = Bitmap.createScaledBitmap(cover, 150, 150, true);
                // Clearing both fields ends the detour: the next shareToWeChat call finds no
                // resource id and no cover and sends the webpage.
                shareInfo.coverResId = 0;
                shareInfo.cover = "";
                shareToWeChat(context, shareInfo, scene, callback);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(context.getString(R.string.share_dialog_003) + "E2");
            }
        });
    }

    /**
     * No callback is set here, so the caller gets no share result back.
     */
    public static void showShareDialog(Activity activity, ShareInfo shareInfo) {
        ShareBottomDialog shDialog = new ShareBottomDialog(activity, shareInfo);
        shDialog.show();
    }

    public static void showShareDialogWithCallback(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        ShareBottomDialog shDialog = new ShareBottomDialog(activity, shareInfo);
        shDialog.setCallback(callback);
        shDialog.show();
    }

    /**
     * Takes a ready link; unlike the share methods below, it makes no link request.
     */
    public static void showSimpleShareDialog(Activity activity, String shareUrl, String shareTitle, String shareDesc, String shareCover) {
        showShareDialog(activity, new ShareInfo(shareUrl, shareTitle, shareDesc, shareCover));
    }

    public static void shareCollection(Activity activity, SkuCollectionInfoVo skuCollectionInfoVo) {
        String title = skuCollectionInfoVo.getName();
        String desc = skuCollectionInfoVo.getIntroduction();
        String cover = OrgSession.getOrgCover("");
        ShareInfo shareInfo = new ShareInfo(null, title, desc, cover);
        // Each share method passes its own link type to shareLink with the target id as a string:
        // 9 here, 4 for courses, 1 for evaluations, 7 for live sessions and 8 for SKUs.
        createShareLink(activity, 9, skuCollectionInfoVo.getCollectionId() + "", shareInfo, null);
    }

    public static void shareCourse(final Activity activity, CourseVo courseVo) {
        // Long.parseLong throws NumberFormatException for a non-numeric course id, and that
        // reaches the caller before any loading indicator shows.
        ShareInfo shareInfo = new ShareInfo(Long.parseLong(courseVo.getCourseId()), "", courseVo.getTitle(), courseVo.getDescription(), courseVo.getMiddleIcon(), true);
        // Course type 2 maps to ShareInfo type 2; every other course type maps to 1.
        if (courseVo.getCourseType() == 2) {
            shareInfo.type = 2;
        } else {
            shareInfo.type = 1;
        }
        createShareLink(activity, 4, courseVo.getCourseId(), shareInfo, new ShareCallback() {
            @Override
            public void onShareResult(int shareTarget) {
                // Each result is reported with the fixed argument 1, whatever channel value
                // arrived; success is ignored and only errors are shown.
                HttpApi.reportShare(1, new ResultCallback() {
                    @Override
                    public void onSuccess(String data, int size, String message) { }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastHelper.showToast(errMsg);
                    }
                });
            }
        });
    }

    public static void shareEvaluation(Activity activity, CpCpqVo cpCpqVo) {
        // The empty url is replaced by createShareLink before the dialog opens; with no callback,
        // nothing is reported after sharing.
        ShareInfo shareInfo = new ShareInfo("", cpCpqVo.getName(), cpCpqVo.getDescription(), cpCpqVo.getImgUrl());
        createShareLink(activity, 1, cpCpqVo.getId() + "", shareInfo, null);
    }

    public static void shareLive(Activity activity, LiveDetailVo liveDetailVo) {
        String cover = liveDetailVo.getImageUrl();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the live user
        // image URL.
        if (TextUtils.isEmpty(cover)) {
            cover = liveDetailVo.getLiveUserImageUrl();
        }
        ShareInfo shareInfo = new ShareInfo(liveDetailVo.getLiveId(), "", liveDetailVo.getName(), liveDetailVo.getDescription(), cover, true);
        // Live shares use type 3, next to the 1 and 2 used for courses, and carry the begin time
        // in liveTime.
        shareInfo.type = 3;
        shareInfo.liveTime = liveDetailVo.getBeginTime();
        createShareLink(activity, 7, liveDetailVo.getLiveId() + "", shareInfo, null);
    }

    public static void shareSku(Activity activity, SkuInfoVo skuInfoVo) {
        String title = skuInfoVo.getName();
        String desc = skuInfoVo.getIntroduction();
        String cover = skuInfoVo.getImageUrl();
        ShareInfo shareInfo = new ShareInfo(null, title, desc, cover);
        createShareLink(activity, 8, skuInfoVo.getSkuId() + "", shareInfo, null);
    }

    //分享到QQ
    public static void shareToQq(Context context, ShareInfo shareInfo, ShareCallback callback) {
        if (tencent == null) {
            String appId = CommonUtils.getMetaData(context, "QQ_APP_ID");
            tencent = Tencent.createInstance(appId, context.getApplicationContext());
        }

        // Without an instance nothing can be sent, so loading is closed and E6 is shown.
        if (tencent == null) {
            ToastHelper.dismissLoading();
            ToastHelper.showToast(context.getString(R.string.share_dialog_003) + "E6");
            return;
        }

        // imageFile selects the request kind. Without it, QQ gets a link card (req_type 1) with
        // title, summary, target URL and cover URL. With it, QQ gets a local image (req_type 5)
        // carrying only the file path.
        if (shareInfo.imageFile == null) {
            // A nonzero coverResId is a raw resource id, which is not a URL. It is uploaded first
            // and this method is called again with the resulting URL.
            if (shareInfo.coverResId != 0) {
                uploadAndShareImage(context, shareInfo, callback);
                return;
            }

            if (TextUtils.isEmpty(shareInfo.cover)) {
                // A fixed default icon URL is used when no cover is set, so the card never goes
                // out without an image URL.
                shareInfo.cover = "https://packages.example/default_share_icon.jpg";
            }

            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareInfo.title);
            bundle.putString("summary", shareInfo.description);
            bundle.putString("targetUrl", shareInfo.url);
            bundle.putString("imageUrl", shareInfo.cover);
            bundle.putString("appName", context.getString(com.aliyun.qupai.qusdk.R.string.app_name));
            ToastHelper.dismissLoading();
            // The listener only toasts errors with E7; completion and cancel do nothing.
            tencent.shareToQQ((Activity) context, bundle, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                }

                @Override
                public void onError(UiError uiError) {
                    ToastHelper.showToast(uiError.errorMessage + " E7");
                }

                @Override
                public void onCancel() {
                }
            });

            // The value 3 is sent right after shareToQQ returns, before the listener learns
            // whether the user finished or cancelled.
            if (callback != null) {
                callback.onShareResult(3);
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("imageLocalUrl", shareInfo.imageFile.getPath());
            bundle.putInt("req_type", 5);
            ToastHelper.dismissLoading();

            // A local-image share needs an Activity; with any other Context it shows E8 and the
            // callback is not called.
            if (context instanceof Activity) {
                tencent.shareToQQ((Activity) context, bundle, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastHelper.showToast(uiError.errorMessage + " E7");
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                if (callback != null) {
                    callback.onShareResult(3);
                }
            } else {
                ToastHelper.showToast(context.getString(R.string.share_dialog_003) + "E8");
            }
        }
    }

    //分享到微信
    public static void shareToWeChat(Context context, ShareInfo shareInfo, int scene, ShareCallback callback) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, AppConfigHelper.getWxAppId());
        }

        // The order of checks matters: a resource id is handled before a cover URL, and the
        // webpage is sent only once the helpers have cleared both and called back here.
        if (shareInfo.imageFile == null) {
            // A nonzero coverResId is a raw resource id. It is turned into a thumbnail first and
            // this method is called again.
            if (shareInfo.coverResId != 0) {
                shareResourceImage(context, shareInfo, scene, callback);
                return;
            }

            if (!TextUtils.isEmpty(shareInfo.cover)) {
                downloadThumbAndShare(context, shareInfo, scene, callback);
                return;
            }

            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareInfo.url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareInfo.title;
                msg.description = shareInfo.description;
                msg.setThumbImage(shareInfo.thumbnail);

                // Title and description are cut by truncation: a 600-character title keeps its
                // first 512 characters, and a 100-character description keeps its first 64.
                if (!TextUtils.isEmpty(msg.title) && msg.title.length() > 512) {
                    msg.title = msg.title.substring(0, 512);
                }

                if (!TextUtils.isEmpty(msg.description) && msg.description.length() > 64) {
                    msg.description = msg.description.substring(0, 64);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // A random UUID gives each request its own transaction id.
                req.transaction = UUID.randomUUID().toString();
                req.message = msg;
                req.scene = scene;

                ToastHelper.dismissLoading();
                wxApi.sendReq(req);

                if (callback != null) {
                    // WXSceneSession maps to 1 and any other scene maps to 2.
                    int sharedType = (scene == SendMessageToWX.Req.WXSceneSession) ? 1 : 2;
                    callback.onShareResult(sharedType);
                }

            } catch (Throwable e) {
                // E3 covers failures while building or sending the webpage request; this path
                // shows the toast without dismissing loading.
                e.printStackTrace();
                ToastHelper.showToast(context.getString(R.string.share_dialog_003) + "E3");
            }

        } else {
            // Image shares send only the local file path, with no title, description or thumbnail,
            // and ignore cover and coverResId.
            WXImageObject imgObj = new WXImageObject();
            imgObj.imagePath = shareInfo.imageFile.getPath();

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = UUID.randomUUID().toString();
            req.message = msg;
            req.scene = scene;

            ToastHelper.dismissLoading();
            wxApi.sendReq(req);

            if (callback != null) {
                callback.onShareResult((scene == SendMessageToWX.Req.WXSceneSession) ? 1 : 2);
            }
        }
    }

}

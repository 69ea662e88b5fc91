/*
 * Validates comment and reply text on the device and sends it through HttpApi only when every
 * check passes. Each rejection dismisses the loading indicator, shows a toast and returns without
 * sending a request. publishComment hands off to validateAndPublish, which checks for empty text,
 * then text under 5 characters, then text over a configured limit, then repeated text, in that
 * order. The limit comes from ConfigHelper keys chosen by typeId and by the anonymity flag.
 * submitReply checks the target ids, then the length against CommentLengthConfig. After a request,
 * success shows a toast and calls the CompletionListener; failure resets the saved last comment or
 * reply in CommentRepository, shows the server message and dismisses loading.
 */
package app.comment.util;

import android.content.Context;
import android.text.TextUtils;

import app.api.HttpApi;
import app.api.ResultCallback;

import app.config.ConfigHelper;
import app.base.util.ToastHelper;
import app.comment.data.CommentLengthConfig;
import app.comment.data.CommentRepository;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

/**
 * <li>描述: 评论相关工具类
 */
public class CommentUtils {

    /**
     * Passes null for gxPeopleId. isAnonymous is a string on this path and is compared with "0" in
     * validateAndPublish, while submitReply takes it as an int.
     */
    public static void publishComment(final Context context, final String content, final String typeId,
            final String cmtTargetId, final String isAnonymous, final CompletionListener callback) {
        CommentUtils.validateAndPublish(context, content, typeId, cmtTargetId, isAnonymous, null, callback);
    }

    public static void submitReply(final Context context, final String content, final String typeId,
            final String cmtTargetId, int isAnonymous, Long[] gxPeopleId, final CompletionListener callback) {
        //非空校验
        if (TextUtils.isEmpty(typeId) & TextUtils.isEmpty(cmtTargetId)) {
            // Reached only when both typeId and cmtTargetId are empty; one non-empty id is enough
            // to go on to the length checks.
            ToastHelper.dismissLoading();
            ToastHelper.showToast(context.getString(R.string.comment_utils_006));
            return;
        }
        //内容长度验证
        int maxLength = CommentLengthConfig.getMaxLength();

        // Replies need at least 5 characters and at most the CommentLengthConfig maximum. With a
        // maximum of 200, a 4-character and a 201-character reply are both rejected, and 5 to 200
        // characters pass. Empty text gets the short-text message here, and replies get no repeat
        // check.
        if (content.length() < 5) {
            ToastHelper.dismissLoading();
            ToastHelper.showToast(context.getString(R.string.comment_utils_002));
            return;
        } else if (content.length() > maxLength) {
            ToastHelper.dismissLoading();
            ToastHelper.showToast(context.getString(R.string.comment_utils_003, maxLength));
            return;
        }

        HttpApi.addReply(content, typeId, cmtTargetId, isAnonymous, gxPeopleId, new ResultCallback() {

            @Override
            public void onSuccess(String data, int status, String message) {
                ToastHelper.showToast(context.getString(R.string.comment_utils_005));
                // The completion callback runs only after the server accepts the reply and is
                // dereferenced without a check, so callers must pass a non-null listener.
                callback.onComplete();
            }

            @Override
            public void onError(int status, String message) {
                // On failure the stored last reply is reset to an empty string and 0 before the
                // server message is shown and loading is dismissed.
                CommentRepository.saveLastReply("", 0);
                ToastHelper.showToast(message);
                ToastHelper.dismissLoading();
            }
        });
    }

    /**
     * Checks run in this order: empty, shorter than 5, over the type's limit, repeated. The first
     * failure returns, so the repeat check only sees text that passed every length check.
     */
    public static void validateAndPublish(final Context context, final String content, final String typeId,
            final String cmtTargetId, final String isAnonymous, Long[] gxPeopleId, final CompletionListener callback) {

        //内容长度验证
        int maxLength = 0;
        // Both branches run the same checks. For typeId "1" the limit comes from V4M011 when
        // isAnonymous is anything but "0", and from V4M010 when it is "0". typeId "8" reads V4M090
        // in both branches, and any other typeId has no upper limit.
        if (!isAnonymous.equals("0")) {
            int len = content.length();
            // Empty text gets its own message before the short-text check, so it is never reported
            // as merely too short.
            if (len == 0) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(context.getString(R.string.comment_utils_001));
                return;
            } else if (len < 5) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(context.getString(R.string.comment_utils_002));
                return;
            }

            if ("1".equals(typeId)) {
                maxLength = ConfigHelper.getInt("V4M011", 200);
                // A configured -1 turns the limit off. With the default of 200, a 201-character
                // comment is rejected and a 200-character one passes.
                if (maxLength != -1 && len > maxLength) {
                    ToastHelper.dismissLoading();
                    ToastHelper.showToast(context.getString(R.string.comment_utils_003, maxLength));
                    return;
                }
            }
            if ("8".equals(typeId)) {
                maxLength = ConfigHelper.getInt("V4M090", 200);
                if (maxLength != -1 && len > maxLength) {
                    ToastHelper.dismissLoading();
                    ToastHelper.showToast(context.getString(R.string.comment_utils_003, maxLength));
                    return;
                }
            }
        } else {
            int len = content.length();
            if (len == 0) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(context.getString(R.string.comment_utils_001));
                return;
            } else if (len < 5) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(context.getString(R.string.comment_utils_002));
                return;
            }

            if ("1".equals(typeId)) {
                maxLength = ConfigHelper.getInt("V4M010", 200);
                if (maxLength != -1 && len > maxLength) {
                    ToastHelper.dismissLoading();
                    ToastHelper.showToast(context.getString(R.string.comment_utils_003, maxLength));
                    return;
                }
            }
            if ("8".equals(typeId)) {
                maxLength = ConfigHelper.getInt("V4M090", 200);
                if (maxLength != -1 && len > maxLength) {
                    ToastHelper.dismissLoading();
                    ToastHelper.showToast(context.getString(R.string.comment_utils_003, maxLength));
                    return;
                }
            }
        }

        // Runs only after the length checks pass, so the repository compares only text that would
        // otherwise be sent.
        if (CommentRepository.isRepeated(content)) {
            ToastHelper.dismissLoading();
            ToastHelper.showToast(context.getString(R.string.comment_utils_004));
            return;
        }

        HttpApi.addComment(typeId, cmtTargetId, content, isAnonymous, gxPeopleId, new ResultCallback() {

            @Override
            public void onSuccess(String data, int status, String message) {
                ToastHelper.showToast(context.getString(R.string.comment_utils_005));
                // The completion callback fires only on server success; validation failures and
                // request errors never reach it.
                callback.onComplete();
            }

            @Override
            public void onError(int status, String message) {
                // On failure the saved last comment is reset to an empty string and 0, then the
                // server's message is shown and loading is dismissed.
                CommentRepository.saveLastComment("", 0);
                ToastHelper.showToast(message);
                ToastHelper.dismissLoading();
            }
        });
    }

    public interface NewCommentListener {
        void onNewComment(NewCommentVo vo);
    }

    public interface CommentVo2Listener {
        void onCommentVo2(CommentVo2 vo);
    }

    /**
     * Called only after the server accepts a comment or reply; a validation failure or a request
     * error does not call it.
     */
    public interface CompletionListener {
        void onComplete();
    }
}

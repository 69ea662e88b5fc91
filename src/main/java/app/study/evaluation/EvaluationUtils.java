/*
 * Sends an evaluation request for a package and package type, then acts on the reply. A non-empty
 * JSON object is parsed into a CpCpqResultVo. If its comType is 1, the result screen opens, and
 * the calling Activity can be finished too. Any other comType shows a toast. An empty object calls
 * the callback, or shows a confirm dialog when there is no callback. Errors show the server
 * message as a toast.
 */
package app.study.evaluation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.JsonUtils;
import app.common.core.component.dialog.ConfirmDialog;
import app.base.util.ToastHelper;

import app.api.HttpApi;
import app.api.JsonResponseCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import org.json.JSONObject;

public class EvaluationUtils {

    public interface EvaluationCallback {
        void onDone();
    }

    /**
     * When finishOnSuccess is true, context must be an Activity, because the success path casts it
     * to Activity in order to finish it.
     */
    public static void launchEvaluation(final Context context,
                                        final boolean finishOnSuccess,
                                        long packageId, long packageTypeId,
                                        final EvaluationCallback callback) {
        HttpApi.evaluate(packageId, packageTypeId, new JsonResponseCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                ToastHelper.showToast(errMsg);
            }

            @Override
            public void onObjectResultWithMsg(JSONObject jo, String message) {
                super.onObjectResultWithMsg(jo, message);
                // An object with no keys counts as "no result" and goes to the callback or dialog
                // branch below.
                if (jo.length() > 0) {
                    CpCpqResultVo resultVo = JsonUtils.fromJson(jo.toString(), CpCpqResultVo.class);
                    if (resultVo.getComType() == 1) {
                        Intent intent = new Intent(context, EvaluationResultActivity.class);
                        intent.putExtra(EvaluationResultActivity.EXTRA_RESULT, resultVo);
                        context.startActivity(intent);
                        if (finishOnSuccess) {
                            ((Activity) context).finish();
                        }
                    } else {
                        ToastHelper.showToast(context.getString(R.string.evaluation_utils_001));
                    }
                } else if (callback != null) {
                    callback.onDone();
                } else {
                    // Both listener methods are empty, so either choice only closes the dialog
                    // after the message has been shown.
                    ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.evaluation_utils_002), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.init();
                    dialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading indicator is dismissed here only when there is no callback. With a
                // callback, it is left as it is.
                if (callback == null) {
                    ToastHelper.dismissLoading();
                }
            }
        });
    }

}

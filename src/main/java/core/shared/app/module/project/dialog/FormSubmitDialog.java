/*
 * A progress dialog that submits a class's enrolment form as soon as it is shown. The caller sets
 * the form fields with setFields and then calls show. show collects each field's submit value,
 * wraps the values with the form's id and sends them as JSON through HttpApi.submitEnrollForm. On
 * success the dialog closes and passes the server's result to the SubmitCallback. On error it
 * closes and shows the server's message in a toast, and the callback is not called.
 */
package core.shared.app.module.project.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.base.util.ToastHelper;
import app.main.core.module.workstation.form.BaseFormField;
import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitInfoVo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a class's application form: shows while the fields' values go to the server, which
 * joins the user to the class with them; closes on the answer.
 */
public class FormSubmitDialog extends ProgressDialog {

    public interface SubmitCallback {
        /** The form was taken; the result is the server's answer (the new join state). */
        void onSuccess(String formInfoId);
    }

    public final long classId;
    public final AppsInfoVo appsInfo;
    public final SubmitCallback callback;
    /**
     * Starts empty, so show without a prior setFields sends an empty field list.
     */
    public List<BaseFormField> fields = new ArrayList<>();

    public FormSubmitDialog(Activity activity, long classId, AppsInfoVo appsInfo, SubmitCallback callback) {
        super(activity);
        this.classId = classId;
        this.appsInfo = appsInfo;
        this.callback = callback;
        setMessage(activity.getString(R.string.form_submitting));
        // Not cancellable, so the user can't close it while the request runs; only the request's
        // answer dismisses it.
        setCancelable(false);
    }

    /**
     * Takes effect only if called before show, since show reads the list once when it sends.
     */
    public void setFields(List<BaseFormField> fields) {
        this.fields = fields;
    }

    @Override
    public void show() {
        super.show();
        List<AppsSubmitFieldVo> values = new ArrayList<>();
        for (BaseFormField field : fields) {
            // No field is validated here; each field's buildSubmitField value goes as it is, in
            // list order.
            values.add(field.buildSubmitField());
        }
        AppsSubmitInfoVo2 info = new AppsSubmitInfoVo2();
        info.setMainId(appsInfo.getId());
        info.setFieldList(values);
        HttpApi.submitEnrollForm(classId, JsonUtils.toJson(info), new ResultCallback() {
            @Override
            public void onSuccess(String result, int size, String msg) {
                dismiss();
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String msg) {
                // Failure never reaches the SubmitCallback; the user sees only the toast.
                dismiss();
                ToastHelper.showToast(msg);
            }
        });
    }
}

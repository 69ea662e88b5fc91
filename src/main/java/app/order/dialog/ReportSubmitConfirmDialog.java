/*
 * Bottom-sheet confirmation for submitting a report, set up like the invoice confirmation.
 * onCreate fills in the total amount, the order count, the real name from UserSession as submitter
 * and the report's department leader. The submit button sends the report by its id. On success it
 * dismisses the loading indicator, toasts, cancels the dialog and then calls the listener. On
 * failure it only toasts the server message and leaves the dialog open.
 */
package app.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.base.util.ToastHelper;
import app.util.CommonUtils;
import app.common.GeneralUtils;
import app.base.BaseDialog;
import app.user.UserSession;
import app.style.ButtonStyler;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.order.bean.ReportFormVo;

public class ReportSubmitConfirmDialog extends BaseDialog<ReportSubmitConfirmDialog> implements
        View.OnClickListener {

    @BindView(id = R.id.mIvClose) public View closeView;
    @BindView(id = R.id.mTvMoney) public TextView moneyView;
    @BindView(id = R.id.mTvOrderCount) public TextView orderCountView;
    @BindView(id = R.id.mTvSubmitter) public TextView submitterView;
    @BindView(id = R.id.mTvLeadership) public TextView leadershipView;
    @BindView(id = R.id.mTvDoBtn) public ColorTextView submitButton;

    /**
     * Must be non-null, because onCreate and submitReport read it directly.
     */
    public ReportFormVo report;
    public ReportConfirmListener callback;

    public interface ReportConfirmListener {
        void onConfirm();
    }

    public ReportSubmitConfirmDialog(Context context, ReportFormVo report, ReportConfirmListener callback) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.report = report;
        this.callback = callback;
    }

    public final void submitReport() {
        ToastHelper.showLoading(context);
        // Only the report id is sent, not the other values shown in the dialog.
        HttpApi.submitReport(report.getId(), new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String message) {
                ToastHelper.dismissLoading();
                // The success toast reuses the invoice dialog's string resource.
                ToastHelper.showToast(context.getString(R.string.create_invoice_confirm_dialog_004));
                ReportSubmitConfirmDialog.this.cancel();
                // Called without a null check, so a null listener throws once the submit succeeds.
                callback.onConfirm();
            }

            @Override
            public void onError(int code, String message) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            cancel();
        } else if (view == submitButton) {
            submitReport();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same window setup as the invoice dialog: full width, bottom gravity and no decor
        // padding, skipped when getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }

        setContentView(R.layout.income_report_submit_confirm_dialog);

        CommonUtils.adjustWindow(this, getWindow());

        ButtonStyler.applyColor(submitButton, GeneralUtils.getThemeColor(), false);

        closeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        moneyView.setText(report.getTotalAmount());
        // Appending an empty string turns the count into a String, so setText treats it as text
        // rather than as a resource id when the count is an int.
        orderCountView.setText(report.getOrderNum() + "");
        submitterView.setText(UserSession.getRealName());
        leadershipView.setText(report.getDeptLeader());
    }
}

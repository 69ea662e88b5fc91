/*
 * Shows a full-width, bottom-anchored sheet that sums up an order's invoice request before it is
 * sent, and sends it when the user confirms. The constructor stores the invoice and the listener.
 * onCreate sizes the window, inflates the layout and fills each row from the invoice, hiding rows
 * whose data is blank or that do not apply to the invoice type. Taps go through onClick: close
 * cancels the dialog, and submit calls submitInvoice. submitInvoice posts the invoice and, only on
 * success, closes the dialog and notifies the listener.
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
import app.style.ButtonStyler;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.order.bean.OrderInvoiceVo;

public class InvoiceConfirmDialog extends BaseDialog<InvoiceConfirmDialog> implements View.OnClickListener {

    @BindView(id = R.id.mIvClose) public View closeView;

    // 开票类型
    @BindView(id = R.id.mTvInvoiceType) public TextView invoiceTypeView;
    @BindView(id = R.id.mTvInvoiceTitle) public TextView invoiceTitleView;
    @BindView(id = R.id.mLayoutTaxNumber) public View taxNumberLayout;
    @BindView(id = R.id.mTvTaxNumber) public TextView taxNumberView;
    @BindView(id = R.id.mLayoutAddressAndTell) public View addressLayout;
    @BindView(id = R.id.mTvAddressAndTell) public TextView addressView;
    @BindView(id = R.id.mLayoutBankAndAccount) public View bankLayout;
    @BindView(id = R.id.mTvBankAndAccount) public TextView bankView;
    @BindView(id = R.id.mLayoutRemark) public View remarkLayout;
    @BindView(id = R.id.mTvRemark) public TextView remarkView;

    // 开票金额
    @BindView(id = R.id.mTvMoney) public TextView moneyView;

    // 接收方式
    @BindView(id = R.id.mLayoutExpressUser) public View expressUserLayout;
    @BindView(id = R.id.mTvExpressUserName) public TextView expressUserNameView;
    @BindView(id = R.id.mTvExpressUserPhone) public TextView expressPhoneView;
    @BindView(id = R.id.mTvExpressUserAddress) public TextView expressAddressView;
    @BindView(id = R.id.mTvAcceptEmail) public TextView acceptEmailView;
    @BindView(id = R.id.mTvTips) public TextView tipsView;

    @BindView(id = R.id.mTvDoBtn) public ColorTextView submitButton;

    /**
     * onCreate and submitInvoice read this without null checks, so it must be set before the
     * dialog is shown.
     */
    public OrderInvoiceVo invoice;
    /**
     * Called only after a successful submit and without a null check, so a null listener throws
     * once the request succeeds.
     */
    public OnConfirmListener callback;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public InvoiceConfirmDialog(Context context, OrderInvoiceVo invoice, OnConfirmListener callback) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.invoice = invoice;
        this.callback = callback;
    }

    /**
     * Shows a loading indicator and sends the invoice keyed by its order number, and both outcomes
     * dismiss the indicator. On error the server message is toasted and the dialog stays open, so
     * the user can press submit again.
     */
    public final void submitInvoice() {
        ToastHelper.showLoading(context);
        HttpApi.applyInvoice(invoice.getOrderSn(), invoice, new ResultCallback() {
            @Override
            public void onSuccess(String result, int code, String message) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(context.getString(R.string.create_invoice_confirm_dialog_004));

                // The dialog is cancelled before the listener runs, so the listener sees it
                // already closing.
                InvoiceConfirmDialog.this.cancel();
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
        // Views are compared by identity, so only the two views registered in onCreate trigger
        // actions and any other click is ignored.
        if (view == closeView) {
            cancel();
        } else if (view == submitButton) {
            submitInvoice();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getWindow can return null, so width and gravity are set only when a window exists.
        // MATCH_PARENT width, bottom gravity and cleared decor padding make the sheet span the
        // screen edge to edge along the bottom.
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }

        setContentView(R.layout.create_invoice_confirm_dialog);

        CommonUtils.adjustWindow(this, getWindow());

        ButtonStyler.applyColor(submitButton, GeneralUtils.getThemeColor(), false);

        closeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Three labels are possible: one for INVOICE_TYPE_NORMAL_E, one for INVOICE_TYPE_EXPERT,
        // and a fallback label for any other value.
        if (invoice.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) {
            invoiceTypeView.setText(context.getString(R.string.create_invoice_activity_032));
        } else if (invoice.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_EXPERT) {
            invoiceTypeView.setText(context.getString(R.string.create_invoice_activity_028));
        } else {
            invoiceTypeView.setText(context.getString(R.string.create_invoice_activity_027));
        }
        invoiceTitleView.setText(invoice.getInvoiceHead());
        // The tax number row appears only for the company title type. For any other head type it
        // is hidden and its text is left unset.
        if (invoice.getInvoiceHeadType() == OrderInvoiceVo.INVOICE_TITLE_TYPE_COMPANY) {
            taxNumberView.setText(invoice.getTaxNo());
            taxNumberLayout.setVisibility(View.VISIBLE);
        } else {
            taxNumberLayout.setVisibility(View.GONE);
        }

        // Address and phone are joined with a space. A result of one character or fewer, as a lone
        // separator would be, counts as empty and hides the row. The bank row below uses the same
        // rule.
        String address = CommonUtils.join(invoice.getCompanyAddress(), " ", invoice.getCompanyPhone());
        if (address.length() > 1) {
            addressView.setText(address);
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        String bank = CommonUtils.join(invoice.getBank(), " ", invoice.getBankAccount());
        if (bank.length() > 1) {
            bankView.setText(bank);
            bankLayout.setVisibility(View.VISIBLE);
        } else {
            bankLayout.setVisibility(View.GONE);
        }

        if (CommonUtils.isEmpty(invoice.getRemark())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkView.setText(invoice.getRemark());
            remarkLayout.setVisibility(View.VISIBLE);
        }

        moneyView.setText(invoice.getOrderMoney());

        expressUserNameView.setText(invoice.getReceiverRealName());
        expressPhoneView.setText(invoice.getReceiverPhone());
        expressAddressView.setText(invoice.getReceiverAddress());
        acceptEmailView.setText(invoice.getReceiverEmail());

        // All receiver fields were filled above, whatever the type, and this block only toggles
        // which of them are visible. NORMAL_E hides the recipient block and postal address and
        // shows the email, while every other type shows the postal details and hides the email,
        // each with its own tip text.
        if (invoice.getInvoiceType() == OrderInvoiceVo.INVOICE_TYPE_NORMAL_E) {
            expressUserLayout.setVisibility(View.GONE);
            expressAddressView.setVisibility(View.GONE);
            acceptEmailView.setVisibility(View.VISIBLE);
            tipsView.setText(context.getString(R.string.create_invoice_confirm_dialog_005));
        } else {
            expressUserLayout.setVisibility(View.VISIBLE);
            expressAddressView.setVisibility(View.VISIBLE);
            acceptEmailView.setVisibility(View.GONE);
            tipsView.setText(context.getString(R.string.create_invoice_confirm_dialog_002));
        }
    }
}

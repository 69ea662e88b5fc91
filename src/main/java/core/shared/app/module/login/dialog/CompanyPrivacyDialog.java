package core.shared.app.module.login.dialog;

import android.content.Context;

import app.common.core.component.dialog.ConfirmDialog;

import com.sylefen.manager_unionpay.R;

/**
 * Asks the user of this phone number to accept the organisation's privacy terms before a code is
 * sent; accepting reports success.
 */
public class CompanyPrivacyDialog extends ConfirmDialog {

    public interface DialogCallback {
        void onSuccess();

        void onError(String message);
    }

    public final String phone;

    public CompanyPrivacyDialog(Context context, String phone, final DialogCallback callback) {
        super(context, context.getString(R.string.company_privacy_dialog_001),
                context.getString(R.string.company_privacy_dialog_002, phone), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        this.phone = phone;
    }
}

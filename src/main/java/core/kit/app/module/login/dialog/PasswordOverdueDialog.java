/*
 * Builds a non-cancelable, untitled dialog in code: a message, three masked password fields and a
 * confirm text. Confirm hands the three texts, as typed, to the listener. The dialog neither
 * checks them nor dismisses itself, so the listener or its caller decides what happens next and
 * closes it.
 */
package core.kit.app.module.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unionpay.R;

/**
 * Tells that the password has expired and takes the current one, a new one and its repeat.
 */
public class PasswordOverdueDialog extends Dialog {

    /**
     * The arguments keep the order of the fields on screen and may be empty strings.
     */
    public interface OnSubmitListener {
        void onSubmit(String currentPassword, String newPassword, String confirmPassword);
    }

    public final int type;
    public final EditText currentEdit;
    public final EditText newEdit;
    public final EditText confirmEdit;
    public final TextView submitButton;

    public PasswordOverdueDialog(Context context, int type, final OnSubmitListener listener) {
        super(context);
        this.type = type;
        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close it; it stays until code dismisses it.
        setCancelable(false);
        // 16dp in pixels; at density 2, 32 px around the content and above the confirm text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.password_overdue_dialog_001);
        root.addView(title);
        // Each field gets a fixed view id, so the platform can save and restore its text with the
        // dialog's state.
        currentEdit = field(root, R.id.mEdtCurrentPassword, context.getString(R.string.password_overdue_dialog_002));
        newEdit = field(root, R.id.mEdtNewPassword, context.getString(R.string.password_overdue_dialog_003));
        confirmEdit = field(root, R.id.mEdtConfirmPassword, context.getString(R.string.password_overdue_dialog_004));
        submitButton = new TextView(context);
        submitButton.setId(R.id.mTvConfirm);
        submitButton.setText(R.string.scho_ok);
        submitButton.setPadding(0, padding, 0, 0);
        root.addView(submitButton);
        setContentView(root);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at tap time and passes them untrimmed; checking that the new
                // password and its repeat match is left to the listener.
                listener.onSubmit(currentEdit.getText().toString(), newEdit.getText().toString(),
                        confirmEdit.getText().toString());
            }
        });
    }

    private static EditText field(LinearLayout root, int id, String hint) {
        EditText edit = new EditText(root.getContext());
        edit.setId(id);
        edit.setHint(hint);
        // Text input with the password variation, so the characters are masked.
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(edit);
        return edit;
    }
}

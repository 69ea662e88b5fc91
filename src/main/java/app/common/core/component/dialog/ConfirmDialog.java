/*
 * Asks the user to confirm in a dialog built from code, not from a layout. The setters store their
 * value in a field and also update the view once it exists. init builds the views only once and
 * applies whatever the setters stored, and show always runs init first, so setters may be called
 * before or after show. Each button closes the dialog first and then tells the listener, if there
 * is one.
 */
package app.common.core.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unionpay.R;

/**
 * Asks the user to confirm: a title, an optional message, and cancel and confirm buttons. The
 * listener may be null.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public final ConfirmListener listener;
    public final String title;
    public String message;
    /**
     * init reads this flag, so calling hideCancelButton before the views exist still hides the
     * button.
     */
    public boolean showCancel = true;
    public String confirmText;
    public String cancelText;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;

    public ConfirmDialog(Context context, String title, ConfirmListener listener) {
        this(context, title, null, listener);
    }

    public ConfirmDialog(Context context, String title, String message, ConfirmListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
        // By default neither back nor a tap outside closes the dialog; setCancelOnBack or
        // setForceMode(false) can turn this back on.
        setCancelable(false);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            // A null or empty message removes the view, so a title-only dialog leaves no blank gap
            // under the title.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void hideCancelButton() {
        showCancel = false;
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setShowCancelButton(boolean show) {
        showCancel = show;
        if (cancelButton != null) {
            cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    public void setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    /** Whether back closes the dialog (as a cancel). */
    public void setCancelOnBack(boolean cancelOnBack) {
        setCancelable(cancelOnBack);
    }

    /** Builds the dialog's views; show() does it when it has not been done. */
    public void init() {
        // Only init sets titleView, so it marks whether the views are built; a second call would
        // otherwise build a new tree and drop what the setters applied.
        if (titleView != null) {
            return;
        }
        Context context = getContext();
        // 16 dp in pixels; for example, a density of 2.0 gives 32 px around the content and 16 px
        // above the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setPadding(0, pad / 2, 0, 0);
        root.addView(messageView);
        // Runs once messageView exists, so a message given to the constructor or set earlier is
        // shown now.
        setMessage(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        cancelButton = button(context, R.string.scho_cancel, pad);
        confirmButton = button(context, R.string.scho_ok, pad);
        cancelButton.setId(R.id.mTvCancel);
        confirmButton.setId(R.id.mTvConfirm);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // Text set before init replaces the default button labels; null keeps them.
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener just closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setContentView(root);
    }

    private static TextView button(Context context, int text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        // Zero width with weight 1 makes the buttons share the row equally; a GONE cancel button
        // leaves the whole row to confirm.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void show() {
        init();
        super.show();
    }

    /** In force mode neither back nor a tap outside closes the dialog. */
    public void setForceMode(boolean force) {
        // Turning force mode off allows back again, which overrides an earlier
        // setCancelOnBack(false).
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
    }
}

/*
 * Wraps the platform ProgressDialog with a message set at construction, and one switch that turns
 * back-key and outside-touch cancelling on or off together.
 */
package app.common.core.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }

    public void setCanCancel(boolean canCancel) {
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
    }
}

package app.base;

import android.app.Dialog;
import android.content.Context;

import app.base.util.ToastHelper;

/**
 * Base of the app's dialogs; T is the dialog's own type. Keeps the context; subclasses set their
 * layout in onCreate.
 */
public class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /** Whether a tap outside the dialog closes it. */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** Whether a close button may close the dialog now. */
    public boolean canDismiss() {
        return true;
    }

    public void showToast(String text) {
        ToastHelper.showToast(text);
    }
}

package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.base.util.ToastHelper;
import app.util.CommonUtils;

/**
 * Base of the app's dialogs; T is the dialog's own type. Keeps the context; subclasses set their
 * layout in onCreate, which sets their @BindView fields (fields marked click go to the dialog's
 * onClick when it is a View.OnClickListener).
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View root = getWindow().getDecorView();
        CommonUtils.bindViews(this, root, this instanceof View.OnClickListener ? (View.OnClickListener) this : null);
    }
}

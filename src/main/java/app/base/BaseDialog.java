package app.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs; T is the dialog's own type.
 */
public class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

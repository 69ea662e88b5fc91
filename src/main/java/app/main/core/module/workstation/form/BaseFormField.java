package app.main.core.module.workstation.form;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

import core.shared.app.module.workstation.field.FormFieldListener;

/**
 * One field of a form built from the server's field list: its view, its check, and the value it
 * submits.
 */
public abstract class BaseFormField {

    public final Context context;
    public final long formId;
    public final AppsFieldVo field;
    /** The form screen, told which field picks something and which changed. */
    public FormFieldListener formListener;
    /** Whether the user may change the field. */
    public boolean editable = true;

    private final Handler main = new Handler(Looper.getMainLooper());

    public BaseFormField(Context context, long formId, AppsFieldVo field) {
        this.context = context;
        this.formId = formId;
        this.field = field;
    }

    public abstract View getRootView();

    /** Whether the field may be submitted as it is; a field that may not shows why. */
    public abstract boolean validate();

    public abstract AppsSubmitFieldVo buildSubmitField();

    public void setFormListener(FormFieldListener formListener) {
        this.formListener = formListener;
    }

    /** The form's current field becomes this one. */
    public void onFieldFocused() {
        if (formListener != null) {
            formListener.setCurrentField(this);
        }
    }

    /** Tells the form, on the main thread, that this field's value changed. */
    public void notifyValueChanged() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (formListener != null) {
                    formListener.onFieldChanged(BaseFormField.this);
                }
            }
        });
    }

    /** A result of a screen this field opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    /** A title with tips opens them when tapped. */
    public void setTitleTipsListener(View titleView, View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }
}

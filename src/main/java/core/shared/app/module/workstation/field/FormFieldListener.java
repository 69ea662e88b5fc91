package core.shared.app.module.workstation.field;

import app.main.core.module.workstation.form.BaseFormField;

/**
 * The form screen, as its fields see it.
 */
public interface FormFieldListener {

    /** The field about to open a picker: results and picked files go to it. */
    void setCurrentField(BaseFormField field);

    void onFieldChanged(BaseFormField field);
}

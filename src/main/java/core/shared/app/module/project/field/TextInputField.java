/*
 * An editable text field for the form, set up from its AppsFieldVo. The hint and starting text
 * come from the field's tips and default value, and the field type picks the keyboard and line
 * layout. text() returns the trimmed input. validate checks that text against the required flag
 * and the length limit and shows any error in the FieldLayout. buildSubmitField sends the same
 * trimmed text under the field's id.
 */
package core.shared.app.module.project.field;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import app.main.core.module.workstation.form.BaseFormField;
import app.main.core.module.workstation.form.FieldLayout;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

/**
 * A text field: a name, mobile number, ID card number, email or free text.
 */
public class TextInputField extends BaseFormField {

    public final FieldLayout rootView;
    public final EditText editText;

    public TextInputField(Context context, long formId, AppsFieldVo field) {
        super(context, formId, field);
        rootView = new FieldLayout(context, field);
        editText = new EditText(context);
        editText.setHint(field.getTips());
        editText.setText(field.getDefaultVal());
        // The type is turned into a string to match the ELEMENT_TYPE_* constants. Mobile gets a
        // phone keypad, email an email keyboard, and free text a multi-line box at least three
        // lines tall.
        switch (String.valueOf(field.getFieldType())) {
            case AppsFieldVo.ELEMENT_TYPE_MOBILE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case AppsFieldVo.ELEMENT_TYPE_EMAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case AppsFieldVo.ELEMENT_TYPE_TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setMinLines(3);
                break;
            // Any other type stays on a single line of plain text.
            default:
                editText.setSingleLine(true);
                break;
        }
        rootView.setContent(editText);
    }

    public String text() {
        // Trimmed, so input of only spaces counts as empty, and surrounding spaces are neither
        // counted against the limit nor sent.
        return editText.getText().toString().trim();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean validate() {
        String error = null;
        // The required check comes first: an empty required field reports "required" and never
        // reaches the length check.
        if (field.getIsRequired() == 1 && text().isEmpty()) {
            error = context.getString(R.string.form_field_required);
        } else if (field.getLimitLength() > 0 && text().length() > field.getLimitLength()) {
            error = context.getString(R.string.form_field_too_long, field.getLimitLength());
        }
        rootView.showError(error);
        return error == null;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo result = new AppsSubmitFieldVo();
        result.setId(field.getId());
        // validate is not called here; whatever trimmed text is present is sent.
        result.setValue(text());
        return result;
    }
}

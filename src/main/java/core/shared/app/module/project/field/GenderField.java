/*
 * A gender field for the form: two radio buttons in a horizontal RadioGroup inside the shared
 * FieldLayout. gender() reads which button is checked, and both validate and buildSubmitField go
 * through it. The submitted value is therefore "1", "2", or an empty string when neither button is
 * checked.
 */
package core.shared.app.module.project.field;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.main.core.module.workstation.form.BaseFormField;
import app.main.core.module.workstation.form.FieldLayout;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

/**
 * The applicant's gender: male ("1") or female ("2").
 */
public class GenderField extends BaseFormField {

    public final FieldLayout rootView;
    public final RadioGroup group;
    public final RadioButton maleButton;
    public final RadioButton femaleButton;

    public GenderField(Context context, long formId, AppsFieldVo field) {
        super(context, formId, field);
        rootView = new FieldLayout(context, field);
        group = new RadioGroup(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        maleButton = new RadioButton(context);
        // Each button gets its own generated id, which the RadioGroup uses to track the checked
        // one.
        maleButton.setId(View.generateViewId());
        maleButton.setText(R.string.form_field_male);
        femaleButton = new RadioButton(context);
        femaleButton.setId(View.generateViewId());
        femaleButton.setText(R.string.form_field_female);
        group.addView(maleButton);
        group.addView(femaleButton);
        rootView.setContent(group);
    }

    /**
     * The constructor checks neither button, so a field the user hasn't touched returns "".
     */
    public String gender() {
        return maleButton.isChecked() ? "1" : femaleButton.isChecked() ? "2" : "";
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean validate() {
        // Only a required field (isRequired == 1) can fail, and only when nothing is chosen; when
        // the field is valid, null is passed to showError.
        boolean ok = field.getIsRequired() != 1 || !gender().isEmpty();
        rootView.showError(ok ? null : context.getString(R.string.form_field_required));
        return ok;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        // Sends the same code gender() gives, keyed by the form field's id, so an unanswered
        // optional field submits "".
        AppsSubmitFieldVo result = new AppsSubmitFieldVo();
        result.setId(field.getId());
        result.setValue(gender());
        return result;
    }
}

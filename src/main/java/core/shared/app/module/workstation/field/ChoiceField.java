/*
 * A choice field built from the AppsFieldVo's item list. A single-election field gets RadioButtons
 * in a RadioGroup, so at most one stays checked; any other type gets independent CheckBoxes in a
 * plain LinearLayout. Each item becomes one button, checked at the start when the item's selected
 * flag is 1. chosen() joins the checked buttons' texts, and both validate and buildSubmitField
 * read it, so the submitted value holds item titles, not ids.
 */
package core.shared.app.module.workstation.field;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.main.core.module.workstation.form.BaseFormField;
import app.main.core.module.workstation.form.FieldLayout;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.FieldItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice among the field's items: several (CheckBox) or one (RadioButton). The value is the
 * chosen items' titles, comma-separated.
 */
public class ChoiceField extends BaseFormField {

    public final FieldLayout rootView;
    public final LinearLayout choicesLayout;
    /**
     * Holds the buttons in item order; chosen() walks this list rather than the layout's children.
     */
    public final List<CompoundButton> buttons = new ArrayList<>();

    public ChoiceField(Context context, long formId, AppsFieldVo field) {
        super(context, formId, field);
        rootView = new FieldLayout(context, field);
        boolean single = AppsFieldVo.ELEMENT_TYPE_SINGLE_ELECTION.equals(field.getFieldType());
        // RadioGroup extends LinearLayout, so either fits the same field; only the RadioGroup
        // makes the choices exclusive.
        choicesLayout = single ? new RadioGroup(context) : new LinearLayout(context);
        choicesLayout.setOrientation(LinearLayout.VERTICAL);
        // A field without an item list shows an empty layout. chosen() is then "", so a required
        // field fails validation.
        if (field.getFieldItemList() != null) {
            for (FieldItemVo item : field.getFieldItemList()) {
                CompoundButton button = single ? new RadioButton(context) : new CheckBox(context);
                button.setId(View.generateViewId());
                button.setText(item.getItemTitle());
                // Items whose selected flag is 1 start checked; any other value starts unchecked.
                button.setChecked(item.getSelected() == 1);
                buttons.add(button);
                choicesLayout.addView(button);
            }
        }
        rootView.setContent(choicesLayout);
    }

    /** Lays the choices out in a row instead of a column. */
    public void setHorizontal(boolean horizontal) {
        // Passing false restores the vertical column the constructor sets.
        choicesLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    public String chosen() {
        StringBuilder titles = new StringBuilder();
        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                // A comma goes before every title but the first. For example, with "Red" and
                // "Blue" checked the value is "Red,Blue"; with none checked it is "".
                titles.append(titles.length() > 0 ? "," : "").append(button.getText());
            }
        }
        return titles.toString();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean validate() {
        // The same rule as the other fields: only a required field with nothing checked fails.
        boolean ok = field.getIsRequired() != 1 || !chosen().isEmpty();
        rootView.showError(ok ? null : context.getString(R.string.form_field_required));
        return ok;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo result = new AppsSubmitFieldVo();
        result.setId(field.getId());
        // Sends the joined titles under the field's id.
        result.setValue(chosen());
        return result;
    }
}

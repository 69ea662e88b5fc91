package app.main.core.module.workstation.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ComplexFieldVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A field whose value is picked files (pictures or documents): "Add" opens the system picker of
 * the field's type; each pick is listed by name; up to limitNum of them (one when unset).
 */
public abstract class PickField extends BaseFormField {

    public static final int REQUEST_PICK = 7301;

    public final FieldLayout rootView;
    public final LinearLayout pickedLayout;
    public final TextView addView;
    public final List<String> picked = new ArrayList<>();
    private final String mimeType;

    public PickField(Context context, long formId, AppsFieldVo field, String mimeType) {
        super(context, formId, field);
        this.mimeType = mimeType;
        rootView = new FieldLayout(context, field);
        pickedLayout = new LinearLayout(context);
        pickedLayout.setOrientation(LinearLayout.VERTICAL);
        addView = new TextView(context);
        addView.setText(R.string.form_field_add);
        addView.setTextColor(0xFF1E88E5);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        rootView.setContent(pickedLayout, addView);
    }

    public int limit() {
        return Math.max(1, field.getLimitNum());
    }

    /** Opens the picker; its result comes back to this field through the form screen. */
    public void pick() {
        if (picked.size() >= limit()) {
            rootView.showError(context.getString(R.string.form_field_limit, limit()));
            return;
        }
        if (formListener != null) {
            formListener.setCurrentField(this);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            List<String> paths = new ArrayList<>();
            paths.add(data.getData().toString());
            addPicked(paths);
        }
    }

    /** Takes the picked paths, as many as the limit leaves room for. */
    public void addPicked(List<String> paths) {
        for (String path : paths) {
            if (picked.size() < limit()) {
                picked.add(path);
                TextView name = new TextView(context);
                name.setText(Uri.parse(path).getLastPathSegment());
                pickedLayout.addView(name);
            }
        }
        rootView.showError(null);
        if (formListener != null) {
            formListener.onFieldChanged(this);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean validate() {
        boolean ok = field.getIsRequired() != 1 || !picked.isEmpty();
        rootView.showError(ok ? null : context.getString(R.string.form_field_required));
        return ok;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo result = new AppsSubmitFieldVo();
        result.setId(field.getId());
        List<ComplexFieldVo> values = new ArrayList<>();
        for (String path : picked) {
            values.add(new ComplexFieldVo(Uri.parse(path).getLastPathSegment(), path));
        }
        result.setValueList(values);
        return result;
    }
}

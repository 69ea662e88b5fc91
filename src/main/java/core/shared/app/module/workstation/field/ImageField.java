package core.shared.app.module.workstation.field;

import android.content.Context;

import app.main.core.module.workstation.form.PickField;
import core.shared.app.common.image.event.ImageEvent;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;

/**
 * Pictures, up to the field's limit; read-only unless made editable.
 */
public class ImageField extends PickField {

    public ImageField(Context context, long formId, AppsFieldVo field) {
        super(context, formId, field, "image/*");
    }

    /** Pictures or files picked for this field elsewhere. */
    public void onEventMainThread(ImageEvent event) {
        addPicked(event.paths);
    }

    /** Whether pictures can be added. */
    public void setEditable(boolean editable) {
        addView.setVisibility(editable ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}

package core.shared.app.module.project.field;

import android.content.Context;

import app.main.core.module.workstation.form.PickField;
import core.shared.app.common.image.event.ImageEvent;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;

/**
 * The applicant's photo: one picture.
 */
public class PersonalPhotoField extends PickField {

    public PersonalPhotoField(Context context, long formId, AppsFieldVo field) {
        super(context, formId, field, "image/*");
    }

    /** Pictures or files picked for this field elsewhere. */
    public void onEventMainThread(ImageEvent event) {
        addPicked(event.paths);
    }
}

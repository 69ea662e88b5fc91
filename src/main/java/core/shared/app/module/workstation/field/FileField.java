package core.shared.app.module.workstation.field;

import android.content.Context;

import app.main.core.module.workstation.form.PickField;
import core.shared.app.common.file.event.FileEvent;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;

/**
 * Files, up to the field's limit.
 */
public class FileField extends PickField {

    public FileField(Context context, long formId, AppsFieldVo field) {
        super(context, formId, field, "*/*");
    }

    /** Pictures or files picked for this field elsewhere. */
    public void onEventMainThread(FileEvent event) {
        addPicked(event.paths);
    }
}

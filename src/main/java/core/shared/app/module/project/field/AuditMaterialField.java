package core.shared.app.module.project.field;

import android.content.Context;

import app.main.core.module.workstation.form.PickField;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;

/**
 * Materials handed in for the check (documents), up to the field's limit.
 */
public class AuditMaterialField extends PickField {

    public AuditMaterialField(Context context, long formId, AppsFieldVo field) {
        super(context, formId, field, "*/*");
    }
}

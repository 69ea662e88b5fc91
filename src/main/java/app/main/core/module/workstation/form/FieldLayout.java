package app.main.core.module.workstation.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;

/**
 * The frame of a form field: its title (with a star when required), its description, then the
 * field's own views, and a line for what is wrong.
 */
public class FieldLayout extends LinearLayout {

    public final TextView titleView;
    public final TextView errorView;

    public FieldLayout(Context context, AppsFieldVo field) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setText(field.getIsRequired() == 1 ? "* " + field.getTitle() : field.getTitle());
        addView(titleView);
        if (!TextUtils.isEmpty(field.getDescription())) {
            TextView description = new TextView(context);
            description.setText(field.getDescription());
            addView(description);
        }
        errorView = new TextView(context);
        errorView.setTextColor(0xFFFB4E4E);
        errorView.setVisibility(GONE);
    }

    /** Adds the field's own views, then the error line below them. */
    public void setContent(View... views) {
        for (View view : views) {
            addView(view);
        }
        addView(errorView);
    }

    /** Shows what is wrong, or nothing for null. */
    public void showError(String error) {
        errorView.setText(error);
        errorView.setVisibility(error == null ? GONE : VISIBLE);
    }
}

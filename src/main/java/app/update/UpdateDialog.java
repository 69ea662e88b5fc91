/*
 * Builds a version dialog from its layout, with the title taken from a string resource filled with
 * the version name and the body set to the description; either button closes the dialog and then
 * tells the ButtonListener which one was tapped, and setForceUpdate hides the later button.
 */
package app.update;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseDialog;

import com.sylefen.manager_unionpay.R;

/**
 * Offers a new version: its name and what changed, with update and later buttons (a forced update
 * has no later button).
 */
public class UpdateDialog extends BaseDialog<UpdateDialog> implements View.OnClickListener {

    /** What the buttons do. */
    public interface ButtonListener {
        void onConfirm();

        void onCancel();
    }

    private final String versionName;
    private final String description;
    private final ButtonListener listener;
    /**
     * Read only in onCreate, so setForceUpdate takes effect only when called before the dialog is
     * first shown.
     */
    private boolean forceUpdate;

    public UpdateDialog(Context context, String versionName, String description, ButtonListener listener) {
        super(context);
        this.versionName = versionName;
        this.description = description;
        this.listener = listener;
    }

    /** Takes the later button away. */
    public UpdateDialog setForceUpdate() {
        forceUpdate = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ((TextView) findViewById(R.id.mTvTitle)).setText(getContext().getString(R.string.update_dialog_title, versionName));
        ((TextView) findViewById(R.id.mTvContent)).setText(description);
        findViewById(R.id.mTvCancel).setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Only the confirm view counts as update; any other view routed here, which is the later
        // button, calls onCancel.
        if (v.getId() == R.id.mTvConfirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}

/*
 * Adds a text watcher that calls back only when an edit really changes the field's text.
 */
package client.shared.lib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text field helpers.
 */
public class EditTextUtils {

    public interface TextChangedCallback {
        void onTextChanged();
    }

    /** Calls back each time the field's text becomes different from what it was. */
    public static void addTextChangedCallback(EditText edit, final TextChangedCallback callback) {
        edit.addTextChangedListener(new TextWatcher() {
            private String before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A String snapshot is kept because the CharSequence given here may be changed by
                // the edit.
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the same text again, for example setText with the current value, gives
                // no callback.
                if (!s.toString().equals(before)) {
                    callback.onTextChanged();
                }
            }
        });
    }
}

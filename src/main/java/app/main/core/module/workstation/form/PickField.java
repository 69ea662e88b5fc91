/*
 * Keeps the files the user adds to one form field, up to a limit, with the upload url of each.
 * Tapping Add runs pick, which opens the system content picker for the field's MIME type from the
 * hosting activity. That activity's result must be passed to onActivityResult, which hands the
 * picked uri to addPicked. A content uri is first copied into the cache; each file is then
 * uploaded through ImageUploader and, on success, listed by name and stored. validate demands at
 * least one file when the field is required, and buildSubmitField sends a copy of the stored list
 * under the field's id.
 */
package app.main.core.module.workstation.form;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.component.upload.ImageUploader;
import app.common.core.component.upload.UploadCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ComplexFieldVo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * A field whose value is picked files (pictures or documents): "Add" opens the system picker of
 * the field's type; each pick is uploaded and listed by name; up to limitNum of them (one when
 * unset). The value is the uploaded files' names and urls.
 */
public abstract class PickField extends BaseFormField {

    /**
     * Request code of the picker; onActivityResult ignores results that carry any other code.
     */
    public static final int REQUEST_PICK = 7301;

    public final FieldLayout rootView;
    public final LinearLayout pickedLayout;
    public final TextView addView;
    public final List<ComplexFieldVo> picked = new ArrayList<>();
    private final String mimeType;

    public PickField(Context context, long formId, AppsFieldVo field, String mimeType) {
        super(context, formId, field);
        this.mimeType = mimeType;
        rootView = new FieldLayout(context, field);
        pickedLayout = new LinearLayout(context);
        pickedLayout.setOrientation(LinearLayout.VERTICAL);
        addView = new TextView(context);
        addView.setId(R.id.mTvAdd);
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
        // A limitNum of zero or below still allows one file: 0 gives 1, and 3 gives 3.
        return Math.max(1, field.getLimitNum());
    }

    /** Opens the picker; its result comes back to this field through the form screen. */
    public void pick() {
        // At the limit the picker does not open, and the field shows the limit message instead.
        if (picked.size() >= limit()) {
            rootView.showError(context.getString(R.string.form_field_limit, limit()));
            return;
        }
        if (formListener != null) {
            formListener.setCurrentField(this);
        }
        // The cast requires the context to be an Activity; the result goes to that activity, not
        // to this object.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an empty result changes nothing.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            List<String> paths = new ArrayList<>();
            // Only the single uri in getData is taken, so each pick adds at most one file.
            paths.add(data.getData().toString());
            addPicked(paths);
        }
    }

    /** Takes the picked paths, as many as the limit leaves room for. */
    public void addPicked(List<String> paths) {
        for (String path : paths) {
            // picked grows only when an upload succeeds, so this count covers finished uploads;
            // onSuccess checks the limit again before adding.
            if (picked.size() < limit()) {
                upload(path);
            }
        }
    }

    /**
     * Uploads the picked file as the profile picture is (a picker's document is copied into the
     * cache first) and lists it with the url the server gives back.
     */
    private void upload(String path) {
        final Uri uri = Uri.parse(path);
        // For a file uri, the uri's path names the file directly.
        File file = new File(uri.getPath());
        // A content uri has no file path to read, so its data is copied into a cache file named by
        // the uri's last segment, replacing any file of that name.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            file = new File(context.getCacheDir(), uri.getLastPathSegment());
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                // A failed copy shows the exception's message, or the text "null" when it has
                // none, and uploads nothing.
                rootView.showError(String.valueOf(e.getMessage()));
                return;
            }
        }
        new ImageUploader(context, file, "6").upload(new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // Several uploads can be in progress at once; one that succeeds after the limit is
                // reached is neither stored nor listed, yet the error line is still cleared.
                if (picked.size() < limit()) {
                    picked.add(new ComplexFieldVo(uri.getLastPathSegment(), url));
                    TextView name = new TextView(context);
                    name.setText(uri.getLastPathSegment());
                    pickedLayout.addView(name);
                }
                rootView.showError(null);
                // The form is told directly here, not through the main-thread post that
                // notifyValueChanged uses.
                if (formListener != null) {
                    formListener.onFieldChanged(PickField.this);
                }
            }

            @Override
            public void onProgress(long current, long count) {
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A failed upload shows the uploader's message and leaves the list unchanged.
                rootView.showError(errMsg);
            }
        });
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean validate() {
        // Only an isRequired of exactly 1 makes an empty list fail.
        boolean ok = field.getIsRequired() != 1 || !picked.isEmpty();
        rootView.showError(ok ? null : context.getString(R.string.form_field_required));
        return ok;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo result = new AppsSubmitFieldVo();
        result.setId(field.getId());
        // A new list, so files added after this call do not change a submit value that is already
        // built.
        result.setValueList(new ArrayList<>(picked));
        return result;
    }
}

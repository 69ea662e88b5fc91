package app.core.base.component.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of a screen. The screen hands its
 * onRequestPermissionsResult to handleResult; the callback then hears onGranted (all granted) or
 * onDenied, followed by onComplete.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        default void onComplete() {
        }

        /** Declared for the callers that answer it; the helper asks no rationale. */
        default void onShowRationale() {
        }
    }

    private static final int REQUEST_CODE = 0x5e;

    private final Activity activity;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(String permission, PermissionCallback callback) {
        requestPermissions(new String[]{permission}, callback);
    }

    /** Answers at once when all are granted already, else asks the system for the missing ones. */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        this.callback = callback;
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            deliver(true);
            return;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        deliver(granted);
    }

    private void deliver(boolean granted) {
        PermissionCallback current = callback;
        callback = null;
        if (granted) {
            current.onGranted();
        } else {
            current.onDenied();
        }
        current.onComplete();
    }
}

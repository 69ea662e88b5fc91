package app.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import server.StubServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the app as Android would, in Robolectric: the stub server, the application, the launcher
 * screen; then runs the commands of the file named by -Dscript, one a line:
 * open Activity [key=value | key:int=1 | key:long=1 | key:bool=true | key:bean.Class={json} ...], tap id [n],
 * row id n (the n-th row of that list), type id text, back (to the dialog showing, if any), wait seconds, screen (with the notifications shown and
 * the toasts since the last screen), notification n (tap the n-th), pull id [n] (drag down from that view),
 * picture name [qr text] (a photo, or a QR code of text, among the device's pictures), shot file.png, allow / deny (answer the screen's permission request), download courseId (keep the server's
 * course on the device, as the download screen would), pick file (the system's picker answers with that file
 * of the device's storage), session key value (keep a value in the user's session). Not a test: run it with
 * -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN") // a phone of the app's market: numbers typed are formatted as there
public class AppStart {

    private final Host host = new Host();

    @Test
    public void run() throws Exception {
        String serverUrl = Host.server().url();
        DevicePictures.install();
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo main = packages.queryIntentActivities(launcher, 0).get(0);
        host.start(launcher.setClassName(main.activityInfo.packageName, main.activityInfo.name));
        int toastsSeen = 0;
        String script = System.getProperty("script");
        for (String line : script == null ? new String[0] : Files.readAllLines(Paths.get(script)).toArray(new String[0])) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            Activity top = host.top();
            switch (words[0]) {
                case "open":
                    host.start(open(line.trim().split("\\s+")));
                    break;
                case "tap": // tap id [n]: the n-th view of that id (a list row's), or the row around it
                    View tapped = words.length > 2 ? nth(dialog() != null ? dialog().getWindow().getDecorView() : top.getWindow().getDecorView(),
                            top.getResources().getIdentifier(words[1], "id", top.getPackageName()), new int[]{Integer.parseInt(words[2])}) : view(top, words[1]);
                    if (!tapped.isEnabled()) { // a disabled view takes the tap and does nothing
                        break;
                    }
                    while (!tapped.performClick() && tapped.getParent() instanceof View) {
                        View parent = (View) tapped.getParent();
                        if (parent instanceof android.widget.AdapterView) { // a row of a list without its own click
                            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                            int position = list.getPositionForView(tapped);
                            list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
                            break;
                        }
                        tapped = parent;
                    }
                    break;
                case "row": // row id n: a click on the n-th row of that list (its rows have no ids of their own)
                    android.widget.ListView list = (android.widget.ListView) view(top, words[1]);
                    int position = Integer.parseInt(words[2]) + list.getHeaderViewsCount();
                    list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                    break;
                case "type":
                    ((EditText) view(top, words[1])).setText(words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    if (dialog() != null) {
                        dialog().onBackPressed();
                    } else {
                        top.onBackPressed();
                    }
                    break;
                case "download":
                    System.out.println("downloadInfoId: " + download(words[1]));
                    break;
                case "picture":
                    String[] picture = line.trim().split("\\s+", 4);
                    System.out.println("  " + (picture.length > 3 && picture[2].equals("qr")
                            ? DevicePictures.qrCode("Pictures", picture[1], picture[3].replace("{server}", serverUrl))
                            : DevicePictures.photo("Pictures", picture[1], 400, 300)));
                    break;
                case "session": // session key value: a value the app keeps in the user's session (the splash's ad, V4U040)
                    app.user.UserSession.putString(words[1], words[2]);
                    break;
                case "pick": // pick file: the system's picker hands back that file of the device's storage
                    host.answer(new Intent().setData(DevicePictures.document(words[1])));
                    break;
                case "allow":
                case "deny":
                    answerPermissions(top, words[0].equals("allow"));
                    break;
                case "wait":
                    host.settle((long) (Double.parseDouble(words[1]) * 1000));
                    break;
                case "screen":
                    System.out.println("screen: " + top.getClass().getSimpleName());
                    texts(top.getWindow().getDecorView());
                    if (dialog() != null) {
                        System.out.println("dialog:");
                        texts(dialog().getWindow().getDecorView());
                    }
                    List<android.widget.Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
                    if (toasts.size() > toastsSeen) {
                        System.out.println("toasts:");
                        for (android.widget.Toast toast : toasts.subList(toastsSeen, toasts.size())) {
                            System.out.println("  " + org.robolectric.util.ReflectionHelpers.getField(Shadows.shadowOf(toast), "text"));
                        }
                        toastsSeen = toasts.size();
                    }
                    if (!notifications().isEmpty()) {
                        System.out.println("notifications:");
                        for (Notification notification : notifications()) {
                            System.out.println("  " + Shadows.shadowOf(notification).getContentTitle()
                                    + ": " + Shadows.shadowOf(notification).getContentText());
                        }
                    }
                    break;
                case "notification": // notification n: tap the n-th notification in the shade
                    host.start(Shadows.shadowOf(notifications().get(Integer.parseInt(words[1])).contentIntent).getSavedIntent());
                    break;
                case "pull": // pull id [n]: a finger lands on the (n-th) view of that id and drags down half the screen
                    View from = words.length > 2 ? nth(top.getWindow().getDecorView(),
                            top.getResources().getIdentifier(words[1], "id", top.getPackageName()), new int[]{Integer.parseInt(words[2])}) : view(top, words[1]);
                    int[] at = new int[2];
                    from.getLocationInWindow(at);
                    Host.pull(top.getWindow().getDecorView(), at[0] + from.getWidth() / 2f, at[1] + from.getHeight() / 2f);
                    break;
                case "shot":
                    View root = top.getWindow().getDecorView();
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(words[1])) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                default:
                    System.out.println("unknown command: " + words[0]);
            }
            host.settle(300);
        }
    }

    private static Intent open(String[] words) throws Exception {
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + words[1])) {
                Intent intent = new Intent().setClassName(info.packageName, info.name);
                for (int i = 2; i < words.length; i++) {
                    String[] pair = words[i].split("=", 2);
                    String[] key = pair[0].split(":");
                    String type = key.length > 1 ? key[1] : "";
                    if (type.equals("int")) {
                        intent.putExtra(key[0], Integer.parseInt(pair[1]));
                    } else if (type.equals("long")) {
                        intent.putExtra(key[0], Long.parseLong(pair[1]));
                    } else if (type.equals("bool")) {
                        intent.putExtra(key[0], Boolean.parseBoolean(pair[1]));
                    } else if (type.contains(".")) { // a bean class: the value is its JSON
                        intent.putExtra(key[0], (java.io.Serializable) new com.google.gson.Gson().fromJson(pair[1], Class.forName(type)));
                    } else {
                        intent.putExtra(key[0], pair[1]);
                    }
                }
                return intent;
            }
        }
        throw new IllegalArgumentException("no such screen: " + words[1]);
    }

    /**
     * Keeps the server's course on the device as the download screen (not in this app) would: its
     * JSON in the local database, for the user signed in. Returns the id.
     */
    private static int download(String courseId) {
        com.google.gson.JsonObject course = StubServer.start().find("courses", "courseId", courseId);
        com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo info =
                new com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo(
                        app.user.UserSession.getUserId(), courseId, course.toString(), null);
        app.common.LocalDatabase.getOrm().save(info);
        return info.getId();
    }

    /**
     * Answers the screen's last permission request as a person would in the system's prompt: the
     * result comes back as the system's does, which also ends the pending request.
     */
    private static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("no permission request");
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        Shadows.shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    private static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = dialog() != null ? dialog().findViewById(id) : null;
        view = view != null ? view : activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private static View nth(View view, int id, int[] left) {
        if (view.getId() == id && left[0]-- == 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = nth(((ViewGroup) view).getChildAt(i), id, left);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The notifications the app shows, oldest first. */
    private static List<Notification> notifications() {
        return Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The dialog showing on top, if any. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

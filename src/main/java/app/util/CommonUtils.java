package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.common.GeneralUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Gives the view (the status bar spacer) this height. */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Equal texts; two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    /** Dark status bar text (for light screens) when dark, else light text. */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Lets go of the view's background and, for a group, its children's, when its screen closes. */
    public static void recycleView(View view) {
        if (view == null) {
            return;
        }
        view.setBackground(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleView(group.getChildAt(i));
            }
        }
    }

    /** Sets each @BindView field of the holder to its view under root. */
    public static void bindViews(Object holder, View root) {
        bindViews(holder, root, null);
    }

    /** As bindViews, and routes the clicks of the fields marked click to the listener. */
    public static void bindViews(Object holder, View root, View.OnClickListener listener) {
        for (Class<?> type = holder.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = root.findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    field.set(holder, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (bind.click() && view != null && listener != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    /** A random whole number from min to max, both included. */
    public static int randomInt(int min, int max) {
        return min + new java.util.Random().nextInt(max - min + 1);
    }

    public static boolean hasValue(String text) {
        return !isEmpty(text);
    }

    /** Gives the view (the status bar spacer) this top padding. */
    public static void setPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void stopMarquee(TextView view) {
        if (view != null) {
            view.setSelected(false);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public static String[] toArray(java.util.List<String> list) {
        return list.toArray(new String[0]);
    }

    /** The number the value stands for, or the fallback. */
    public static long toLong(Object value, long fallback) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Empty or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void scrollToTop(RefreshListView listView) {
        listView.setSelection(0);
    }

    /** Opens the system settings page of this app (to allow a denied permission). */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** A size in bytes as B, KB, MB or GB with one decimal. */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", value, units[unit]);
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    private static long lastClickTime;

    /** True for a second click within half a second of the last one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Whether the file at path lies under the folder dir. */
    public static boolean isInDir(String path, String dir) {
        if (isEmpty(path) || isEmpty(dir)) {
            return false;
        }
        return new File(path).getAbsolutePath().startsWith(new File(dir).getAbsolutePath() + File.separator);
    }

    /** Whether both paths name the same folder. */
    public static boolean isSameDir(String dir1, String dir2) {
        if (isEmpty(dir1) || isEmpty(dir2)) {
            return false;
        }
        return new File(dir1).getAbsolutePath().equals(new File(dir2).getAbsolutePath());
    }

    /** Tells the media store of the new file, so galleries show it. */
    public static void scanMediaFile(Context context, File file) {
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        }
    }

    /** Draws the view into a JPEG file at path (a new file in the save folder when null). */
    public static File saveViewAsImage(View view, String path) {
        File file = new File(path != null ? path : AppStorage.getSaveDir() + File.separator + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public static Intent getWechatIntent(Activity activity) {
        return activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
    }

    public static Intent getQqLaunchIntent(Activity activity) {
        return activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
    }

    public static Intent getTimLaunchIntent(Activity activity) {
        return activity.getPackageManager().getLaunchIntentForPackage("com.tencent.tim");
    }

    /** Lets the window draw under a transparent status bar. */
    public static void setImmersiveWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The manifest's meta-data value under name, as text ("" when absent). */
    public static String getMetaData(Context context, String name) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The url with its query parameter key set to value (replaced when present, else added). */
    public static String getUrlParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("([?&])" + Pattern.quote(key) + "=[^&#]*").matcher(url);
        if (matcher.find()) {
            return url.substring(0, matcher.start()) + matcher.group(1) + key + "=" + value + url.substring(matcher.end());
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /** Scrolls back to the top. */
    public static void resetScroll(android.widget.ScrollView scrollView) {
        scrollView.scrollTo(0, 0);
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Lays the screen out under a transparent status bar, with dark text when dark is true. */
    public static void setTransparentStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarDark(activity, dark);
    }

    /** Gives a bottom dialog's window the full screen width. */
    public static void adjustWindow(Dialog dialog, Window window) {
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** first + separator + second, a null part counting as "". */
    public static String join(String first, String separator, String second) {
        return (first == null ? "" : first) + separator + (second == null ? "" : second);
    }

    /** Colours each occurrence of keyword in the view's text with the theme colour. */
    public static void highlightKeyword(TextView view, String keyword) {
        CharSequence text = view.getText();
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString span = new SpannableString(text);
        String plain = text.toString();
        for (int at = plain.indexOf(keyword); at >= 0; at = plain.indexOf(keyword, at + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(GeneralUtils.getThemeColor()), at, at + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void moveCursorToEnd(EditText edit) {
        edit.setSelection(edit.getText().length());
    }

    /** Shows the clear button while the field has text; tapping it empties the field. */
    public static void bindClearButton(final EditText edit, final View clear) {
        clear.setVisibility(edit.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
        edit.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /** Enables the button while every input has text. */
    public static void bindButtonToInputs(final View button, final EditText... inputs) {
        AfterTextChanged watcher = new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean filled = true;
                for (EditText input : inputs) {
                    filled &= input.getText().length() > 0;
                }
                button.setEnabled(filled);
            }
        };
        for (EditText input : inputs) {
            input.addTextChangedListener(watcher);
        }
        watcher.afterTextChanged(null);
    }

    /** Lets the ClickableSpans of the text react to taps. */
    public static void enableLinkClick(TextView text) {
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The url with the query text ("k=v") appended. */
    public static String appendUrlQuery(String url, String query) {
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}

package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sylefen.manager_unionpay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from a URL or a local path in an ImageView, fetched off the main thread and kept
 * in the app's cache folder.
 */
public class ImageLoader {

    /**
     * A single thread runs the loads one after another, in the order they were asked for.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void loadImage(final ImageView view, final String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The tag is set before the work is queued. A view that is asked for a new url overwrites
        // it, and the check on the main thread relies on that.
        view.setTag(url);
        final File cacheDir = new File(AppStorage.getImageCachePath());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url, cacheDir);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load leaves the current picture, such as the placeholder, as it
                        // is.
                        if (bitmap != null && url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** As loadImage, showing placeholder until the picture comes and error when it can't be had. */
    public static void loadImage(ImageView view, String url, int placeholder, int error) {
        if (view == null) {
            return;
        }
        // An empty url shows error at once, and loadImage then returns without queuing work.
        view.setImageResource(TextUtils.isEmpty(url) ? error : placeholder);
        loadImage(view, url);
    }

    /** The user's picture, or the default one for the sex (2 female, any other male). */
    public static void loadAvatar(ImageView view, String url, int sex) {
        int avatar = sex == 2 ? R.drawable.head_women : R.drawable.head_man;
        loadImage(view, url, avatar, avatar);
    }

    private static Bitmap decode(String url, File cacheDir) {
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        }
        // The same url always maps to the same file, so a url is downloaded only while its file is
        // missing.
        File cached = new File(cacheDir, Integer.toHexString(url.hashCode()));
        if (!cached.exists()) {
            try {
                cacheDir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(cached)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // The partial file is removed, so a later call downloads it again rather than
                // decoding a broken file.
                cached.delete();
                return null;
            }
        }
        return BitmapFactory.decodeFile(cached.getPath());
    }

    public static void clearCache(Context context) {
        File[] files = new File(AppStorage.getImageCachePath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}

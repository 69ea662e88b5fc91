/*
 * Compresses one picture on a new background thread. A bounds-only decode gives the size, a
 * power-of-two sampled decode gets under the limit cheaply, and an exact scale brings the longer
 * side to MAX_SIDE. The result is written as a JPEG at quality 80 under a random name in
 * cache/compress. The listener then runs on the main thread with a one-path list and 0, or an
 * empty list and 1 on any failure.
 */
package core.common.app.component.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Shrinks a picture for upload: at most MAX_SIDE pixels a side, JPEG, into the cache folder; the
 * listener gets the new file's path (error 0) or no path (error 1) on the main thread.
 */
public class ImageCompressor {

    public interface Listener {
        void onUploadFinished(List<String> paths, int errorCode);
    }

    /**
     * The longest side, in pixels, that the written picture may have.
     */
    public static final int MAX_SIDE = 1280;

    private final Context context;
    private final String path;
    private final Listener listener;

    public ImageCompressor(Context context, String path, Listener listener) {
        // Keeps the application context, so the background thread holds no screen.
        this.context = context.getApplicationContext();
        this.path = path;
        this.listener = listener;
    }

    /**
     * Each call starts a new thread and writes a new file; calls are not merged.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = compress();
                // An ArrayList holding the single path, or an immutable empty list when compress
                // failed.
                final List<String> paths = result == null ? Collections.<String>emptyList() : new ArrayList<>(Collections.singletonList(result));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The error code follows the list: 1 when it is empty, 0 when it holds the
                        // path.
                        listener.onUploadFinished(paths, paths.isEmpty() ? 1 : 0);
                    }
                });
            }
        }).start();
    }

    private String compress() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size into bounds and allocates no pixels.
        BitmapFactory.decodeFile(path, bounds);
        // A missing or undecodable file leaves the size at 0 or below and ends as a failure.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample while halving again would still leave at least MAX_SIDE; for
        // 4000x3000, 2000 passes and 1000 stops, so the sample is 2 and 2000x1500 is decoded.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Caps the scale at 1, so small pictures are never enlarged; 2000x1500 gives 0.64, which
        // yields 1280x960.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // mkdirs' result is not checked; if the folder is missing, opening the stream throws and
        // compress returns null.
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // A random UUID name keeps concurrent compressions from overwriting one another's files.
        File out = new File(dir, UUID.randomUUID() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getPath();
    }
}

package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The device's pictures, played in Robolectric (which has no media store): files in the device's
 * storage, listed newest first by a media store provider that answers the picture queries.
 */
public class DevicePictures extends ContentProvider {

    private static final List<String> paths = new ArrayList<>();

    /** Starts an empty store; the app's queries of MediaStore.Images reach it. */
    public static void install() {
        paths.clear();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DevicePictures());
    }

    /** A photo (of noise, width x height) in the folder under the device's storage, newest. */
    public static String photo(String folder, String name, int width, int height) {
        int[] colors = new int[width * height];
        Random random = new Random(name.hashCode());
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return save(folder, name, Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888),
                name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
    }

    /** A picture of the QR code of text (a JPEG, to pass the picker's 5 KB floor), newest. */
    public static String qrCode(String folder, String name, String text) {
        try {
            int side = 600;
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int[] colors = new int[side * side];
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    colors[y * side + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return save(folder, name, Bitmap.createBitmap(colors, side, side, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.JPEG);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the system's file picker hands back for a file under the device's storage (as "Pictures/a.jpg"):
     * a content address that the app's content resolver opens.
     */
    public static Uri document(String path) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path);
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + path);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    private static String save(String folder, String name, Bitmap bitmap, Bitmap.CompressFormat format) {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        paths.add(0, file.getPath());
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

package app.util;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders on the device, and removing what is in them.
 */
public class AppStorage {

    private static String dir(String parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getPath();
    }

    private static String cache(String name) {
        return dir(SaasApplication.getInstance().getCacheDir().getPath(), name);
    }

    private static String files(String name) {
        return dir(SaasApplication.getInstance().getFilesDir().getPath(), name);
    }

    public static String getImageCachePath() {
        return cache("image");
    }

    public static String getDocCachePath() {
        return cache("doc");
    }

    public static String getLocCachePath() {
        return cache("loc");
    }

    public static String getFileCachePath() {
        return cache("file");
    }

    public static String getVideoCachePath() {
        return cache("video");
    }

    /** The downloaded course attachments. */
    public static String getEnclosurePath() {
        return files("enclosure");
    }

    /** Where new versions of the app are downloaded (shared through the FileProvider). */
    public static String getApkDir() {
        return files("apk");
    }

    /** The folder under which downloaded courses are kept (in "offline/&lt;courseId&gt;"). */
    public static String getOfflineDir() {
        return SaasApplication.getInstance().getFilesDir().getPath();
    }

    /** Deletes the folder and everything in it. */
    public static void deleteDir(File dir) {
        deleteFilesIn(dir);
        dir.delete();
    }

    /** Deletes everything in the folder, keeping the folder. */
    public static void deleteFilesIn(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
    }

    /** Makes the file new and empty. */
    public static void recreateFile(File file) throws IOException {
        file.delete();
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    private static String root() {
        File external = SaasApplication.getInstance().getExternalFilesDir(null);
        return (external != null ? external : SaasApplication.getInstance().getFilesDir()).getPath();
    }

    /** Pictures taken or cropped by the picker. */
    public static String getPictureDir() {
        return dir(root(), "picture");
    }

    /** The app's cache of fetched files. */
    public static String getCacheDir() {
        return SaasApplication.getInstance().getCacheDir().getPath();
    }

    /** Pictures and files the user saves. */
    public static String getSaveDir() {
        return dir(root(), "save");
    }

    /** Files the user downloads. */
    public static String getDownloadDir(Context context) {
        File external = context.getExternalFilesDir(null);
        return dir((external != null ? external : context.getFilesDir()).getPath(), "download");
    }
}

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


    /** The organisation's intro image; the folder holds the current one. */
    public static String getIntroDir(Context context) {
        return dir(context.getFilesDir().getPath(), "org/intro");
    }

    /** The folder of the intro image to replace, cleared before a new one comes. */
    public static String getOldIntroDir(Context context) {
        return getIntroDir(context);
    }

    /** The organisation's coin image; the folder holds the current one. */
    public static String getCoinIconDir(Context context) {
        return dir(context.getFilesDir().getPath(), "org/coin");
    }

    /** The folder of the coin image to replace, cleared before a new one comes. */
    public static String getOldCoinIconDir(Context context) {
        return getCoinIconDir(context);
    }

    /** The organisation's login bg image; the folder holds the current one. */
    public static String getLoginBgDir(Context context) {
        return dir(context.getFilesDir().getPath(), "org/login_bg");
    }

    /** The folder of the login bg image to replace, cleared before a new one comes. */
    public static String getOldLoginBgDir(Context context) {
        return getLoginBgDir(context);
    }

    /** The organisation's login logo image; the folder holds the current one. */
    public static String getLoginLogoDir(Context context) {
        return dir(context.getFilesDir().getPath(), "org/login_logo");
    }

    /** The folder of the login logo image to replace, cleared before a new one comes. */
    public static String getOldLoginLogoDir(Context context) {
        return getLoginLogoDir(context);
    }

    /** The organisation's launch image; the folder holds the current one. */
    public static String getLaunchDir(Context context) {
        return dir(context.getFilesDir().getPath(), "org/launch");
    }

    /** The folder of the launch image to replace, cleared before a new one comes. */
    public static String getOldLaunchDir(Context context) {
        return getLaunchDir(context);
    }

    /** The organisation's theme image; the folder holds the current one. */
    public static String getThemeDir(Context context) {
        return dir(context.getFilesDir().getPath(), "org/theme");
    }

    /** The folder of the theme image to replace, cleared before a new one comes. */
    public static String getOldThemeDir(Context context) {
        return getThemeDir(context);
    }

    /** Deletes the files in the folder. */
    public static void clearDir(String path) {
        deleteFilesIn(new File(path));
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}

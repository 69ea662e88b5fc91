/*
 * Derives configuration values from the device and from stored config. It picks a screen-size key
 * by comparing the screen's height-to-width ratio against three descending thresholds. It also
 * reads a manifest meta-data value, checks the package name, and parses comma-separated config
 * strings into integer option arrays over per-getter defaults. Its members are static and keep no
 * state between calls.
 */
package app.config;

import android.content.Context;
import android.graphics.Point;

import app.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

public class AppConfigHelper {

    /** 高宽比阈值，对应 "2436*1125" */
    private static final double RATIO_SUPER_FLAT_THRESHOLD = 2.111111111111111;

    /** 高宽比阈值，对应 "2160*1080" */
    private static final double RATIO_FLAT_THRESHOLD = 1.9444444444444444;

    /** 高宽比阈值，对应 "1920*1080" */
    private static final double RATIO_BIG_THRESHOLD = 1.6666666666666667;

    // 屏幕尺寸 key
    private static final String KEY_960x640 = "960*640";
    private static final String KEY_1920x1080 = "1920*1080";
    private static final String KEY_2160x1080 = "2160*1080";
    private static final String KEY_2436x1125 = "2436*1125";

    /**
     * 根据设备屏幕高宽比（y/x）返回配置 key
     *
     * @param context 上下文
     * @return 屏幕尺寸 key，用于从配置对象中取对应的图片
     */
    public static String getScreenSizeKey(Context context) {
        Point screenSize = CommonUtils.getScreenSize(context);
        // The ratio is y over x of the point from CommonUtils.getScreenSize, and the checks run
        // from the largest threshold down, so the first one met wins. For example, y=2340 and
        // x=1080 give about 2.17, which returns "2436*1125". y=1920 and x=1080 give about 1.78,
        // which returns "1920*1080". y=960 and x=640 give 1.5, which falls through to "960*640".
        double ratio = screenSize.y * 1.0F / screenSize.x;
        if (ratio >= RATIO_SUPER_FLAT_THRESHOLD)
            return KEY_2436x1125;
        if (ratio >= RATIO_FLAT_THRESHOLD)
            return KEY_2160x1080;
        if (ratio >= RATIO_BIG_THRESHOLD)
            return KEY_1920x1080;
        return KEY_960x640;
    }

    /**
     * 获取微信 AppID
     */
    public static String getWxAppId() {
        return CommonUtils.getMetaData(SaasApplication.instance, "WX_APP_ID");
    }

    /** 判断当前应用包名是否为指定的定制版本 */
    public static boolean isCustomEditionApp(Context context) {
        // Only exact matches of these two package names count; any other package yields false.
        return CommonUtils.isEqual(context.getPackageName(), "com.sylefen.manager_youneng")
                || CommonUtils.isEqual(context.getPackageName(), "com.sylefen.manager_youneng_dev");
    }

    /**
     * 解析逗号分隔的整数字符串，逐项写入 defaultValues 并返回该数组
     * 配置值为空时直接返回 defaultValues
     */
    public static int[] parseIntArray(String csv, int[] defaultValues) {
        if (CommonUtils.isEmpty(csv)) {
            return defaultValues;
        }

        try {
            // A split limit of -1 keeps trailing empty items, so each item stays at its own index.
            // Items beyond defaultValues.length are ignored, and indices past the item count keep
            // their defaults. For example, "2,4" over {1, 3, 5, 7, 10} gives {2, 4, 5, 7, 10}. The
            // array passed in is written in place and returned, which is why each getter below
            // builds a fresh one per call.
            String[] arr = csv.split(",", -1);
            for (int i = 0; i < arr.length && i < defaultValues.length; i++) {
                defaultValues[i] = CommonUtils.parseInt(arr[i], 1);
            }
        }
        catch (Exception e)
        {
            // An exception stops parsing part-way; indices already written keep their new values
            // and the rest keep their defaults.
            e.printStackTrace();
        }
        return defaultValues;
    }
    // 从 V4M137 配置读取，无配置时使用 [1, 3, 5, 7, 10]
    public static int[] getRateOptions() {
        String csv = ConfigHelper.getString("V4M137", "");
        int[] defaults = {1, 3, 5, 7, 10};
        return parseIntArray(csv, defaults);
    }
    // 从 V4M139 配置读取，无配置时使用 [3, 5, 10, 15, 20]
    public static int[] getAmountOptionsSmall() {
        String csv = ConfigHelper.getString("V4M139", "");
        int[] defaults = {3, 5, 10, 15, 20};
        return parseIntArray(csv, defaults);
    }
    // 从 V4M148 配置读取，无配置时使用 [10, 20, 30, 40, 50]
    public static int[] getAmountOptionsLarge() {
        String csv = ConfigHelper.getString("V4M148", "");
        int[] defaults = {10, 20, 30, 40, 50};
        return parseIntArray(csv, defaults);
    }
    // 从 V4M136 配置读取，无配置时使用 10
    public static int getDefaultLimit() {
        return ConfigHelper.getInt("V4M136", 10);
    }
}

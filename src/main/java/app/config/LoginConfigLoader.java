/*
 * Parses the organisation's login config, rewrites the cached organisation preferences, then
 * preloads images in a chain. The order is logo, theme image, coin icon, launch page, login
 * background, then intro pages. Each step reuses its cached file when both the URL and the file
 * are unchanged, or otherwise downloads to a new UUID-named file. Success or failure, each step
 * calls the next, so one missing image never stops the chain. Static fields carry the config,
 * screen key and saved URLs and paths between steps. The chain ends in notifyPreloadDone, which
 * passes intro image paths or null to the PreloadCallback.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.api.HttpApi;
import app.util.AppStorage;
import app.util.CommonUtils;
import app.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylefen.saas_reconfiguration.modules.login.bean.AppLoginWayConfigVo;
import com.sylefen.saas_reconfiguration.modules.login.bean.AppSpecialConfigVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 登录相关配置加载器。
 * 按顺序预加载资源：
 * Logo → 主题图片 → 积分图标 → 启动页 → 登录背景 → 引导页。
 */
public class LoginConfigLoader {

    // 标记引导页预加载是否启用
    public static boolean preloadEnabled = true;

    /**
     * The key from AppConfigHelper.getScreenSizeKey, used to pick the launch, login background and
     * intro image lists for this screen.
     */
    public static String screenSize;
    /**
     * The saved fields hold URL and path values read from preferences before applyConfig clears
     * them. Each download step compares against them to decide whether its cached file can be
     * reused.
     */
    public static String savedLoginBgUrl;
    /**
     * Replaced on each applyConfig call; notifyPreloadDone does nothing while it is null.
     */
    public static PreloadCallback callback;
    public static String savedLaunchPath;
    public static String savedLaunchUrl;
    public static String savedCoinIconPath;
    public static String savedCoinIconUrl;
    public static String savedThemePath;
    public static String savedThemeUrl;
    public static String savedLogoPath;
    public static String savedLogoUrl;
    public static String savedOrgCode;
    public static String savedLoginBgPath;
    /**
     * Local paths of intro images downloaded successfully, in download order. It is replaced by a
     * new list only when intro downloads start, so otherwise it keeps its earlier value.
     */
    public static List<String> loadedImages;
    public static AppSpecialConfigVo specialConfig;
    /**
     * Intro image URLs still to fetch; processImageQueue takes one from the front per download.
     */
    public static List<String> pendingImages;

    /**
     * 预加载完成回调接口，在预加载流程结束后通知调用方。
     */
    public interface PreloadCallback {
        void onImagesReady(List<String> images);
    }

    /**
     * 获取已加载完成的图片列表。
     */
    public static List<String> getLoadedImages() {
        return loadedImages;
    }

    /**
     * 通知预加载完成。
     */
    public static void notifyPreloadDone(List<String> images) {
        if (callback != null) {
            callback.onImagesReady(images);
        }
    }

    /**
     * 生成带 UUID 的唯一图片文件名。
     * 格式如："/<uuid>.png"
     */
    public static String generateImageFileName() {
        // A random UUID per call gives every download a new file name, so a new image never lands
        // on the path cached before.
        return "/" + UUID.randomUUID().toString() + ".png";
    }

    /**
     * 处理图片队列，逐一下载引导页图片。
     * 下载完成后处理下一张，全部完成后通知回调。
     */
    public static void processImageQueue(final Context context) {
        // A null queue or disabled preloading reports null, not a list, so the callback must
        // accept null; an empty queue reports the paths gathered so far.
        if (pendingImages == null || !preloadEnabled) {
            notifyPreloadDone(null);
            return;
        }
        if (pendingImages.isEmpty()) {
            notifyPreloadDone(loadedImages);
            return;
        }
        // Downloads run one at a time, and the next starts only from this download's callback. A
        // failed image is skipped and not added to loadedImages. For example, three URLs with the
        // second failing yield two paths.
        final String url = pendingImages.remove(0);
        final String path = AppStorage.getIntroDir(context) + generateImageFileName();
        HttpApi.downloadFile(url, path, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> response) {
                getLoadedImages().add(path);
                // preloadNextImage re-enters processImageQueue, which checks preloadEnabled again
                // before every image.
                preloadNextImage(context);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                preloadNextImage(context);
            }
        });
    }

    /**
     * 应用加载到的配置，启动后续预加载流水线。
     */
    public static void applyConfig(final Context context, final String configJson, boolean enablePreload, final PreloadCallback callbackListener) {
        // preloadEnabled and callback are replaced before the null checks, so even an early return
        // reports to the new callback.
        specialConfig = JsonUtils.fromJson(configJson, AppSpecialConfigVo.class);
        preloadEnabled = enablePreload;
        callback = callbackListener;
        // Without organisation info or a theme, the callback gets null at once and the preferences
        // are left untouched.
        if (context == null || specialConfig == null || specialConfig.getNewOrgInfoVo() == null || specialConfig.getOrgTheme() == null) {
            notifyPreloadDone(null);
            return;
        }
        screenSize = AppConfigHelper.getScreenSizeKey(context);
        // The old values must be read here, before the editor below clears every key in these
        // preferences.
        SharedPreferences sp = OrgSession.getPreferences();

        // 保存旧的缓存信息，用于比较是否需要重新下载
        savedOrgCode = sp.getString("V4C002", "");
        savedLogoUrl = sp.getString("V4C013", "");
        savedLogoPath = sp.getString("V4C017", "");
        savedThemeUrl = sp.getString("V4C009", "");
        savedThemePath = sp.getString("V4C018", "");
        savedCoinIconUrl = sp.getString("V4C014", "");
        savedCoinIconPath = sp.getString("V4C019", "");
        savedLaunchUrl = sp.getString("V4C015", "");
        savedLaunchPath = sp.getString("V4C020", "");
        savedLoginBgUrl = sp.getString("V4C016", "");
        savedLoginBgPath = sp.getString("V4C021", "");

        // 清空旧缓存，写入新配置
        SharedPreferences.Editor editor = sp.edit();
        // Per SharedPreferences.Editor rules, clear runs before the puts of the same edit whatever
        // the call order. Any key not written again below is therefore absent afterwards: for
        // example V4C022 when the read time is 0 or less, or V4C006 when no matching login way is
        // listed.
        editor.clear();
        editor.putString("V4C001", specialConfig.getNewOrgInfoVo().getOrgId() + "");
        editor.putString("V4C002", specialConfig.getNewOrgInfoVo().getCode());
        editor.putString("V4C003", specialConfig.getNewOrgInfoVo().getAppName());
        editor.putString("V4C004", specialConfig.getNewOrgInfoVo().getCoinName());
        editor.putString("V4C025", specialConfig.getAppServiceTel());
        editor.putString("V4C026", specialConfig.getScoreDisplayName());
        // Only an allowRegister value of exactly 1 is stored as true.
        editor.putBoolean("V4C027", specialConfig.getAllowRegister() == 1);
        editor.putString("V4C028", specialConfig.getScoreLevelFirstName());
        editor.putString("V4C029", specialConfig.getScoreLevelSecondName());
        editor.putString("V4C030", specialConfig.getPrivacyProtocolUrl());
        editor.putString("V4C031", specialConfig.getServiceUsageProtocolUrl());
        editor.putString("V4C032", specialConfig.getForgetPwdUrl());
        editor.putInt("V4C033", specialConfig.getPasswordMaxLength());
        editor.putInt("V4C034", specialConfig.getPasswordMinLength());
        editor.putInt("V4C035", specialConfig.getPasswordHighLimit());
        // 登录方式：FUN_LOGIN_UNP 记为 A，FUN_LOGIN_MNC 记为 B
        StringBuilder loginTypes = new StringBuilder();
        // Letters are appended in list order, so the two matching ways listed in that order store
        // "AB". A null or empty list stores an empty string, and unrecognised way codes are
        // ignored.
        List<AppLoginWayConfigVo> logintypeList = specialConfig.getOrgLoginWays();
        if (logintypeList != null) {
            for (AppLoginWayConfigVo logintypeVo : logintypeList) {
                if ("FUN_LOGIN_UNP".equals(logintypeVo.getLoginWayCode())) {
                    loginTypes.append("A");
                    editor.putString("V4C006", logintypeVo.getLoginWayName());
                }
                else if ("FUN_LOGIN_MNC".equals(logintypeVo.getLoginWayCode())) {
                    loginTypes.append("B");
                    editor.putString("V4C008", logintypeVo.getLoginWayName());
                }
                // 微信登录
                else if ("FUN_LOGIN_AUTH_WECHAT".equals(logintypeVo.getLoginWayCode())) {
                    editor.putBoolean("V4C036", true);
                    editor.putString("V4C037", logintypeVo.getAppId());
                }
            }
        }
        editor.putString("V4C005", loginTypes.toString());
        editor.putString("V4C010", specialConfig.getOrgTheme().getThemeValue());
        editor.putString("V4C011", specialConfig.getOrgTheme().getThemeBottomValue());
        editor.putBoolean("V4C012", "Y".equals(specialConfig.getSearchBlueToothDeviceFlag()));
        // Read time is written only when positive, and read rate only within 1 to 100; otherwise
        // the key stays cleared.
        if (specialConfig.getCourseReadTime() > 0) {
            editor.putInt("V4C022", specialConfig.getCourseReadTime());
        }
        if (specialConfig.getCourseReadRate() > 0 && specialConfig.getCourseReadRate() <= 100) {
            editor.putInt("V4C023", specialConfig.getCourseReadRate());
        }
        editor.putString("V4C024", specialConfig.getTopicalImageType());
        editor.apply();
        // Starts the image chain; every later step runs from download callbacks or from direct
        // calls within this chain.
        downloadLoginLogo(context);
    }

    /**
     * 预加载主题图片。
     */
    public static void preloadThemeImage(Context context) {
        downloadThemeImage(context);
    }

    /**
     * 预加载启动页。
     */
    public static void preloadLaunchPage(Context context) {
        downloadLaunchPage(context);
    }

    /**
     * 预加载登录背景。
     */
    public static void preloadLoginBackground(Context context) {
        downloadLoginBackground(context);
    }

    /**
     * 预加载引导页图片。
     */
    public static void preloadIntroPages(Context context) {
        downloadIntroPages(context);
    }

    /**
     * 加载下一张引导页图片。
     */
    public static void preloadNextImage(Context context) {
        processImageQueue(context);
    }

    /**
     * 预加载积分图标。
     */
    public static void preloadCoinIcon(Context context) {
        downloadCoinIcon(context);
    }

    /**
     * 下载积分图标图片。
     */
    public static void downloadCoinIcon(final Context context) {
        final String coinIconUrl = specialConfig.getNewOrgInfoVo().getCoinIcon();
        if (TextUtils.isEmpty(coinIconUrl)) {
            downloadLaunchPage(context);
            return;
        }
        // The URL key is written before any download, so it is stored even if the download fails.
        // The path key V4C019 is written only on success or on reuse.
        OrgSession.put("V4C014", coinIconUrl);
        // Reuse needs both an unchanged URL and the saved file still on disk. A change in either
        // clears the old icon directory and downloads to a new file.
        if (!coinIconUrl.equals(savedCoinIconUrl) || !new File(savedCoinIconPath).exists()) {
            AppStorage.clearDir(AppStorage.getOldCoinIconDir(context));
            final String localPath = AppStorage.getCoinIconDir(context) + generateImageFileName();
            HttpApi.downloadFile(coinIconUrl, localPath, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> response) {
                    OrgSession.put("V4C019", localPath);
                    preloadLaunchPage(context);
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    preloadLaunchPage(context);
                }
            });
        } else {
            // 文件已存在且 URL 一致，复用已有缓存
            OrgSession.put("V4C019", savedCoinIconPath);
            downloadLaunchPage(context);
        }
    }

    /**
     * 下载引导页图片列表。
     */
    public static void downloadIntroPages(final Context context) {
        // Intro pages are fetched only when the organisation code differs from the one saved
        // before this run. With the same code, the callback gets null rather than the earlier
        // image list.
        if (CommonUtils.isEqual(savedOrgCode, specialConfig.getNewOrgInfoVo().getCode())) {
            // 机构编码未变化时跳过引导页下载
            notifyPreloadDone(null);
            return;
        }
        AppStorage.clearDir(AppStorage.getOldIntroDir(context));
        Map<String, List<String>> introPages = specialConfig.getIntroducePages();
        if (introPages != null) {
            // Only the list for this screen's size key is used; entries for other sizes are
            // ignored.
            pendingImages = introPages.get(screenSize);
            if (pendingImages != null && !pendingImages.isEmpty()) {
                // A fresh list here keeps paths from an earlier run out of this result.
                loadedImages = new ArrayList<>();
                processImageQueue(context);
            } else {
                notifyPreloadDone(null);
            }
        } else {
            notifyPreloadDone(null);
        }
    }

    /**
     * 下载登录页背景图片。
     */
    public static void downloadLoginBackground(final Context context) {
        // A missing map, missing size entry, empty list or empty first URL each skip straight to
        // intro pages; only the first URL in the list is used.
        Map<String, List<String>> loginBg = specialConfig.getLoginBackGround();
        if (loginBg == null) {
            downloadIntroPages(context);
            return;
        }
        List<String> pageList = loginBg.get(screenSize);
        if (pageList == null || pageList.isEmpty()) {
            downloadIntroPages(context);
            return;
        }
        final String loginBgUrl = pageList.get(0);
        if (TextUtils.isEmpty(loginBgUrl)) {
            downloadIntroPages(context);
            return;
        }
        OrgSession.put("V4C016", loginBgUrl);
        if (!loginBgUrl.equals(savedLoginBgUrl) || !new File(savedLoginBgPath).exists()) {
            AppStorage.clearDir(AppStorage.getOldLoginBgDir(context));
            final String localPath = AppStorage.getLoginBgDir(context) + generateImageFileName();
            HttpApi.downloadFile(loginBgUrl, localPath, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> response) {
                    OrgSession.put("V4C021", localPath);
                    preloadIntroPages(context);
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    preloadIntroPages(context);
                }
            });
        } else {
            // The reused path is put again under the same key applyConfig read it from, as in each
            // step's reuse branch.
            OrgSession.put("V4C021", savedLoginBgPath);
            downloadIntroPages(context);
        }
    }

    /**
     * 下载登录页 Logo 图片。
     */
    public static void downloadLoginLogo(final Context context) {
        // First link of the chain; an empty logo URL moves straight on to the theme image.
        String loginLogoUrl = specialConfig.getLoginLogoUrl();
        if (TextUtils.isEmpty(loginLogoUrl)) {
            downloadThemeImage(context);
            return;
        }
        OrgSession.put("V4C013", loginLogoUrl);
        if (!loginLogoUrl.equals(savedLogoUrl) || !new File(savedLogoPath).exists()) {
            AppStorage.clearDir(AppStorage.getOldLoginLogoDir(context));
            final String localPath = AppStorage.getLoginLogoDir(context) + generateImageFileName();
            HttpApi.downloadFile(loginLogoUrl, localPath, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> response) {
                    OrgSession.put("V4C017", localPath);
                    preloadThemeImage(context);
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    preloadThemeImage(context);
                }
            });
        } else {
            OrgSession.put("V4C017", savedLogoPath);
            downloadThemeImage(context);
        }
    }

    /**
     * 下载启动页图片。
     */
    public static void downloadLaunchPage(final Context context) {
        // Same selection as the login background: the first URL of this screen size's list, with
        // any gap moving on to the login background.
        Map<String, List<String>> launchPages = specialConfig.getLaunchPages();
        if (launchPages == null) {
            downloadLoginBackground(context);
            return;
        }
        List<String> pageList = launchPages.get(screenSize);
        if (pageList == null || pageList.isEmpty()) {
            downloadLoginBackground(context);
            return;
        }
        final String launchUrl = pageList.get(0);
        if (TextUtils.isEmpty(launchUrl)) {
            downloadLoginBackground(context);
            return;
        }
        OrgSession.put("V4C015", launchUrl);
        if (!launchUrl.equals(savedLaunchUrl) || !new File(savedLaunchPath).exists()) {
            AppStorage.clearDir(AppStorage.getOldLaunchDir(context));
            final String localPath = AppStorage.getLaunchDir(context) + generateImageFileName();
            HttpApi.downloadFile(launchUrl, localPath, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> response) {
                    OrgSession.put("V4C020", localPath);
                    preloadLoginBackground(context);
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    preloadLoginBackground(context);
                }
            });
        } else {
            OrgSession.put("V4C020", savedLaunchPath);
            downloadLoginBackground(context);
        }
    }

    /**
     * 下载主题皮肤图片。
     */
    public static void downloadThemeImage(final Context context) {
        // Unlike the launch and background images, the theme image is picked by a fixed size key
        // rather than by screenSize.
        Map<String, String> themeImage = specialConfig.getOrgTheme().getThemeImage();
        if (themeImage == null) {
            downloadCoinIcon(context);
            return;
        }
        // "86*720" — 固定皮肤图片规格
        String themeUrl = themeImage.get("86*720");
        if (TextUtils.isEmpty(themeUrl)) {
            downloadCoinIcon(context);
            return;
        }
        OrgSession.put("V4C009", themeUrl);
        if (!themeUrl.equals(savedThemeUrl) || !new File(savedThemePath).exists()) {
            AppStorage.clearDir(AppStorage.getOldThemeDir(context));
            final String localPath = AppStorage.getThemeDir(context) + generateImageFileName();
            HttpApi.downloadFile(themeUrl, localPath, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> response) {
                    OrgSession.put("V4C018", localPath);
                    preloadCoinIcon(context);
                }

                @Override
                public void onFailure(HttpException e, String msg) {
                    preloadCoinIcon(context);
                }
            });
        } else {
            OrgSession.put("V4C018", savedThemePath);
            downloadCoinIcon(context);
        }
    }
}

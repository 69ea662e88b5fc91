/*
 * Keeps up to five recent search keywords, newest first, in a static list. The list is loaded
 * lazily from UserSession key V4U045 and written back on every add.
 */
package app.config;

import android.net.Uri;
import android.text.TextUtils;

import app.user.UserSession;

import java.util.LinkedList;

/**
 * 搜索历史管理器。
 * 存储最近 5 条搜索关键字，持久化到 UserSession。
 */
public class SearchHistory {

    // 最大保存条数
    private static final int MAX_COUNT = 5;

    // 搜索历史列表（新记录 push 到表头）
    public static LinkedList<String> searchHistory;

    /**
     * 清空搜索历史。
     */
    public static void clearHistory() {
        if (getHistory() != null) {
            searchHistory.clear();
            // V4U045 = 用户本地搜索历史
            UserSession.putString("V4U045", "");
        }
    }

    /**
     * 获取搜索历史（自动从持久化存储加载）。
     */
    public static LinkedList<String> getHistory() {
        if (searchHistory == null) {
            loadHistory();
        }
        return searchHistory;
    }

    /**
     * 从持久化存储加载搜索历史。
     */
    public static void loadHistory() {
        searchHistory = new LinkedList<String>();
        String historyStr = UserSession.getString("V4U045", "");
        if (!TextUtils.isEmpty(historyStr)) {
            String[] items = historyStr.split(",");
            // Walking the items backwards and pushing each to the head restores the stored order:
            // "b,a," loads as [b, a].
            for (int i = items.length - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(items[i])) {
                    searchHistory.push(Uri.decode(items[i]));
                }
            }
        }
        while (searchHistory.size() > MAX_COUNT) {
            searchHistory.removeLast();
        }
    }

    /**
     * 添加搜索历史记录。
     * 自动去重（相同关键字只保留一条），最新的在最前。
     */
    public static void addHistory(String keyword) {
        if (searchHistory == null) {
            loadHistory();
        }
        // 去重：移除已存在的相同关键字
        searchHistory.remove(keyword);
        searchHistory.push(keyword);
        // 限制最大条数
        if (searchHistory.size() > MAX_COUNT) {
            searchHistory.removeLast();
        }
        // 持久化到 UserSession
        StringBuilder sb = new StringBuilder();
        for (String item : searchHistory) {
            // Encoding keeps a comma inside a keyword from splitting it on reload; each item is
            // followed by a comma.
            sb.append(Uri.encode(item)).append(",");
        }
        if (sb.length() > 0) {
            UserSession.putString("V4U045", sb.toString());
        }
    }
}

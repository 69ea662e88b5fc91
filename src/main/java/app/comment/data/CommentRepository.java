package app.comment.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * The last comment and reply sent (text and time in s), so the same text isn't sent twice.
 */
public class CommentRepository {

    private static SharedPreferences preferences() {
        return SaasApplication.getInstance().getSharedPreferences("comment_last", Context.MODE_PRIVATE);
    }

    /** True when the text is the last comment sent; otherwise it becomes the last comment. */
    public static boolean isRepeated(String content) {
        if (content.equals(preferences().getString("comment", ""))) {
            return true;
        }
        saveLastComment(content, (int) (System.currentTimeMillis() / 1000));
        return false;
    }

    public static void saveLastComment(String content, int time) {
        preferences().edit().putString("comment", content).putInt("commentTime", time).apply();
    }

    public static void saveLastReply(String content, int time) {
        preferences().edit().putString("reply", content).putInt("replyTime", time).apply();
    }
}

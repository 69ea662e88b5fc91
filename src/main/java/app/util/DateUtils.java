package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the screens show them.
 */
public class DateUtils {

    /** A time in milliseconds as yyyy-MM-dd HH:mm. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in seconds as H:mm:ss (or mm:ss under an hour). */
    public static String formatDuration(long seconds) {
        return formatDuration(null, seconds * 1000);
    }

    /** An audio length in seconds, as 05:07. */
    public static String formatAudioTime(int seconds) {
        return formatDuration(seconds);
    }

    /** A duration in milliseconds as H:mm:ss (or mm:ss under an hour). */
    public static String formatDuration(Context context, long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A moment in milliseconds as yyyy-MM-dd HH:mm. */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}

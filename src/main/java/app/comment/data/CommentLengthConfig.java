package app.comment.data;

import app.config.ConfigHelper;

/**
 * How long a reply may be: the organisation's comment limit (V4M010), 200 when unset.
 */
public class CommentLengthConfig {

    public static int getMaxLength() {
        return ConfigHelper.getInt("V4M010", 200);
    }
}

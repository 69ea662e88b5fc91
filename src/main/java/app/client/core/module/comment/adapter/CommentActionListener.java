package app.client.core.module.comment.adapter;

/**
 * A tap on a comment row.
 */
public interface CommentActionListener {
    void onCommentItemClick(int position);
}

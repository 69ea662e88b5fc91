package app.client.core.module.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

/**
 * One comment row: who wrote it and what.
 */
public class CommentHolder {

    /** Told of a comment added from a row (a reply). */
    public interface NewCommentListener {
        void onNewComment(NewCommentVo newCommentVo);
    }

    public final TextView text;

    public CommentHolder(TextView text) {
        this.text = text;
    }

    public void bind(NewCommentVo comment) {
        text.setText(comment.getUserName() + ": " + comment.getContent());
    }

    public View getView() {
        return text;
    }
}

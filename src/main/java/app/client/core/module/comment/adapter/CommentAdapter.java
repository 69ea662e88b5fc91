/*
 * Shows each comment of the caller's list as one plain TextView row filled by CommentHolder, and
 * reports a tap on a row with its position to the action listener. A new row keeps its holder in
 * its tag, and a recycled row takes its holder back from there, so views are reused while the text
 * is rebound on every call.
 */
package app.client.core.module.comment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.client.core.module.comment.holder.CommentHolder;

import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import java.util.List;

/**
 * The comments of a course, one row each.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewCommentVo> comments;
    private CommentHolder.NewCommentListener listener;
    private CommentActionListener actionListener;
    private boolean showHeader = true;

    public CommentAdapter(Context context, List<NewCommentVo> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setListener(CommentHolder.NewCommentListener listener) {
        this.listener = listener;
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so its changes show after notifyDataSetChanged.
        return comments.size();
    }

    @Override
    public NewCommentVo getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder(new TextView(context));
            // The tag carries the holder so a recycled convertView is reused instead of building a
            // new TextView.
            holder.getView().setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        // A fresh click listener is set on every bind, so a recycled row reports the position it
        // now shows, not the one it was created for.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setActionListener is called, taps are ignored.
                if (actionListener != null) {
                    actionListener.onCommentItemClick(position);
                }
            }
        });
        return holder.getView();
    }
}

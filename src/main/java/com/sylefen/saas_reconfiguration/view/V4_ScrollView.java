/*
 * Passes each vertical scroll change to one optional listener, after ScrollView has handled it.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports how far it is scrolled.
 */
public class V4_ScrollView extends ScrollView {

    /**
     * scrollY is the new vertical offset in pixels from the top of the content.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener listener;

    public V4_ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, scrolling works as in a plain ScrollView.
        if (listener != null) {
            listener.onScroll(t);
        }
    }
}

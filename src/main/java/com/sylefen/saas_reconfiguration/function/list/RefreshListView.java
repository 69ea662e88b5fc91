package com.sylefen.saas_reconfiguration.function.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_unionpay.R;

/**
 * A list that refreshes when pulled down at its top and asks for more when scrolled to its end
 * (while load-more is on); an empty list shows a short text in its footer.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** What the list asks its owner for. */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public RefreshListener refreshListener;
    public boolean loadMoreAble;
    public boolean refreshAble = true;
    public boolean refreshing;
    public boolean loadingMore;
    public int emptyType;
    public float touchStartY = -1;
    public LinearLayout emptyLayout;
    public TextView emptyText;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyLayout = new LinearLayout(context);
        emptyText = new TextView(context);
        emptyText.setText(R.string.scho_null_data);
        emptyText.setPadding(0, 48, 0, 48);
        emptyText.setVisibility(View.GONE);
        emptyLayout.addView(emptyText);
        addFooterView(emptyLayout, null, false);
        super.setOnScrollListener(this);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView();
                }
            });
        }
    }

    /** The kind of empty picture (kept for the caller; the text is what shows here). */
    public void setEmptyView(int type) {
        this.emptyType = type;
    }

    public void setEmptyViewDesc(String desc) {
        emptyText.setText(desc);
    }

    /** Shows the empty text while the list has no rows and no request is running. */
    public void updateEmptyView() {
        ListAdapter adapter = getAdapter();
        int rows = adapter == null ? 0 : adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
        emptyText.setVisibility(rows == 0 && !refreshing && !loadingMore ? View.VISIBLE : View.GONE);
    }

    /** The colour (resource) behind the empty text. */
    public void setEmptyViewBackgroundColor(int colorRes) {
        emptyLayout.setBackgroundResource(colorRes);
    }

    public void setRefreshAble(boolean able) {
        this.refreshAble = able;
    }

    public void setLoadMoreAble(boolean able) {
        this.loadMoreAble = able;
    }

    public void stopRefresh() {
        refreshing = false;
        updateEmptyView();
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateEmptyView();
    }

    /** Ends whatever loading the list shows. */
    public void dismissLoading() {
        stopRefresh();
        stopLoadMore();
    }

    /** Starts a refresh as a pull at the top does. */
    public void refresh() {
        if (refreshAble && refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh();
        }
    }

    /** Reads the pull before the rows get the touch, so a pull that starts on a row refreshes too. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchStartY >= 0) {
            if (event.getY() - touchStartY > getHeight() / 4f) {
                refresh();
            }
            touchStartY = -1;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer is the last item: reaching it asks for the next page once.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    /** Asks for the next page as reaching the end does (while load-more is on). */
    public void loadMore() {
        if (loadMoreAble && !loadingMore && !refreshing && refreshListener != null) {
            loadingMore = true;
            refreshListener.onLoadMore();
        }
    }
}

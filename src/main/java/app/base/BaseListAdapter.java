package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the context, an inflater and the caller's list (the same
 * object, so the caller's changes show after notifyDataSetChanged). Given a row layout, it
 * inflates each row from it and convert fills the row.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> list;
    /** The row layout of the adapters filled by convert. */
    public int layoutId;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /** An adapter whose rows all use one layout, filled by convert. */
    public BaseListAdapter(Context context, List<T> list, int layoutId) {
        this(context, list);
        this.layoutId = layoutId;
    }

    /** Fills a row of the layoutId layout. */
    public void convert(ViewHolder holder, T item, int position) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        convert(new ViewHolder(row), getItem(position), position);
        return row;
    }

    public boolean isFirst(int position) {
        return position == 0;
    }

    public boolean isLast(int position) {
        return position == getCount() - 1;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

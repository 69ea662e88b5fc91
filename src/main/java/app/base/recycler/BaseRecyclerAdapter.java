/*
 * Adapts the caller's list to a RecyclerView. Each position's layout resource id doubles as its
 * view type, so onCreateViewHolder receives the layout to inflate directly, and subclasses only
 * name layouts and fill rows.
 */
package app.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the RecyclerView adapters: each position's layout comes from getLayoutRes and is filled
 * by convert. The list is the caller's own.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public Context context;
    public List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutRes(int position);

    public abstract void convert(BaseViewHolder holder, T item, int position);

    /**
     * Because the layout id is the view type, only rows with the same layout share recycled
     * holders.
     */
    @Override
    public int getItemViewType(int position) {
        return getLayoutRes(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return list == null ? 0 : list.size();
    }
}

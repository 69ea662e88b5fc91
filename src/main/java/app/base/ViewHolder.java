package app.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Finds a row's child views once and keeps them in the row's tag.
 */
public class ViewHolder {

    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /** The row itself. */
    public View getConvertView() {
        return itemView;
    }

    /** The row's child view with that id. */
    public View getView(int id) {
        return get(itemView, id);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    /** Shows (VISIBLE) or removes (GONE) the row's child view. */
    public void setViewVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Checks a checkable view; shows any other view only when checked. */
    public void setChecked(int id, boolean checked) {
        View view = getView(id);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V get(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}

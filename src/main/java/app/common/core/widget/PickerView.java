/*
 * Shows a horizontally scrolling row of text items built in code and tracks one chosen index.
 * addItem appends a tappable view whose tap calls selectItem with notify true. selectItem
 * recolours every item, the chosen one in the theme colour from GeneralUtils and the rest dark
 * grey, and reports to the listener. clear empties the row and resets the choice to -1.
 */
package app.common.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.GeneralUtils;

/**
 * A row of names, one of them chosen (drawn in the theme colour); a tap chooses it and tells the
 * listener.
 */
public class PickerView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LinearLayout itemLayout;
    public OnItemClickListener listener;
    /**
     * -1 means nothing is chosen; it holds after construction and after clear.
     */
    public int selectedIndex = -1;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemLayout = new LinearLayout(context);
        addView(itemLayout);
    }

    public void clear() {
        itemLayout.removeAllViews();
        selectedIndex = -1;
    }

    public void addItem(String name) {
        // Captured at add time: the third item added gets 2 and reports 2 on every later tap.
        final int position = itemLayout.getChildCount();
        TextView item = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setText(name);
        item.setTextColor(Color.DKGRAY);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position, true);
            }
        });
        itemLayout.addView(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Marks the item chosen; notify tells the listener as a tap does. */
    public void selectItem(int position, boolean notify) {
        // A position outside the range turns every item grey, yet it is still stored and reported.
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            ((TextView) itemLayout.getChildAt(i)).setTextColor(i == position ? GeneralUtils.getThemeColor() : Color.DKGRAY);
        }
        selectedIndex = position;
        if (notify && listener != null) {
            listener.onItemClick(position);
        }
    }
}

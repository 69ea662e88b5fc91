/*
 * Builds a row of equal-width text tabs from a name array and marks one as selected through the
 * views' selected state. A tap selects that tab and reports onTabClick. onTabSelected fires only
 * when setSelectedIndex is called with notify true, which the tap path does not do.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs; one is selected.
 */
public class V4_TabSelectorView_Second extends LinearLayout {

    /**
     * onTabClick is for user taps; onTabSelected is for code that selects with notify true.
     */
    public interface OnTabSelectedListener {
        void onTabClick(int index);

        void onTabSelected(int index);
    }

    private OnTabSelectedListener listener;

    public V4_TabSelectorView_Second(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per name (icons unused here). */
    public void setTabs(String[] names, int[] icons, OnTabSelectedListener listener) {
        this.listener = listener;
        // Clears the earlier tabs, so calling setTabs again rebuilds the row rather than appending
        // to it.
        removeAllViews();
        for (int i = 0; i < names.length; i++) {
            // A final copy of i that the tap listener can capture.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index, false);
                    if (V4_TabSelectorView_Second.this.listener != null) {
                        V4_TabSelectorView_Second.this.listener.onTabClick(index);
                    }
                }
            });
            // Width 0 with weight 1 gives all tabs an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Selects the first tab without notifying; an empty names array leaves the row empty and
        // nothing selected.
        setSelectedIndex(0, false);
    }

    /** Marks the tab selected; notify tells the listener. */
    public void setSelectedIndex(int index, boolean notify) {
        // An index outside 0 to getChildCount()-1 clears every tab's selected state.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (notify && listener != null) {
            listener.onTabSelected(index);
        }
    }
}

/*
 * Builds a dark horizontal bar in code, with no layout file. It holds a back text, a title that
 * takes the free width, an icon that starts hidden, and a right text. Each tap goes to whatever
 * callback the field holds at that moment. init, setRightIcon and setRightText each replace that
 * one callback. The last of them to be called therefore receives every tap, back and title
 * included, so a later call with another callback also redirects taps set up earlier.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;

/**
 * The dark header of the list screens: back, title, and on the right an icon with a text, or a
 * text alone.
 */
public class V4_HeaderViewDark extends LinearLayout {

    public TextView backView;
    public TextView titleView;
    public ImageView rightIcon;
    public TextView rightText;
    /**
     * A default instance, so taps made before any init or setRight call do not hit a null
     * callback.
     */
    public TitleBar.TitleBarCallback callback = new TitleBar.TitleBarCallback();

    public V4_HeaderViewDark(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#212121"));
        // 12dp in pixels; at density 2 this gives 24 px of padding on the back and right texts.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setId(R.id.mHeaderBack);
        backView.setText("<");
        backView.setTextColor(Color.WHITE);
        backView.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(17);
        rightIcon = new ImageView(context);
        rightIcon.setId(R.id.mHeaderRightIcon);
        rightIcon.setVisibility(GONE);
        rightText = new TextView(context);
        rightText.setId(R.id.mHeaderRightText);
        rightText.setTextColor(Color.WHITE);
        rightText.setPadding(pad, pad, pad, pad);
        addView(backView);
        // Width 0 with weight 1 makes the title fill whatever the back, icon and right text leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // A square of twice the padding, 24dp; at density 2, 48 by 48 px.
        addView(rightIcon, new LayoutParams(pad * 2, pad * 2));
        addView(rightText);
        // The listeners read the callback field when tapped, not when set, so a later replacement
        // applies to them.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBack();
            }
        });
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRight();
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRightTextClick();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The title, which reports onTitleClick when tapped, and the callback of the bar (the back button reports onBack). */
    public void init(String title, TitleBar.TitleBarCallback callback) {
        // Replaces any callback set earlier, so back and both right taps now report here too.
        this.callback = callback;
        titleView.setText(title);
        // The title reacts to taps only after init; before that it has no listener.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                V4_HeaderViewDark.this.callback.onTitleClick();
            }
        });
    }

    /** The icon and the text on the right; the icon reports onRight, the text onRightTextClick. */
    public void setRightIcon(String text, int iconRes, TitleBar.TitleBarCallback callback) {
        // Replaces the callback for back and title taps as well, not only the right side.
        this.callback = callback;
        rightIcon.setImageResource(iconRes);
        rightIcon.setVisibility(VISIBLE);
        // The text stays beside the icon; both remain visible.
        rightText.setText(text);
    }

    /** Only a text on the right. */
    public void setRightText(String text, TitleBar.TitleBarCallback callback) {
        this.callback = callback;
        // Hides an icon that an earlier setRightIcon showed.
        rightIcon.setVisibility(GONE);
        rightText.setText(text);
    }
}

/*
 * Builds a horizontal title bar in code: a "<" back text, a title that takes the leftover width,
 * and a right button hidden until an init overload or setRightText shows it. Each init overload
 * wires taps on all three views to a TitleBarCallback, whose methods do nothing unless overridden;
 * onRightTextClick is not called anywhere in this class. Colours come from setStyle, which the
 * constructor calls with white and black.
 */
package app.common.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unionpay.R;

/**
 * A screen's title bar: a back button, the title and an optional right button.
 */
public class TitleBar extends LinearLayout {

    /** What the bar's parts do; each does nothing unless overridden. */
    public static class TitleBarCallback {
        public void onBack() {
        }

        public void onTitleClick() {
        }

        public void onRight() {
        }

        public void onRightTextClick() {
        }
    }

    public final TextView backView;
    public final TextView titleView;
    public final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Twelve density-independent pixels in device pixels, truncated; at density 2.0 this gives
        // 24 px of padding on each side of the back and right views.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setText("<");
        backView.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(backView);
        // Width 0 with weight 1 makes the title take all the width the back and right views leave,
        // which keeps the right view at the far end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setId(R.id.mTitleBarRight);
        rightView.setPadding(padding, padding, padding, padding);
        // GONE rather than INVISIBLE, so the hidden button takes no space and the title stretches
        // to the end.
        rightView.setVisibility(GONE);
        addView(rightView);
        // Runs last because it colours all three views, which must exist by then.
        setStyle(Color.WHITE, Color.BLACK);
    }

    protected void setStyle(int background, int text) {
        setBackgroundColor(background);
        backView.setTextColor(text);
        titleView.setTextColor(text);
        rightView.setTextColor(text);
    }

    /**
     * Each call replaces all three click listeners; with a null callback the views stay tappable
     * but do nothing.
     */
    public void init(String title, final TitleBarCallback callback) {
        titleView.setText(title);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBack();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRight();
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTitleClick();
                }
            }
        });
    }

    /** As init, with a right button showing the drawable rightIcon. */
    public void init(String title, int rightIcon, TitleBarCallback callback) {
        init(title, callback);
        // The icon goes to the left of the right view's text; 0 means no drawable on the other
        // three sides.
        rightView.setCompoundDrawablesWithIntrinsicBounds(rightIcon, 0, 0, 0);
        rightView.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** As init, with a right button of that text (none when empty). */
    public void init(String title, String rightText, TitleBarCallback callback) {
        init(title, callback);
        setRightText(rightText);
    }

    public void setRightText(String text) {
        rightView.setText(text);
        // Null or empty text hides the button, so init(title, "", callback) leaves it GONE; any
        // other text shows it.
        rightView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}

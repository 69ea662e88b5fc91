package app.common.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A screen's title bar.
 */
public class TitleBar extends LinearLayout {

    /** What the bar's parts do; each does nothing unless overridden. */
    public static class TitleBarCallback {
        public void onBack() {
        }

        public void onRightIconClick() {
        }

        public void onRightTextClick() {
        }
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for PhotoView (com.bm.library), not served here: an ImageView whose zoom gestures
 * enable() switches on; here it shows the picture as a plain ImageView does.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean enabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Switches zooming on. */
    public void enable() {
        enabled = true;
    }

    public boolean isZoomEnabled() {
        return enabled;
    }
}

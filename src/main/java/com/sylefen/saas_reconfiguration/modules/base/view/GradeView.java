package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The stars a user gives a course.
 */
public class GradeView extends RatingBar {

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

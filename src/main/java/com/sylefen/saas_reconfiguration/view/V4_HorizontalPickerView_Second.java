package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.util.AttributeSet;

import app.common.core.widget.PickerView;

/**
 * The second-level label picker of the live list.
 */
public class V4_HorizontalPickerView_Second extends PickerView {

    public V4_HorizontalPickerView_Second(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

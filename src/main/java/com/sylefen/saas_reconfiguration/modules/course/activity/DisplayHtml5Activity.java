package com.sylefen.saas_reconfiguration.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

/**
 * A course's web page: loads the resUrl extra.
 */
public class DisplayHtml5Activity extends H5Activity {

    @Override
    public String url() {
        return getIntent().getStringExtra("resUrl");
    }
}

package com.sylefen.saas_reconfiguration.modules.study.activity;

import app.common.core.module.base.TitleActivity;

/**
 * The topics of a series (id and name extras): shows its title bar with the name.
 */
public class ThemeListActivity extends TitleActivity {

    @Override
    public String titleText() {
        return getIntent().getStringExtra("name");
    }
}

/*
 * Hosts ClassInfoFragment in mLayoutContent. start puts the class id in the classId extra, and
 * initViews copies it into the fragment's arguments along with canShowJoinButton set to true.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.common.core.module.base.BaseActivity;
import app.project.classinfo.ClassInfoFragment;

import com.sylefen.manager_unionpay.R;

/**
 * A class's info screen: hosts ClassInfoFragment with the class id, join button shown.
 */
public class ProjectClassInfoActivity extends BaseActivity {

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ProjectClassInfoActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.project_class_info_activity);
    }

    @Override
    public void initViews() {
        // After recreation, the fragment manager restores the earlier fragment here, so this check
        // stops a second copy from being stacked on it.
        if (getFragmentManager().findFragmentById(R.id.mLayoutContent) == null) {
            Bundle arguments = new Bundle();
            // A missing extra gives 0, and the fragment receives that as its class id.
            arguments.putLong("classId", getIntent().getLongExtra("classId", 0));
            arguments.putBoolean("canShowJoinButton", true);
            ClassInfoFragment fragment = new ClassInfoFragment();
            fragment.setArguments(arguments);
            getFragmentManager().beginTransaction().add(R.id.mLayoutContent, fragment).commit();
        }
    }
}

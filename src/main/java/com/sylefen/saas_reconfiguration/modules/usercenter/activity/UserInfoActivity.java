package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;

/**
 * My info: the plainest screen, its title only.
 */
public class UserInfoActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_user_info;
    }

    /** Opens the user's info; userInfo (which may be null) goes in the "userInfoVo" extra. */
    public static void launch(Context context, UserInfoVo userInfo) {
        context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("userInfoVo", userInfo));
    }
}

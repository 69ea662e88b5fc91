/*
 * Titled screen using game_map_activity_title; start passes the game id as the String extra
 * gameId.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The map of a study game, by its game id.
 */
public class GameMapActivity extends TitleActivity {

    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, GameMapActivity.class);
        // This id is a String, unlike the long ids of the other screens, so readers need
        // getStringExtra; getLongExtra would return its default.
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.game_map_activity_title;
    }
}

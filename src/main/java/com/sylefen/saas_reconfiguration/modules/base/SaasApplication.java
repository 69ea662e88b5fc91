package com.sylefen.saas_reconfiguration.modules.base;

import android.app.Application;

import app.api.HttpApi;
import app.common.ActivityStack;
import app.util.ImageLoader;

/**
 * The application: keeps the instance for the code that has no context at hand.
 */
public class SaasApplication extends Application {

    public static SaasApplication instance;
    public static ActivityStack activityManager = new ActivityStack();

    public static SaasApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpApi.appContext = this;
    }

    public void finishAllActivities() {
        ActivityStack.finishAll();
    }

    /** Drops the cached images and files the app keeps. */
    public void clearCache() {
        ImageLoader.clearCache(this);
    }
}

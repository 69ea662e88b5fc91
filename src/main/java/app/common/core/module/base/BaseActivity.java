package app.common.core.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.base.util.ToastHelper;
import app.util.CommonUtils;

import app.common.ActivityStack;
import app.common.LocalDatabase;

import com.sylefen.saas_reconfiguration.statistics.Behavior;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of every screen: sets the layout (initContentView), binds the @BindView fields, then runs
 * initData and initViews, and registers the screen on the EventBus when it has onEvent methods.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    public Context context;
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        ActivityStack.add(this);
        initContentView();
        CommonUtils.bindViews(this, getWindow().getDecorView(), this);
        initData();
        initViews();
        registerEventBus();
    }

    public void initContentView() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    /** Sets up the screen's header; the app's layouts lay theirs out themselves. */
    public void initHeader() {
    }

    @Override
    public void onClick(View v) {
    }

    /** Registers this screen for its onEvent methods; a screen without any, or already registered, is left as it is. */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // nothing to deliver to this screen
            }
        }
    }

    /** Gives the screen the organisation's look; screens without their own colours keep the base one. */
    public void applyTheme() {
    }

    /** Lets the window shrink above the keyboard, so the fields stay in sight. */
    public void setupWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    /** Logs what the user did on this screen (the behaviour log). */
    public void trackEvent(String event, String extra) {
        LocalDatabase.addBehavior(new Behavior(event, extra));
    }

    public void showToast(String text) {
        ToastHelper.showToast(text);
    }

    public void showLoading() {
        ToastHelper.showLoading(this);
    }

    public void dismissLoading() {
        ToastHelper.dismissLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ToastHelper.dismissLoading(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.remove(this);
    }
}

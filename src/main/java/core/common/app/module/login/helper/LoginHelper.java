package core.common.app.module.login.helper;

import android.app.Activity;
import android.content.Intent;

import app.common.ActivityStack;

import client.shared.lib.modules.login.event.LoginEvent;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import de.greenrobot.event.EventBus;

/**
 * Where a login ends: tells the screens that wait for it, closes the login screens and opens home.
 */
public class LoginHelper {

    public static void enterMain(Activity activity) {
        EventBus.getDefault().post(new LoginEvent());
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        ActivityStack.finishAll();
    }
}

package app.login;

import android.content.Context;

import app.user.UserSession;

import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;

/**
 * Lets an action go on only for a logged-in user (not a guest); anyone else is sent to login.
 */
public class LoginChecker {

    public interface LoginCallback {
        void onLogin();
    }

    public static void check(Context context, LoginCallback callback) {
        if (UserSession.isLoggedIn() && !UserSession.isGuest()) {
            callback.onLogin();
        } else {
            LoginActivity.launch(context, true);
        }
    }
}

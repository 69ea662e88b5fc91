package app.live.entry;

import app.login.LoginChecker;

/**
 * Resumes entry after login succeeds, using the arguments held by the LoginCheckCallback.
 */
public class LoginSuccessCallback implements LoginChecker.LoginCallback {
    public final LoginCheckCallback outer;

    public LoginSuccessCallback(LoginCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onLogin() {
        LiveEntry.enterLiveRoom(outer.context, outer.vo, outer.callback);
    }
}

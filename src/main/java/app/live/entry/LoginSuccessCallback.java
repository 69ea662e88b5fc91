/*
 * On login, passes the context, item and callback stored in the LoginCheckCallback to
 * LiveEntry.enterLiveRoom.
 */
package app.live.entry;

import app.login.LoginChecker;

public class LoginSuccessCallback implements LoginChecker.LoginCallback {
    public final LoginCheckCallback checkCallback;

    public LoginSuccessCallback(LoginCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void onLogin() {
        LiveEntry.enterLiveRoom(checkCallback.context, checkCallback.vo, checkCallback.callback);
    }
}

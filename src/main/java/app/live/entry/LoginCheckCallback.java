/*
 * Holds the context, live item and callback from enterLiveChecked. When its action fires, it runs
 * LoginChecker.check and hands itself to a LoginSuccessCallback, which enters the room after
 * login.
 */
package app.live.entry;

import android.content.Context;

import app.login.LoginChecker;
import app.order.util.ActionCallback;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

public final class LoginCheckCallback implements ActionCallback {
    public final Context context;
    public final LiveSimpleVo vo;
    public final EnterCallback callback;

    public LoginCheckCallback(Context context, LiveSimpleVo vo, EnterCallback callback) {
        this.context = context;
        this.vo = vo;
        this.callback = callback;
    }

    @Override
    public void onAction() {
        LoginChecker.check(context, new LoginSuccessCallback(this));
    }
}

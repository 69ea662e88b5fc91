/*
 * Robolectric tests of the ways into the app from LoginActivity against the shared test server:
 * SMS code, password, expired-password change, guest, and WeChat with and without a bound account.
 * Each test chooses the demo organisation and opens login. The LoginTestSupport helpers read the
 * code the server sent, type it into the four code boxes and reach server user records. The two
 * tests that change u1001 on the server put the changed field back at the end, since that server
 * serves the whole class.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.chooseDemoOrganisation;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.open;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.sentCode;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.typeCode;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.user;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import app.common.LocalDatabase;
import app.start.Host;
import app.user.UserSession;

import com.sylefen.manager_unionpay.wxapi.WXEntryActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LoginActivityTest {

    private final Host host = new Host();
    private LoginActivity login;

    @BeforeClass
    public static void startServer() {
        LoginTestSupport.startServer();
    }

    @Before
    public void openLogin() {
        chooseDemoOrganisation();
        login = open(host, LoginActivity.class, null);
    }

    /**
     * requestCode fills in the phone, taps get code and returns the code screen once it is on top;
     * sentCode later reads the code sent to the same phone.
     */
    private FillInCodeActivity requestCode(String phone) {
        login.mEdtPhone.setText(phone);
        login.mTvGetVerifyCode.performClick();
        waitFor(host, () -> host.top() instanceof FillInCodeActivity);
        return (FillInCodeActivity) host.top();
    }

    @Test
    public void smsCodeLogsAnExistingUserIn() {
        FillInCodeActivity code = requestCode("13800000001");
        // The 11-digit number is grouped 3-4-4 after the +86 prefix.
        assertEquals("+86 138 0000 0001", code.tvPhoneNum.getText().toString());
        typeCode(code, sentCode("13800000001"));
        waitFor(host, () -> host.top() instanceof HomeActivity);
        assertSame(HomeActivity.class, host.top().getClass());
        assertEquals("u1001", UserSession.getUserId());
    }

    @Test
    public void wrongSmsCodeShowsTheError() {
        FillInCodeActivity code = requestCode("13800000001");
        String right = sentCode("13800000001");
        // Any four-digit code except the sent one is wrong: "0000" is used unless that was the
        // sent code, in which case "1111" is used.
        typeCode(code, right.equals("0000") ? "1111" : "0000");
        waitFor(host, () -> code.tvCodeError.getVisibility() == View.VISIBLE);
        assertEquals("The verification code is wrong", code.tvCodeError.getText().toString());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void retypingTheLastDigitChecksTheCodeOnce() {
        FillInCodeActivity code = requestCode("13800000001");
        String right = sentCode("13800000001");
        // Types the first three right digits and a wrong fourth; for example, a sent "4821" is
        // typed as "4820". Appending the right last digit to the fourth box afterwards completes
        // the right code.
        typeCode(code, right.substring(0, 3) + (right.endsWith("0") ? "1" : "0"));
        waitFor(host, () -> code.tvCodeError.getVisibility() == View.VISIBLE);
        code.codeInputs.get(3).append(right.substring(3));
        waitFor(host, () -> host.top() instanceof HomeActivity);
        host.settle(300);
        assertEquals(View.GONE, code.tvCodeError.getVisibility()); // no second check found the code used up
    }

    @Test
    public void newPhoneGoesOnToSetAPasswordAndAnIncompleteProfileToCompleteIt() {
        FillInCodeActivity code = requestCode("13900000009");
        // A number without an account is marked not registered on the code screen, and after the
        // code it leads to setting a password.
        assertEquals(View.VISIBLE, code.tvNotRegistered.getVisibility());
        typeCode(code, sentCode("13900000009"));
        waitFor(host, () -> host.top() instanceof SetPasswordActivity);
        assertSame(SetPasswordActivity.class, host.top().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the code screen's loading closed with it

        // Logging out lets the same login screen run a second code login, this time for
        // "13800000002", whose profile is incomplete.
        UserSession.logout();
        FillInCodeActivity second = requestCode("13800000002");
        typeCode(second, sentCode("13800000002"));
        waitFor(host, () -> host.top() instanceof ImproveUserInfoActivity);
        assertSame(ImproveUserInfoActivity.class, host.top().getClass());
    }

    private void loginWithPassword(String account, String password) {
        // Switches login to account-and-password mode before the fields are filled.
        login.mTvLoginByAccount.performClick();
        login.mEdtAccount.setText(account);
        login.mEdtPassword.setText(password);
        login.mTvLogin.performClick();
    }

    @Test
    public void passwordLogsInAndCountsTheEvent() {
        loginWithPassword("demo", "secret1");
        waitFor(host, () -> host.top() instanceof HomeActivity);
        assertSame(HomeActivity.class, host.top().getClass());
        assertEquals("u1001", UserSession.getUserId());
        // The account name is kept locally under "V4U059", and a single behaviour record is
        // written for the login.
        assertEquals("demo", UserSession.getString("V4U059", ""));
        assertEquals(1, LocalDatabase.getBehaviors().size());
    }

    @Test
    public void wrongPasswordOrUnknownAccountShowsTheErrorLine() {
        loginWithPassword("demo", "wrong-password");
        waitFor(host, () -> login.mTvPasswordError.getVisibility() == View.VISIBLE);
        assertEquals("The account or password is incorrect", login.mTvPasswordError.getText().toString());
        login.mEdtAccount.setText("nobody");
        // Editing the account hides the error as INVISIBLE rather than GONE, so the line keeps its
        // space.
        assertEquals(View.INVISIBLE, login.mTvPasswordError.getVisibility());
        login.mTvLogin.performClick();
        waitFor(host, () -> login.mTvPasswordError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.mTvPasswordError.getVisibility());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void expiredPasswordIsReplacedInTheDialogThenLogsIn() {
        // Marks u1001's password as expired on the server, so a correct password login opens the
        // change dialog instead of home.
        user("u1001").addProperty("passwordExpired", true);
        loginWithPassword("demo", "secret1");
        waitFor(host, () -> login.dialog != null);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing())); // no loading left under it
        assertEquals("OK", login.dialog.submitButton.getText().toString());
        login.dialog.currentEdit.setText("wrong-password");
        login.dialog.newEdit.setText("secret2");
        login.dialog.confirmEdit.setText("secret3");
        login.dialog.submitButton.performClick();
        // The mismatch between the two new passwords is caught on the device, so the toast is
        // there without waiting.
        assertEquals("The two new passwords differ", ShadowToast.getTextOfLatestToast());
        login.dialog.confirmEdit.setText("secret2");
        login.dialog.submitButton.performClick();
        // A wrong current password is sent to the server, which refuses it; the dialog stays open
        // for another try.
        waitFor(host, () -> "The account or password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.dialog.isShowing());
        login.dialog.currentEdit.setText("secret1");
        login.dialog.submitButton.performClick();
        waitFor(host, () -> host.top() instanceof HomeActivity);
        assertSame(HomeActivity.class, host.top().getClass());
        // After the change the server no longer marks the password as expired; the password is
        // then set back to secret1 for the other tests.
        assertFalse(user("u1001").get("passwordExpired").getAsBoolean());
        user("u1001").addProperty("password", "secret1");
    }

    @Test
    public void guestLogsInWithoutAnAccount() {
        // The not-login option signs in as a guest without any account fields.
        login.mTvNotLogin.performClick();
        waitFor(host, () -> host.top() instanceof HomeActivity);
        assertSame(HomeActivity.class, host.top().getClass());
        assertTrue(UserSession.isGuest());
    }

    /** WeChat's answer to the auth request, handed to WXEntryActivity as WeChat hands it. */
    private void weChatAnswers(String code) {
        // Builds the answer WeChat would return: success, the auth code the test server knows the
        // WeChat account by, and the state string.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "scho_app_auth_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=";
        // send() starts the target class named in args with the bundle.
        MMessageActV2.send(login, args);
    }

    @Test
    public void weChatLoginNeedsWeChatThenLogsInABoundAccount() {
        login.mLayoutLoginByWeChat.performClick();
        // Robolectric has no WeChat app installed, so the button only shows a toast; the test then
        // delivers WeChat's answer directly.
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        // "wx-dana" is u1001's bound WeChat id on the server, so this answer logs that user in.
        weChatAnswers("wx-dana");
        waitFor(host, () -> host.top() instanceof HomeActivity);
        assertEquals("u1001", UserSession.getUserId());
    }

    @Test
    public void unboundWeChatAccountIsBoundToThePhoneItLogsInWith() {
        weChatAnswers("wx-new");
        // An unbound WeChat id leads to binding a phone first.
        waitFor(host, () -> host.top() instanceof BindAuthPhoneActivity);
        BindAuthPhoneActivity bind = (BindAuthPhoneActivity) host.top();
        bind.phoneEdit.setText("13800000001");
        bind.getCodeButton.performClick();
        waitFor(host, () -> host.top() instanceof FillInCodeActivity);
        typeCode((FillInCodeActivity) host.top(), sentCode("13800000001"));
        waitFor(host, () -> host.top() instanceof HomeActivity);
        // After the code login the WeChat id is bound to the phone's user u1001; the earlier
        // binding "wx-dana" is restored at the end.
        assertEquals("wx-new", user("u1001").get("wechat").getAsString());
        user("u1001").addProperty("wechat", "wx-dana");
    }
}

/*
 * Drives the password screens end to end against the stub server that is shared for the whole
 * class: a forgotten password reset by SMS code, a wrong code, a new user's first password or
 * skipping it, and a reset by token. Each test opens screens through a Host, sets their views
 * directly and uses waitFor to let the app run until the expected screen is on top. The code typed
 * in is read from what the stub recorded for the phone. Tests that change stub users or tokens
 * write the old values back at their end, so later tests see the starting data.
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

import android.content.Intent;
import android.view.View;

import app.start.Host;
import app.user.UserSession;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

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
public class PasswordScreensTest {

    /**
     * A new Host for each test, since JUnit makes one instance of the class per test method.
     */
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, so the stub server and its state last across every test here.
        LoginTestSupport.startServer();
    }

    @Before
    public void organisationChosen() {
        // Runs before every test, so each one starts with the demo organisation's values stored.
        chooseDemoOrganisation();
    }

    @Test
    public void forgottenPasswordIsResetByCodeLogsInAsThatUserAndReplacesTheOldOne() {
        FindPasswordActivity find = open(host, FindPasswordActivity.class, null);
        find.edtPhone.setText("13800000002");
        assertTrue(find.tvGetVerifyCode.isEnabled());
        find.tvGetVerifyCode.performClick();
        // The code screen opens only after the stub answers the code request, so the test polls
        // for it instead of checking at once.
        waitFor(host, () -> host.top() instanceof FillInCodeActivity);
        // sentCode reads the code the stub recorded for this phone, so the test types the right
        // code without knowing it in advance.
        typeCode((FillInCodeActivity) host.top(), sentCode("13800000002"));
        waitFor(host, () -> host.top() instanceof SetNewPasswordActivity);
        SetNewPasswordActivity newPassword = (SetNewPasswordActivity) host.top();
        newPassword.mEdtPassword.setText("secret9");
        newPassword.mTvDone.performClick();
        waitFor(host, () -> host.top() instanceof HomeActivity);
        assertSame(HomeActivity.class, host.top().getClass());
        // In the stub data, the phone 13800000002 belongs to user u1002, and the reset logs in as
        // that user.
        assertEquals("u1002", UserSession.getUserId());

        // Second half: after the reset the old password is refused with the error text, and the
        // new one is accepted.
        LoginActivity login = open(host, LoginActivity.class, null);
        login.mTvLoginByAccount.performClick();
        login.mEdtAccount.setText("13800000002");
        login.mEdtPassword.setText("secret2");
        login.mTvLogin.performClick();
        waitFor(host, () -> login.mTvPasswordError.getVisibility() == View.VISIBLE);
        assertEquals("The account or password is incorrect", login.mTvPasswordError.getText().toString());
        login.mEdtPassword.setText("secret9");
        login.mTvLogin.performClick();
        // This password login ends on ImproveUserInfoActivity, while the code reset above went
        // straight to HomeActivity.
        waitFor(host, () -> host.top() instanceof ImproveUserInfoActivity);
        assertSame(ImproveUserInfoActivity.class, host.top().getClass());
        // Restores u1002's password and expired flag in the shared stub for the other tests; this
        // runs only if every assertion above passed.
        user("u1002").addProperty("password", "secret2");
        user("u1002").addProperty("passwordExpired", true);
    }

    @Test
    public void wrongResetCodeSaysSoAndStays() {
        FindPasswordActivity find = open(host, FindPasswordActivity.class, null);
        find.edtPhone.setText("13800000001");
        find.tvGetVerifyCode.performClick();
        waitFor(host, () -> host.top() instanceof FillInCodeActivity);
        FillInCodeActivity code = (FillInCodeActivity) host.top();
        // Picks a code that surely differs from the one sent: "1111" when the sent code is "0000",
        // otherwise "0000".
        typeCode(code, sentCode("13800000001").equals("0000") ? "1111" : "0000");
        waitFor(host, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertSame(code, host.top());
        // The latest dialog is the loading shown while the code was checked, and it must be closed
        // even though the screen stays.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading closed
    }

    /** A new user after the code login, on the first-password screen. */
    private SetPasswordActivity newUser(String phone) {
        // Code login on LoginActivity that must end on SetPasswordActivity; each caller passes its
        // own phone, so the two tests never share a user.
        LoginActivity login = open(host, LoginActivity.class, null);
        login.mEdtPhone.setText(phone);
        login.mTvGetVerifyCode.performClick();
        waitFor(host, () -> host.top() instanceof FillInCodeActivity);
        typeCode((FillInCodeActivity) host.top(), sentCode(phone));
        waitFor(host, () -> host.top() instanceof SetPasswordActivity);
        return (SetPasswordActivity) host.top();
    }

    @Test
    public void firstPasswordIsSavedThenTheProfileIsAskedFor() {
        SetPasswordActivity screen = newUser("13900000101");
        // The hint text on the screen gives the allowed password length range.
        assertEquals("6 to 20 characters", screen.mTvPwdTips.getText().toString());
        screen.mEdtPassword.setText("secret1");
        screen.mTvDone.performClick();
        waitFor(host, () -> host.top() instanceof ImproveUserInfoActivity);
        assertSame(ImproveUserInfoActivity.class, host.top().getClass());
        // Reads the password from the stub's users list, found by mobile, to prove the save
        // reached the server.
        assertEquals("secret1", LoginTestSupport.server.find("users", "mobile", "13900000101").get("password").getAsString());
    }

    @Test
    public void skippingTheFirstPasswordKeepsNone() {
        SetPasswordActivity screen = newUser("13900000102");
        screen.mTvSkip.performClick();
        waitFor(host, () -> host.top() instanceof ImproveUserInfoActivity);
        // Skipping must leave the user record without any password property at all.
        assertFalse(LoginTestSupport.server.find("users", "mobile", "13900000102").has("password"));
    }

    @Test
    public void passwordResetByTokenChecksBothFieldsFirst() {
        ResetPasswordActivity screen = open(host, ResetPasswordActivity.class, new Intent().putExtra("token", "reset-dana"));
        // The screen checks its fields in a fixed order before any request: first box empty,
        // second box empty, then the two differ; each click shows the first failing message.
        screen.mTvDone.performClick();
        assertEquals("Please enter the new password", ShadowToast.getTextOfLatestToast());
        screen.mEdtPassword1.setText("secret5");
        screen.mTvDone.performClick();
        assertEquals("Please enter the new password again", ShadowToast.getTextOfLatestToast());
        screen.mEdtPassword2.setText("secret6");
        screen.mTvDone.performClick();
        assertEquals("The two passwords differ", ShadowToast.getTextOfLatestToast());
        screen.mEdtPassword2.setText("secret5");
        screen.mTvDone.performClick();
        waitFor(host, () -> screen.isFinishing());
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
        // After the reset, the used token is gone from the stub and u1001 holds the new password.
        assertTrue(LoginTestSupport.server.find("resetTokens", "token", "reset-dana") == null);
        assertEquals("secret5", user("u1001").get("password").getAsString());
        // Puts back u1001's password and the "reset-dana" token, so the shared stub matches what
        // the other tests expect.
        user("u1001").addProperty("password", "secret1");
        LoginTestSupport.server.list("resetTokens").add(com.google.gson.JsonParser.parseString("{\"token\": \"reset-dana\", \"userId\": \"u1001\"}"));
    }
}

/*
 * Robolectric tests of the profile-completion screen, opened for user "u1002", whose server record
 * has an incomplete profile. Setup registers that user's token in the server's "sessions" object
 * and saves matching login data locally, so the screen's requests are accepted. The tests cover an
 * avatar that is compressed and uploaded with the profile, blank names being refused, and
 * switching account, which ends that session on the server.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.chooseDemoOrganisation;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.open;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.server;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.user;
import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.TextView;

import app.common.core.component.dialog.ConfirmDialog;
import app.core.base.component.event.picture.PictureSelectedEvent;
import app.start.Host;
import app.user.UserSession;

import com.google.gson.JsonObject;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImproveUserInfoActivityTest {

    private final Host host = new Host();
    private ImproveUserInfoActivity screen;

    @BeforeClass
    public static void startServer() {
        LoginTestSupport.startServer();
    }

    /** Logged in as the user whose profile is incomplete. */
    @Before
    public void openAsIncompleteUser() {
        chooseDemoOrganisation();
        // "sessions" may not exist yet in the server state, so it is created first; an existing
        // object is reused and keeps its other tokens.
        if (!server.state.has("sessions")) {
            server.state.add("sessions", new JsonObject());
        }
        server.state.getAsJsonObject("sessions").addProperty("token-u1002", "u1002");
        // The saved login data carries sex 1, which the avatar test changes to 2 through the
        // female button.
        UserSession.saveLoginData("{\"userId\": \"u1002\", \"token\": \"token-u1002\", \"sex\": 1}");
        screen = open(host, ImproveUserInfoActivity.class, null);
    }

    @Test
    public void chosenAvatarIsCompressedUploadedAndSavedWithTheProfile() throws Exception {
        File picture = new File(screen.getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 2000 by 1500 PNG, larger than the 1280 the uploaded picture comes back at.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The event's tag "ImproveUserInfoActivity.AVATAR" routes it to this screen's avatar,
        // which takes the path at once as mNewAvatarUrl.
        EventBus.getDefault().post(new PictureSelectedEvent("ImproveUserInfoActivity.AVATAR", Collections.singletonList(picture.getPath())));
        assertEquals(picture.getPath(), screen.mNewAvatarUrl);
        screen.mEdtNickname.setText("Bo");
        screen.mEdtRealName.setText("Bo Brown");
        screen.mTvFemale.performClick();
        screen.mTvDone.performClick();
        waitFor(host, () -> host.top() instanceof HomeActivity);
        assertSame(HomeActivity.class, host.top().getClass());
        JsonObject saved = user("u1002");
        assertEquals("Bo Brown", saved.get("realName").getAsString());
        assertEquals(2, saved.get("sex").getAsInt());
        assertTrue(saved.get("infoComplete").getAsBoolean());
        String avatar = saved.get("avatarURL").getAsString();
        assertEquals(avatar, UserSession.getAvatarUrl());
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(in);
            // The screen scaled the picture before upload: its longer side of 2000 arrives as
            // 1280.
            assertEquals(1280, Math.max(uploaded.getWidth(), uploaded.getHeight()));
        }
        // Sets the profile back to incomplete on the server, which the other tests of this class
        // still use.
        saved.addProperty("infoComplete", false);
    }

    @Test
    public void emptyNamesAreRefused() {
        // A nickname of one space counts as empty, so the names are trimmed before the check.
        screen.mEdtNickname.setText(" ");
        screen.mEdtRealName.setText("Bo");
        screen.mTvDone.performClick();
        assertEquals("Please enter your nickname and real name", ShadowToast.getTextOfLatestToast());
        assertSame(screen, host.top());
    }

    @Test
    public void switchingAccountLogsOutToLoginAndHomeShowsTheGuestHeader() {
        screen.mTvSwitchAccount.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        waitFor(host, () -> host.top() instanceof LoginActivity);
        assertSame(LoginActivity.class, host.top().getClass());
        // The server's session token can still be present when login shows, so the test waits
        // separately for it to be removed.
        waitFor(host, () -> !server.state.getAsJsonObject("sessions").has("token-u1002"));
        assertFalse(server.state.getAsJsonObject("sessions").has("token-u1002"));
        HomeActivity home = open(host, HomeActivity.class, null);
        // The test waits for home's user-name view to exist before reading its text.
        waitFor(host, () -> home.findViewById(R.id.mTvUserName) != null);
        assertEquals("Not signed in", ((TextView) home.findViewById(R.id.mTvUserName)).getText().toString());
        // Finishing home and settling leaves no home screen running into the next test.
        home.finish();
        host.settle(100);
    }
}

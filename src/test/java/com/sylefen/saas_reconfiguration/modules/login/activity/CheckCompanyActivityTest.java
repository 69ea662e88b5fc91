/*
 * Robolectric tests of the organisation-code screen that comes before home. Starting HomeActivity
 * with no stored code leaves CheckCompanyActivity on top, and typing a code is enough to have it
 * checked against the Host server. A known code stores the organisation's config in OrgSession and
 * moves on to login, or first to the guide pages when the organisation has them.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.config.OrgSession;
import app.start.Host;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckCompanyActivityTest {

    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    /** Runs the app until the condition holds (at most five seconds). */
    private void waitFor(java.util.function.BooleanSupplier condition) {
        // The deadline is wall-clock time, while each pass runs the app for 50. If the condition
        // never holds the loop simply ends, and the assertion after it reports the failure.
        for (long until = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < until; ) {
            host.settle(50);
        }
    }

    private CheckCompanyActivity open() {
        // Home is started, but with no organisation code stored the code screen ends up on top,
        // which the cast relies on.
        host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        return (CheckCompanyActivity) host.top();
    }

    @Test
    public void homeWithoutCodeAsksForItAndAnEmptyCodeToasts() {
        CheckCompanyActivity screen = open();
        // With the code field still empty, tapping next only shows a toast.
        screen.nextButton.performClick();
        assertEquals("Please enter the organisation code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCodeShowsTheServersMessage() {
        // Only setText is called, with no tap on next, so the check starts from the text change
        // alone.
        open().orgCodeEdit.setText("nope");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The organisation code does not exist", ShadowToast.getTextOfLatestToast());
        assertSame(CheckCompanyActivity.class, host.top().getClass());
    }

    @Test
    public void knownCodeStoresItsConfigAndOpensLogin() {
        open().orgCodeEdit.setText("demo");
        waitFor(() -> host.top() instanceof LoginActivity);
        assertSame(LoginActivity.class, host.top().getClass());
        // The "demo" organisation's id 1001 and the colour under "V4C010" come from the server's
        // reply and are kept in OrgSession.
        assertEquals("1001", OrgSession.getOrgId());
        assertEquals("#1E88E5", OrgSession.getString("V4C010", ""));
        assertEquals("Log in to Demo Learning", ((LoginActivity) host.top()).mTvTitle.getText().toString());
        // back on the code screen, the stored code is shown and not checked again
        host.top().finish();
        host.settle(300);
        assertSame(CheckCompanyActivity.class, host.top().getClass());
        assertEquals("demo", ((CheckCompanyActivity) host.top()).orgCodeEdit.getText().toString());
    }

    @Test
    public void codeWithGuidePagesPreloadsThemAndShowsThemBeforeLogin() {
        open().orgCodeEdit.setText("guide");
        waitFor(() -> host.top() instanceof GuidePageActivity);
        GuidePageActivity guide = (GuidePageActivity) host.top();
        assertEquals(2, guide.pages.size());
        // The first page's file already has content when the guide opens, so the pages were
        // downloaded before it started.
        assertTrue(new File(guide.pages.get(0)).length() > 0);
        // Two taps on next go past the two pages to login.
        guide.nextButton.performClick();
        guide.nextButton.performClick();
        host.settle(300);
        assertSame(LoginActivity.class, host.top().getClass());
    }
}

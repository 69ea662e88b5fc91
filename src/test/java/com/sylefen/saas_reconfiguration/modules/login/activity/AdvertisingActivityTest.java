/*
 * Robolectric tests of the advertisement splash screen. Each test stores organisation "demo" under
 * OrgSession key "V4C002". showAdvertisement stores the advertisement JSON under UserSession key
 * "V4U040" and starts AdvertisingActivity, whose behaviour then depends on that JSON: what it
 * shows, how the countdown ring runs and where the check button leads. Each path ends with
 * HomeActivity on top, either at once or under a page opened over it.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.config.OrgSession;
import app.start.Host;
import app.user.UserSession;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingActivityTest {

    private final Host host = new Host();

    /** Home asks the server for its configuration. */
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void organisationChosen() {
        OrgSession.put("V4C002", "demo");
    }

    private AdvertisingActivity showAdvertisement(String json) {
        // Stored before host.start, so the screen finds the advertisement when it is created.
        UserSession.putString("V4U040", json);
        return (AdvertisingActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AdvertisingActivity.class));
    }

    @Test
    public void withoutAdvertisementGoesStraightHome() {
        // No JSON is stored under "V4U040" here, so the splash has nothing to show and hands over
        // to home without a countdown.
        host.start(new Intent(RuntimeEnvironment.getApplication(), AdvertisingActivity.class));
        assertSame(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void ringFillsStepByStepThenHomeOpens() {
        AdvertisingActivity splash = showAdvertisement("{\"activityType\":\"GG_HD\",\"activityImg\":\"/none.png\"}");
        // After one second of countdown the splash is still on top and the ring has advanced past
        // 3. A GG_HD advertisement with no activityId or objectId keeps its check button hidden.
        host.settle(1000);
        assertSame(splash, host.top());
        assertTrue(splash.roundProgress.getRoundProgress() > 3);
        assertEquals(View.GONE, splash.checkButton.getVisibility());
        // Five more seconds run the countdown out, after which home replaces the splash.
        host.settle(5000);
        assertSame(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void tappingTheRingOpensHomeAtOnce() {
        AdvertisingActivity splash = showAdvertisement("{\"activityType\":\"GG_HD\",\"activityImg\":\"/none.png\"}");
        // Tapping the ring skips the rest of the countdown.
        splash.roundProgress.performClick();
        host.settle(100);
        assertSame(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void linkAdvertisementOpensItsPageOverHome() {
        AdvertisingActivity splash = showAdvertisement(
                "{\"activityType\":\"GG_LINK\",\"activityUrl\":\"http://127.0.0.1:1/page\",\"activityImg\":\"/none.png\"}");
        assertEquals(View.VISIBLE, splash.checkButton.getVisibility());
        splash.checkButton.performClick();
        host.settle(100);
        assertSame(H5Activity.class, host.top().getClass());
        assertEquals("http://127.0.0.1:1/page", host.top().getIntent().getStringExtra("url"));
        // Finishing the H5 page reveals home, so home was started beneath it when the link opened.
        host.top().finish();
        host.settle(100);
        assertSame(HomeActivity.class, host.top().getClass());
    }

    @Test
    public void activityAdvertisementRecordsTheTapThenOpensHome() {
        AdvertisingActivity splash = showAdvertisement(
                "{\"activityType\":\"GG_HD\",\"activityId\":7,\"objectId\":31,\"activityImg\":\"/none.png\"}");
        splash.checkButton.performClick();
        host.settle(100);
        // The tap counter key is built from the advertisement: "GG", then objectId 31, then
        // activityId 7, giving "GG:31:7" with a count of 1.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("ad_statistics", 0).getInt("GG:31:7", 0));
        assertSame(HomeActivity.class, host.top().getClass());
    }
}

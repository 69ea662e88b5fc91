/*
 * Robolectric test of the screen shown when a live ends. It builds the finish result from JSON and
 * hands it to LiveEndActivity under the "liveFinishResult" extra. It then checks the three labels
 * the screen fills from that result, taps the more-lives button and expects the live list on top.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import app.start.Host;
import app.util.JsonUtils;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveFinishResultVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveEndActivityTest {

    private final Host host = new Host();

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void showsHostDurationAndViewersThenMoreLivesOpensTheList() {
        LiveFinishResultVo result = JsonUtils.fromJson("{\"liveUserName\":\"Ann Lee\",\"timeLimit\":5430,\"totalCount\":12}", LiveFinishResultVo.class);
        LiveEndActivity screen = (LiveEndActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), LiveEndActivity.class)
                .putExtra("liveFinishResult", result));
        assertEquals("Ann Lee", screen.userName.getText().toString());
        // timeLimit is counted in seconds here: 5430 = 3600 + 1800 + 30, which the screen shows as
        // 1:30:30.
        assertEquals("Live time 1:30:30", screen.liveTime.getText().toString());
        assertEquals("12", screen.watchNum.getText().toString());
        screen.lookMoreButton.performClick();
        // Gives the click's start of LiveListActivity time to run before the top activity is read.
        host.settle(200);
        assertSame(LiveListActivity.class, host.top().getClass());
    }
}

/*
 * Records two behaviours after setting the org id and signing in, reads them back from
 * LocalDatabase, and checks event, extra, user and org on the first and id 2 on the second, in
 * insertion order. It then formats the first entry's time and round-trips the list through LogData
 * JSON, expecting the formatted time string to survive.
 */
package com.sylefen.saas_reconfiguration.statistics;

import static org.junit.Assert.assertEquals;

import app.common.LocalDatabase;
import app.config.OrgSession;
import app.user.UserSession;
import app.util.JsonUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {

    @Test
    public void eventsAreKeptInTheLocalTableAndReadBackForExport() {
        OrgSession.put("V4C001", "1001");
        UserSession.saveLoginData("{\"userId\": \"u1001\", \"token\": \"t\"}");
        LocalDatabase.addBehavior(new Behavior("course read", "42"));
        LocalDatabase.addBehavior(new Behavior("login", ""));
        List<Behavior> log = LocalDatabase.getBehaviors();
        assertEquals(2, log.size());
        assertEquals("course read", log.get(0).getEvent());
        assertEquals("42", log.get(0).getExtra());
        assertEquals("u1001", log.get(0).getUserId());
        assertEquals("1001", log.get(0).getOrgId());
        assertEquals(2, log.get(1).getId());
        log.get(0).formatTimeToString();
        String json = JsonUtils.toJson(new LogData(log));
        assertEquals(log.get(0).getStrTime(), JsonUtils.fromJson(json, LogData.class).getBehaviorList().get(0).getStrTime());
    }
}

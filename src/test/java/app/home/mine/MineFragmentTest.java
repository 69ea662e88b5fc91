/*
 * Opens HomeActivity through the test host and drives its mine tab. The tests cover the user
 * header, the grid of menu cells keyed by letter codes, the study row, and the screens each cell
 * opens. They check that guests are sent to login, and that signed-in users see server profile
 * data and a grid padded to rows of three. The income cell must depend on the user's incomeVisible
 * flag, and a server red point must mark the downloads cell until it is tapped. Every test must
 * open home through openMine, because close finishes it afterwards.
 */
package app.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.common.core.module.notice.manager.NoticeManager;
import app.config.OrgSession;
import app.start.Host;
import app.user.UserSession;

import com.google.gson.JsonObject;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.order.activity.OrderListActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static StubServer server;
    /**
     * Tracks started activities so host.top can return the screen a tap opened.
     */
    private final Host host = new Host();
    private Activity home;

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    @Before
    public void organisation() {
        // Stores an organisation value under this key before each test, ahead of opening home.
        OrgSession.put("V4C002", "demo");
    }

    /** Closes home (the tab leaves the EventBus). */
    @After
    public void close() {
        home.finish();
        host.settle(100);
    }

    /** Opens home and waits for the tab's menu grid. */
    private GridView openMine() {
        // Waits until the grid exists and has child views, then settles so later async work such
        // as the header binding can finish.
        home = host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Host.idleUntil(() -> home.findViewById(R.id.mGridView) != null && ((GridView) home.findViewById(R.id.mGridView)).getChildCount() > 0);
        host.settle(200);
        return (GridView) home.findViewById(R.id.mGridView);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's items rather than the child views; padding slots come back as null.
     */
    private static List<String> codes(GridView grid) {
        List<String> codes = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            codes.add((String) adapter.getItem(i));
        }
        return codes;
    }

    /** The shown cell of that name. */
    private static View cell(GridView grid, String name) {
        // Only visible cells match, so hidden padding cells or stale cells with the same name are
        // skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.getVisibility() == View.VISIBLE && name.equals(((TextView) cell.findViewById(R.id.mTvName)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no cell " + name);
    }

    /** Taps the shown cell of that name and follows the screen it opens. */
    private Activity tap(GridView grid, String name) {
        cell(grid, name).performClick();
        host.settle(200);
        return host.top();
    }

    @Test
    public void guestSeesTheGuestHeaderAndCellsAskForLogin() {
        // Logging out first makes the header show the guest text and hides the level tag.
        UserSession.logout();
        GridView grid = openMine();
        assertEquals("Not signed in", text(R.id.mTvUserName));
        assertEquals(View.GONE, home.findViewById(R.id.mTvLevelNo).getVisibility());
        // A guest tap on a cell that needs an account opens LoginActivity instead of the cell's
        // own screen.
        assertSame(LoginActivity.class, tap(grid, "My favourites").getClass());
    }

    @Test
    public void signedInUserSeesHeaderMenuAndStudyRow() {
        Host.signIn(server, "u1001");
        GridView grid = openMine();
        assertEquals("Lv.3", text(R.id.mTvLevelNo));
        assertEquals("Dana", text(R.id.mTvUserName));
        assertEquals("120", text(R.id.mTvPoints));
        assertEquals(View.GONE, home.findViewById(R.id.mTvAddInfoTag).getVisibility());

        // 17 configured letters, padded to rows of three
        List<String> codes = codes(grid);
        // 17 codes rounded up to a multiple of three gives 18, so index 17 is the single null pad.
        assertEquals(18, codes.size());
        assertTrue(codes.contains("Q"));
        assertNull(codes.get(17));
        assertEquals("Ranking", text(R.id.mTvStudyItem02));

        Activity more = tap(grid, "Settings");
        assertSame(MoreActivity.class, more.getClass());
        // The settings screen receives the signed-in user's mobile number as an extra.
        assertEquals("13800000001", more.getIntent().getStringExtra("mobile"));
        // Each opened screen is finished and settled before the next tap, so host.top returns the
        // newly opened screen.
        more.finish();
        host.settle(100);
        Activity coins = tap(grid, "My coins");
        assertSame(H5Activity.class, coins.getClass());
        // The coins page URL carries the user id and access token as query parameters.
        assertTrue(coins.getIntent().getStringExtra("url").contains("userId=u1001&accessToken=token-u1001"));
        coins.finish();
        host.settle(100);
        Activity orders = tap(grid, "My orders");
        assertSame(OrderListActivity.class, orders.getClass());
        orders.finish();
        host.settle(100);
        home.findViewById(R.id.mLayoutStudyItem01).performClick();
        host.settle(100);
        assertSame(StudyRecordActivity.class, host.top().getClass());
    }

    @Test
    public void incomeCellOnlyWhenIncomeIsVisible() {
        Host.signIn(server, "u1001");
        // The server returns its live user object, so editing it changes later replies; the
        // finally block restores it for other tests.
        JsonObject user = server.find("users", "userId", "u1001");
        user.addProperty("incomeVisible", false);
        try {
            List<String> codes = codes(openMine());
            // Without Q, 16 codes remain and are padded to 18, so indices 16 and 17 are null.
            assertFalse(codes.contains("Q"));
            assertEquals(18, codes.size());
            assertNull(codes.get(16));
        } finally {
            user.addProperty("incomeVisible", true);
        }
    }

    @Test
    public void downloadsRedDotShowsAPointOnTheServerAtLoginAndClearsOnTap() {
        Host.signIn(server, "u1001");
        JsonObject point = new JsonObject();
        point.addProperty("uuid", "rp-mine");
        // The same location value is passed to NoticeManager.getNotices at the end to check that
        // the notice was cleared.
        point.addProperty("location", 1L << 26);
        point.addProperty("extras", "{\"secondLevelType\":\"DOWNLOADED_NOTICE\",\"objId\":1}");
        // The point is added under the server's lock before home opens, so the fetch at sign-in
        // already finds it.
        synchronized (server) {
            server.list("redPoints").add(point);
        }
        GridView grid = openMine();
        View dot = cell(grid, "Offline downloads").findViewById(R.id.mViewRedPoint);
        assertEquals(View.VISIBLE, dot.getVisibility());

        Activity downloads = tap(grid, "Offline downloads");
        assertSame(DownloadActivity.class, downloads.getClass());
        // The tap hides the dot already found on the cell and empties the notices stored for that
        // location.
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(NoticeManager.getNotices(1L << 26).isEmpty());
    }
}

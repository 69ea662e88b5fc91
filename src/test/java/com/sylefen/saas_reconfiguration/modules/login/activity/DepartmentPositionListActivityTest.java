/*
 * Robolectric test of the list used to pick a department or position. It opens the list with
 * "currentCheckedId" 3 and waits for all four options from the server. It then filters them as the
 * search text changes and checks the id and name sent back when a row is tapped.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static com.sylefen.saas_reconfiguration.modules.login.activity.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.start.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DepartmentPositionListActivityTest {

    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        LoginTestSupport.startServer();
    }

    @Test
    public void optionsLoadFilterAsTypedAndTheChoiceGoesBack() {
        DepartmentPositionListActivity screen = LoginTestSupport.open(host, DepartmentPositionListActivity.class,
                new Intent().putExtra("currentCheckedId", 3L));
        waitFor(host, () -> screen.allOptions.size() == 4);
        assertEquals(4, screen.listView.getAdapter().getCount());
        screen.searchEdit.setText("Sales");
        // The filter applies as the text changes, with no waiting, and matches case by case:
        // "Sales" keeps 2 options, while "sales" keeps none and shows the tips line.
        assertEquals(2, screen.displayedOptions.size());
        screen.searchEdit.setText("sales");
        assertEquals(View.VISIBLE, screen.tipsView.getVisibility());
        assertEquals("Nothing matches", screen.tipsView.getText().toString());
        screen.searchEdit.setText("Support");
        // With "Support" typed only one option is left, so position 0 is "Sales Support" with id
        // 2.
        screen.listView.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals("Sales Support", result.getStringExtra("name"));
        assertEquals(2L, result.getLongExtra("id", 0));
    }
}

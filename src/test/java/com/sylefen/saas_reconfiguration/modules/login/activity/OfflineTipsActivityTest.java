/*
 * Checks that OfflineTipsActivity's notice dialog is the only way out. The dialog shows the "msg"
 * extra and no cancel button, ignores back on both the dialog and the screen, and only its confirm
 * button starts LoginActivity in a cleared new task and finishes the screen.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.common.core.component.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfflineTipsActivityTest {

    @Test
    public void onlyConfirmLeavesAndItOpensLoginInANewTask() {
        ActivityController<OfflineTipsActivity> controller = Robolectric.buildActivity(OfflineTipsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineTipsActivity.class).putExtra("msg", "Logged in elsewhere")).setup();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Logged in elsewhere", dialog.messageView.getText().toString());
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        // Both back presses come before the checks, so a way out through either one would show up
        // as a closed dialog or a finishing activity.
        dialog.onBackPressed();
        controller.get().onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(controller.get().isFinishing());
        dialog.confirmButton.performClick();
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must equal exactly these two combined, so any further flag set on the login
        // intent fails here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(controller.get().isFinishing());
    }
}

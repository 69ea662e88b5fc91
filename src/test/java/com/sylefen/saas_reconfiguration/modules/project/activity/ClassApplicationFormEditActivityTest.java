/*
 * Drives the class application form screen against the shared server. open() starts it with a
 * class id and a form id and lets the host settle, after which the tests read the fields it built.
 * One test validates, fills the required fields, picks a photo through the system picker,
 * confirms, and then reads the class record the server stored. The other opens a form the screen
 * can't build and expects it to end after its dialog; it also checks that back on a working form
 * asks before closing. latestDialog() assumes the newest dialog shown is a ConfirmDialog.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.common.core.component.dialog.ConfirmDialog;
import app.form.field.InvoiceFieldView;
import app.form.field.MultiLevelChoiceField;
import app.start.DevicePictures;
import app.start.Host;

import com.google.gson.JsonObject;
import com.sylefen.manager_unionpay.R;

import core.shared.app.module.project.field.GenderField;
import core.shared.app.module.project.field.PersonalPhotoField;
import core.shared.app.module.project.field.TextInputField;
import core.shared.app.module.workstation.field.ChoiceField;
import core.shared.app.module.workstation.field.ImageField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The class application form. */
@RunWith(RobolectricTestRunner.class)
public class ClassApplicationFormEditActivityTest {

    private static StubServer server;
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    private ClassApplicationFormEditActivity open(long classId, long formMainId) {
        ClassApplicationFormEditActivity form = (ClassApplicationFormEditActivity) host.start(new Intent(
                RuntimeEnvironment.getApplication(), ClassApplicationFormEditActivity.class)
                .putExtra("classId", classId).putExtra("formMainId", formMainId));
        host.settle(300);
        return form;
    }

    private static ConfirmDialog latestDialog() {
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buildsOneFieldPerTypeValidatesThenSubmitsAfterConfirming() {
        ClassApplicationFormEditActivity form = open(105, 501);
        assertEquals("Class application", form.fromNameView.getText().toString());
        // Form 501 is expected to yield eleven fields in server order; the type checks below pin
        // only some indexes, and index 1 is later used as a text input too.
        assertEquals(11, form.fieldList.size());
        assertTrue(form.fieldList.get(0) instanceof TextInputField);
        assertTrue(form.fieldList.get(2) instanceof GenderField);
        assertTrue(form.fieldList.get(3) instanceof ChoiceField);
        assertTrue(form.fieldList.get(6) instanceof PersonalPhotoField);
        assertTrue(form.fieldList.get(8) instanceof ImageField);
        assertTrue(form.fieldList.get(9) instanceof MultiLevelChoiceField);
        assertTrue(form.fieldList.get(10) instanceof InvoiceFieldView);
        assertEquals(View.VISIBLE, form.submitView.getVisibility());

        // the required name, mobile and shift are empty: nothing is asked or sent
        int dialogs = ShadowDialog.getShownDialogs().size();
        form.submitView.performClick();
        // Comparing the shown-dialog count before and after the click proves no confirm dialog
        // opened, even while an earlier dialog is still recorded as the latest.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(form.fieldList.get(0).validate());

        ((TextInputField) form.fieldList.get(0)).editText.setText("Ann Lee");
        ((TextInputField) form.fieldList.get(1)).editText.setText("13800000000");
        ((ChoiceField) form.fieldList.get(3)).buttons.get(1).setChecked(true);
        // the photo picked in the system's picker is uploaded; the form carries its url
        PersonalPhotoField photo = (PersonalPhotoField) form.fieldList.get(6);
        // Tapping add is expected to open the picker; settling first lets it start before its
        // result is answered.
        photo.addView.performClick();
        host.settle(100);
        DevicePictures.photo("Pictures", "me.jpg", 40, 30);
        host.answer(new Intent().setData(DevicePictures.document("Pictures/me.jpg")));
        // Submitting before picked holds an entry would leave the photo out of what is sent.
        Host.idleUntil(() -> !photo.picked.isEmpty());
        form.submitView.performClick();
        // With the required fields now filled, validation passes and a confirm dialog opens; the
        // submit happens only after it is accepted.
        latestDialog().confirmButton.performClick();
        host.settle(300);

        // A null top screen means the form finished after the successful submit.
        assertNull(host.top());
        JsonObject stored = server.find("classes", "classId", "105");
        assertEquals(1, stored.get("joinStateV2").getAsInt());
        assertTrue(stored.get("enrollFormInfo").getAsString().contains("Ann Lee"));
        assertTrue(stored.get("enrollFormInfo").getAsString().contains("Night"));
        // Both checks together show that the picture was uploaded and its server file url stored,
        // and that the local content uri never reached the form.
        assertTrue(stored.get("enrollFormInfo").getAsString().contains(server.url() + "/front/file/get?id"));
        assertFalse(stored.get("enrollFormInfo").getAsString().contains("content:"));
    }

    @Test
    public void anUnknownFieldTypeEndsTheFormAndBackAsksFirst() {
        // Form 502 on class 111 is expected to carry a field type the screen can't build: it shows
        // a dialog with no cancel button and hides submit.
        ClassApplicationFormEditActivity form = open(111, 502);
        ConfirmDialog dialog = latestDialog();
        assertEquals(form.getString(R.string.class_application_form_edit_activity_002), dialog.title);
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        assertEquals(View.GONE, form.submitView.getVisibility());
        dialog.confirmButton.performClick();
        host.settle(100);
        assertNull(host.top());

        ClassApplicationFormEditActivity other = open(105, 501);
        other.onBackPressed();
        // Back does not close a working form at once; it stays on top until the confirm dialog is
        // accepted.
        assertSame(other, host.top());
        latestDialog().confirmButton.performClick();
        host.settle(100);
        assertNull(host.top());
    }
}

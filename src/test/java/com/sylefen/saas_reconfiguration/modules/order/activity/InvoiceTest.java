/*
 * Checks the invoice screens against the stub server. CreateInvoiceActivity is tested for its
 * field checks and confirm dialog, for both paper and electronic invoices. InvoiceDetailActivity
 * is tested with a mailed invoice and with an order that has no invoice. Screens open through a
 * Host with an order number, and Host.idleUntil waits for server data to fill a view before it is
 * read. submit clicks the submit button and returns the latest toast, so each refused submission
 * is read as its message.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.start.Host;

import com.sylefen.manager_unionpay.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    private final Host host = new Host();

    @BeforeClass
    public static void server() {
        // Starts the stub once for the class; the returned server isn't kept, because no test here
        // edits its data.
        Host.server();
    }

    private CreateInvoiceActivity open(String orderSn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateInvoiceActivity.class)
                .putExtra("orderSn", orderSn).putExtra("money", "99.00");
        CreateInvoiceActivity screen = (CreateInvoiceActivity) host.start(intent);
        // The tax type label fills only after the order's invoice data arrives, so waiting on it
        // makes the defaults readable.
        Host.idleUntil(() -> text(screen, R.id.mTvTaxType).length() > 0);
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String submit(CreateInvoiceActivity screen) {
        screen.findViewById(R.id.mTvDoBtn).performClick();
        // Returns the latest toast even if this click raised none, so the result counts only where
        // a check is expected to fail.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paperInvoiceIsCheckedConfirmedAndItsDetailOpens() {
        CreateInvoiceActivity screen = open("DD20260004");
        assertEquals("Ordinary invoice", text(screen, R.id.mTvTaxType));
        assertEquals("Li Lei", text(screen, R.id.mEdtExpressUser));
        // The messages show the check order: head first, then tax number for a company head, then
        // a valid mobile number.
        assertEquals("Please fill in the invoice head", submit(screen));
        type(screen, R.id.mEdtTaxTitle, "Demo Trading Co.");
        assertEquals("Please fill in the tax number", submit(screen));
        // Choosing a person head hides the tax number row, so that check no longer stops the
        // submission.
        screen.findViewById(R.id.mTvTitleTypePerson).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.mLayoutTaxNumber).getVisibility());
        // The chosen head type is drawn in the theme color and the other one isn't.
        int theme = screen.getColor(R.color.v4_theme); // the chosen head type looks chosen
        assertEquals(theme, ((TextView) screen.findViewById(R.id.mTvTitleTypePerson)).getCurrentTextColor());
        assertNotEquals(theme, ((TextView) screen.findViewById(R.id.mTvTitleTypeCompany)).getCurrentTextColor());
        type(screen, R.id.mEdtExpressPhone, "12345");
        assertEquals("Please enter a valid mobile number", submit(screen));
        type(screen, R.id.mEdtExpressPhone, "13900000000");
        // With every field valid, the submission opens a confirm dialog instead of a toast, so the
        // result isn't checked.
        submit(screen);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Demo Trading Co.", ((TextView) confirm.findViewById(R.id.mTvInvoiceTitle)).getText().toString());
        confirm.findViewById(R.id.mTvDoBtn).performClick();
        // The dialog closes once the submission's answer is back, and only then does the
        // "Submitted" toast count.
        Host.idleUntil(() -> !confirm.isShowing());
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        // Gives the detail screen time to open after the submission.
        host.settle(300);
        assertSame(InvoiceDetailActivity.class, host.top().getClass());
        Host.idleUntil(() -> text(host.top(), R.id.mTvExpressState).length() > 0);
        assertEquals("Applied for, under review", text(host.top(), R.id.mTvExpressState));
        assertEquals("13900000000", text(host.top(), R.id.mTvExpressUserPhone));
    }

    @Test
    public void electronicInvoiceNeedsAValidEmail() {
        CreateInvoiceActivity screen = open("DD20260005");
        // The tax type list offers three choices; the first is the electronic invoice, and
        // choosing it hides the mailing address.
        screen.findViewById(R.id.mLayoutTaxType).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, types.getListView().getAdapter().getCount());
        types.getListView().performItemClick(null, 0, 0);
        assertEquals("Electronic invoice", text(screen, R.id.mTvTaxType));
        assertEquals(View.GONE, screen.findViewById(R.id.mLayoutAcceptAddress).getVisibility());
        type(screen, R.id.mEdtTaxTitle, "Demo Trading Co.");
        type(screen, R.id.mEdtTaxNumber, "91310000000000000X");
        type(screen, R.id.mEdtExpressEmail, "not-an-email");
        // With the address hidden, the email is checked in its place, and a malformed address is
        // refused.
        assertEquals("Please enter a valid email address", submit(screen));
    }

    @Test
    public void mailedInvoiceShowsItsExpressAndCopiesNumbers() {
        InvoiceDetailActivity screen = (InvoiceDetailActivity) host.start(new Intent(RuntimeEnvironment.getApplication(),
                InvoiceDetailActivity.class).putExtra("orderSn", "DD20260003"));
        // invoice stays null until the detail has loaded, so the views are read only after that.
        Host.idleUntil(() -> screen.invoice != null);
        assertEquals("Mailed", text(screen, R.id.mTvExpressState));
        assertEquals("SF Express SF100200300", text(screen, R.id.mTvExpressNumber));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        screen.findViewById(R.id.mTvCopyExpressNumber).performClick();
        // Each copy button puts its own number on the clipboard, and the second replaces the
        // first.
        assertEquals("SF100200300", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.mTvCopyApplicationNumber).performClick();
        assertEquals("FP0003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderWithoutInvoiceClosesTheDetail() {
        // Order DD20260009 has no invoice in the stub, so the detail screen shows a toast and
        // finishes, leaving no activity on top.
        host.start(new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class).putExtra("orderSn", "DD20260009"));
        host.settle(300);
        assertNull(host.top());
        assertEquals("No invoice for this order", ShadowToast.getTextOfLatestToast());
    }
}

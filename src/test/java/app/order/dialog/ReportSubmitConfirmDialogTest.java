/*
 * Shows ReportSubmitConfirmDialog on a bare Activity for report 401, parsed from JSON, and
 * confirms it. It then checks the callback, the "Submitted" toast and that the dialog closed. A
 * second dialog for the same report gets the server's already-sent answer instead: it stays open
 * and its callback never runs.
 */
package app.order.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.start.Host;
import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.order.bean.ReportFormVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportSubmitConfirmDialogTest {

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void submitsTheReportOnceAndToasts() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ReportFormVo report = JsonUtils.fromJson("{\"id\":401,\"totalAmount\":\"278.00\",\"orderNum\":2,\"deptLeader\":\"Han Mei\"}", ReportFormVo.class);
        // A one-element array lets the lambdas change a flag, because the locals they capture must
        // be effectively final.
        boolean[] confirmed = {false};
        ReportSubmitConfirmDialog dialog = new ReportSubmitConfirmDialog(screen, report, () -> confirmed[0] = true);
        dialog.show();
        // orderNum 2 from the JSON is shown as the text "2".
        assertEquals("2", dialog.orderCountView.getText().toString());
        dialog.findViewById(R.id.mTvDoBtn).performClick();
        Host.idleUntil(() -> confirmed[0]);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // This callback would set the flag back to false, so the flag staying true proves the
        // callback was not called.
        ReportSubmitConfirmDialog again = new ReportSubmitConfirmDialog(screen, report, () -> confirmed[0] = false);
        again.show();
        again.findViewById(R.id.mTvDoBtn).performClick();
        Host.idleUntil(() -> "The report was sent already".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        assertTrue(confirmed[0]);
    }
}

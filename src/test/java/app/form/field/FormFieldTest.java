/*
 * Tests two form fields built from AppsFieldVo JSON. InvoiceFieldView searches invoice heads as
 * the user types, shows them in a popup, loads a further page when the list is scrolled to its
 * end, and fills the input on a pick. MultiLevelChoiceField opens a dialog per level, adds a row
 * for each chosen level, and joins the chosen titles into the submitted value. It can take its
 * levels inline or from a JSON file at a URL, and can append trimmed free text after the titles.
 */
package app.form.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.start.Host;
import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FormFieldTest {

    private static StubServer server;
    /**
     * Each test gets its own started Activity, and the field views are inflated into it.
     */
    private final Activity form = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void start() {
        server = Host.server();
    }

    private static AppsFieldVo field(String json) {
        return JsonUtils.fromJson(json, AppsFieldVo.class);
    }

    @Test
    public void typingSearchesHeadsPageByPageAndPickingFillsTheField() {
        // The isRequired value of 1 makes validate fail on an empty input and shows the required
        // tip.
        InvoiceFieldView view = new InvoiceFieldView(form, 1, field("{\"id\":7,\"title\":\"Invoice head\",\"isRequired\":1}"));
        form.setContentView(view.getRootView());
        assertFalse(view.validate());
        assertEquals("This field is required", view.checkedTipsView.getText().toString());

        // Typing starts a search; the first page holds 10 heads, and the popup opens with them.
        view.inputEdit.setText("Demo");
        Host.idleUntil(() -> view.invoiceHeads.size() == 10);
        assertTrue(view.popupWindow.isShowing());
        // Selecting the last of the 10 loaded rows triggers the next page, which brings 2 more: 12
        // in all on page 2, with hasMore false.
        view.popupWindow.getListView().setSelection(9);
        Host.idleUntil(() -> view.invoiceHeads.size() == 12);
        assertEquals(2, view.pageIndex);
        assertFalse(view.hasMore);

        // Position 11 is the twelfth head; tapping its name fills the input, closes the popup, and
        // makes the field valid.
        View row = view.adapter.getView(11, null, view.popupWindow.getListView());
        row.findViewById(R.id.mTvInvoiceName).performClick();
        assertEquals("Demo Trading Co. 12", view.inputEdit.getText().toString());
        assertFalse(view.popupWindow.isShowing());
        assertTrue(view.validate());
        assertEquals("Demo Trading Co. 12", view.buildSubmitField().getValue());

        view.inputEdit.setText("Demo"); // searched again, the popup shows again and still pages
        Host.idleUntil(() -> view.popupWindow.isShowing());
        view.popupWindow.getListView().setSelection(9);
        Host.idleUntil(() -> view.invoiceHeads.size() == 12);
        assertEquals(12, view.invoiceHeads.size());
    }

    /**
     * Clicks an item in the list of the most recently shown dialog, which is the level picker
     * opened by the last tap or pick.
     */
    private static void pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
    }

    @Test
    public void eachPickedLevelOpensTheNextAndTheValueJoinsTheTitles() {
        // The inline tree has East with one child Shanghai, and North with no children;
        // isShowTextInput 0 adds no free text.
        MultiLevelChoiceField field = new MultiLevelChoiceField(form, 1, field("{\"id\":8,\"title\":\"Region\",\"isRequired\":1,"
                + "\"fieldExtraVo\":{\"isShowTextInput\":0},\"fieldItemList\":[{\"items\":[{\"itemTitle\":\"East\",\"items\":"
                + "[{\"itemTitle\":\"Shanghai\"}]},{\"itemTitle\":\"North\"}]}]}"));
        form.setContentView(field.getRootView());
        assertFalse(field.validate());
        // Tapping level one opens its dialog; pick(0) chooses East, which opens the level-two
        // dialog, where pick(0) chooses Shanghai.
        field.choicesLayout.getChildAt(0).findViewById(R.id.mTvChoice).performClick();
        pick(0);
        pick(0);
        assertEquals(2, field.choicesLayout.getChildCount());
        assertEquals("Shanghai", ((TextView) field.choicesLayout.getChildAt(1).findViewById(R.id.mTvChoice)).getText().toString());
        // Titles are joined with no separator: East then Shanghai gives EastShanghai.
        assertEquals("EastShanghai", field.buildSubmitField().getValue());

        field.choicesLayout.getChildAt(0).findViewById(R.id.mTvChoice).performClick();
        // Re-picking level one as North, which has no children, removes the deeper row, so only
        // one row and the value North remain.
        pick(1);
        assertEquals(1, field.choicesLayout.getChildCount());
        assertEquals("North", field.buildSubmitField().getValue());
        assertTrue(field.validate());
    }

    @Test
    public void levelsComeFromTheFileItsUrlNamesWithTheTextAfterThem() {
        // Here the levels come from the file named by jsonDataUrl on the stub server, and
        // isShowTextInput 1 adds a text input after the levels.
        MultiLevelChoiceField field = new MultiLevelChoiceField(form, 1, field("{\"id\":9,\"title\":\"Address\",\"fieldExtraVo\":"
                + "{\"isShowTextInput\":1,\"jsonDataUrl\":\"" + server.url() + "/files/regions.json\"}}"));
        form.setContentView(field.getRootView());
        // The file loads asynchronously, so the test waits until the root item is set before
        // tapping.
        Host.idleUntil(() -> field.rootItem != null);
        field.choicesLayout.getChildAt(0).findViewById(R.id.mTvChoice).performClick();
        pick(0);
        pick(1);
        field.inputEdit.setText(" 1 Park Road ");
        // The surrounding spaces of the typed text are trimmed before it is appended to
        // EastHangzhou.
        assertEquals("EastHangzhou1 Park Road", field.buildSubmitField().getValue());
        field.onDestroy();
    }
}

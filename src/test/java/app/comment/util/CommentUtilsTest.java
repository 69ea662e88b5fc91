/*
 * Robolectric tests of comment publishing, replies and drafts, run against the stub server started
 * once through Host.server. Each refusal is checked by the toast it shows. Accepted items are
 * counted in the server's "comments" list by stored. completed counts the done callbacks, and the
 * tests idle until it moves before reading the server.
 */
package app.comment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import app.config.ConfigHelper;
import app.start.Host;

import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentUtilsTest {

    private static StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * An array so the done lambdas can increment it; it starts at 0 in each fresh test instance.
     */
    private final int[] completed = new int[1];

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    /**
     * Always targets "501" and counts each done callback in completed.
     */
    private void publish(String content, String typeId, String isAnonymous) {
        CommentUtils.publishComment(context, content, typeId, "501", isAnonymous, () -> completed[0]++);
    }

    /**
     * Counts stored comments whose content equals the text exactly, so a duplicate send would show
     * as 2.
     */
    private static int stored(String content) {
        int n = 0;
        for (JsonElement comment : server.list("comments")) {
            n += comment.getAsJsonObject().get("content").getAsString().equals(content) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void badCommentsAreRefusedWithTheirToastsAndAGoodOneIsAdded() {
        // The refusals seen here come in this order: empty text, fewer than 5 characters, then
        // more than the configured maximum.
        publish("", "1", "0");
        assertEquals("Please write a comment", ShadowToast.getTextOfLatestToast());
        publish("Nice", "1", "0");
        assertEquals("A comment needs at least 5 characters", ShadowToast.getTextOfLatestToast());
        // Sets the V4M010 config value to 10, which the next send reports as the length limit, so
        // the 21-character text is refused.
        ConfigHelper.putString("V4M010", "10");
        publish("Far too long for this", "1", "0");
        assertEquals("A comment can have at most 10 characters", ShadowToast.getTextOfLatestToast());
        // The same 21-character text passes when isAnonymous is "1", so the length limit isn't
        // applied to this anonymous comment.
        publish("Far too long for this", "1", "1");

        Host.idleUntil(() -> completed[0] == 1);
        assertEquals("Comment sent", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("Far too long for this"));
        // Sending the same text again is refused with its own toast rather than stored twice.
        publish("Far too long for this", "1", "1");
        assertEquals("You have already sent this comment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesAreCheckedThenAdded() {
        // An empty target is refused with "Nothing to reply to"; a short reply to a real target
        // gets the same length toast as a comment.
        CommentUtils.submitReply(context, "A fine reply", "", "", 0, null, () -> completed[0]++);
        assertEquals("Nothing to reply to", ShadowToast.getTextOfLatestToast());
        CommentUtils.submitReply(context, "Ok", "1", "501", 0, null, () -> completed[0]++);
        assertEquals("A comment needs at least 5 characters", ShadowToast.getTextOfLatestToast());
        // A valid reply is stored in the same "comments" list as comments.
        CommentUtils.submitReply(context, "A fine reply", "1", "501", 0, null, () -> completed[0]++);
        Host.idleUntil(() -> completed[0] == 1);
        assertEquals(1, stored("A fine reply"));
    }

    @Test
    public void draftsAreSavedShownWithTheirPrefixAndDeleted() {
        TextView field = new TextView(context);
        // A draft is keyed by a string, here "c501". Loading it puts the text into the view with a
        // "[Draft] " prefix and sets the write-a-comment hint.
        DraftUtils.saveDraft("c501", "Half a thought");
        DraftUtils.loadDraft(field, "c501");
        assertEquals("[Draft] Half a thought", field.getText().toString());
        assertEquals("Write a comment", field.getHint().toString());
        DraftUtils.deleteDraft("c501");
        assertNull(DraftUtils.getDraft("c501"));
        // After deletion getDraft gives null, and loading again leaves the view's text empty,
        // replacing the earlier draft text.
        DraftUtils.loadDraft(field, "c501");
        assertTrue(field.getText().toString().isEmpty());
    }
}

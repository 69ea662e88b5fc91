/*
 * Robolectric tests of how ResultCallback and JsonResponseCallback turn a reply envelope into
 * callback calls. Each callback appends a short tag per call to one shared StringBuilder. resultOf
 * and jsonOf feed a body to onResponse and return everything recorded so far, so one assertion
 * checks both the calls and their order across several bodies in a test.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylefen.manager_unionpay.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The envelope {flag, code, msg, result, size} as ResultCallback and JsonResponseCallback read it. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /**
     * Shared by both callbacks and never cleared within a test; JUnit makes a fresh instance for
     * each test method.
     */
    private final StringBuilder calls = new StringBuilder();

    private final ResultCallback result = new ResultCallback() {
        @Override
        public void onSuccess(String result, int page, String msg) {
            calls.append("success(").append(result).append(',').append(page).append(',').append(msg).append(')');
        }

        @Override
        public void onDataResult(String result, int page, String msg, int code) {
            calls.append("data(").append(code).append(')');
        }

        @Override
        public void onError(int code, String msg) {
            calls.append("error(").append(code).append(',').append(msg).append(')');
        }
    };

    private final JsonResponseCallback json = new JsonResponseCallback() {
        @Override
        public void onStringResult(String result) {
            calls.append("string(").append(result).append(')');
        }

        @Override
        public void onObjectResult(JSONObject result) {
            calls.append("object(").append(result).append(')');
        }

        @Override
        public void onArrayResult(JSONArray result) {
            calls.append("array(").append(result).append(')');
        }

        @Override
        public void onError(int code, String msg) {
            calls.append("error(").append(code).append(',').append(msg).append(')');
        }
    };

    /**
     * Returns the whole log, not just this body's calls, so each later body's tags follow the
     * earlier ones.
     */
    private String resultOf(String body) {
        result.onResponse(body);
        return calls.toString();
    }

    private String jsonOf(String body) {
        json.onResponse(body);
        return calls.toString();
    }

    @Test
    public void resultCallbackReadsSuccessThenDataWithCode() {
        // A true flag first gives onSuccess with the result as raw JSON text, size as the page and
        // the msg, then onDataResult with the code, here 7.
        assertEquals("success({\"a\":1},3,ok)data(7)", resultOf("{\"flag\":true,\"code\":7,\"msg\":\"ok\",\"result\":{\"a\":1},\"size\":3}"));
    }

    @Test
    public void resultCallbackTakesAMissingFlagAsError() {
        // Without a flag the reply counts as failed, and onError gets the body's own code and
        // message.
        assertEquals("error(5,bad)", resultOf("{\"code\":5,\"msg\":\"bad\",\"result\":\"x\"}"));
    }

    @Test
    public void resultCallbackGivesItsOwnTextsForUnreadableRepliesAndFailures() {
        // Read from resources because the callback reports these resource strings itself instead
        // of anything from the reply.
        String unreadable = RuntimeEnvironment.getApplication().getString(R.string.scho_callback_001);
        String network = RuntimeEnvironment.getApplication().getString(R.string.scho_network_error);
        resultOf("not json");
        // A body that isn't JSON gives code 1 with the unreadable-reply text. A transport failure
        // keeps its HTTP code, 404, but replaces the server's text with the network-error string.
        result.onFailure(404, "Not Found");
        assertEquals("error(1," + unreadable + ")error(404," + network + ")", calls.toString());
    }

    @Test
    public void jsonCallbackSortsTheResultByItsFirstCharacter() {
        // The result's first character chooses the call: '[' gives an array, '{' gives an object,
        // and anything else, even a space before a bracket, gives the raw string.
        jsonOf("{\"flag\":true,\"msg\":\"\",\"result\":[1]}");
        jsonOf("{\"flag\":true,\"msg\":\"\",\"result\":{\"a\":1}}");
        assertEquals("array([1])object({\"a\":1})string( [2])", jsonOf("{\"flag\":true,\"msg\":\"\",\"result\":\" [2]\"}"));
    }

    @Test
    public void jsonCallbackGivesEveryEmptyValueForAnEmptyResult() {
        // An empty result calls all three handlers, in the order string, array, object, each with
        // an empty value; msg plays no part.
        assertEquals("string()array([])object({})", jsonOf("{\"flag\":true,\"msg\":\"m\",\"result\":\"\"}"));
    }

    @Test
    public void jsonCallbackErrorCodes() {
        // A false flag gives code 2 when the result is empty and the body's code, 9, when it
        // isn't. A body with no flag at all gives code 1 and the fixed text "unknown error".
        jsonOf("{\"flag\":false,\"code\":9,\"msg\":\"empty\",\"result\":\"\"}");
        jsonOf("{\"flag\":false,\"code\":9,\"msg\":\"full\",\"result\":\"x\"}");
        assertEquals("error(2,empty)error(9,full)error(1,unknown error)", jsonOf("{\"result\":\"x\"}"));
    }

    @Test
    public void jsonCallbackOnlyToastsNetworkFailures() {
        // A failure calls no handler at all. The main looper is idled so any posted toast is shown
        // before it is read.
        json.onFailure(500, "boom");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", calls.toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scho_network_error), ShadowToast.getTextOfLatestToast());
    }
}

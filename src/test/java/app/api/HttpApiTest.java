/*
 * Robolectric tests of HttpApi.checkOrgCode and of ApiEndpoints' host switching. A stub server
 * started once through Host.server answers organisation codes. checkOrgCode calls the API and
 * idles until the recorder has a reply, which it returns as "success:result" or "error:code:msg".
 * Tests that point ApiEndpoints or ServerConfig at other hosts save the static values first and
 * restore them afterwards, in restoreHost or a finally block, because those statics are shared by
 * every test in the run.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.start.Host;

import core.saas.app.AppConfig;

import com.sun.net.httpserver.HttpServer;
import com.sylefen.manager_unionpay.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {

    /** What the callback was told: "success:result" or "error:code:msg". */
    private String reply;

    private final ResultCallback recorder = new ResultCallback() {
        @Override
        public void onSuccess(String result, int page, String msg) {
            reply = "success:" + result;
        }

        @Override
        public void onError(int code, String msg) {
            reply = "error:" + code + ":" + msg;
        }
    };

    /**
     * The front host as it was when this instance was made; restoreHost writes it back after each
     * test so a redirected host doesn't carry over.
     */
    private final String frontHost = ApiEndpoints.frontHost;

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @After
    public void restoreHost() {
        ApiEndpoints.frontHost = frontHost;
    }

    private String checkOrgCode(String code) {
        HttpApi.checkOrgCode(code, false, recorder);
        // The request answers asynchronously, so the test idles until the recorder sets reply,
        // which starts null on each fresh instance.
        Host.idleUntil(() -> reply != null);
        return reply;
    }

    @Test
    public void knownOrganisationCodeAnswersItsConfig() {
        String answer = checkOrgCode("demo");
        // Checks only the success prefix and one config entry, the app name the stub holds for the
        // code "demo".
        assertTrue(answer, answer.startsWith("success:") && answer.contains("\"appName\":\"Demo Learning\""));
    }

    @Test
    public void unknownOrganisationCodeAnswersTheServersMessage() {
        // An unknown code comes back as error code 1, with the server's own message passed through
        // unchanged.
        assertEquals("error:1:The organisation code does not exist", checkOrgCode("nobody"));
    }

    @Test
    public void replyThatIsNotJsonEndsInError() throws Exception {
        // Port 0 lets the system pick a free loopback port, and the page answers HTTP 200 with
        // HTML on every path.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            // Only the front host is redirected, so this checks how an HTTP 200 reply that isn't
            // JSON is read: error code 1 with the app's unreadable-reply text.
            ApiEndpoints.frontHost = "http://127.0.0.1:" + page.getAddress().getPort();
            assertEquals("error:1:" + RuntimeEnvironment.getApplication().getString(R.string.scho_callback_001), checkOrgCode("demo"));
        } finally {
            page.stop(0);
        }
    }

    @Test
    public void unreachableServerEndsInNetworkError() {
        // Nothing is expected to listen on port 1, which gives the transport-failure path: code 0
        // with the network-error text, not the socket's message.
        ApiEndpoints.frontHost = "http://127.0.0.1:1";
        assertEquals("error:0:" + RuntimeEnvironment.getApplication().getString(R.string.scho_network_error), checkOrgCode("demo"));
    }

    @Test
    public void hostSwitchMovesEachHostBetweenItsSecondAndThirdAddress() {
        // Copies of the default host lists, taken before the test overrides the second and third
        // gateway addresses, so the finally block can restore them.
        String[] gateway = ServerConfig.getGatewayHosts();
        String[] school = ServerConfig.getSchoolHosts();
        ServerConfig.gatewayDefaultUrl2 = "http://127.0.0.2";
        ServerConfig.gatewayDefaultUrl3 = "http://127.0.0.3";
        String statHost = ApiEndpoints.statHost;
        try {
            // Each toggle flips the gateway between its second and third address: the first toggle
            // lands on the second, then the third, then the second again.
            ApiEndpoints.toggleHostUrls();
            assertEquals("http://127.0.0.2/front/login/v2/smsLogin", ApiEndpoints.smsLoginUrl());
            ApiEndpoints.toggleHostUrls();
            assertEquals("http://127.0.0.3/front/login/v2/smsLogin", ApiEndpoints.smsLoginUrl());
            ApiEndpoints.toggleHostUrls();
            assertEquals("http://127.0.0.2/front/login/v2/smsLogin", ApiEndpoints.smsLoginUrl());
            // After three toggles the stat host sits on the second school address, matching the
            // gateway's position.
            assertEquals(school[1], ApiEndpoints.statHost);
        } finally {
            ServerConfig.gatewayDefaultUrl2 = gateway[1];
            ServerConfig.gatewayDefaultUrl3 = gateway[2];
            ApiEndpoints.statHost = statHost;
        }
    }

    @Test
    public void productionHostSwitchKeepsEveryServiceOnHttps() {
        Integer environment = AppConfig.environment;
        String[] hosts = {ApiEndpoints.messageHost, ApiEndpoints.streamHost, ApiEndpoints.aiTrainHost, ApiEndpoints.statHost};
        // The test takes environment 3 as production. One toggle must then leave the login,
        // message, streaming, AI-training and stat hosts all on https.
        AppConfig.environment = 3;
        try {
            ApiEndpoints.toggleHostUrls();
            for (String url : new String[]{ApiEndpoints.smsLoginUrl(), ApiEndpoints.messageFrontHostUrl(), ApiEndpoints.streamingHostUrl(), ApiEndpoints.aiTrainHost, ApiEndpoints.statHost}) {
                assertTrue(url, url.startsWith("https://"));
            }
        } finally {
            // Restores the environment and the four hosts the toggle may have moved.
            AppConfig.environment = environment;
            ApiEndpoints.messageHost = hosts[0];
            ApiEndpoints.streamHost = hosts[1];
            ApiEndpoints.aiTrainHost = hosts[2];
            ApiEndpoints.statHost = hosts[3];
        }
    }
}

/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine's
 * loopback that answers the endpoints HttpApi calls, from state it keeps in memory (seeded from
 * seed.json beside this file) and the request, in the server's envelope {flag, code, msg, result,
 * size}. Tests and the start command run it in-process. It makes its own RSA key pair at start;
 * the app encrypts accounts and passwords with its public key (publicKey()).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One area's endpoints. */
    public interface Routes {
        void register(StubServer server);
    }

    /** An endpoint: the answer to one request, an envelope or raw bytes. */
    public interface Endpoint {
        Reply handle(Request request);
    }

    private static StubServer running;

    public final JsonObject state;
    /** The pair the app's encrypted accounts and passwords are read with. */
    final KeyPair keys;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;

    /** The server of this process, started on a free loopback port the first time. */
    public static synchronized StubServer start() {
        if (running == null) {
            running = new StubServer();
        }
        return running;
    }

    private StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        for (Routes routes : new Routes[]{new OrgRoutes(), new CourseRoutes(), new MineRoutes(), new LiveRoutes(), new NoticeRoutes(), new ProjectRoutes(), new ShareRoutes(), new OrderRoutes(), new FileRoutes(), new LoginRoutes()}) {
            routes.register(this);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    /** The public key, X.509 in Base64, as the app takes it. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        synchronized (this) {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = endpoints.get(path);
            byte[] file = endpoint == null ? file(path) : null;
            reply = endpoint != null ? endpoint.handle(new Request(exchange))
                    : file != null ? new Reply(200, path.endsWith(".png") ? "image/png" : "application/octet-stream", file)
                    : new Reply(404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One of the images that come with the seed (stubs/server/files/). */
    private byte[] file(String path) throws IOException {
        if (!path.startsWith("/files/") || path.contains("..")) {
            return null;
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/server" + path)) {
            return in == null ? null : Request.readAll(in);
        }
    }

    /** The success envelope around a result (an object, array, string or number). */
    public static Reply ok(Object result, int size) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", true);
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "");
        envelope.add("result", result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result));
        envelope.addProperty("size", size);
        return Reply.json(envelope);
    }

    public static Reply ok(Object result) {
        return ok(result, 0);
    }

    public static Reply error(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", false);
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("result", "");
        return Reply.json(envelope);
    }

    /** The first element of the state's array name whose field equals value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement item : state.getAsJsonArray(name)) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonObject envelope) {
            return new Reply(200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request's form fields (url-encoded, in the query or the body) and its body. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        /** The files of a multipart request: field name to file name and bytes. */
        public final Map<String, Map.Entry<String, byte[]>> files = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query);
            }
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    files.put(name.group(1), new java.util.AbstractMap.SimpleEntry<>(file.group(1), bytes));
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private void parseForm(String form) throws IOException {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

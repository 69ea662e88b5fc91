/*
 * Stand-in backend (see StubServer): the "Mine" tab and settings. The user's info, income
 * visibility, WeChat binding, the module configuration, the app version check with its download
 * and the behaviour-log hand-in.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class MineRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        server.on("/front/newSvcconf/moduleConfig", request -> {
            JsonObject org = server.find("orgs", "code", request.get("orgCode"));
            return org == null || !org.has("moduleConfig")
                    ? StubServer.error(1, "The organisation has no module configuration")
                    : StubServer.ok(org.get("moduleConfig"));
        });
        server.on("/front/personalCenter/myInfo", request -> {
            JsonObject user = user(server, request);
            return user == null ? notSignedIn() : StubServer.ok(user.get("info"));
        });
        server.on("/front/reportForm/hasOperatingPermission", request -> {
            JsonObject user = user(server, request);
            if (user == null) {
                return notSignedIn();
            }
            return user.has("incomeVisible") && user.get("incomeVisible").getAsBoolean()
                    ? StubServer.ok(true)
                    : StubServer.error(2, "No permission");
        });
        server.on("/front/thirdPart/bindThirdPartAccount", request -> {
            JsonObject user = user(server, request);
            String code = request.get("code");
            if (user == null) {
                return notSignedIn();
            }
            if (code == null || code.isEmpty()) {
                return StubServer.error(3, "No WeChat authorisation code");
            }
            JsonObject info = user.getAsJsonObject("info");
            info.addProperty("bindId", nextId(server, "lastBindId"));
            info.addProperty("bindNickName", "WeChat " + code);
            return StubServer.ok("");
        });
        server.on("/front/thirdPart/relieveThirdPartAccount", request -> {
            JsonObject user = user(server, request);
            if (user == null) {
                return notSignedIn();
            }
            JsonObject info = user.getAsJsonObject("info");
            if (!String.valueOf(info.get("bindId").getAsLong()).equals(request.get("bindId"))) {
                return StubServer.error(4, "That WeChat account is not bound");
            }
            info.addProperty("bindId", 0);
            info.addProperty("bindNickName", "");
            return StubServer.ok("");
        });
        server.on("/front/version/queryVersionV2", request -> {
            JsonObject newest = newestVersion(server);
            int build = Integer.parseInt(request.get("appBuildId") == null || request.get("appBuildId").isEmpty() ? "0" : request.get("appBuildId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("hasNewVersion", newest.get("versionCode").getAsInt() > build);
            answer.addProperty("important", newest.get("important").getAsInt());
            answer.addProperty("versionName", newest.get("versionName").getAsString());
            answer.addProperty("description", newest.get("description").getAsString());
            answer.addProperty("downloadURL", server.url() + "/front/version/download?versionCode=" + newest.get("versionCode").getAsInt());
            return StubServer.ok(answer);
        });
        server.on("/front/version/download", request -> {
            JsonObject version = server.find("appVersions", "versionCode", request.get("versionCode"));
            if (version == null) {
                return new StubServer.Reply(404, "text/plain", "no such version".getBytes(StandardCharsets.UTF_8));
            }
            byte[] apk = new byte[version.get("size").getAsInt()];
            byte[] mark = version.get("versionName").getAsString().getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) {
                apk[i] = mark[i % mark.length];
            }
            return new StubServer.Reply(200, "application/vnd.android.package-archive", apk);
        });
        server.on("/front/report/behaviorLog", request -> {
            JsonObject user = user(server, request);
            if (user == null) {
                return notSignedIn();
            }
            JsonObject log = new JsonObject();
            log.addProperty("userId", user.get("userId").getAsString());
            log.addProperty("fileUrl", request.get("fileUrl"));
            log.addProperty("beginTime", Long.parseLong(request.get("beginTime")));
            log.addProperty("endTime", Long.parseLong(request.get("endTime")));
            server.list("behaviorLogs").add(log);
            return StubServer.ok("");
        });
    }

    /** The user whose id and token the request carries, or null. */
    static JsonObject user(StubServer server, StubServer.Request request) {
        JsonObject user = server.find("users", "userId", request.get("userId"));
        return user != null && user.get("accessToken").getAsString().equals(request.get("accessToken")) ? user : null;
    }

    static StubServer.Reply notSignedIn() {
        return StubServer.error(401, "Please sign in");
    }

    private static JsonObject newestVersion(StubServer server) {
        JsonObject newest = null;
        for (JsonElement version : server.list("appVersions")) {
            if (newest == null || version.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = version.getAsJsonObject();
            }
        }
        return newest;
    }

    private static long nextId(StubServer server, String counter) {
        long id = (server.state.has(counter) ? server.state.get(counter).getAsLong() : 0) + 1;
        server.state.addProperty(counter, id);
        return id;
    }
}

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
            JsonObject user = LoginRoutes.sessionUser(server, request);
            if (user == null) {
                return LoginRoutes.notLoggedIn();
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"level", "levelName", "sex", "infoComplete", "integralAmountStr", "nickName",
                    "remark", "mobile", "bindId", "bindNickName"}) {
                if (user.has(field)) {
                    info.add(field, user.get(field));
                }
            }
            info.add("avasterURL", user.get("avatarURL"));
            return StubServer.ok(info);
        });
        server.on("/front/reportForm/hasOperatingPermission", request -> {
            JsonObject user = LoginRoutes.sessionUser(server, request);
            if (user == null) {
                return LoginRoutes.notLoggedIn();
            }
            return user.has("incomeVisible") && user.get("incomeVisible").getAsBoolean()
                    ? StubServer.ok(true)
                    : StubServer.error(2, "No permission");
        });
        // The auth code stands for the WeChat account (the user's "wechat", as the WeChat login reads it).
        server.on("/front/thirdPart/bindThirdPartAccount", request -> {
            JsonObject user = LoginRoutes.sessionUser(server, request);
            String code = request.get("code");
            if (user == null) {
                return LoginRoutes.notLoggedIn();
            }
            if (code == null || code.isEmpty()) {
                return StubServer.error(3, "No WeChat authorisation code");
            }
            user.addProperty("wechat", code);
            user.addProperty("bindId", nextId(server, "lastBindId"));
            user.addProperty("bindNickName", "WeChat " + code);
            return StubServer.ok("");
        });
        server.on("/front/thirdPart/relieveThirdPartAccount", request -> {
            JsonObject user = LoginRoutes.sessionUser(server, request);
            if (user == null) {
                return LoginRoutes.notLoggedIn();
            }
            if (!user.has("bindId") || !String.valueOf(user.get("bindId").getAsLong()).equals(request.get("bindId"))) {
                return StubServer.error(4, "That WeChat account is not bound");
            }
            user.remove("wechat");
            user.addProperty("bindId", 0);
            user.addProperty("bindNickName", "");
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
            JsonObject user = LoginRoutes.sessionUser(server, request);
            if (user == null) {
                return LoginRoutes.notLoggedIn();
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

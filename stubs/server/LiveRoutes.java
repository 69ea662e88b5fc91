/*
 * Stand-in backend (see StubServer): live rooms. A user is a host when a live user carries the
 * user's id.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LiveRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        server.on("/front/liveManager/getMyLiveUserDetail", request -> {
            JsonObject user = server.find("liveUsers", "userId", request.get("userId"));
            return user == null ? StubServer.ok(new JsonObject()) : StubServer.ok(user);
        });
        server.on("/front/liveManager/getLiveLabelClassLs", request -> StubServer.ok(server.list("liveLabels")));
        server.on("/front/liveManager/getLiveListV2", request -> {
            long labelId = number(request.get("liveId"));
            long classId = number(request.get("classId"));
            JsonArray matching = new JsonArray();
            for (JsonElement item : server.list("lives")) {
                JsonObject live = item.getAsJsonObject();
                if ((labelId == 0 || live.get("labelId").getAsLong() == labelId)
                        && (classId == 0 || live.get("classId").getAsLong() == classId)) {
                    matching.add(live);
                }
            }
            return page(matching, (int) number(request.get("page")), (int) number(request.get("pageSize")));
        });
        server.on("/front/liveManager/getLiveListOfLiveUser", request -> {
            JsonArray lives = new JsonArray();
            for (JsonElement item : server.list("lives")) {
                JsonObject live = item.getAsJsonObject();
                // a host can start the lives of his that have not ended (replay) yet
                if (live.get("liveUserId").getAsString().equals(request.get("liveUserId")) && live.get("state").getAsInt() != 3) {
                    JsonObject detail = new JsonObject();
                    detail.add("liveId", live.get("liveId"));
                    detail.add("name", live.get("liveName"));
                    detail.add("description", live.get("description"));
                    detail.add("imageUrl", live.get("imageUrl"));
                    detail.add("liveUserImageUrl", live.get("liveUserImageUrl"));
                    detail.add("beginTime", live.get("beginTime"));
                    lives.add(detail);
                }
            }
            return StubServer.ok(lives);
        });
        server.on("/front/liveManager/getLiveSimpleInfo", request -> {
            JsonObject live = server.find("lives", "liveId", request.get("liveId"));
            return live == null ? StubServer.error(1, "The live does not exist") : StubServer.ok(live);
        });
        server.on("/front/liveManager/entryLive", request -> {
            JsonObject live = server.find("lives", "liveId", request.get("liveId"));
            if (live == null || live.get("state").getAsInt() == 3) {
                return StubServer.error(1, "The live can't be entered");
            }
            live.addProperty("watchCount", live.get("watchCount").getAsInt() + 1);
            return StubServer.ok("");
        });
        server.on("/front/liveManager/entryPlaybackLive", request -> {
            JsonObject live = server.find("lives", "liveId", request.get("liveId"));
            if (live == null || live.get("state").getAsInt() != 3) {
                return StubServer.error(1, "The live has no replay");
            }
            live.addProperty("watchCount", live.get("watchCount").getAsInt() + 1);
            return StubServer.ok("");
        });
        server.on("/front/liveVisitor/checkAndGetLive", request -> {
            JsonObject visitor = server.find("liveVisitors", "key", request.get("key"));
            return visitor == null ? StubServer.error(1, "The key is not valid") : StubServer.ok(visitor);
        });
        server.on("/front/liveResource/listMyResource", request ->
                page(server.list("liveResources"), (int) number(request.get("pageIndex")), (int) number(request.get("pageSize"))));
    }

    /** The address of a live (type 4 of /front/supplier/getRedirectUrl, which CourseRoutes serves). */
    static StubServer.Reply accessUrl(StubServer server, StubServer.Request request) {
        JsonObject live = server.find("lives", "liveId", request.get("objId"));
        return live == null ? StubServer.error(1, "No address for it") : StubServer.ok(live.get("liveUrl"));
    }

    /** Page (from 1) of the items, with the total as size. */
    static StubServer.Reply page(JsonArray items, int page, int pageSize) {
        JsonArray part = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * pageSize; i < items.size() && part.size() < pageSize; i++) {
            part.add(items.get(i));
        }
        return StubServer.ok(part, items.size());
    }

    static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Stand-in backend (see StubServer): project classes. One signed-in user: each class keeps that
 * user's join state (joinStateV2) and, while it waits for payment, its order.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class ProjectRoutes implements StubServer.Routes {

    private int orderCount;

    @Override
    public void register(final StubServer server) {
        server.on("/front/classDefine/classDetail", request -> {
            JsonObject found = server.find("classes", "classId", request.get("classId"));
            return StubServer.ok(found == null ? JsonNull.INSTANCE : detail(server, found));
        });
        server.on("/front/classDefine/checkRole", request -> {
            JsonObject found = server.find("classes", "classId", request.get("classId"));
            if (found == null) {
                return StubServer.error(1, "The class does not exist");
            }
            JsonObject role = new JsonObject();
            role.addProperty("teacherFlag", 0);
            role.addProperty("managerFlag", 0);
            role.addProperty("studentFlag", joinState(found) == 4 ? 1 : 0);
            return StubServer.ok(role);
        });
        server.on("/front/classDefine/checkCanJoin", request -> {
            JsonObject found = server.find("classes", "classId", request.get("classId"));
            if (found == null) {
                return StubServer.error(1, "The class does not exist");
            }
            int state = joinState(found);
            if (state == 5 || state == 4 || state == 1 || state == 3) {
                return StubServer.error(2, "You cannot join this class now");
            }
            if (remain(found) == 0) {
                return StubServer.error(3, "The class is full");
            }
            return StubServer.ok("");
        });
        server.on("/front/classDefine/joinClassV2", request -> {
            JsonObject found = server.find("classes", "classId", request.get("classId"));
            if (found == null) {
                return StubServer.error(1, "The class does not exist");
            }
            if (request.get("formInfo") != null) {
                found.addProperty("enrollFormInfo", request.get("formInfo"));
            }
            int state;
            if (found.get("joinPriceType").getAsInt() == 1) {
                state = 3;
                JsonObject order = new JsonObject();
                order.addProperty("orderSn", "C" + found.get("classId").getAsString() + "-" + (++orderCount));
                order.addProperty("payExpireSecond", 900);
                found.add("orderInfoVo", order);
            } else if (found.get("needAudit").getAsInt() == 1) {
                state = 1;
            } else {
                state = 4;
                found.addProperty("userCount", found.get("userCount").getAsInt() + 1);
            }
            found.addProperty("joinStateV2", state);
            return StubServer.ok(String.valueOf(state));
        });
        server.on("/front/classDefine/quitClass", request -> {
            JsonObject found = server.find("classes", "classId", request.get("classId"));
            if (found == null || joinState(found) != 4) {
                return StubServer.error(1, "You are not in this class");
            }
            found.addProperty("joinStateV2", 0);
            found.addProperty("userCount", found.get("userCount").getAsInt() - 1);
            return StubServer.ok("");
        });
        server.on("/front/classDefine/cancelJoinClass", request -> {
            JsonObject found = server.find("classes", "classId", request.get("classId"));
            if (found == null || joinState(found) != 1) {
                return StubServer.error(1, "There is no application to cancel");
            }
            found.addProperty("joinStateV2", 0);
            return StubServer.ok("");
        });
        server.on("/front/order/cancel", request -> {
            for (JsonElement item : server.list("classes")) {
                JsonObject found = item.getAsJsonObject();
                JsonElement order = found.get("orderInfoVo");
                if (order != null && order.isJsonObject()
                        && order.getAsJsonObject().get("orderSn").getAsString().equals(request.get("orderSn"))) {
                    found.remove("orderInfoVo");
                    found.addProperty("joinStateV2", 0);
                    return StubServer.ok("");
                }
            }
            return StubServer.error(1, "The order does not exist");
        });
        server.on("/front/workbench/getAppsForm", request -> {
            JsonObject form = server.find("forms", "id", request.get("formMainId"));
            return form == null ? StubServer.error(1, "The form does not exist") : StubServer.ok(form);
        });
        server.on("/front/classDefine/classCourseList", request -> {
            if (server.find("classes", "classId", request.get("classId")) == null) {
                return StubServer.error(1, "The class does not exist");
            }
            JsonArray courses = new JsonArray();
            for (JsonElement item : server.list("classCourses")) {
                if (item.getAsJsonObject().get("classId").getAsString().equals(request.get("classId"))) {
                    courses.add(item);
                }
            }
            return page(courses, request);
        });
        server.on("/front/classDefine/getClassCourse", request -> {
            JsonObject found = server.find("classCourses", "courseId", request.get("courseId"));
            return found == null ? StubServer.error(1, "The course does not exist") : StubServer.ok(found);
        });
        server.on("/front/classGroup/groupCoinItem", request -> {
            JsonArray coins = new JsonArray();
            for (JsonElement item : server.list("classCoins")) {
                JsonObject coin = item.getAsJsonObject();
                if (coin.get("classId").getAsString().equals(request.get("classId"))
                        && coin.get("groupId").getAsString().equals(request.get("groupId"))) {
                    coins.add(coin);
                }
            }
            return page(coins, request);
        });
    }

    private static int joinState(JsonObject found) {
        return found.get("joinStateV2").getAsInt();
    }

    /** Seats left, or -1 without a limit. */
    private static int remain(JsonObject found) {
        int limit = found.get("limitUserCount").getAsInt();
        return limit == -1 ? -1 : Math.max(0, limit - found.get("userCount").getAsInt());
    }

    private static JsonObject detail(StubServer server, JsonObject found) {
        JsonObject detail = found.deepCopy();
        detail.addProperty("remainUserCount", remain(found));
        int courses = 0;
        for (JsonElement item : server.list("classCourses")) {
            if (item.getAsJsonObject().get("classId").equals(found.get("classId"))) {
                courses++;
            }
        }
        detail.addProperty("courseCount", courses);
        return detail;
    }

    /** The request's page (1-based, pageSize rows) of the items; size is the total. */
    private static StubServer.Reply page(JsonArray items, StubServer.Request request) {
        int page = Integer.parseInt(request.get("page"));
        int pageSize = Integer.parseInt(request.get("pageSize"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            rows.add(items.get(i));
        }
        return StubServer.ok(rows, items.size());
    }
}

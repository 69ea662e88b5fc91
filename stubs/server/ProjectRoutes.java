/*
 * Stand-in backend (see StubServer): project classes. One signed-in user: each class keeps that
 * user's join state (joinStateV2), roles (teacherFlag, managerFlag) and, while it waits for
 * payment, its order.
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
            followOrder(server, found);
            JsonObject role = new JsonObject();
            role.addProperty("teacherFlag", found.has("teacherFlag") ? found.get("teacherFlag").getAsInt() : 0);
            role.addProperty("managerFlag", found.has("managerFlag") ? found.get("managerFlag").getAsInt() : 0);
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
                found.addProperty("orderSn", newOrder(server, found));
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

    /** An unpaid order for joining the class, put first in the orders (the order routes pay and cancel it); its serial. */
    private String newOrder(StubServer server, JsonObject found) {
        long price = found.get("joinPrice").getAsLong();
        JsonObject item = new JsonObject();
        item.add("objId", found.get("classId"));
        item.addProperty("objType", 1);
        item.add("name", found.get("name"));
        item.addProperty("imageUrl", "");
        item.addProperty("payMoney", price);
        item.addProperty("validDay", 0);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", "C" + found.get("classId").getAsString() + "-" + (++orderCount));
        order.add("orderName", found.get("name"));
        order.addProperty("productsTypeName", "Class");
        order.addProperty("payState", 1);
        order.addProperty("operationState", 1);
        order.addProperty("invoiceState", 0);
        order.addProperty("reportState", 0);
        order.addProperty("totalPrice", price);
        order.addProperty("discountPrice", 0);
        order.addProperty("orderPrice", price);
        order.addProperty("payMoney", String.format("%d.%02d", price / 100, price % 100));
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("payExpireSecond", 900);
        order.addProperty("payExpireTime", order.get("createTime").getAsLong() + 900 * 1000);
        order.add("skuItems", items);
        JsonArray orders = new JsonArray();
        orders.add(order);
        orders.addAll(server.list("orders"));
        server.state.add("orders", orders);
        return order.get("orderSn").getAsString();
    }

    /**
     * A class waiting for payment follows its order: cancelled or not paid in time, the user is out
     * again; paid, the user is in.
     */
    private static void followOrder(StubServer server, JsonObject found) {
        if (joinState(found) != 3 || !found.has("orderSn")) {
            return;
        }
        JsonObject order = OrderRoutes.left(server.find("orders", "orderSn", found.get("orderSn").getAsString()));
        if (order == null || order.get("operationState").getAsInt() == 2) {
            found.addProperty("joinStateV2", 0);
            found.remove("orderSn");
        } else if (order.get("payState").getAsInt() == 3) {
            found.addProperty("joinStateV2", 4);
            found.addProperty("userCount", found.get("userCount").getAsInt() + 1);
        }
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
        followOrder(server, found);
        JsonObject detail = found.deepCopy();
        if (found.has("orderSn")) {
            JsonObject order = server.find("orders", "orderSn", found.get("orderSn").getAsString());
            JsonObject info = new JsonObject();
            info.add("orderSn", order.get("orderSn"));
            info.add("payExpireSecond", order.get("payExpireSecond"));
            detail.add("orderInfoVo", info);
        }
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

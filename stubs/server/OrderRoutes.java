/*
 * Stand-in backend (see StubServer): orders, items for sale, settlements, payment and invoices.
 * A settlement becomes an unpaid order, named and typed after what was bought; cancelling closes
 * it, and so does its time to pay running out. An applied invoice is kept with its order. Payment
 * itself is the bank's: the pay parameters are issued here, and no payment ever reaches this
 * server, so orders stay unpaid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

class OrderRoutes implements StubServer.Routes {

    /** The product type names of the item types (objType). */
    private static final String[] TYPE_NAMES = {"", "Class", "Course", "Course package", "Topic", "Series", "Collection", "Game", "Live", "Practice"};

    private int serial = 1000;

    @Override
    public void register(final StubServer server) {
        server.on("/front/order/list", request -> {
            int pageNo = intParam(request, "pageNo", 1);
            int pageSize = intParam(request, "pageSize", 20);
            JsonArray page = new JsonArray();
            JsonArray orders = server.list("orders");
            for (int i = (pageNo - 1) * pageSize; i >= 0 && i < orders.size() && page.size() < pageSize; i++) {
                page.add(withoutItems(left(orders.get(i).getAsJsonObject())));
            }
            return StubServer.ok(page, orders.size());
        });
        server.on("/front/order/detail", request -> {
            JsonObject order = left(server.find("orders", "orderSn", request.get("orderSn")));
            return order == null ? noOrder() : StubServer.ok(withoutItems(order));
        });
        server.on("/front/order/details/list", request -> {
            JsonObject order = server.find("orders", "orderSn", request.get("orderSn"));
            return order == null ? noOrder() : StubServer.ok(order.get("skuItems"));
        });
        server.on("/front/order/cancel", request -> {
            JsonObject order = left(server.find("orders", "orderSn", request.get("orderSn")));
            if (order == null) {
                return noOrder();
            }
            if (order.get("operationState").getAsInt() != 1 || order.get("payState").getAsInt() == 3) {
                return StubServer.error(2, "Only an unpaid order can be cancelled");
            }
            order.addProperty("operationState", 2);
            order.addProperty("invalidReason", "Cancelled by the buyer");
            order.addProperty("payExpireSecond", 0);
            return StubServer.ok("");
        });

        server.on("/front/sales/checkNeedBuy", request -> {
            JsonObject sku = sku(server, request);
            return StubServer.ok(sku != null && sku.get("needBuy").getAsBoolean() ? "YES" : "NO");
        });
        server.on("/front/sales/checkUpgrade", request -> {
            JsonObject item = "8".equals(request.get("objType")) ? server.find("lives", "liveId", request.get("objId")) : sku(server, request);
            return StubServer.ok(item != null && item.has("needUpgrade") && item.get("needUpgrade").getAsBoolean() ? "NEED" : "NO");
        });
        server.on("/front/sales/getSkuInfo", request -> {
            JsonObject sku = sku(server, request);
            if (sku == null) {
                return StubServer.error(4, "No such item");
            }
            JsonObject info = sku.deepCopy();
            info.remove("stages");
            info.remove("needBuy");
            return StubServer.ok(info);
        });
        server.on("/front/sales/getSkuInfoStageLs", request -> {
            JsonObject sku = sku(server, request);
            return sku == null ? StubServer.error(4, "No such item") : StubServer.ok(sku.get("stages"));
        });
        server.on("/front/sales/getCollectionInfo", request -> {
            JsonObject collection = server.find("collections", "collectionId", request.get("collectionId"));
            return collection == null ? StubServer.error(4, "No such collection") : StubServer.ok(collection);
        });
        server.on("/front/sales/genSettlementPage", request -> {
            JsonArray items = request.get("items") == null ? new JsonArray() : JsonParser.parseString(request.get("items")).getAsJsonArray();
            JsonArray skuItems = new JsonArray();
            JsonObject settlement = new JsonObject();
            long total = 0;
            long discount = 0;
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject bought;
                if (item.get("objType").getAsInt() == 6) {
                    JsonObject collection = server.find("collections", "collectionId", item.get("objId").getAsString());
                    if (collection == null) {
                        return StubServer.error(4, "No such collection");
                    }
                    for (JsonElement sku : collection.getAsJsonArray("skuItems")) {
                        skuItems.add(sku);
                    }
                    total += collection.get("totalMoney").getAsLong();
                    discount += collection.get("totalMoney").getAsLong() - collection.get("finalMoney").getAsLong();
                    bought = collection;
                } else {
                    JsonObject sku = findSku(server, item.get("objType").getAsString(), item.get("objId").getAsString());
                    if (sku == null) {
                        return StubServer.error(4, "No such item");
                    }
                    JsonObject skuItem = new JsonObject();
                    skuItem.add("objId", sku.get("objId"));
                    skuItem.add("objType", sku.get("objType"));
                    skuItem.add("name", sku.get("name"));
                    skuItem.add("imageUrl", sku.get("imageUrl"));
                    skuItem.add("payMoney", sku.get("price"));
                    skuItem.add("validDay", sku.get("validDay"));
                    skuItems.add(skuItem);
                    total += sku.get("price").getAsLong();
                    bought = sku;
                }
                if (!settlement.has("orderName")) { // the order is named and typed after the first thing bought
                    settlement.add("orderName", bought.get("name"));
                    settlement.addProperty("productsTypeName", TYPE_NAMES[item.get("objType").getAsInt()]);
                }
            }
            settlement.addProperty("settlementSn", "S" + (++serial));
            settlement.add("skuItems", skuItems);
            settlement.addProperty("totalMoney", total);
            settlement.addProperty("discountMoney", discount);
            settlement.addProperty("finalMoney", total - discount);
            server.list("settlements").add(settlement);
            return StubServer.ok(settlement);
        });
        server.on("/front/order/info/create", request -> {
            JsonObject settlement = server.find("settlements", "settlementSn", request.get("settlementSn"));
            if (settlement == null) {
                return StubServer.error(5, "No such settlement");
            }
            JsonArray items = settlement.getAsJsonArray("skuItems");
            JsonObject order = new JsonObject();
            order.addProperty("orderSn", "DD" + System.currentTimeMillis() + (++serial));
            order.add("orderName", settlement.has("orderName") ? settlement.get("orderName") : new JsonPrimitive(""));
            order.add("productsTypeName", settlement.has("productsTypeName") ? settlement.get("productsTypeName") : new JsonPrimitive(""));
            order.addProperty("payState", 1);
            order.addProperty("operationState", 1);
            order.addProperty("invoiceState", 0);
            order.addProperty("reportState", 0);
            order.add("totalPrice", settlement.get("totalMoney"));
            order.add("discountPrice", settlement.get("discountMoney"));
            order.add("orderPrice", settlement.get("finalMoney"));
            order.addProperty("payMoney", String.format("%.2f", settlement.get("finalMoney").getAsLong() / 100.0));
            order.addProperty("createTime", System.currentTimeMillis());
            order.addProperty("payExpireSecond", 1800);
            order.addProperty("payExpireTime", order.get("createTime").getAsLong() + 1800 * 1000);
            order.add("skuItems", items);
            JsonArray orders = new JsonArray(); // newest first
            orders.add(order);
            orders.addAll(server.list("orders"));
            server.state.add("orders", orders);
            JsonObject result = new JsonObject();
            result.add("orderSn", order.get("orderSn"));
            return StubServer.ok(result);
        });
        server.on("/front/order/pay/submit", request -> {
            JsonObject order = left(server.find("orders", "orderSn", request.get("orderSn")));
            if (order == null) {
                return noOrder();
            }
            if (order.get("operationState").getAsInt() != 1 || order.get("payState").getAsInt() == 3) {
                return StubServer.error(6, "This order can't be paid");
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("payUrl", server.url() + "/front/order/pay/params?orderSn=" + order.get("orderSn").getAsString());
            return StubServer.ok(pay);
        });
        // The bank's answer: its transaction number, as a bare JSON body.
        server.on("/front/order/pay/params", request -> new StubServer.Reply(200, "application/json",
                ("{\"tn\":\"TN" + (++serial) + "\"}").getBytes(StandardCharsets.UTF_8)));
        server.on("/front/order/pay/result", request -> {
            JsonObject order = server.find("orders", "orderSn", request.get("orderSn"));
            if (order == null) {
                return noOrder();
            }
            JsonObject result = new JsonObject();
            result.add("orderSn", order.get("orderSn"));
            result.add("payState", order.get("payState"));
            return StubServer.ok(result);
        });

        server.on("/front/order/invoice/default", request -> {
            JsonObject order = server.find("orders", "orderSn", request.get("orderSn"));
            if (order == null) {
                return noOrder();
            }
            JsonObject invoice = server.state.getAsJsonObject("invoiceDefault").deepCopy();
            invoice.add("orderSn", order.get("orderSn"));
            return StubServer.ok(invoice);
        });
        server.on("/front/order/invoice/submit", request -> {
            JsonObject order = server.find("orders", "orderSn", request.get("orderSn"));
            if (order == null) {
                return noOrder();
            }
            if (order.get("payState").getAsInt() != 3 || order.get("invoiceState").getAsInt() != 0) {
                return StubServer.error(7, "No invoice can be applied for on this order");
            }
            JsonObject invoice = new JsonObject();
            for (String field : new String[]{"orderSn", "orderMoney", "invoiceHead", "taxNo", "companyAddress", "companyPhone",
                    "bank", "bankAccount", "remark", "receiverRealName", "receiverPhone", "receiverAddress", "receiverEmail"}) {
                invoice.addProperty(field, request.get(field));
            }
            invoice.addProperty("invoiceType", intParam(request, "invoiceType", 1));
            invoice.addProperty("invoiceHeadType", intParam(request, "invoiceHeadType", 1));
            invoice.addProperty("invoiceSn", "FP" + (++serial));
            invoice.addProperty("invoiceState", 1);
            invoice.addProperty("createTime", System.currentTimeMillis());
            server.list("invoices").add(invoice);
            order.addProperty("invoiceState", 1);
            return StubServer.ok("");
        });
        server.on("/front/order/invoice/detail", request -> {
            JsonObject invoice = server.find("invoices", "orderSn", request.get("orderSn"));
            return invoice == null ? StubServer.error(8, "No invoice for this order") : StubServer.ok(invoice);
        });
        server.on("/front/order/invoice/list", request -> {
            String keyword = request.get("keyword") == null ? "" : request.get("keyword");
            int pageNo = intParam(request, "pageNo", 1);
            int pageSize = intParam(request, "pageSize", 10);
            JsonArray found = new JsonArray();
            for (JsonElement head : server.list("invoiceHeads")) {
                if (head.getAsJsonObject().get("invoiceHead").getAsString().contains(keyword)) {
                    found.add(head);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i >= 0 && i < found.size() && page.size() < pageSize; i++) {
                page.add(found.get(i));
            }
            return StubServer.ok(page, found.size());
        });
        // A data file of the file host: the regions a form's multi-level choice offers.
        server.on("/files/regions.json", request -> new StubServer.Reply(200, "application/json",
                server.state.get("regions").toString().getBytes(StandardCharsets.UTF_8)));
        server.on("/front/reportForm/sendReportForm", request -> {
            JsonObject report = server.find("reportForms", "id", request.get("id"));
            if (report == null) {
                return StubServer.error(9, "No such report");
            }
            if (report.get("state").getAsInt() != 0) {
                return StubServer.error(9, "The report was sent already");
            }
            report.addProperty("state", 1);
            return StubServer.ok("");
        });
    }

    /**
     * Sets an unpaid order's payExpireSecond to the seconds left before its payExpireTime (a seeded
     * order's time starts when it is first handed out) and closes it once none are left. Returns it.
     */
    static JsonObject left(JsonObject order) {
        if (order == null || order.get("operationState").getAsInt() != 1 || order.get("payState").getAsInt() == 3) {
            return order;
        }
        long now = System.currentTimeMillis();
        if (!order.has("payExpireTime")) {
            order.addProperty("payExpireTime", now + order.get("payExpireSecond").getAsLong() * 1000);
        }
        long left = Math.max(0, (order.get("payExpireTime").getAsLong() - now + 999) / 1000);
        order.addProperty("payExpireSecond", left);
        if (left == 0) {
            order.addProperty("operationState", 2);
            order.addProperty("invalidReason", "Not paid in time");
        }
        return order;
    }

    private static StubServer.Reply noOrder() {
        return StubServer.error(3, "No such order");
    }

    private static JsonObject withoutItems(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("skuItems");
        return copy;
    }

    private static JsonObject sku(StubServer server, StubServer.Request request) {
        return findSku(server, request.get("objType"), request.get("objId"));
    }

    private static JsonObject findSku(StubServer server, String objType, String objId) {
        for (JsonElement element : server.list("skus")) {
            JsonObject sku = element.getAsJsonObject();
            if (sku.get("objType").getAsString().equals(objType) && sku.get("objId").getAsString().equals(objId)) {
                return sku;
            }
        }
        return null;
    }

    private static int intParam(StubServer.Request request, String name, int defaultValue) {
        try {
            return Integer.parseInt(request.get(name));
        } catch (NumberFormatException | NullPointerException absent) {
            return defaultValue;
        }
    }
}

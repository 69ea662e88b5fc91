/*
 * Stand-in backend (see StubServer): the message inbox's notices and red points. Each poll sends
 * the app's cursor; an item is handed to the first poll that comes after it was added and is
 * marked with that poll's cursor, so a poll with a moved-on cursor gets only newer items (a poll
 * repeated with the same cursor gets its items again).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class NoticeRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        server.on("/message-front/v1/messageInbox/pickUpNotification",
                request -> StubServer.ok(pickUp(server.list("notices"), request.get("noticeId"))));
        server.on("/message-front/v1/messageInbox/pickUpRedPoint",
                request -> StubServer.ok(pickUp(server.list("redPoints"), request.get("redPointId"))));
    }

    private static JsonArray pickUp(JsonArray items, String cursor) {
        JsonArray result = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonElement pickedUp = item.get("pickedUpAt");
            if (pickedUp == null || pickedUp.getAsString().equals(cursor)) {
                item.addProperty("pickedUpAt", cursor);
                JsonObject copy = item.deepCopy();
                copy.remove("pickedUpAt");
                result.add(copy);
            }
        }
        return result;
    }
}

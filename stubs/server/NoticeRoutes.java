/*
 * Stand-in backend (see StubServer): the message inbox's notices and red points, each for every
 * user or for the one its userId names. Each poll sends the user and the app's cursor; an item is
 * handed to the user's first poll that comes after it was added and is marked with that poll's
 * cursor, so a poll with a moved-on cursor gets only newer items (a poll repeated with the same
 * cursor gets its items again).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class NoticeRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        server.on("/message-front/v1/messageInbox/pickUpNotification",
                request -> StubServer.ok(pickUp(server.list("notices"), request.get("userId"), request.get("noticeId"))));
        server.on("/message-front/v1/messageInbox/pickUpRedPoint",
                request -> StubServer.ok(pickUp(server.list("redPoints"), request.get("userId"), request.get("redPointId"))));
    }

    private static JsonArray pickUp(JsonArray items, String user, String cursor) {
        String userId = String.valueOf(user);
        JsonArray result = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("userId") && !item.get("userId").getAsString().equals(userId)) {
                continue;
            }
            if (!item.has("pickedUp")) {
                item.add("pickedUp", new JsonObject());
            }
            JsonObject pickedUp = item.getAsJsonObject("pickedUp");
            if (!pickedUp.has(userId) || pickedUp.get(userId).getAsString().equals(cursor)) {
                pickedUp.addProperty(userId, cursor);
                JsonObject copy = item.deepCopy();
                copy.remove("pickedUp");
                result.add(copy);
            }
        }
        return result;
    }
}

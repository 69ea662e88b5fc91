/*
 * Stand-in backend (see StubServer): file uploads. A multipart form with the type and the part
 * "file" (or a body that is the file, its type and name in the query); the server keeps the file
 * and answers the address it serves it back at.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

class FileRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        server.on("/front/file/upload", request -> {
            Map.Entry<String, byte[]> part = request.files.get("file");
            byte[] content = part != null ? part.getValue() : request.body;
            if (content.length == 0) {
                return StubServer.error(1, "No file was sent");
            }
            if (!server.state.has("uploads")) {
                server.state.add("uploads", new JsonArray());
            }
            JsonArray uploads = server.list("uploads");
            JsonObject file = new JsonObject();
            file.addProperty("id", String.valueOf(uploads.size() + 1));
            file.addProperty("type", request.get("type"));
            file.addProperty("name", part != null ? part.getKey() : request.get("name"));
            file.addProperty("content", Base64.getEncoder().encodeToString(content));
            uploads.add(file);
            return StubServer.ok(server.url() + "/front/file/get?id=" + file.get("id").getAsString());
        });
        server.on("/front/file/get", request -> {
            JsonObject file = server.state.has("uploads") ? server.find("uploads", "id", request.get("id")) : null;
            return file == null
                    ? new StubServer.Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8))
                    : new StubServer.Reply(200, "application/octet-stream", Base64.getDecoder().decode(file.get("content").getAsString()));
        });
    }
}

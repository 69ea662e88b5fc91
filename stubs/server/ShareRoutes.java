/*
 * Stand-in backend (see StubServer): share links and their reports, poster info, the QR code
 * pictures of share links and the pictures the app downloads; what the app's scanned codes stand
 * for, and what they lead to (tasks, exam libraries, class joins and sign-ins).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class ShareRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        // A link to the content's share page; no content (id empty or 0) has none (empty result).
        server.on("/front/appShare/generateShareUrl", request -> {
            String targetId = request.get("targetId");
            if (targetId == null || targetId.isEmpty() || targetId.equals("0") || targetId.equals("null")) {
                return StubServer.ok("");
            }
            String link = server.url() + "/share/page?type=" + request.get("type") + "&targetId=" + targetId;
            JsonObject share = new JsonObject();
            share.addProperty("type", request.get("type"));
            share.addProperty("targetId", targetId);
            share.addProperty("url", link);
            server.list("shareLinks").add(share);
            return StubServer.ok(link);
        });
        server.on("/front/basicCourse/markShareCourse", request -> {
            JsonObject poster = server.state.getAsJsonObject("poster");
            poster.addProperty("sharedCount", poster.get("sharedCount").getAsInt() + 1);
            return StubServer.ok("");
        });
        // The poster's QR code points at the user's share page of the content (type 1 course,
        // 2 live, 3 certificate).
        server.on("/front/personalCenter/posterSharingInfo", request -> {
            JsonObject poster = server.state.getAsJsonObject("poster");
            JsonObject info = new JsonObject();
            String page = server.url() + "/share/page?type=" + request.get("type") + "&targetId=" + request.get("id");
            info.addProperty("qrCodeUrl", server.url() + "/qr?text=" + encode(page));
            info.addProperty("daysOnCount", poster.get("daysOnCount").getAsInt());
            return StubServer.ok(info);
        });
        server.on("/qr", request -> png(qrCode(request.get("text"))));
        // A code of the app is an address of this server: /qrcode?scho=1&id=...
        server.on("/qrcode", request -> {
            JsonObject code = server.find("qrCodes", "id", request.get("id"));
            if (code == null) {
                return StubServer.error(1, "This code has expired");
            }
            JsonObject result = new JsonObject();
            result.add("type", code.get("type"));
            result.add("params", code.get("params"));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("flag", true);
            envelope.addProperty("code", 0);
            envelope.add("msg", code.get("msg"));
            envelope.add("result", result);
            return new StubServer.Reply(200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.on("/front/task/getTaskDetail", request -> {
            JsonObject task = server.find("tasks", "taskId", request.get("taskId"));
            return task == null ? StubServer.error(1, "The task does not exist") : StubServer.ok(task);
        });
        server.on("/front/exam/queryExamLibraryList", request -> {
            JsonArray exams = new JsonArray();
            for (JsonElement exam : server.list("examActivities")) {
                if (exam.getAsJsonObject().get("libraryId").getAsString().equals(request.get("libraryId"))) {
                    exams.add(exam);
                }
            }
            return StubServer.ok(exams);
        });
        // Attendance classes: join, then sign in to one of the class's sign-ins.
        server.on("/front/classDefine/joinClass", request -> {
            JsonObject found = server.find("signClasses", "classId", request.get("classId"));
            if (found == null) {
                return StubServer.error(1, "The class does not exist");
            }
            found.addProperty("joined", true);
            return StubServer.ok("");
        });
        server.on("/front/classSign/signInClass", request -> {
            JsonObject found = server.find("signClasses", "classId", request.get("classId"));
            if (found == null || !found.get("joined").getAsBoolean()) {
                return StubServer.error(2, "Join the class first");
            }
            if (!found.getAsJsonArray("signDefineIds").contains(new JsonPrimitive(String.valueOf(request.get("signDefineId"))))) {
                return StubServer.error(3, "There is no such sign-in");
            }
            found.getAsJsonArray("signedIn").add(request.get("signDefineId"));
            return StubServer.ok("");
        });
        // Project classes (ProjectRoutes' classes): a sign-in of a class the user has joined.
        server.on("/front/classes/signInTrainingClass", request -> {
            JsonObject found = server.find("classes", "classId", request.get("classId"));
            if (found == null || found.get("joinStateV2").getAsInt() != 4) {
                return StubServer.error(2, "Join the class first");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("classId", request.get("classId"));
            sign.addProperty("signId", request.get("signId"));
            server.list("classSignIns").add(sign);
            return StubServer.ok("");
        });
        for (JsonElement item : server.list("pictures")) {
            final JsonObject picture = item.getAsJsonObject();
            server.on("/files/" + picture.get("name").getAsString(),
                    request -> png(solid(Color.decode(picture.get("color").getAsString()))));
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BufferedImage qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text == null ? "" : text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return image;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BufferedImage solid(Color color) {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        return image;
    }

    private static StubServer.Reply png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new StubServer.Reply(200, "image/png", out.toByteArray());
    }
}

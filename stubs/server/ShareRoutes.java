/*
 * Stand-in backend (see StubServer): share links and their reports, poster info, the QR code
 * pictures of share links and the pictures the app downloads.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

/*
 * Stand-in backend (see StubServer): login and account. Users, sessions (token -> userId), the
 * SMS codes the server "sent" (smsCodes: phone -> code, for a test to read), reset tickets and
 * WeChat auth codes live in the state.
 *
 * The app RSA-encrypts accounts and passwords with this server's public key (StubServer.keys);
 * they are read here with its private key, and a value sent plain is taken as it is. An account is
 * a user's account name or mobile; a password is right when it is the user's "password" (a user
 * who has set none has none); a right but expired one (passwordExpired) answers code 12. WeChat
 * is not here: the code WeChat hands the app stands for the WeChat account itself (a user's
 * "wechat" field).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;

class LoginRoutes implements StubServer.Routes {

    private static final String ENCRYPTED = "_SCHO_ENC_";
    /** Seeded, so a run of the start command sends the same codes each time. */
    private final Random random = new Random(2026);

    @Override
    public void register(final StubServer server) {
        server.on("/front/login/v2/getSmsCode", request -> {
            String phone = request.get("phone");
            if (phone == null || phone.isEmpty()) {
                return StubServer.error(1, "Please enter the phone number");
            }
            JsonObject result = new JsonObject();
            result.addProperty("isNewUser", server.find("users", "mobile", phone) == null ? 1 : 0);
            sendCode(server, phone);
            return StubServer.ok(result);
        });
        server.on("/front/login/v2/smsLogin", request -> {
            String phone = request.get("phone");
            if (!takeCode(server, phone, request.get("code"))) {
                return StubServer.error(2, "The verification code is wrong");
            }
            JsonObject user = server.find("users", "mobile", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", "u" + (2000 + server.list("users").size()));
                user.addProperty("account", "");
                user.addProperty("mobile", phone);
                user.addProperty("nickName", "");
                user.addProperty("realName", "");
                user.addProperty("sex", 1);
                user.addProperty("avatarURL", "");
                user.addProperty("infoComplete", false);
                server.list("users").add(user);
            }
            String authCode = request.get("authCode");
            if (authCode != null && state(server, "authCodes").has(authCode)) {
                user.addProperty("wechat", state(server, "authCodes").remove(authCode).getAsString());
            }
            return StubServer.ok(login(server, user, false));
        });
        server.on("/front/login/v2/accountLogin", request -> {
            JsonObject user = accountUser(server, read(server, request.get("account")));
            if (user == null || !isPassword(user, read(server, request.get("password")))) {
                return StubServer.error(1, "The account or password is incorrect");
            }
            if (user.has("passwordExpired") && user.get("passwordExpired").getAsBoolean()) {
                return StubServer.error(12, "Your password has expired, please set a new one");
            }
            return StubServer.ok(login(server, user, false));
        });
        server.on("/front/login/loginAsGuest", request -> {
            if (isEmpty(request.get("orgId"))) {
                return StubServer.error(1, "No organisation");
            }
            JsonObject guest = new JsonObject();
            guest.addProperty("userId", "guest");
            guest.addProperty("nickName", "Guest");
            return StubServer.ok(login(server, guest, true));
        });
        server.on("/front/thirdPart/checkLogin", request -> {
            String code = request.get("code");
            if (isEmpty(code)) {
                return StubServer.error(1, "WeChat sent no code");
            }
            JsonObject user = server.find("users", "wechat", code);
            if (user != null) {
                return withCode(StubServer.ok(login(server, user, false)), 1);
            }
            String authCode = UUID.randomUUID().toString();
            state(server, "authCodes").addProperty(authCode, code);
            return withCode(StubServer.ok(authCode), 0);
        });
        server.on("/front/resPwd/resetPassword", request -> {
            JsonObject user = accountUser(server, read(server, request.get("account")));
            String password = read(server, request.get("newPassword"));
            if (user == null || !isPassword(user, read(server, request.get("oldPassword"))) || isEmpty(password)) {
                return StubServer.error(1, "The account or password is incorrect");
            }
            user.addProperty("password", password);
            user.addProperty("passwordExpired", false);
            return StubServer.ok("");
        });
        server.on("/front/user/hasImproveInfo", request -> {
            JsonObject user = sessionUser(server, request);
            return user == null ? notLoggedIn() : StubServer.ok(String.valueOf(user.get("infoComplete").getAsBoolean()));
        });
        server.on("/front/reset/getSmsCode", request -> {
            String phone = request.get("phone");
            if (server.find("users", "mobile", phone) == null) {
                return StubServer.error(3, "No account uses this phone number");
            }
            sendCode(server, phone);
            return StubServer.ok("");
        });
        server.on("/front/reset/verify", request -> {
            String phone = request.get("phone");
            JsonObject result = new JsonObject();
            boolean pass = takeCode(server, phone, request.get("code"));
            result.addProperty("pass", pass);
            if (pass) {
                String ticket = UUID.randomUUID().toString();
                state(server, "tickets").addProperty(ticket, phone);
                result.addProperty("ticket", ticket);
            }
            return StubServer.ok(result);
        });
        server.on("/front/reset/resetPwd", request -> {
            JsonElement phone = state(server, "tickets").remove(String.valueOf(request.get("ticket")));
            JsonObject user = phone == null ? null : server.find("users", "mobile", phone.getAsString());
            String password = read(server, request.get("password"));
            if (user == null || !phone.getAsString().equals(request.get("phone")) || isEmpty(password)) {
                return StubServer.error(1, "The reset has expired, please start again");
            }
            user.addProperty("password", password);
            user.addProperty("passwordExpired", false);
            return StubServer.ok("");
        });
        server.on("/front/user/setPwd", request -> {
            JsonObject user = sessionUser(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            String password = read(server, request.get("password"));
            if (isEmpty(password)) {
                return StubServer.error(1, "Please enter a password");
            }
            user.addProperty("password", password);
            return StubServer.ok("");
        });
        server.on("/front/resPwd/resetPwdonn", request -> {
            JsonObject link = server.find("resetTokens", "token", request.get("resetToken"));
            if (link == null) {
                return StubServer.error(1, "The reset link has expired");
            }
            String password = read(server, request.get("password"));
            if (isEmpty(password)) {
                return StubServer.error(1, "Please enter a password");
            }
            server.list("resetTokens").remove(link);
            JsonObject user = server.find("users", "userId", link.get("userId").getAsString());
            user.addProperty("password", password);
            user.addProperty("passwordExpired", false);
            return StubServer.ok("");
        });
        server.on("/front/register/conf/positionLs", request -> StubServer.ok(server.list("departments")));
        server.on("/front/personalCenter/updateMyInfo", request -> {
            JsonObject user = sessionUser(server, request);
            if (user == null) {
                return notLoggedIn();
            }
            for (String field : new String[]{"nickName", "realName", "avatarURL"}) {
                if (request.get(field) != null) {
                    user.addProperty(field, request.get(field));
                }
            }
            if (request.get("sex") != null) {
                user.addProperty("sex", Integer.parseInt(request.get("sex")));
            }
            user.addProperty("infoComplete", !user.get("nickName").getAsString().isEmpty()
                    && !user.get("realName").getAsString().isEmpty());
            return StubServer.ok("");
        });
        server.on("/front/logout/quitSession", request -> {
            if (request.get("token") != null) {
                state(server, "sessions").remove(request.get("token"));
            }
            return StubServer.ok("");
        });
    }

    /** "Sends" a code: keeps it for the phone and prints it, as the SMS gateway's log would. */
    private void sendCode(StubServer server, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        state(server, "smsCodes").addProperty(phone, code);
        System.out.println("[stub server] SMS to " + phone + ": verification code " + code);
    }

    /** Whether the code is the one sent to the phone; a right code is used up. */
    private static boolean takeCode(StubServer server, String phone, String code) {
        JsonObject codes = state(server, "smsCodes");
        if (phone == null || code == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static JsonObject accountUser(StubServer server, String account) {
        if (isEmpty(account)) {
            return null;
        }
        for (JsonElement item : server.list("users")) {
            JsonObject user = item.getAsJsonObject();
            String name = user.has("account") ? user.get("account").getAsString() : "";
            if (account.equals(name) || user.has("mobile") && account.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static boolean isPassword(JsonObject user, String password) {
        return user.has("password") && user.get("password").getAsString().equals(password);
    }

    /**
     * A value as the app meant it: an encrypted one (the prefix, then Base64 of RSA with this
     * server's public key) read with the private key, a plain one as it is; null when unreadable.
     */
    private static String read(StubServer server, String value) {
        if (value == null || !value.startsWith(ENCRYPTED)) {
            return value;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, server.keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.substring(value.lastIndexOf(':') + 1))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Opens a session for the user; the reply the app keeps as its login data. */
    private static JsonObject login(StubServer server, JsonObject user, boolean guest) {
        String token = UUID.randomUUID().toString();
        state(server, "sessions").addProperty(token, user.get("userId").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.get("userId").getAsString());
        data.addProperty("token", token);
        for (String field : new String[]{"nickName", "realName", "avatarURL", "sex"}) {
            if (user.has(field)) {
                data.add(field, user.get(field));
            }
        }
        data.addProperty("guest", guest);
        return data;
    }

    static JsonObject sessionUser(StubServer server, StubServer.Request request) {
        String token = request.get("token");
        JsonElement userId = token == null ? null : state(server, "sessions").get(token);
        return userId == null ? null : server.find("users", "userId", userId.getAsString());
    }

    static StubServer.Reply notLoggedIn() {
        return StubServer.error(401, "Please log in");
    }

    private static StubServer.Reply withCode(StubServer.Reply reply, int code) {
        JsonObject envelope = JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
        envelope.addProperty("code", code);
        return StubServer.Reply.json(envelope);
    }

    private static JsonObject state(StubServer server, String name) {
        if (!server.state.has(name)) {
            server.state.add(name, new JsonObject());
        }
        return server.state.getAsJsonObject(name);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

// Stand-in for the camera vendor's cloud (the platform the camera SDK's Session calls at
// host-one.example:443/apiv3/user): a small HTTP server on 127.0.0.1. It keeps one account, its
// cameras, their push messages and cloud recordings in memory and answers the JSON commands the
// SDK sends ("cmd" in the body), checking each request's session key against the account's
// password as the platform does. A third camera is known to the platform but not yet the
// account's: UserDeviceAdd adds it, UserDeviceDel takes it off again. It serves plain HTTP on
// 9080, one of the HTTP ports the SDK's port probe tries when the HTTPS port does not answer, and
// /health for that probe.
package standin.video;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VelravikCloudServer {
    public static final int PORT = 9080;

    /** Codes the platform answers with: success, a key that does not match, an unknown command. */
    public static final int CODE_OK = 0;
    public static final int CODE_SESSION_EXPIRED = 1001;
    public static final int CODE_WRONG_PASSWORD = 1003;
    public static final int CODE_UNKNOWN_CMD = 2000;
    public static final int CODE_NO_SUCH_DEVICE = 2001;

    /** The account: its user name (or access token) and password (or token secret). */
    public static final String USER_NAME = "camera.user@example.com";
    public static final String PASSWORD = "Camera-Pass-1";
    public static final String ACCESS_TOKEN = "standin-access-token";
    public static final String TOKEN_SECRET = "standin-token-secret";
    public static final String USER_ID = "1000017";
    /** A camera the platform knows but the account has not added yet. */
    public static final String NEW_CAMERA_ID = "1001A2B3C4D5E6F9";

    static final class Camera {
        final String deviceId;
        final String sn;
        final int online;
        final String feature;
        /** Its product code (model): the first one turns (pan and tilt). */
        final String product;
        /** Whether the account has added it; only then is it in the account's list. */
        boolean mine = true;
        String name;

        Camera(String deviceId, String name, String sn, int online, String feature, String product) {
            this.deviceId = deviceId;
            this.product = product;
            this.name = name;
            this.sn = sn;
            this.online = online;
            this.feature = feature;
        }
    }

    static final class PushMessage {
        final int id;
        final String deviceId;
        final int type;
        final String title;
        final long time;

        PushMessage(int id, String deviceId, int type, String title, long time) {
            this.id = id;
            this.deviceId = deviceId;
            this.type = type;
            this.title = title;
            this.time = time;
        }
    }

    static final class CloudRecord {
        final String deviceId;
        final int channel;
        final long startTime;
        final long length;
        final int type;

        CloudRecord(String deviceId, int channel, long startTime, long length, int type) {
            this.deviceId = deviceId;
            this.channel = channel;
            this.startTime = startTime;
            this.length = length;
            this.type = type;
        }
    }

    /** Each name the account signs in with, to its password. */
    private static final Map<String, String> SIGN_INS = new LinkedHashMap<>();
    private static final List<Camera> CAMERAS = new ArrayList<>();
    private static final List<PushMessage> MESSAGES = new ArrayList<>();
    private static final List<CloudRecord> RECORDS = new ArrayList<>();
    private static HttpServer server;

    static {
        SIGN_INS.put(USER_NAME, PASSWORD);
        SIGN_INS.put(ACCESS_TOKEN, TOKEN_SECRET);
        CAMERAS.add(new Camera("1001A2B3C4D5E6F7", "Living room", "SN0001", 1, "1,2", "SC20-PT"));
        CAMERAS.add(new Camera("1001A2B3C4D5E6F8", "Garage", "SN0002", 0, "1", "IPC-SN0002"));
        CAMERAS.add(new Camera(NEW_CAMERA_ID, "", "SN0003", 1, "1", "IPC-SN0003"));
        CAMERAS.get(2).mine = false;
        MESSAGES.add(new PushMessage(31, "1001A2B3C4D5E6F7", 1, "Motion detected", 1700000000L));
        MESSAGES.add(new PushMessage(32, "1001A2B3C4D5E6F7", 2, "Sound detected", 1700000600L));
        MESSAGES.add(new PushMessage(33, "1001A2B3C4D5E6F8", 21, "Camera offline", 1700001200L));
        RECORDS.add(new CloudRecord("1001A2B3C4D5E6F7", 0, 1700000000L, 60, 2));
        RECORDS.add(new CloudRecord("1001A2B3C4D5E6F7", 0, 1700003600L, 120, 0));
        RECORDS.add(new CloudRecord("1001A2B3C4D5E6F7", 1, 1700007200L, 30, 0));
    }

    private VelravikCloudServer() {
    }

    /** Starts the server on 127.0.0.1 (once; later calls do nothing). */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        s.createContext("/", VelravikCloudServer::handle);
        s.start();
        server = s;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        if (path.equals("/health")) {
            answer = "ok";
        } else if (path.startsWith("/apiv3/") || path.startsWith("/v4/")) {
            try {
                answer = answer(JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject()).toString();
            } catch (RuntimeException e) {
                status = 400;
                answer = "{\"code\":400,\"code_msg\":\"" + e.getClass().getSimpleName() + "\"}";
            }
        } else {
            status = 404;
            answer = "{\"code\":404}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one command. */
    static synchronized JsonObject answer(JsonObject req) {
        String cmd = str(req, "cmd");
        int requestId = req.has("request_id") ? req.get("request_id").getAsInt() : 0;
        JsonObject body = req.has("body") && req.get("body").isJsonObject() ? req.getAsJsonObject("body") : new JsonObject();
        if (!signedBy(req)) {
            return reply(requestId, "UserAuth".equals(cmd) ? CODE_WRONG_PASSWORD : CODE_SESSION_EXPIRED, null, 0);
        }
        switch (cmd) {
            case "UserAuth": {
                JsonObject user = new JsonObject();
                user.addProperty("user_id", USER_ID);
                return reply(requestId, CODE_OK, user, 0);
            }
            case "UserLogout":
                return reply(requestId, CODE_OK, null, 0);
            case "UserDeviceList":
                return page(req, requestId, deviceList(body.has("get_type") ? body.get("get_type").getAsInt() : 1));
            case "UserDeviceAdd":
            case "UserDeviceDel": {
                Camera c = camera(str(body, "device_id"));
                boolean add = "UserDeviceAdd".equals(cmd);
                if (c == null || c.mine == add) {
                    return reply(requestId, CODE_NO_SUCH_DEVICE, null, 0);
                }
                c.mine = add;
                c.name = add ? str(body, "like_name") : "";
                return reply(requestId, CODE_OK, null, 0);
            }
            case "DeviceInfo":
                return reply(requestId, CODE_OK, deviceInfo(body.getAsJsonArray("device_ids")), 0);
            case "GetPushList":
                return page(req, requestId, pushList(str(body, "device_id")));
            case "UserRecordList":
                return page(req, requestId, recordList(str(body, "device_id"), body.get("chan_no").getAsInt(),
                        body.get("data_time").getAsLong()));
            default:
                return reply(requestId, CODE_UNKNOWN_CMD, null, 0);
        }
    }

    /**
     * Whether the session key "name signature apiType" names a sign-in of the account and its
     * signature is MD5(cmd + request_id + dana_time + password).
     */
    private static boolean signedBy(JsonObject req) {
        String[] key = str(req, "session_key").split(" ");
        if (key.length < 2 || !SIGN_INS.containsKey(key[0])) {
            return false;
        }
        String expected = md5(str(req, "cmd") + req.get("request_id").getAsInt() + req.get("dana_time").getAsLong()
                + SIGN_INS.get(key[0]));
        return expected.equals(key[1]);
    }

    private static JsonArray deviceList(int getType) {
        JsonArray list = new JsonArray();
        if (getType != 1) {
            return list; // the account's own cameras only; nothing is shared with it
        }
        for (Camera c : CAMERAS) {
            if (!c.mine) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("device_id", c.deviceId);
            o.addProperty("sn", c.sn);
            o.addProperty("ipaddr", "127.0.0.1");
            o.addProperty("device_type", 1);
            o.addProperty("channel_num", 1);
            o.addProperty("like_name", c.name);
            o.addProperty("class_code", "0100");
            o.addProperty("location", ",");
            o.addProperty("online", c.online);
            o.addProperty("owner_name", USER_NAME);
            o.addProperty("owner_like_name", USER_NAME);
            o.addProperty("device_feature", c.feature);
            o.addProperty("is_like", 0);
            o.addProperty("is_confirm", 1);
            o.addProperty("get_type", 1);
            o.addProperty("share_type", 0);
            list.add(o);
        }
        return list;
    }

    private static Camera camera(String deviceId) {
        for (Camera c : CAMERAS) {
            if (c.deviceId.equals(deviceId)) {
                return c;
            }
        }
        return null;
    }

    private static JsonArray deviceInfo(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            for (Camera c : CAMERAS) {
                if (c.deviceId.equals(id.getAsString())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", c.deviceId);
                    o.addProperty("product_code", c.product);
                    o.addProperty("fac_name", "Stand-in Cameras");
                    o.addProperty("fac_phone", "000-0000");
                    o.addProperty("fac_website", "http://127.0.0.1/");
                    o.addProperty("is_media", 1);
                    list.add(o);
                }
            }
        }
        return list;
    }

    private static JsonArray pushList(String deviceId) {
        JsonArray list = new JsonArray();
        for (PushMessage m : MESSAGES) {
            if (deviceId == null || deviceId.isEmpty() || deviceId.equals(m.deviceId)) {
                JsonObject o = new JsonObject();
                o.addProperty("msg_id", m.id);
                o.addProperty("push_id", m.id);
                o.addProperty("device_id", m.deviceId);
                o.addProperty("msg_type", m.type);
                o.addProperty("msg_title", m.title);
                o.addProperty("msg_body", m.title);
                o.addProperty("create_time", m.time);
                o.addProperty("alarm_time", m.time);
                o.addProperty("is_read", 0);
                list.add(o);
            }
        }
        return list;
    }

    /** The channel's recordings that start at or after dataTime (seconds). */
    private static JsonArray recordList(String deviceId, int channel, long dataTime) {
        JsonArray list = new JsonArray();
        for (CloudRecord r : RECORDS) {
            if (r.deviceId.equals(deviceId) && r.channel == channel && r.startTime >= dataTime) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", r.deviceId);
                o.addProperty("chan_no", r.channel);
                o.addProperty("start_time", r.startTime);
                o.addProperty("time_len", r.length);
                o.addProperty("record_type", r.type);
                list.add(o);
            }
        }
        return list;
    }

    /** The page ("page" from 1, "page_size") of the list; count is the whole list's length. */
    private static JsonObject page(JsonObject req, int requestId, JsonArray all) {
        int page = Math.max(1, req.has("page") ? req.get("page").getAsInt() : 1);
        int size = req.has("page_size") && req.get("page_size").getAsInt() > 0 ? req.get("page_size").getAsInt() : all.size();
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            part.add(all.get(i));
        }
        return reply(requestId, CODE_OK, part, all.size());
    }

    private static JsonObject reply(int requestId, int code, JsonElement body, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("request_id", requestId);
        o.addProperty("count", count);
        if (body != null) {
            o.add("body", body);
        }
        return o;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

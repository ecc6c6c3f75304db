// Stand-in for the music speaker cloud that cn.alrevan's requests go to (POST /api on port 8088,
// one JSON {"Cmd", "Data"} a request, answered {"Cmd", "Result": "Success"|"Failed", "Data"}):
// a small HTTP server on 127.0.0.1 keeping the apps, sign-ins, speakers, their playback state and
// song lists in memory. Each answer is computed from the request and that data.
package standin.gateway;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class MusicServer {
    public static final int PORT = 8088;

    private static HttpServer server;
    private static final Map<String, String> apps = new LinkedHashMap<>();
    private static final Map<String, String> tokens = new LinkedHashMap<>();
    private static final Map<String, Speaker> speakers = new LinkedHashMap<>();

    /** One speaker: its playback state and its named song lists. */
    static final class Speaker {
        boolean play;
        boolean random;
        int volume = 50;
        int mode;
        int source;
        int effect;
        int index;
        int timePos;
        final Map<String, JsonArray> lists = new LinkedHashMap<>();
    }

    private MusicServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        server.createContext("/api", MusicServer::handle);
        server.start();
    }

    /** An app allowed to sign its users in (the AppKey and Secret of verifyExternalUser). */
    public static synchronized void addApp(String appKey, String secret) {
        apps.put(appKey, secret);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        JsonObject reply;
        try {
            reply = answer(JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject());
        } catch (RuntimeException e) {
            reply = failed("", "bad request");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static synchronized JsonObject answer(JsonObject request) {
        String cmd = request.get("Cmd").getAsString();
        JsonObject data = request.has("Data") && request.get("Data").isJsonObject()
                ? request.getAsJsonObject("Data") : new JsonObject();
        JsonObject out = new JsonObject();
        switch (cmd) {
            case "GetServerTime":
                out.addProperty("Time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                return success(cmd, out);
            case "VerifyExternalUser": {
                String secret = apps.get(text(data, "AppKey"));
                if (secret == null) {
                    return failed(cmd, "无权操作");
                }
                String mobile = text(data, "MobileNo");
                String sign = md5(mobile + "user|" + secret + "Secret#" + text(data, "Time") + "Time");
                if (!sign.equalsIgnoreCase(text(data, "Sign"))) {
                    return failed(cmd, "签名错误");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, mobile);
                out.addProperty("Message", "OK");
                out.addProperty("Token", token);
                return success(cmd, out);
            }
            case "AddDevice": {
                String guid = text(data, "DeviceGuid");
                if (guid.isEmpty()) {
                    return failed(cmd, "设备号为空");
                }
                out.addProperty("DeviceId", guid);
                if (speakers.containsKey(guid)) {
                    out.addProperty("Message", "设备已添加");
                    out.addProperty("SelfAdd", true);
                    return reply(cmd, "Failed", out);
                }
                speakers.put(guid, new Speaker());
                return success(cmd, out);
            }
            case "GetDevices": {
                int size = Integer.parseInt(text(data, "PageSize"));
                int from = (Integer.parseInt(text(data, "PageIndex")) - 1) * size;
                JsonArray list = new JsonArray();
                int i = 0;
                for (String id : speakers.keySet()) {
                    if (i >= from && i < from + size) {
                        JsonObject device = new JsonObject();
                        device.addProperty("Id", id);
                        list.add(device);
                    }
                    i++;
                }
                if (list.size() == 0) {
                    return failed(cmd, "没有相应数据");
                }
                out.add("DeviceList", list);
                return success(cmd, out);
            }
            case "DeleteDevice":
                return speakers.remove(text(data, "DeviceId")) == null ? failed(cmd, "没有相应数据") : success(cmd, out);
            default:
                return music(cmd, data);
        }
    }

    /** The speaker commands: each needs a signed-in token and a known speaker. */
    private static JsonObject music(String cmd, JsonObject data) {
        if (!tokens.containsKey(text(data, "Token"))) {
            return failed(cmd, "无权操作");
        }
        String id = text(data, "DeviceId");
        Speaker s = speakers.get(id);
        if (s == null) {
            return failed(cmd, "没有相应数据");
        }
        JsonObject out = new JsonObject();
        out.addProperty("DeviceId", id);
        String listName = text(data, "ListName");
        JsonArray list = s.lists.get(listName);
        try {
            switch (cmd) {
                case "MusicPlay": s.play = true; break;
                case "MusicPause": s.play = false; break;
                case "MusicNext": s.index++; break;
                case "MusicPrev": s.index = Math.max(0, s.index - 1); break;
                case "MusicPlayEx": s.index = Integer.parseInt(text(data, "Index")); s.play = true; break;
                case "MusicRandomPlay": s.random = true; s.play = true; break;
                case "MusicVolumeInc": s.volume = Math.min(100, s.volume + 1); break;
                case "MusicVolumeDec": s.volume = Math.max(0, s.volume - 1); break;
                case "MusicVolumeSet": s.volume = Math.max(0, Math.min(100, Integer.parseInt(text(data, "Volume")))); break;
                case "MusicChangeMode": s.mode = Integer.parseInt(text(data, "Mode")); break;
                case "MusicChangedSource": s.source = Integer.parseInt(text(data, "SourceType")); break;
                case "MusicSoundEffect": s.effect = Integer.parseInt(text(data, "Effect")); break;
                case "SeekPosition": s.timePos = Integer.parseInt(text(data, "TimePos")); break;
                case "QueryMusicLists": {
                    JsonArray names = new JsonArray();
                    for (String name : s.lists.keySet()) {
                        names.add(name);
                    }
                    out.add("MusicList", names);
                    return success(cmd, out);
                }
                case "CreateMusicList":
                    if (listName.isEmpty() || list != null) {
                        return failed(cmd, "歌单已存在");
                    }
                    s.lists.put(listName, new JsonArray());
                    return success(cmd, out);
                case "DeleteMusicList":
                    return s.lists.remove(listName) == null ? failed(cmd, "没有相应数据") : success(cmd, out);
                case "AddMusic":
                    if (list == null) {
                        return failed(cmd, "没有相应数据");
                    }
                    list.addAll(data.getAsJsonArray("Songs"));
                    return success(cmd, out);
                case "DeleteMusic": {
                    int at = Integer.parseInt(text(data, "Song"));
                    if (list == null || at < 0 || at >= list.size()) {
                        return failed(cmd, "没有相应数据");
                    }
                    list.remove(at);
                    return success(cmd, out);
                }
                case "QuerySongList":
                    if (list == null) {
                        return failed(cmd, "没有相应数据");
                    }
                    out.addProperty("ListName", listName);
                    out.add("SongList", list);
                    return success(cmd, out);
                case "GetDeviceSongInfos": {
                    JsonArray all = new JsonArray();
                    for (JsonArray songs : s.lists.values()) {
                        all.addAll(songs);
                    }
                    int size = Integer.parseInt(text(data, "PageSize"));
                    int from = (Integer.parseInt(text(data, "PageIndex")) - 1) * size;
                    JsonArray page = new JsonArray();
                    for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
                        page.add(all.get(i));
                    }
                    out.add("SongList", page);
                    out.addProperty("Total", all.size());
                    return success(cmd, out);
                }
                default:
                    return failed(cmd, "unknown command");
            }
        } catch (NumberFormatException e) {
            return failed(cmd, "参数错误");
        }
        JsonObject state = new JsonObject();
        state.addProperty("Play", s.play ? "1" : "0");
        state.addProperty("Random", s.random ? "1" : "0");
        state.addProperty("Volume", String.valueOf(s.volume));
        state.addProperty("Mode", String.valueOf(s.mode));
        state.addProperty("SourceType", String.valueOf(s.source));
        state.addProperty("Effect", String.valueOf(s.effect));
        state.addProperty("Index", String.valueOf(s.index));
        state.addProperty("TimePos", String.valueOf(s.timePos));
        out.add("DeviceState", state);
        return success(cmd, out);
    }

    private static String text(JsonObject data, String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject success(String cmd, JsonObject data) {
        return reply(cmd, "Success", data);
    }

    private static JsonObject failed(String cmd, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("Message", message);
        return reply(cmd, "Failed", data);
    }

    private static JsonObject reply(String cmd, String result, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Cmd", cmd);
        reply.addProperty("Result", result);
        reply.add("Data", data);
        return reply;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

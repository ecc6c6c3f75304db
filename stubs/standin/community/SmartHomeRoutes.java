// Part of the community cloud stand-in: the requests of the smart-home screens (the indoor unit's
// areas, scenes, cells, linkage rules, infrared remotes and their learned keys, switch bindings and
// alarm records). Its data starts from smarthome.json beside this file and grows with each request;
// every request is checked against its FKEY (md5 of the unit or record id, the timestamp and the salt).
package standin.community;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

final class SmartHomeRoutes {
    static final String DATA_FILE = "stubs/standin/community/smarthome.json";
    private static final String SALT = "YOUR_KEY_SALT";
    private static final String PREFIX = "/hxcloud/appIndoorUnit/";

    /** The indoor units by their id, each with its cells, areas, scenes, linkages, remotes, alarms, switches. */
    private static JsonObject units;
    static int nextRid;

    private SmartHomeRoutes() {
    }

    static void register() {
        CommunityServer.route(PREFIX + "getArea.do", r -> list(r, SmartHomeRoutes::areas));
        CommunityServer.route(PREFIX + "addArea.do", SmartHomeRoutes::addArea);
        CommunityServer.route(PREFIX + "editScene.do", SmartHomeRoutes::editScene);
        CommunityServer.route(PREFIX + "delScene.do", SmartHomeRoutes::delScene);
        CommunityServer.route(PREFIX + "getScene.do", SmartHomeRoutes::scenes);
        CommunityServer.route(PREFIX + "getIndoorUnitCell.do", r -> list(r, u -> u.getAsJsonArray("cells")));
        CommunityServer.route(PREFIX + "getExeCell.do", r -> list(r, SmartHomeRoutes::exeCells));
        CommunityServer.route(PREFIX + "getEt.do", SmartHomeRoutes::remotes);
        CommunityServer.route(PREFIX + "getEtAndEtKey.do", SmartHomeRoutes::remoteKeys);
        CommunityServer.route(PREFIX + "getLinkage.do", r -> list(r, u -> u.getAsJsonArray("linkages")));
        CommunityServer.route(PREFIX + "addLinkage.do", r -> saveLinkages(r, false));
        CommunityServer.route(PREFIX + "editLinkage.do", r -> saveLinkages(r, true));
        CommunityServer.route(PREFIX + "delLinkage.do", SmartHomeRoutes::delLinkage);
        CommunityServer.route(PREFIX + "addCellOnOff.do", SmartHomeRoutes::addCellOnOff);
        CommunityServer.route(PREFIX + "getIndoorUnitCellAlarm.do", SmartHomeRoutes::alarms);
    }

    /** A failed request: its code and message, thrown to the answer. */
    private static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Part {
        JsonArray of(JsonObject unit);
    }

    private interface Action {
        String run() throws Refusal, IOException;
    }

    static synchronized JsonObject data() throws IOException {
        if (units == null) {
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            units = all.getAsJsonObject("units");
            nextRid = all.get("nextRid").getAsInt();
        }
        return units;
    }

    // ---------------------------------------------------------------- the requests

    private static String addArea(CommunityServer.Request r) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            String name = required(r, "SCENENAME");
            if (find(unit.getAsJsonArray("areas"), "SCENENAME", name) != null) {
                throw new Refusal("104", "区域名称已存在");
            }
            JsonObject area = new JsonObject();
            area.addProperty("RID", nextRid++);
            area.addProperty("SCENENAME", name);
            area.addProperty("ICONURL", r.param("ICONURL"));
            area.addProperty("ISUSED", "B");
            area.addProperty("INDOORUNITID", Integer.parseInt(r.param("INDOORUNITID")));
            area.addProperty("CREDATE", now());
            unit.getAsJsonArray("areas").add(area);
            return ok("添加成功", null);
        });
    }

    private static String editScene(CommunityServer.Request r) {
        return answer(() -> {
            checkKey(r, r.param("RID"));
            String name = required(r, "SCENENAME");
            for (String id : data().keySet()) {
                JsonObject unit = data().getAsJsonObject(id);
                JsonObject area = find(unit.getAsJsonArray("areas"), "RID", r.param("RID"));
                if (area != null) {
                    if (!name.equals(str(area, "SCENENAME")) && find(unit.getAsJsonArray("areas"), "SCENENAME", name) != null) {
                        throw new Refusal("104", "区域名称已存在");
                    }
                    for (JsonElement cell : unit.getAsJsonArray("cells")) {
                        if (str(area, "SCENENAME").equals(str(cell.getAsJsonObject(), "AREANAME"))) {
                            cell.getAsJsonObject().addProperty("AREANAME", name);
                        }
                    }
                    area.addProperty("SCENENAME", name);
                    area.addProperty("ICONURL", r.param("ICONURL"));
                    return ok("修改成功", null);
                }
                for (JsonElement e : unit.getAsJsonArray("scenes")) {
                    JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
                    if (r.param("RID").equals(str(master, "RID"))) {
                        master.addProperty("SCENENAME", name);
                        master.addProperty("ICONURL", r.param("ICONURL"));
                        return ok("修改成功", null);
                    }
                }
            }
            throw new Refusal("104", "记录不存在");
        });
    }

    /** Deletes an area or a scene by its name; arming and disarming go together. */
    private static String delScene(CommunityServer.Request r) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            String name = required(r, "SCENENAME");
            boolean found = removeWhere(unit.getAsJsonArray("areas"), "SCENENAME", name);
            for (Iterator<JsonElement> it = unit.getAsJsonArray("scenes").iterator(); it.hasNext(); ) {
                String scene = str(it.next().getAsJsonObject().getAsJsonObject("master"), "SCENENAME");
                if (scene.equals(name) || isArming(name) && isArming(scene)) {
                    it.remove();
                    found = true;
                }
            }
            if (!found) {
                throw new Refusal("104", "记录不存在");
            }
            return ok("删除成功", null);
        });
    }

    private static String scenes(CommunityServer.Request r) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            String used = r.param("ISUSED");
            String name = r.param("SCENENAME");
            JsonArray out = new JsonArray();
            for (JsonElement e : unit.getAsJsonArray("scenes")) {
                JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
                if ((used == null || used.equals(str(master, "ISUSED"))) && (name == null || name.equals(str(master, "SCENENAME")))) {
                    out.add(e);
                }
            }
            return ok("", out);
        });
    }

    /** The IR remotes learned under one infrared cell. */
    private static String remotes(CommunityServer.Request r) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            JsonArray out = new JsonArray();
            for (JsonElement e : unit.getAsJsonArray("remotes")) {
                JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
                if (r.param("CELLID") == null || r.param("CELLID").equals(str(master, "CELLID"))) {
                    out.add(master);
                }
            }
            return ok("", out);
        });
    }

    private static String remoteKeys(CommunityServer.Request r) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            String uid = required(r, "UID");
            JsonArray out = new JsonArray();
            for (JsonElement e : unit.getAsJsonArray("remotes")) {
                if (uid.equals(str(e.getAsJsonObject().getAsJsonObject("master"), "UID"))) {
                    out.add(e);
                }
            }
            if (out.size() == 0) {
                throw new Refusal("104", "遥控器不存在");
            }
            return ok("", out);
        });
    }

    /** Adds (or, editing, replaces by name) the linkage rules given as DATA. */
    private static String saveLinkages(CommunityServer.Request r, boolean edit) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            JsonArray rules = JsonParser.parseString(required(r, "DATA")).getAsJsonArray();
            JsonArray linkages = unit.getAsJsonArray("linkages");
            for (JsonElement e : rules) {
                JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
                String name = str(master, "NAME");
                if (name.isEmpty() || e.getAsJsonObject().getAsJsonArray("detail").size() == 0) {
                    throw new Refusal("104", "联动信息不完整");
                }
                boolean exists = false;
                for (JsonElement l : linkages) {
                    exists |= name.equals(str(l.getAsJsonObject().getAsJsonObject("master"), "NAME"));
                }
                if (exists && !edit) {
                    throw new Refusal("104", "联动名称已存在");
                }
            }
            for (JsonElement e : rules) {
                JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
                for (Iterator<JsonElement> it = linkages.iterator(); edit && it.hasNext(); ) {
                    if (str(master, "NAME").equals(str(it.next().getAsJsonObject().getAsJsonObject("master"), "NAME"))) {
                        it.remove();
                    }
                }
                master.addProperty("RID", nextRid++);
                linkages.add(e);
            }
            return ok(edit ? "修改成功" : "添加成功", null);
        });
    }

    private static String delLinkage(CommunityServer.Request r) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            String name = required(r, "NAME");
            for (Iterator<JsonElement> it = unit.getAsJsonArray("linkages").iterator(); it.hasNext(); ) {
                if (name.equals(str(it.next().getAsJsonObject().getAsJsonObject("master"), "NAME"))) {
                    it.remove();
                    return ok("删除成功", null);
                }
            }
            throw new Refusal("104", "联动不存在");
        });
    }

    /** Binds a scene switch: what each of its keys runs, kept by the switch's UID. */
    private static String addCellOnOff(CommunityServer.Request r) {
        return answer(() -> {
            JsonObject unit = unit(r, "INDOORUNITID");
            JsonArray switches = unit.getAsJsonArray("switches");
            for (JsonElement e : JsonParser.parseString(required(r, "DATA")).getAsJsonArray()) {
                String uid = str(e.getAsJsonObject().getAsJsonObject("master"), "UID");
                if (find(unit.getAsJsonArray("cells"), "UID", uid) == null) {
                    throw new Refusal("104", "开关不存在");
                }
                for (Iterator<JsonElement> it = switches.iterator(); it.hasNext(); ) {
                    if (uid.equals(str(it.next().getAsJsonObject().getAsJsonObject("master"), "UID"))) {
                        it.remove();
                    }
                }
                switches.add(e);
            }
            return ok("绑定成功", null);
        });
    }

    private static String alarms(CommunityServer.Request r) {
        return answer(() -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : unit(r, "INDOORUNITID").getAsJsonArray("alarms")) {
                out.add(e);
            }
            return ok("", out);
        });
    }

    // ---------------------------------------------------------------- computed lists

    /** Each area with the cells placed in it. */
    private static JsonArray areas(JsonObject unit) {
        JsonArray out = new JsonArray();
        for (JsonElement e : unit.getAsJsonArray("areas")) {
            JsonObject area = new JsonObject();
            area.add("master", e);
            JsonArray cells = new JsonArray();
            for (JsonElement c : unit.getAsJsonArray("cells")) {
                if (str(e.getAsJsonObject(), "SCENENAME").equals(str(c.getAsJsonObject(), "AREANAME"))) {
                    cells.add(c);
                }
            }
            area.add("detail", cells);
            out.add(area);
        }
        return out;
    }

    /** What a linkage rule can run: the cells, then each scene as a cell of type B. */
    private static JsonArray exeCells(JsonObject unit) {
        JsonArray out = unit.getAsJsonArray("cells").deepCopy();
        for (JsonElement e : unit.getAsJsonArray("scenes")) {
            JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
            JsonObject scene = new JsonObject();
            scene.addProperty("TYPE", "B");
            scene.addProperty("UID", str(master, "SCENEID"));
            scene.addProperty("DEVICENAME", str(master, "SCENENAME"));
            out.add(scene);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static String list(CommunityServer.Request r, Part part) {
        return answer(() -> ok("", part.of(unit(r, "INDOORUNITID"))));
    }

    private static JsonObject unit(CommunityServer.Request r, String idParam) throws Refusal, IOException {
        String id = required(r, idParam);
        checkKey(r, id);
        JsonObject unit = data().getAsJsonObject(id);
        if (unit == null) {
            throw new Refusal("103", "室内机不存在");
        }
        return unit;
    }

    private static void checkKey(CommunityServer.Request r, String id) throws Refusal {
        String timestamp = r.param("TIMESTAMP");
        String key = r.param("FKEY");
        if (timestamp == null || key == null || !key.equalsIgnoreCase(md5(id + timestamp + SALT))) {
            throw new Refusal("102", "校验失败");
        }
    }

    private static String required(CommunityServer.Request r, String name) throws Refusal {
        String value = r.param(name);
        if (value == null || value.isEmpty() || value.equals("null")) {
            throw new Refusal("104", "缺少参数" + name);
        }
        return value;
    }

    private static String answer(Action action) {
        synchronized (SmartHomeRoutes.class) {
            try {
                return action.run();
            } catch (Refusal e) {
                JsonObject out = new JsonObject();
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
                return out.toString();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    private static String ok(String msg, JsonArray data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", "101");
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        return out.toString();
    }

    private static boolean isArming(String name) {
        return "布防".equals(name) || "撤防".equals(name);
    }

    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean removeWhere(JsonArray array, String field, String value) {
        boolean removed = false;
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            if (value.equals(str(it.next().getAsJsonObject(), field))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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

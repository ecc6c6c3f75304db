// Stand-in for the indoor units (devices, reached over the call service's IM): the units are the
// smart-home cloud stand-in's (SmartHomeRoutes, smarthome.json), each known by its MAC. The IM
// stand-in (stubs/com/yzxIM/IMManager) posts each text message to yzx/message?target=MAC; a MAC
// that no unit has is refused (103), and the message fails. The unit reads MainService's command
// (type|senceName|uid|status|CELLSTR|NAME|irType|mKey|addSenceObj|currentCellid|mKeyName|remoteName|remoteType),
// does it in the cloud's records and answers with the line that the sending screen waits for:
//   1 with a scene's name: runs the scene, its devices take their states      -> 3|name
//   1 with addSenceObj: keeps each scene given, one a name (added or replaced)   -> 4
//   2: the switch uid's DEVICESTATE becomes status                               -> 2|status|uid
//   6: hears key mKey from the remote held to it                                 -> 7|mKey|mKeyName
//   3: tests a key heard -> 8;   7: keeps it -> 9
//   11: saves the keys kept as the remote remoteName under cell currentCellid    -> 13|1 (13|0: the cell has that name)
//   12: the learning screen closed: the keys not saved are dropped
//   9: sends key mKey of the saved remote uid                                    -> 12|1 (12|0: the remote has no such key)
// A command it cannot do (an unknown device, scene or key) gets no answer; others (4, the linkage
// rules changed in the cloud) need none.
package standin.community;

import static standin.community.SmartHomeRoutes.find;
import static standin.community.SmartHomeRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class IndoorUnit {
    /** Each unit's keys heard and kept since its learning began, key to name. */
    private static final Map<String, Map<String, String>> HEARD = new HashMap<>();
    private static final Map<String, Map<String, String>> KEPT = new HashMap<>();

    private IndoorUnit() {
    }

    static void register() {
        CommunityServer.route("/yzx/message", IndoorUnit::message);
    }

    private static String message(CommunityServer.Request r) throws IOException {
        synchronized (SmartHomeRoutes.class) {
            JsonObject out = new JsonObject();
            String id = byMac(r.param("target"));
            if (id == null) {
                out.addProperty("code", "103");
                out.addProperty("msg", "对方不存在");
                return out.toString();
            }
            JsonArray replies = new JsonArray();
            String reply = command(id, SmartHomeRoutes.data().getAsJsonObject(id), r.body.split("\\|", -1));
            if (reply != null) {
                replies.add(reply);
            }
            out.addProperty("code", "101");
            out.add("replies", replies);
            return out.toString();
        }
    }

    private static String byMac(String mac) throws IOException {
        for (String id : SmartHomeRoutes.data().keySet()) {
            String own = str(SmartHomeRoutes.data().getAsJsonObject(id), "MAC").replace(":", "");
            if (!own.isEmpty() && own.equalsIgnoreCase(String.valueOf(mac).replace(":", ""))) {
                return id;
            }
        }
        return null;
    }

    private static String command(String id, JsonObject unit, String[] f) {
        Map<String, String> heard = HEARD.computeIfAbsent(id, k -> new LinkedHashMap<>());
        Map<String, String> kept = KEPT.computeIfAbsent(id, k -> new LinkedHashMap<>());
        switch (f[0]) {
            case "1":
                return "null".equals(f[8]) ? runScene(unit, f[1]) : saveScenes(id, unit, f[8]);
            case "2":
                JsonObject cell = find(unit.getAsJsonArray("cells"), "UID", f[2]);
                if (cell == null) {
                    return null;
                }
                cell.addProperty("DEVICESTATE", f[3]);
                return "2|" + f[3] + "|" + f[2];
            case "6":
                heard.put(f[7], f[10]);
                return "7|" + f[7] + "|" + f[10];
            case "3":
                return heard.containsKey(f[7]) ? "8" : null;
            case "7":
                if (!heard.containsKey(f[7])) {
                    return null;
                }
                kept.put(f[7], heard.get(f[7]));
                return "9";
            case "11":
                return "13|" + (saveRemote(id, unit, f[9], f[11], f[12], kept) ? 1 : 0);
            case "12":
                heard.clear();
                kept.clear();
                return null;
            case "9":
                for (JsonElement e : unit.getAsJsonArray("remotes")) {
                    if (f[2].equals(str(e.getAsJsonObject().getAsJsonObject("master"), "UID"))) {
                        return "12|" + (find(e.getAsJsonObject().getAsJsonArray("detail"), "ETKEY", f[7]) != null ? 1 : 0);
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private static JsonObject scene(JsonObject unit, String name) {
        for (JsonElement e : unit.getAsJsonArray("scenes")) {
            if (name.equals(str(e.getAsJsonObject().getAsJsonObject("master"), "SCENENAME"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String runScene(JsonObject unit, String name) {
        JsonObject scene = scene(unit, name);
        if (scene == null) {
            return null;
        }
        for (JsonElement e : scene.getAsJsonArray("detail")) {
            JsonObject cell = find(unit.getAsJsonArray("cells"), "UID", str(e.getAsJsonObject(), "UID"));
            if (cell != null) {
                cell.addProperty("DEVICESTATE", str(e.getAsJsonObject(), "STATE"));
            }
        }
        return "3|" + name;
    }

    /** The scenes of a SencesMasterVo: each detail line is its cell with the line's state and delay. */
    private static String saveScenes(String id, JsonObject unit, String json) {
        JsonArray scenes = unit.getAsJsonArray("scenes");
        int sceneId = 0;
        for (JsonElement e : scenes) {
            sceneId = Math.max(sceneId, Integer.parseInt(str(e.getAsJsonObject().getAsJsonObject("master"), "SCENEID")));
        }
        for (JsonElement e : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject master = e.getAsJsonObject().getAsJsonObject("master").deepCopy();
            JsonObject scene = scene(unit, str(master, "SCENENAME"));
            if (scene == null) {
                scene = new JsonObject();
                master.addProperty("RID", SmartHomeRoutes.nextRid++);
                master.addProperty("SCENEID", String.valueOf(++sceneId));
                scenes.add(scene);
            } else {
                master.add("RID", scene.getAsJsonObject("master").get("RID"));
                master.add("SCENEID", scene.getAsJsonObject("master").get("SCENEID"));
            }
            master.addProperty("STATE", "0");
            master.addProperty("INDOORUNITID", Integer.parseInt(id));
            JsonArray detail = new JsonArray();
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("detail")) {
                JsonObject line = d.getAsJsonObject();
                JsonObject cell = find(unit.getAsJsonArray("cells"), "UID", str(line, "UID"));
                JsonObject out = cell == null ? new JsonObject() : cell.deepCopy();
                out.addProperty("UID", str(line, "UID"));
                out.addProperty("STATE", str(line, "STATE"));
                out.addProperty("DELAYTIME", str(line, "DELAYTIME"));
                detail.add(out);
            }
            scene.add("master", master);
            scene.add("detail", detail);
        }
        return "4";
    }

    private static boolean saveRemote(String id, JsonObject unit, String cell, String name, String type, Map<String, String> kept) {
        for (JsonElement e : unit.getAsJsonArray("remotes")) {
            JsonObject master = e.getAsJsonObject().getAsJsonObject("master");
            if (cell.equals(str(master, "CELLID")) && name.equals(str(master, "NAME"))) {
                return false;
            }
        }
        String uid = String.valueOf(SmartHomeRoutes.nextRid++);
        JsonObject master = new JsonObject();
        master.addProperty("UID", uid);
        master.addProperty("CELLID", cell);
        master.addProperty("NAME", name);
        master.addProperty("DEVICENAME", name);
        master.addProperty("TYPE", type);
        master.addProperty("ICON", "0");
        master.addProperty("STATE", "1");
        master.addProperty("INDOORUNITID", id);
        JsonArray keys = new JsonArray();
        for (Map.Entry<String, String> k : kept.entrySet()) {
            JsonObject key = new JsonObject();
            key.addProperty("ETKEY", k.getKey());
            key.addProperty("NAME", k.getValue());
            key.addProperty("UID", uid);
            key.addProperty("STATE", "T");
            keys.add(key);
        }
        kept.clear();
        JsonObject remote = new JsonObject();
        remote.add("master", master);
        remote.add("detail", keys);
        unit.getAsJsonArray("remotes").add(remote);
        return true;
    }
}

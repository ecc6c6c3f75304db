// Part of the community cloud stand-in: the requests of the residents' services screens (bills, repairs, housing, shop, patrols ...).
// Its data starts from resident.json beside this file (or the file named by the system property
// "standin.community.resident") and lives in memory: what a request adds is listed afterwards, a
// deletion removes it, and a request missing a field it needs gets the failure answer.
package standin.community;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class ResidentRoutes {
    private static JsonObject data;
    /** The picture bucket's objects (com.ra.oss.OssManager) and the head pictures uploaded: path to content. */
    private static final Map<String, byte[]> objects = new LinkedHashMap<>();
    private static int nextId = 1000;

    private ResidentRoutes() {
    }

    static void register() {
        data = load();
        hx("appcity/getMyBill.do", r -> {
            // the unit's bills: one a BILLUUID, its AMOUNT the sum of its items'
            Map<String, JsonObject> bills = new LinkedHashMap<>();
            for (JsonElement e : filter("bills", "UNITID", need(r, "UNITID"))) {
                JsonObject item = e.getAsJsonObject();
                JsonObject bill = bills.computeIfAbsent(item.get("BILLUUID").getAsString(), uuid -> {
                    JsonObject b = item.deepCopy();
                    b.remove("ITEMNAME");
                    b.addProperty("AMOUNT", "0.00");
                    return b;
                });
                bill.addProperty("AMOUNT", new BigDecimal(bill.get("AMOUNT").getAsString()).add(new BigDecimal(item.get("AMOUNT").getAsString())).toPlainString());
            }
            JsonArray out = new JsonArray();
            bills.values().forEach(out::add);
            return list(out);
        });
        hx("appcity/getMyBillDetail.do", r -> list(filter("bills", "BILLUUID", need(r, "BILLUUID"))));
        hx("appcity/editMyTrouble.do", r -> {
            JsonObject t = find("troubles", "RID", need(r, "RID"));
            if (t == null || !t.get("USERID").getAsString().equals(need(r, "USERID"))) {
                return fail("没有该报修记录");
            }
            t.addProperty("MARK", need(r, "MARK"));
            t.addProperty("STATE", "D");
            return ok("评价成功");
        });
        hx("appcity/getNotice.do", r -> list(filter("notices", "COMMUNITYID", need(r, "COMMUNITYID"))));
        hx("appBillPay/eAppWinXinPay.do", r -> {
            JsonArray items = filter("bills", "BILLUUID", need(r, "BILLUUID"));
            if (items.size() == 0 || need(r, "USERID").isEmpty()) {
                return fail("账单不存在");
            }
            if ("P".equals(items.get(0).getAsJsonObject().get("BILLSTATE").getAsString())) {
                return fail("该账单已缴费");
            }
            JsonObject order = new JsonObject();
            order.addProperty("appid", "wx-standin");
            order.addProperty("partnerid", "standin");
            order.addProperty("prepayid", "prepay_" + r.param("BILLUUID") + "_" + (nextId++));
            order.addProperty("noncestr", Integer.toHexString(nextId * 7919));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("package", "Sign=WXPay");
            order.addProperty("sign", Integer.toHexString(order.toString().hashCode()));
            JsonObject o = envelope("101", "成功");
            o.add("data", order);
            return o.toString();
        });
        hx("appcity/getNewBlueTooth", r -> {
            JsonArray locks = new JsonArray();
            for (JsonElement l : filter("locks", "communityId", need(r, "COMMUNITYID"))) {
                JsonObject lock = l.getAsJsonObject();
                // a lock of the whole community (block 0) or block (cell 0) opens for each of its residents
                String lockBlock = lock.get("blockId").getAsString();
                String lockCell = lock.get("cellId").getAsString();
                boolean block = "0".equals(need(r, "BLOCKID")) || "0".equals(lockBlock) || lockBlock.equals(r.param("BLOCKID"));
                boolean cell = "0".equals(need(r, "CELLID")) || "0".equals(lockCell) || lockCell.equals(r.param("CELLID"));
                if (block && cell) {
                    locks.add(lock);
                }
            }
            return list(locks);
        });
        hx("appcity/getMyTrouble.do", r -> list(filter("troubles", "USERID", need(r, "USERID"))));
        hx("appcity/getContact.do", r -> list(filter("contacts", "COMMUNITYID", need(r, "COMMUNITYID"))));
        hx("appcity/getMyZhuangxiu.do", r -> list(filter("zhuangxiu", "USERID", need(r, "USERID"))));
        hx("appcity/addZhuangxiu.do", r -> add("zhuangxiu", r, "申请已提交", "USERID", "UNITID", "TITLE", "COMPANY", "PHONE", "STARTDATE", "ENDDATE", "REMARK"));
        hx("appcity/getMyCarApply.do", r -> list(filter("carApply", "USERID", need(r, "USERID"))));
        hx("appcity/addCarApply.do", r -> add("carApply", r, "申请已提交", "USERID", "UNITID", "COMMUNITYID", "CARNO", "CARTYPE"));
        hx("appcity/getMyLeaseHouse.do", r -> list(filter("leases", "USERID", need(r, "USERID"))));
        hx("appcity/province", r -> list(data.getAsJsonArray("provinces")));
        hx("appcity/getCityInfo", r -> list(filter("cities", "pid", need(r, "pid"))));
        hx("appcity/getCity.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("cities")) {
                JsonObject o = new JsonObject();
                o.addProperty("CITY", c.getAsJsonObject().get("city").getAsString());
                out.add(o);
            }
            return list(out);
        });
        hx("appcity/getCommunity.do", r -> {
            JsonArray out = new JsonArray();
            String city = need(r, "CITY");
            for (JsonElement c : data.getAsJsonArray("communities")) {
                if (c.getAsJsonObject().get("CITY").getAsString().replace("市", "").equals(city)) {
                    out.add(c);
                }
            }
            return out.size() == 0 ? fail("该城市暂无小区") : list(out);
        });
        hx("appcity/getBlock.do", r -> list(filter("blocks", "COMMUNITYID", need(r, "COMMUNITYID"))));
        hx("appcity/getCell.do", r -> list(filter("cells", "BLOCKID", need(r, "BLOCKID"))));
        hx("appcity/getUnit.do", r -> {
            JsonArray units = filter("units", "BLOCKID", need(r, "BLOCKID"));
            return list(r.param("CELLID") == null ? units : filter(units, "CELLID", r.param("CELLID")));
        });
        hx("appcity/authentication.do", r -> {
            if (find("units", "RID", need(r, "UNITID")) == null) {
                return fail("房屋不存在");
            }
            return add("authentications", r, "申请已提交，请等待审核", "USERID", "REALNAME", "USERTYPE", "COMMUNITYID", "BLOCKID", "UNITID");
        });
        hx("appIndoorUnit/getIndoorUnit.do", r -> list(filter(filter("indoorUnits", "USERID", need(r, "USERID")), "UNITID", need(r, "UNITID"))));
        hx("appIndoorUnit/register.do", r -> {
            if (find("indoorUnits", "MAC", need(r, "MAC")) != null) {
                return fail("该室内机已注册");
            }
            JsonObject o = fields(r, "USERID", "UNITID", "BLOCKID", "COMMUNITYID", "MAC");
            o.addProperty("INDOORUNITID", nextId++);
            o.addProperty("STATE", "T");
            o.addProperty("CREDATE", today());
            data.getAsJsonArray("indoorUnits").add(o);
            return ok("注册成功");
        });
        hx("appIndoorUnit/delIndoorUnit.do", r -> remove("indoorUnits", "INDOORUNITID", need(r, "INDOORUNITID"), "USERID", need(r, "USERID")));
        hx("appcity/perfectAppUser", r -> {
            String userId = need(r, "USERID");
            if (need(r, "USERNAME").isEmpty()) {
                return fail("用户名不能为空");
            }
            if (r.param("MOBILE") != null && !r.param("MOBILE").matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            data.getAsJsonObject("users").add(userId, fields(r, "USERNAME", "HEADIMGURL", "SEX", "BIRTHDATE", "EDUCATION", "JOB", "SIGNATURE", "REALNAME", "MOBILE"));
            return ok("修改成功");
        });
        hx("appcity/addUserHeader.do", r -> {
            Map<String, String> parts = multipart(r);
            String userId = parts.get("USERID");
            if (userId == null || userId.isEmpty() || !parts.containsKey("file")) {
                return fail("上传失败");
            }
            String name = "head_" + userId + "_" + (nextId++) + ".png";
            synchronized (objects) {
                objects.put("/images/" + name, filePart(r, "file"));
            }
            JsonObject o = envelope("101", "上传成功");
            o.addProperty("rid", name);
            return o.toString();
        });
        hx("appcity/findPatrolList", r -> {
            JsonArray tasks = filter(filter("patrols", "m_id", need(r, "m_id")), "community_id", need(r, "community_id"));
            return list(tasks);
        });
        hx("appcity/findPatrolPoint", r -> {
            JsonObject task = find("patrols", "task_id", need(r, "task_id"));
            return task == null ? fail("没有该巡更任务") : list(filter(task.getAsJsonArray("Patrol_point_list"), "point_id", need(r, "point_id")));
        });
        hx("appcity/savePatrolTaskFeedback", r -> {
            Map<String, String> parts = multipart(r);
            JsonObject task = find("patrols", "task_id", parts.getOrDefault("task_id", ""));
            JsonObject point = task == null ? null : find(task.getAsJsonArray("Patrol_point_list"), "point_id", parts.getOrDefault("point_id", ""));
            if (point == null || !parts.containsKey("file") || parts.getOrDefault("feedback_describe", "").isEmpty()) {
                return fail("提交失败");
            }
            point.addProperty("feedback_status", 1);
            point.addProperty("feedback_describe", parts.get("feedback_describe"));
            return ok("提交成功");
        });
        hx("appcity/facetype", r -> {
            JsonObject type = new JsonObject();
            JsonElement t = data.getAsJsonObject("faceType").get(need(r, "UNITID"));
            type.addProperty("type", t == null ? 2 : t.getAsInt());
            JsonObject o = envelope("101", "成功");
            o.add("data", type);
            return o.toString();
        });
        hx("appcity/faceList", r -> list(filter(filter("faces", "UNITID", need(r, "UNITID")), "type", "1")));
        hx("appcity/faceFileList", r -> list(filter(filter("faces", "UNITID", need(r, "UNITID")), "type", "2")));
        hx("appcity/addFace", r -> {
            if (need(r, "USERNAME").isEmpty() || need(r, "PHONE").isEmpty() || need(r, "IMGFACE").isEmpty()) {
                return fail("人脸信息不完整");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("UNITID", need(r, "UNITID"));
            o.addProperty("type", "1");
            o.addProperty("userName", r.param("USERNAME"));
            o.addProperty("mobile", r.param("PHONE"));
            o.addProperty("imgFace", r.param("IMGFACE"));
            o.addProperty("imgKey", r.param("IMGKEY"));
            o.addProperty("faceFile", "");
            o.addProperty("status", 0);
            data.getAsJsonArray("faces").add(o);
            return ok("添加成功");
        });
        hx("appcity/addFaceFile", r -> {
            Map<String, String> parts = multipart(r);
            if (parts.getOrDefault("USERNAME", "").isEmpty() || parts.getOrDefault("PHONE", "").isEmpty() || !parts.containsKey("file")) {
                return fail("人脸信息不完整");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("UNITID", parts.getOrDefault("UNITID", ""));
            o.addProperty("type", "2");
            o.addProperty("userName", parts.get("USERNAME"));
            o.addProperty("mobile", parts.get("PHONE"));
            o.addProperty("imgFace", "");
            o.addProperty("imgKey", "");
            o.addProperty("faceFile", parts.get("file"));
            o.addProperty("status", 0);
            data.getAsJsonArray("faces").add(o);
            return ok("添加成功");
        });
        hx("appcity/deletePeaceFace", r -> remove("faces", "id", need(r, "ID"), null, null));
        hx("appcity/deleteFace", r -> remove("faces", "id", need(r, "ID"), null, null));
        hx("appcity/findCallOrderStrSort", r -> {
            JsonObject body = json(r);
            String unit = body.get("RID").getAsString();
            String order = callOrder(unit);
            JsonArray out = new JsonArray();
            for (String userId : order.split("\\|")) {
                JsonObject resident = find(filter("residents", "UNITID", unit), "userId", userId);
                if (resident != null) {
                    JsonObject o = resident.deepCopy();
                    o.addProperty("callOrderStr", order);
                    out.add(o);
                }
            }
            return list(out);
        });
        hx("appcity/editUnitCallOrder", r -> {
            JsonObject body = json(r);
            String unit = body.get("RID").getAsString();
            String order = body.get("CALLORDERSTR").getAsString();
            for (String userId : order.substring(order.startsWith("|") ? 1 : 0).split("\\|")) {
                if (find(filter("residents", "UNITID", unit), "userId", userId) == null) {
                    return fail("该住户不属于此房屋");
                }
            }
            data.getAsJsonObject("callOrder").addProperty(unit, order);
            return ok("修改成功");
        });
        hx("appcity/findUnit.do", r -> {
            JsonObject unit = null;
            for (JsonElement u : filter("units", "COMMUNITYID", need(r, "COMMUNITYID"))) {
                JsonObject o = u.getAsJsonObject();
                JsonObject block = find("blocks", "RID", o.get("BLOCKID").getAsString());
                if (block != null && block.get("BLOCKNO").getAsString().equals(need(r, "BLOCKNO"))
                        && o.get("UNITNO").getAsString().equals(need(r, "UNITNO"))) {
                    unit = o;
                }
            }
            if (unit == null) {
                return fail("房号不存在");
            }
            StringBuilder mobiles = new StringBuilder();
            for (String userId : callOrder(unit.get("RID").getAsString()).split("\\|")) {
                JsonObject resident = find("residents", "userId", userId);
                if (resident != null) {
                    mobiles.append(mobiles.length() == 0 ? "" : "|").append(resident.get("mobile").getAsString());
                }
            }
            if (mobiles.length() == 0) {
                return fail("该房屋暂无住户");
            }
            JsonObject u = new JsonObject();
            u.add("RID", unit.get("RID"));
            u.add("UNITNO", unit.get("UNITNO"));
            u.addProperty("callOrderMobile", mobiles.toString());
            JsonObject o = envelope("101", "成功");
            o.add("unit", u);
            return o.toString();
        });
        // the call service's dial (stubs/com/yzx/service/ConnectionService): a resident's phone or an indoor unit's MAC answers
        hx("yzx/dial", r -> {
            String id = need(r, "uid").replace(":", "");
            for (JsonElement u : data.getAsJsonArray("indoorUnits")) {
                if (!id.isEmpty() && id.equalsIgnoreCase(str(u.getAsJsonObject(), "MAC").replace(":", ""))) {
                    return ok("接通");
                }
            }
            return find("residents", "mobile", id) != null ? ok("接通") : fail("无此号码");
        });
        // car park (JSON bodies, code 0 is success)
        CommunityServer.route("app/park/carList", r -> {
            JsonObject b = json(r);
            JsonObject o = park(0, "成功");
            o.add("data", filter(filter("cars", "userId", str(b, "userId")), "communityId", str(b, "communityId")));
            return o.toString();
        });
        CommunityServer.route("app/park/addUserCar", r -> {
            JsonObject b = json(r);
            String carNo = str(b, "carNo");
            if (!carNo.matches("\\p{IsHan}[A-Z][A-Z0-9]{3,5}")) {
                return park(1, "车牌号格式不正确").toString();
            }
            if (find("cars", "car_number", carNo) != null) {
                return park(1, "该车辆已绑定").toString();
            }
            JsonObject car = new JsonObject();
            car.addProperty("userId", str(b, "userId"));
            car.addProperty("communityId", str(b, "communityId"));
            car.addProperty("car_number", carNo);
            car.addProperty("status", "1");
            data.getAsJsonArray("cars").add(car);
            return park(0, "成功").toString();
        });
        CommunityServer.route("app/park/deleteUserCar", r -> {
            JsonObject car = ownCar(json(r));
            if (car == null) {
                return park(1, "没有该车辆").toString();
            }
            data.getAsJsonArray("cars").remove(car);
            return park(0, "成功").toString();
        });
        CommunityServer.route("app/park/addMonthCar", r -> {
            JsonObject car = ownCar(json(r));
            if (car == null) {
                return park(1, "请先添加该车辆").toString();
            }
            if (car.has("monthApply")) {
                return park(1, "已提交过月卡申请").toString();
            }
            car.addProperty("monthApply", true);
            return park(0, "成功").toString();
        });
        CommunityServer.route("app/park/updateUsercar", r -> {
            JsonObject b = json(r);
            JsonObject car = ownCar(b);
            if (car == null || !car.has("month")) {
                return park(1, "锁车失败").toString();
            }
            car.addProperty("status", str(b, "status"));
            return park(0, "成功").toString();
        });
        CommunityServer.route("HSHS/QueryFee", r -> {
            JsonObject o = new JsonObject();
            JsonArray fees = filter("parkingFees", "carNo", need(r, "id"));
            o.addProperty("resultCode", fees.size() == 0 ? "0" : "1");
            o.addProperty("message", fees.size() == 0 ? "无停车记录" : "成功");
            o.add("data", fees);
            return o.toString();
        });
        // delivery addresses
        hx("appOto/getAdrrByUserId.do", r -> {
            JsonArray list = filter("addresses", "USERID", need(r, "USERID"));
            return list.size() == 0 ? fail("暂无收货地址") : list(list);
        });
        hx("appOto/addRecevieAdrr.do", r -> {
            if (need(r, "NAME").isEmpty() || need(r, "MOBILE").isEmpty() || need(r, "ADDRESS").isEmpty()) {
                return fail("地址信息不完整");
            }
            defaultOnly(r);
            return add("addresses", r, "添加成功", "USERID", "OPERID", "NAME", "MOBILE", "PROVINCE", "CITY", "DISTRICT", "ADDRESS", "ISDEFAULT");
        });
        hx("appOto/updateRecevieAdrr.do", r -> {
            JsonObject a = find("addresses", "RID", need(r, "RID"));
            if (a == null) {
                return fail("地址不存在");
            }
            defaultOnly(r);
            for (String f : new String[]{"NAME", "MOBILE", "PROVINCE", "CITY", "DISTRICT", "ADDRESS", "ISDEFAULT"}) {
                if (r.param(f) != null) {
                    a.addProperty(f, r.param(f));
                }
            }
            return ok("修改成功");
        });
        hx("appOto/deleteRecevieAdrr.do", r -> remove("addresses", "RID", need(r, "RID"), null, null));
        // the shop (JSON bodies, status 0 is success)
        CommunityServer.route("api/shop/storeList", r -> {
            JsonObject b = json(r);
            JsonArray stores = filter("stores", "communityId", str(b, "communityId"));
            if (b.has("classify_id")) {
                stores = filter(stores, "classify_id", str(b, "classify_id"));
            }
            return shop(stores);
        });
        CommunityServer.route("api/classify/getClassifyByCommunity", r -> shop(filter("classifies", "communityId", str(json(r), "communityId"))));
        CommunityServer.route("api/goods/searchGoodsAndShop", r -> {
            JsonObject b = json(r);
            String name = str(b, "name");
            JsonArray found = new JsonArray();
            for (JsonElement s : filter("stores", "communityId", str(b, "communityId"))) {
                JsonObject store = s.getAsJsonObject().deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonElement g : store.getAsJsonArray("goodsList")) {
                    if (g.getAsJsonObject().get("name").getAsString().contains(name)) {
                        goods.add(g);
                    }
                }
                if (goods.size() > 0 || store.get("store_name").getAsString().contains(name)) {
                    store.addProperty("hasMore", goods.size() > 2);
                    store.add("goodsList", goods);
                    found.add(store);
                }
            }
            JsonObject inner = new JsonObject();
            inner.add("data", found);
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("msg", "成功");
            o.add("data", inner);
            return o.toString();
        });
        // the picture bucket (and the head pictures under /images/): PUT stores an object, GET reads it, DELETE removes it; an unknown object fails
        for (String kind : new String[]{".jpg", ".jpeg", ".png"}) {
            CommunityServer.route(kind, r -> {
                synchronized (objects) {
                    if ("PUT".equals(r.method)) {
                        objects.put(r.path, r.raw);
                        return "{}";
                    }
                    byte[] object = "DELETE".equals(r.method) ? objects.remove(r.path) : objects.get(r.path);
                    if (object == null) {
                        throw new IllegalStateException("no such object " + r.path);
                    }
                    return "DELETE".equals(r.method) ? "{}" : object;
                }
            });
        }
        CommunityServer.route("api/mallOrders/messList", r -> shop(filter("shopMessages", "userId", str(json(r), "userId"))));
    }

    // ---- helpers ----

    /** A /hxcloud/ request answered with the code/msg envelope; a missing field is refused. */
    private static void hx(String path, CommunityServer.Route route) {
        CommunityServer.route(path, r -> {
            try {
                synchronized (ResidentRoutes.class) {
                    if (r.contentType.startsWith("multipart/")) {
                        r.params.putAll(multipart(r));
                    }
                    return route.answer(r);
                }
            } catch (MissingField e) {
                return fail("缺少参数" + e.getMessage());
            }
        });
    }

    private static final class MissingField extends RuntimeException {
        MissingField(String name) {
            super(name);
        }
    }

    private static String need(CommunityServer.Request r, String name) {
        String v = r.param(name);
        if (v == null) {
            throw new MissingField(name);
        }
        return v;
    }

    private static JsonObject load() {
        try {
            String path = System.getProperty("standin.community.resident", "stubs/standin/community/resident.json");
            return JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("community stand-in: cannot read resident.json", e);
        }
    }

    private static String ok(String msg) {
        return envelope("101", msg).toString();
    }

    private static String fail(String msg) {
        return envelope("102", msg).toString();
    }

    private static JsonObject envelope(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String list(JsonArray items) {
        JsonObject o = envelope("101", "成功");
        o.add("data", items);
        return o.toString();
    }

    private static JsonObject park(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static String shop(JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "成功");
        o.add("data", items);
        return o.toString();
    }

    private static JsonArray filter(String table, String field, String value) {
        return filter(data.getAsJsonArray(table), field, value);
    }

    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject find(String table, String field, String value) {
        return find(data.getAsJsonArray(table), field, value);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        JsonArray found = filter(items, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject fields(CommunityServer.Request r, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            o.addProperty(n, r.param(n) == null ? "" : r.param(n));
        }
        return o;
    }

    /** Adds a record of the request's fields (a new RID, state "N", today's date) to a table. */
    private static String add(String table, CommunityServer.Request r, String msg, String... names) {
        need(r, names[0]);
        JsonObject o = fields(r, names);
        o.addProperty("RID", nextId++);
        o.addProperty("STATE", "N");
        o.addProperty("CREDATE", today());
        data.getAsJsonArray(table).add(o);
        return ok(msg);
    }

    private static String remove(String table, String field, String value, String ownerField, String owner) {
        JsonObject o = find(table, field, value);
        if (o == null || (ownerField != null && !owner.equals(o.get(ownerField).getAsString()))) {
            return fail("删除失败");
        }
        data.getAsJsonArray(table).remove(o);
        return ok("删除成功");
    }

    /** A new default address makes the user's others not default. */
    private static void defaultOnly(CommunityServer.Request r) {
        if ("T".equals(r.param("ISDEFAULT"))) {
            for (JsonElement a : filter("addresses", "USERID", need(r, "USERID"))) {
                a.getAsJsonObject().addProperty("ISDEFAULT", "F");
            }
        }
    }

    private static String callOrder(String unit) {
        JsonElement order = data.getAsJsonObject("callOrder").get(unit);
        return order == null ? "" : order.getAsString();
    }

    private static JsonObject ownCar(JsonObject b) {
        JsonObject car = find(filter("cars", "userId", str(b, "userId")), "car_number", str(b, "carNo"));
        return car != null && car.get("communityId").getAsString().equals(str(b, "communityId")) ? car : null;
    }

    private static JsonObject json(CommunityServer.Request r) {
        return new Gson().fromJson(r.body, JsonObject.class);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The content of the file part {@code name} of a multipart/form-data body, byte for byte. */
    private static byte[] filePart(CommunityServer.Request r, String name) {
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String boundary = "\r\n--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"" + name + "\"")) + 4;
        return body.substring(start, body.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The parts of a multipart/form-data body: text parts by name, a file part as its file name. */
    private static Map<String, String> multipart(CommunityServer.Request r) {
        Map<String, String> parts = new LinkedHashMap<>(r.params);
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "");
        for (String part : r.body.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int n = part.indexOf("name=\"");
            if (head < 0 || n < 0 || n > head) {
                continue;
            }
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            int f = part.indexOf("filename=\"");
            String value = f >= 0 && f < head ? part.substring(f + 10, part.indexOf('"', f + 10))
                    : part.substring(head + 4).replaceAll("\r\n$", "");
            parts.put(name, value);
        }
        return parts;
    }
}

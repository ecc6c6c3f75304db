// Part of the community cloud stand-in: the requests of the welcome screen, sign-in and the main
// screen's start (ads, users and their houses, the newest version, the Bluetooth doors), signing up
// and resetting a password by a code sent to the phone, answered from start.json (the property
// "standin.community.start" names another file); users signed up are kept in memory. Requests carry
// FKEY = MD5(the named value + TIMESTAMP + the app's salt); a wrong one is refused.
package standin.community;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

final class StartRoutes {
    private static final String SALT = "YOUR_KEY_SALT";
    private static JsonObject data;
    /** Phones registered with the shop (its RegisterVo request). */
    private static final Set<String> SHOP_ACCOUNTS = new HashSet<>();
    /** The id of the next user signed up. */
    private static int nextUserId = 2001;

    private StartRoutes() {
    }

    static void register() throws IOException {
        String file = System.getProperty("standin.community.start", "stubs/standin/community/start.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        CommunityServer.route("/appcity/getAdByPosition.do", StartRoutes::ads);
        CommunityServer.route("/appcity/login.do", StartRoutes::login);
        CommunityServer.route("/appstore/getUserCoupon", r -> signed(r, "USERID") ? fail("暂无优惠券") : badKey());
        CommunityServer.route("/appUpgrade/findUpdateInfoToApp", StartRoutes::newestVersion);
        CommunityServer.route("/appcity/getBlueTooth", StartRoutes::doors);
        CommunityServer.route("/shop/O2O/RegisterVo", StartRoutes::shopAccount);
        CommunityServer.route("/appcity/getLock.do", StartRoutes::locks);
        CommunityServer.route("/appcity/openDoorByAliyun.do", StartRoutes::openDoor);
        CommunityServer.route("/appcity/addPoint.do", StartRoutes::addPoint);
        CommunityServer.route("/sendMsg/sendValidationMsg", StartRoutes::sendCode);
        CommunityServer.route("/appcity/wxregister.do", StartRoutes::signUp);
        CommunityServer.route("/appcity/resetPassword.do", StartRoutes::resetPassword);
    }

    /** The ads of the position COVERS. */
    private static String ads(CommunityServer.Request r) {
        if (!signed(r, "OPERID")) {
            return badKey();
        }
        JsonArray list = new JsonArray();
        for (JsonElement ad : data.getAsJsonArray("ads")) {
            if (ad.getAsJsonObject().get("COVERS").getAsString().equals(r.param("COVERS"))) {
                list.add(ad);
            }
        }
        return ok("", list);
    }

    /** Signs in by phone and password: the user (map) and the user's houses (data). */
    private static String login(CommunityServer.Request r) {
        if (!signed(r, "MOBILE")) {
            return badKey();
        }
        JsonObject user = user(r.param("MOBILE"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!user.get("PASSWORD").getAsString().equals(r.param("PASSWORD"))) {
            return fail("密码错误");
        }
        JsonObject map = user.deepCopy();
        map.remove("PASSWORD");
        JsonArray houses = (JsonArray) map.remove("houses");
        map.addProperty("LOGINTOKEN", Long.toHexString(new java.security.SecureRandom().nextLong()));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "101");
        answer.addProperty("msg", "登录成功");
        answer.addProperty("rid", user.get("RID").getAsString());
        answer.add("map", map);
        answer.add("data", houses);
        return answer.toString();
    }

    /** The newest package (the app signs this request with a value it does not send, so no check). */
    private static String newestVersion(CommunityServer.Request r) {
        JsonArray list = new JsonArray();
        list.add(data.get("newestVersion"));
        return ok("", list);
    }

    /** The Bluetooth doors of the community COMMUNITYID. */
    private static String doors(CommunityServer.Request r) {
        if (!signed(r, "COMMUNITYID")) {
            return badKey();
        }
        JsonArray list = new JsonArray();
        for (JsonElement door : data.getAsJsonArray("doors")) {
            if (door.getAsJsonObject().get("COMMUNITYID").getAsString().equals(r.param("COMMUNITYID"))) {
                list.add(door);
            }
        }
        return ok("", list);
    }

    /** Opens the shop account of a signed-in phone (JSON body {"phone":…}); once per phone. */
    private static String shopAccount(CommunityServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String phone = body.get("phone").getAsString();
        if (user(phone) == null) {
            return fail("该手机号未注册");
        }
        synchronized (SHOP_ACCOUNTS) {
            return SHOP_ACCOUNTS.add(phone) ? ok("注册成功", new JsonArray()) : fail("已注册");
        }
    }

    /** The door locks of the community COMMUNITYID that the app opens over the network. */
    private static String locks(CommunityServer.Request r) {
        if (!signed(r, "COMMUNITYID")) {
            return badKey();
        }
        JsonArray list = new JsonArray();
        for (JsonElement lock : data.getAsJsonArray("locks")) {
            if (lock.getAsJsonObject().get("COMMUNITYID").getAsString().equals(r.param("COMMUNITYID"))) {
                list.add(lock);
            }
        }
        return ok("", list);
    }

    /** Opens the lock LOCKMAC of the community COMMUNITYID, when the lock is on line (GAP "T"). */
    private static String openDoor(CommunityServer.Request r) {
        if (!signed(r, "LOCKMAC")) {
            return badKey();
        }
        for (JsonElement e : data.getAsJsonArray("locks")) {
            JsonObject lock = e.getAsJsonObject();
            if (lock.get("LOCKMAC").getAsString().equals(r.param("LOCKMAC"))
                    && lock.get("COMMUNITYID").getAsString().equals(r.param("COMMUNITYID"))) {
                return "T".equals(lock.get("GAP").getAsString()) ? ok("开门成功", new JsonArray()) : fail("设备不在线");
            }
        }
        return fail("没有该门锁的钥匙");
    }

    /** Adds the points of an opening (5) to the user USERID. */
    private static String addPoint(CommunityServer.Request r) {
        if (!signed(r, "USERID")) {
            return badKey();
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("RID").getAsString().equals(r.param("USERID"))) {
                synchronized (StartRoutes.class) {
                    double points = Double.parseDouble(user.get("PTNADDUP").getAsString()) + 5;
                    user.addProperty("PTNADDUP", String.valueOf(points));
                }
                return ok("积分+5", new JsonArray());
            }
        }
        return fail("用户不存在");
    }

    /**
     * The code sent to the phone mobile (the same for a phone each time), in map.code; no SMS goes
     * out, so the message shows it.
     */
    private static String sendCode(CommunityServer.Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        JsonObject map = new JsonObject();
        map.addProperty("code", code(mobile));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "101");
        answer.addProperty("msg", "验证码已发送：" + code(mobile));
        answer.add("map", map);
        return answer.toString();
    }

    /** The sign-up code of a phone: six digits of the signature of the phone. */
    private static String code(String mobile) {
        return md5(mobile + SALT).replaceAll("\\D", "").concat("000000").substring(0, 6);
    }

    /** Signs up a phone with a password and a name; a phone signed up already is refused. */
    private static String signUp(CommunityServer.Request r) {
        String openId = r.param("OPENID") == null ? "" : r.param("OPENID");
        // a sign-up by phone has no WeChat OPENID: the app signs the text "null" then
        if (!signedValue(r, openId.isEmpty() ? "null" : openId)) {
            return badKey();
        }
        String mobile = r.param("MOBILE");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        synchronized (StartRoutes.class) {
            if (user(mobile) != null) {
                return fail("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("RID", String.valueOf(nextUserId++));
            user.addProperty("MOBILE", mobile);
            user.addProperty("PASSWORD", r.param("PASSWORD"));
            user.addProperty("USERNAME", r.param("USERNAME"));
            for (String field : new String[]{"REALNAME", "SEX", "BIRTHDATE", "EDUCATION", "JOB", "SIGNATURE", "HEADIMGURL"}) {
                user.addProperty(field, "");
            }
            user.addProperty("SERVICEPHONE", "0755-12345678");
            user.addProperty("PTNADDUP", "0");
            user.addProperty("OPENID", openId);
            user.add("houses", new JsonArray());
            data.getAsJsonArray("users").add(user);
        }
        return ok("注册成功", new JsonArray());
    }

    /** Sets the new password PASSWORD of the phone MOBILE given its CODE; an unknown phone, a wrong code is refused. */
    private static String resetPassword(CommunityServer.Request r) {
        if (!signed(r, "MOBILE")) {
            return badKey();
        }
        String password = r.param("PASSWORD") == null ? "" : r.param("PASSWORD");
        if (password.length() < 6) {
            return fail("密码长度应为6-12位");
        }
        if (!code(r.param("MOBILE")).equals(r.param("CODE"))) {
            return fail("验证码错误");
        }
        synchronized (StartRoutes.class) {
            JsonObject user = user(r.param("MOBILE"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            user.addProperty("PASSWORD", password);
        }
        return ok("密码已重置", new JsonArray());
    }

    private static JsonObject user(String mobile) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("MOBILE").getAsString().equals(mobile)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether FKEY is the signature of the field {@code name} and TIMESTAMP. */
    static boolean signed(CommunityServer.Request r, String name) {
        return signedValue(r, r.param(name) == null ? "" : r.param(name));
    }

    private static boolean signedValue(CommunityServer.Request r, String value) {
        String timestamp = r.param("TIMESTAMP");
        return timestamp != null && md5(value + timestamp + SALT).equals(r.param("FKEY"));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ok(String msg, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "101");
        answer.addProperty("msg", msg);
        answer.add("data", list);
        return answer.toString();
    }

    private static String fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "102");
        answer.addProperty("msg", msg);
        return new Gson().toJson(answer);
    }

    private static String badKey() {
        return fail("签名错误");
    }
}

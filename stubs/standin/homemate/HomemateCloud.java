// Stand-in for the smart-home cloud the homemate SDK talks to (its TCP frames on port 10001) and
// for the family's gateway answering the SDK's UDP search (port 10000), on 127.0.0.1 only. It
// speaks the SDK's own frames through the SDK's coder (HomemateCodecFactory, AesCipher, the
// frame head's helpers) and keeps one family in memory: an account, a gateway, a floor and room,
// two devices with their states, three Wi-Fi devices (a CO and a formaldehyde sensor and a camera,
// each its own gateway row and bind), a scene, the family's members, the sensors' last readings,
// status records and event records (their settings).
package standin.homemate;

import com.google.gson.Gson;
import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.FamilyUsers;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.bo.SensorEvent;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.core.AesCipher;
import com.zenlavex.homemate.socket.HomemateCodecFactory;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.core.AesCrypto;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import standin.video.VelravikCloudServer;

public final class HomemateCloud {
    public static final int PORT = 10001;
    public static final int SEARCH_PORT = 10000;
    /** The account: the community cloud stand-in's user, as the app signs in with it. */
    public static final String USER_NAME = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String USER_ID = "u0001";
    public static final String FAMILY_ID = "f0001";
    public static final String HUB_UID = "hub0001";
    public static final String HUB_MODEL = "hub-hm";
    public static final String LIGHT_ID = "d0001";
    public static final String SOCKET_ID = "d0002";
    /** The Wi-Fi CO and formaldehyde sensors and the video stand-in's camera, each its own uid. */
    public static final String SENSOR_ID = "d0003";
    public static final String FORMALIN_ID = "d0004";
    public static final String CAMERA_ID = "1001A2B3C4D5E6F7";
    /** The camera's model: one that turns (pan and tilt). */
    public static final String CAMERA_MODEL = "SC20-PT";

    /** The status the cloud answers for a wrong user or password, and for an unknown command. */
    public static final int USER_PASSWORD_ERROR = 12;
    public static final int NOT_SUPPORTED = 1;
    /** The status for inviting an account that is already in the family or invited. */
    public static final int INVITE_EXIST = 33;

    private static HomemateCloud instance;

    private final Gson gson = new Gson();
    /** session id -> session key, handed out by the key request (cmd 0). */
    private final Map<String, String> sessionKeys = new LinkedHashMap<>();
    private final Map<String, Family> families = new LinkedHashMap<>();
    private final List<FamilyUsers> familyUsers = new ArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, DeviceStatus> statuses = new LinkedHashMap<>();
    private final List<Scene> scenes = new ArrayList<>();
    private final List<Timing> timings = new ArrayList<>();
    private final List<StatusRecord> records = new ArrayList<>();
    /** The family's Wi-Fi devices (each its own uid): their gateway rows and binds, by uid. */
    private final Map<String, Gateway> wifiGateways = new LinkedHashMap<>();
    private final Map<String, UserGatewayBind> wifiBinds = new LinkedHashMap<>();
    /** The sensors' last readings. */
    private final List<SensorData> readings = new ArrayList<>();
    /** The sensors' event records: their settings (alarm level, brightness, mute). */
    private final List<SensorEvent> events = new ArrayList<>();
    /** The accounts invited to the family and not yet answering. */
    private final List<String> invited = new ArrayList<>();
    private Account account;
    private Gateway gateway;
    private UserGatewayBind bind;
    private Floor floor;
    private Room room;
    private int nextId = 100;

    private NioSocketAcceptor acceptor;
    private DatagramSocket searchSocket;

    /** Starts the cloud and the gateway's search answer; a second call does nothing. */
    public static synchronized HomemateCloud start() throws Exception {
        if (instance == null) {
            HomemateCloud cloud = new HomemateCloud();
            cloud.seed();
            cloud.listen();
            instance = cloud;
        }
        return instance;
    }

    private void seed() {
        Family family = new Family();
        family.setFamilyId(FAMILY_ID);
        family.setFamilyName("Demo home");
        family.setCreator(USER_ID);
        family.setUserType(0);
        family.setIsAdmin(0); // 0: the user is the family's administrator, as the app reads it
        family.setPhone(USER_NAME);
        families.put(FAMILY_ID, family);
        addMember(USER_ID, "Owner", USER_NAME, 0);
        addMember("u0002", "Guest", "guest@homemate.example", 1);

        account = new Account();
        account.setUserId(USER_ID);
        account.setEmail(USER_NAME);
        account.setFamilyId(FAMILY_ID);
        stamp(account);
        gateway = new Gateway();
        gateway.setUid(HUB_UID);
        gateway.setGatewayId(HUB_UID);
        gateway.setModel(HUB_MODEL);
        gateway.setHomeName("Demo home");
        gateway.setSoftwareVersion("2.4.0");
        stamp(gateway);
        bind = new UserGatewayBind();
        bind.setBindId("b0001");
        bind.setUid(HUB_UID);
        bind.setUserId(USER_ID);
        bind.setFamilyId(FAMILY_ID);
        stamp(bind);
        floor = new Floor();
        floor.setFloorId("fl0001");
        floor.setFloorName("Ground floor");
        floor.setFamilyId(FAMILY_ID);
        floor.setUserId(USER_ID);
        stamp(floor);
        room = new Room();
        room.setRoomId("r0001");
        room.setRoomName("Living room");
        room.setFloorId("fl0001");
        room.setRoomType(1);
        stamp(room);

        addDevice(LIGHT_ID, "Ceiling light", 1);
        addDevice(SOCKET_ID, "Socket", 2);
        addWifiDevice(SENSOR_ID, "CO sensor", 66, ApDevice.MODEL);
        addWifiDevice(FORMALIN_ID, "Formaldehyde sensor", 65, "hm-hcho-sensor");
        addWifiDevice(CAMERA_ID, "Camera", 14, CAMERA_MODEL);
        // lists show the newest first: the seeded devices a second apart, in the order added
        long seeded = System.currentTimeMillis();
        int order = 0;
        for (Device device : devices.values()) {
            device.setCreateTime(com.zenlavex.homemate.util.DateUtil.millisecondToDateString(seeded - 1000L * order++));
        }
        addReading(SENSOR_ID, 30, 0, 90);
        addReading(FORMALIN_ID, 0, 6, 80);
        addEvent(SENSOR_ID, 5);   // alarm level 2 (健康), brightness 5 (40%), not muted
        addEvent(FORMALIN_ID, 8); // brightness 8 (58%)
        Scene scene = new Scene();
        scene.setSceneNo("s0001");
        scene.setSceneName("Good night");
        scene.setFamilyId(FAMILY_ID);
        scene.setUserId(USER_ID);
        scene.setRoomId("r0001");
        stamp(scene);
        scenes.add(scene);
        for (int i = 1; i <= 3; i++) {
            addRecord(SENSOR_ID, 66, i, 10 * i, "CO " + (10 * i) + " ppm");
            addRecord(FORMALIN_ID, 65, i, 2 * i, String.format("HCHO 0.%02d mg/m³", 2 * i));
        }
    }

    /** A sensor's status record, its time {@code 4 - sequence} minutes ago. */
    private void addRecord(String deviceId, int deviceType, int sequence, int value, String text) {
        StatusRecord record = new StatusRecord();
        record.setMessageId("m" + deviceId + sequence);
        record.setUid(deviceId);
        record.setDeviceId(deviceId);
        record.setDeviceType(deviceType);
        record.setFamilyId(FAMILY_ID);
        record.setUserId(USER_ID);
        record.setSequence(sequence);
        record.setValue1(value);
        record.setText(text);
        long time = System.currentTimeMillis() - 60000L * (4 - sequence);
        record.setTime((int) (time / 1000));
        stamp(record);
        record.setUpdateTime(com.zenlavex.homemate.util.DateUtil.millisecondToDateString(time));
        records.add(record);
    }

    /** A sensor's event record: its settings, alarm level 2 (健康) and not muted at first. */
    private void addEvent(String uid, int brightness) {
        events.removeIf(kept -> uid.equals(kept.getUid()));
        SensorEvent event = new SensorEvent();
        event.setSensorEventId("se" + uid);
        event.setUid(uid);
        event.setDeviceId(uid);
        event.setAlarmLevel(2);
        event.setBrightness(brightness);
        event.setMuteStatus(0);
        stamp(event);
        events.add(event);
    }

    private void addMember(String userId, String nickname, String email, int userType) {
        FamilyUsers user = new FamilyUsers();
        user.setFamilyUserId("fu" + userId);
        user.setUserId(userId);
        user.setFamilyId(FAMILY_ID);
        user.setNicknameInFamily(nickname);
        user.setEmail(email);
        user.setUserName(email);
        user.setUserType(userType);
        stamp(user);
        familyUsers.add(user);
    }

    private void addDevice(String deviceId, String name, int deviceType) {
        Device device = new Device();
        device.setUid(HUB_UID);
        device.setDeviceId(deviceId);
        device.setDeviceName(name);
        device.setDeviceType(deviceType);
        device.setRoomId("r0001");
        device.setExtAddr("ext" + deviceId);
        stamp(device);
        devices.put(deviceId, device);
        DeviceStatus status = new DeviceStatus();
        status.setUid(HUB_UID);
        status.setStatusId("st" + deviceId);
        status.setDeviceId(deviceId);
        status.setOnline(1);
        status.setValue1(1);
        stamp(status);
        statuses.put(deviceId, status);
    }

    /**
     * A device that is its own uid (Wi-Fi) bound to the family: its device, its gateway row (model,
     * version) and its bind, each in place of any the uid had.
     */
    private Device addWifiDevice(String uid, String name, int deviceType, String model) {
        Device device = new Device();
        device.setUid(uid);
        device.setDeviceId(uid);
        device.setDeviceName(name);
        device.setDeviceType(deviceType);
        device.setModel(model);
        device.setRoomId("r0001");
        stamp(device);
        devices.put(uid, device);
        Gateway wifiGateway = new Gateway();
        wifiGateway.setUid(uid);
        wifiGateway.setGatewayId(uid);
        wifiGateway.setModel(model);
        wifiGateway.setSoftwareVersion("1.0.3");
        stamp(wifiGateway);
        wifiGateways.put(uid, wifiGateway);
        UserGatewayBind wifiBind = new UserGatewayBind();
        wifiBind.setBindId("b" + uid);
        wifiBind.setUid(uid);
        wifiBind.setUserId(USER_ID);
        wifiBind.setFamilyId(FAMILY_ID);
        stamp(wifiBind);
        wifiBinds.put(uid, wifiBind);
        return device;
    }

    /** A Wi-Fi device deleted or unbound: it leaves the family with its records; false when none has the uid. */
    private boolean removeWifiDevice(String uid) {
        Device device = devices.get(uid);
        if (device == null || !uid.equals(device.getDeviceId())) {
            return false;
        }
        devices.remove(uid);
        wifiGateways.remove(uid);
        wifiBinds.remove(uid);
        events.removeIf(event -> uid.equals(event.getUid()));
        readings.removeIf(reading -> uid.equals(reading.getUid()));
        return true;
    }

    /** A sensor's last reading (CO in ppm, formaldehyde in hundredths of mg/m³, battery in %). */
    private void addReading(String uid, int co, int hcho, int battery) {
        SensorData reading = new SensorData();
        reading.setSensorDataLastId("sd" + uid);
        reading.setUid(uid);
        reading.setDeviceId(uid);
        reading.setTimestamp((int) (System.currentTimeMillis() / 1000));
        reading.setCoConcentration(co);
        reading.setHchoConcentration(hcho);
        reading.setBatteryValue(battery);
        stamp(reading);
        readings.add(reading);
    }

    /** The event record of the sensor {@code deviceId}, null when it has none. */
    private SensorEvent event(String deviceId) {
        for (SensorEvent event : events) {
            if (event.getDeviceId().equals(deviceId)) {
                return event;
            }
        }
        return null;
    }

    private static void stamp(com.zenlavex.homemate.bo.BaseBo bo) {
        String now = com.zenlavex.homemate.util.DateUtil.millisecondToDateString(System.currentTimeMillis());
        bo.setCreateTime(now);
        bo.setUpdateTime(now);
        bo.setDelFlag(0);
    }

    private void listen() throws Exception {
        acceptor = new NioSocketAcceptor();
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new HomemateCodecFactory()));
        acceptor.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession session, Object message) throws Exception {
                onFrame(session, (byte[]) message);
            }

            @Override
            public void exceptionCaught(IoSession session, Throwable cause) {
                cause.printStackTrace();
            }
        });
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));

        searchSocket = new DatagramSocket(null);
        searchSocket.setReuseAddress(true);
        searchSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), SEARCH_PORT));
        Thread search = new Thread(new Runnable() {
            @Override
            public void run() {
                answerSearches();
            }
        }, "homemate-gateway-search");
        search.setDaemon(true);
        search.start();
    }

    // ---------------------------------------------------------------- frames

    /** The 42-byte head, as the SDK's CommandBuilder and PacketBuilder write it. */
    static byte[] frame(String type, String sessionId, byte[] payload) {
        byte[] data = new byte[42 + payload.length];
        data[0] = 'h';
        data[1] = 'd';
        StringUtil.intTobyte(data, data.length, 2);
        data[4] = (byte) type.charAt(0);
        data[5] = (byte) type.charAt(1);
        byte[] crc = StringUtil.hexStringToBytes(crc32(payload));
        System.arraycopy(crc, 0, data, 6, 4);
        byte[] session = (sessionId == null ? "" : sessionId).getBytes();
        for (int i = 0; i < 32; i++) {
            data[10 + i] = i < session.length ? session[i] : (byte) ' ';
        }
        System.arraycopy(payload, 0, data, 42, payload.length);
        return data;
    }

    static String crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return String.format("%08X", crc.getValue());
    }

    private void onFrame(IoSession session, byte[] data) throws Exception {
        String type = StringUtil.bytesToString(data, 2, 4);
        String crc = StringUtil.bytesToHexString(data, 6, 4);
        String sessionId = StringUtil.bytesToString(data, 32, 10).trim();
        byte[] payload = Arrays.copyOfRange(data, 42, data.length);
        if (!crc.equalsIgnoreCase(crc32(payload))) {
            return;
        }
        boolean pk = "pk".equals(type);
        String key;
        synchronized (this) {
            key = sessionKeys.get(sessionId);
        }
        if (!pk && key == null) {
            return;
        }
        JSONObject request = new JSONObject(new String(AesCipher.decrypt(payload, key, pk)));
        JSONObject reply = new JSONObject();
        reply.put("cmd", request.optInt("cmd"));
        reply.put("serial", request.optLong("serial"));
        if (pk) {
            // The key request: a new session and its key.
            String newSession = UUID.randomUUID().toString().replace("-", "");
            String newKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            synchronized (this) {
                sessionKeys.put(newSession, newKey);
            }
            reply.put("status", 0);
            reply.put("key", newKey);
            session.write(frame("pk", newSession, AesCipher.encrypt(reply.toString().getBytes(), null, true)));
            return;
        }
        List<JSONObject> pushes = new ArrayList<>();
        synchronized (this) {
            reply.put("status", answer(request, reply, pushes));
        }
        send(session, sessionId, key, reply);
        for (JSONObject push : pushes) {
            send(session, sessionId, key, push);
        }
    }

    private void send(IoSession session, String sessionId, String key, JSONObject json) throws Exception {
        session.write(frame("dk", sessionId, AesCipher.encrypt(json.toString().getBytes(), key, false)));
    }

    private JSONObject json(Object bo) throws Exception {
        return new JSONObject(gson.toJson(bo));
    }

    private JSONArray array(Iterable<?> bos) throws Exception {
        JSONArray array = new JSONArray();
        for (Object bo : bos) {
            array.put(json(bo));
        }
        return array;
    }

    /** Computes the answer to one command into reply; returns its status. */
    private int answer(JSONObject request, JSONObject reply, List<JSONObject> pushes) throws Exception {
        int cmd = request.optInt("cmd");
        switch (cmd) {
            case 2: // sign in
                if (!USER_NAME.equals(request.optString("userName"))
                        || !md5(PASSWORD).equalsIgnoreCase(request.optString("password"))) {
                    return USER_PASSWORD_ERROR;
                }
                reply.put("userId", USER_ID);
                return 0;
            case 32: // heartbeat
            case 83: // push token
                return 0;
            case 201: // the user's families
                reply.put("userId", USER_ID);
                reply.put("familyList", array(families.values()));
                return 0;
            case 147: // the family's tables
                reply.put("userId", USER_ID);
                reply.put("tPage", 1);
                reply.put("pageIndex", Math.max(1, request.optInt("pageIndex")));
                JSONArray names = new JSONArray();
                putTable(reply, names, "account", Arrays.asList(account));
                List<Gateway> gateways = new ArrayList<>(wifiGateways.values());
                gateways.add(0, gateway);
                putTable(reply, names, "gateway", gateways);
                List<UserGatewayBind> binds = new ArrayList<>(wifiBinds.values());
                binds.add(0, bind);
                putTable(reply, names, "userGatewayBind", binds);
                putTable(reply, names, "floor", Arrays.asList(floor));
                putTable(reply, names, "room", Arrays.asList(room));
                putTable(reply, names, "device", devices.values());
                putTable(reply, names, "deviceStatus", statuses.values());
                putTable(reply, names, "scene", scenes);
                putTable(reply, names, "timing", timings);
                putTable(reply, names, "sensorDataLast", readings);
                putTable(reply, names, "sensorEvent", events);
                reply.put("tableNameList", names);
                return 0;
            case 15: // device control: the state changes and is reported (cmd 42)
                return control(request, reply, pushes);
            case 179: // the family's members
                if (!families.containsKey(request.optString("familyId"))) {
                    return 26;
                }
                reply.put("fuList", array(familyUsers));
                return 0;
            case 207: // a member's nickname
                for (FamilyUsers user : familyUsers) {
                    if (user.getFamilyUserId().equals(request.optString("familyUserId"))) {
                        user.setNicknameInFamily(request.optString("nicknameInFamily"));
                        return 0;
                    }
                }
                return 26;
            case 173: // a new family
                Family family = new Family();
                family.setFamilyId("f" + (nextId++));
                family.setFamilyName(request.optString("familyName"));
                family.setCreator(USER_ID);
                family.setIsAdmin(0);
                families.put(family.getFamilyId(), family);
                reply.put("family", json(family));
                return 0;
            case 174: // rename a family
                Family renamed = families.get(request.optString("familyId"));
                if (renamed == null) {
                    return 26;
                }
                renamed.setFamilyName(request.optString("familyName"));
                reply.put("family", json(renamed));
                return 0;
            case 130: // a device's status records (sensor data), newest first
                JSONArray list = new JSONArray();
                for (int i = records.size() - 1; i >= 0; i--) {
                    StatusRecord record = records.get(i);
                    if (record.getDeviceId().equals(request.optString("deviceId"))
                            && list.length() < Math.max(1, request.optInt("readCount", 20))) {
                        list.put(json(record));
                    }
                }
                reply.put("statusRecordList", list);
                return 0;
            case 191: // a new scene
                Scene scene = new Scene();
                scene.setSceneNo("s" + (nextId++));
                scene.setSceneName(request.optString("sceneName"));
                scene.setFamilyId(request.optString("familyId", FAMILY_ID));
                scene.setUserId(USER_ID);
                scene.setPic(request.optInt("pic"));
                stamp(scene);
                scenes.add(scene);
                reply.put("scene", json(scene));
                return 0;
            case 197: // delete a scene
                for (Scene s : scenes) {
                    if (s.getSceneNo().equals(request.optString("sceneNo"))) {
                        scenes.remove(s);
                        return 0;
                    }
                }
                return 26;
            case 215: // bind a gateway to a family
                reply.put("uid", request.optString("uid"));
                if (!HUB_UID.equals(request.optString("uid")) || !families.containsKey(request.optString("familyId"))) {
                    return 26;
                }
                bind.setFamilyId(request.optString("familyId"));
                bind.setUserId(USER_ID);
                stamp(bind);
                reply.put("gateway", json(gateway));
                reply.put("userGatewayBind", json(bind));
                return 0;
            case 228: // the bind of each gateway asked about: its user and family, none for a new one
                JSONArray bindList = new JSONArray();
                JSONArray uids = request.optJSONArray("uidList");
                for (int i = 0; uids != null && i < uids.length(); i++) {
                    if (HUB_UID.equals(uids.optString(i))) {
                        bindList.put(new JSONObject().put("uid", HUB_UID)
                                .putOpt("userId", bind.getUserId()).putOpt("familyId", bind.getFamilyId()));
                    }
                }
                reply.put("bindList", bindList);
                return 0;
            case 11: // rename the gateway's home
                reply.put("uid", request.optString("uid"));
                if (!HUB_UID.equals(request.optString("uid"))) {
                    return 26;
                }
                gateway.setHomeName(request.optString("homeName"));
                stamp(gateway);
                return 0;
            case 176: // invite an account to the family: refused for a member or one already invited
                if (!families.containsKey(request.optString("familyId"))) {
                    return 26;
                }
                String invitee = request.optString("userName");
                for (FamilyUsers user : familyUsers) {
                    if (invitee.equals(user.getUserName())) {
                        return INVITE_EXIST;
                    }
                }
                if (invited.contains(invitee)) {
                    return INVITE_EXIST;
                }
                invited.add(invitee);
                reply.put("userName", invitee);
                return 0;
            case 55: // a timer on a device: the reply carries the timer as kept
                if (!devices.containsKey(request.optString("deviceId"))) {
                    return 26;
                }
                Timing timing = gson.fromJson(request.toString(), Timing.class);
                timing.setTimingId("t" + (nextId++));
                timing.setUid(HUB_UID);
                stamp(timing);
                timings.add(timing);
                JSONObject kept = json(timing);
                for (java.util.Iterator<String> keys = kept.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    reply.put(k, kept.get(k));
                }
                reply.put("cmd", cmd);
                reply.put("serial", request.optLong("serial"));
                return 0;
            case 148: // the camera platform's account for the family: the video stand-in's token pair
                if (!families.containsKey(request.optString("familyId"))) {
                    return 26;
                }
                reply.put("danaUID", VelravikCloudServer.USER_ID);
                reply.put("danaUserName", VelravikCloudServer.USER_NAME);
                reply.put("accessToken", VelravikCloudServer.ACCESS_TOKEN);
                reply.put("tokenSecret", VelravikCloudServer.TOKEN_SECRET);
                return 0;
            case 48: // bind a camera (deviceType 14), or the device set up in AP mode once it took the
                // home Wi-Fi (ApDevice), to the family: it is its own uid's device
                return bindCamera(request, reply);
            case 72: // unbind a camera from whoever had it
                reply.put("uid", request.optString("uid"));
                removeWifiDevice(request.optString("uid"));
                return 0;
            case 18: // delete a Wi-Fi device (its uid), or take the gateway out of its family
                String deleted = request.optString("uid");
                reply.put("uid", deleted);
                if (HUB_UID.equals(deleted) && bind.getFamilyId() != null) {
                    bind.setUserId(null);
                    bind.setFamilyId(null);
                    stamp(bind);
                    return 0;
                }
                return removeWifiDevice(deleted) ? 0 : 26;
            case 73: // modify a device, matched by the deviceId sent: its name, and its room when one is sent
                Device modified = devices.get(request.optString("deviceId"));
                reply.put("uid", request.optString("uid"));
                reply.put("deviceId", request.optString("deviceId"));
                if (modified == null) {
                    return 26;
                }
                modified.setDeviceName(request.optString("deviceName", modified.getDeviceName()));
                if (!request.optString("roomId").isEmpty()) {
                    modified.setRoomId(request.optString("roomId"));
                }
                stamp(modified);
                return 0;
            case 149: // a sensor's alarm level, 150 its brightness, 152 its buzzer (mute status), matched
            case 150: // by the deviceId sent: kept in its event record, which is reported (cmd 144)
            case 152:
                reply.put("uid", request.optString("uid"));
                SensorEvent event = event(request.optString("deviceId"));
                if (event == null) {
                    return 26;
                }
                if (cmd == 149) {
                    event.setAlarmLevel(request.optInt("alarmLevel"));
                } else if (cmd == 150) {
                    event.setBrightness(request.optInt("brightness"));
                } else {
                    event.setMuteStatus(request.optInt("muteStatus"));
                }
                stamp(event);
                JSONObject eventReport = json(event);
                eventReport.put("cmd", 144);
                eventReport.put("serial", nextId++);
                eventReport.put("status", 0);
                pushes.add(eventReport);
                return 0;
            case 57: // delete a timer
                for (Timing t : timings) {
                    if (t.getTimingId().equals(request.optString("timingId"))) {
                        timings.remove(t);
                        return 0;
                    }
                }
                return 26;
            default:
                return NOT_SUPPORTED;
        }
    }

    private int bindCamera(JSONObject request, JSONObject reply) throws Exception {
        String uid = request.optString("uid");
        reply.put("uid", uid);
        boolean isCamera = "14".equals(request.optString("deviceType"));
        if (!isCamera && !(ApDevice.MAC.equals(uid) && ApDevice.online()) || !families.containsKey(request.optString("familyId"))) {
            return NOT_SUPPORTED;
        }
        JSONObject payload = request.optJSONObject("payload");
        String model = payload == null ? (isCamera ? "" : ApDevice.MODEL) : payload.optString("modelId");
        Device device = addWifiDevice(uid, isCamera ? "Camera" : "CO detector", isCamera ? 14 : 66, model);
        wifiBinds.get(uid).setFamilyId(request.optString("familyId"));
        if (!isCamera) {
            addEvent(uid, 5);
        }
        reply.put("gateway", json(wifiGateways.get(uid)));
        reply.put("device", json(device));
        reply.put("userGatewayBind", json(wifiBinds.get(uid)));
        return 0;
    }

    private void putTable(JSONObject reply, JSONArray names, String table, Iterable<?> rows) throws Exception {
        JSONArray array = array(rows);
        if (array.length() > 0) {
            names.put(table);
            reply.put(table, array);
        }
    }

    private int control(JSONObject request, JSONObject reply, List<JSONObject> pushes) throws Exception {
        String deviceId = request.optString("deviceId");
        DeviceStatus status = statuses.get(deviceId);
        reply.put("uid", HUB_UID);
        reply.put("deviceId", deviceId);
        if (status == null) {
            return 26;
        }
        String order = request.optString("order");
        if ("on".equals(order)) {
            status.setValue1(0);
        } else if ("off".equals(order)) {
            status.setValue1(1);
        } else if ("toggle".equals(order)) {
            status.setValue1(status.getValue1() == 0 ? 1 : 0);
        } else {
            status.setValue1(request.optInt("value1"));
            status.setValue2(request.optInt("value2"));
            status.setValue3(request.optInt("value3"));
            status.setValue4(request.optInt("value4"));
        }
        JSONObject report = new JSONObject();
        report.put("cmd", 42);
        report.put("serial", nextId++);
        report.put("status", 0);
        report.put("uid", HUB_UID);
        report.put("deviceId", deviceId);
        report.put("value1", status.getValue1());
        report.put("value2", status.getValue2());
        report.put("value3", status.getValue3());
        report.put("value4", status.getValue4());
        report.put("updateTimeSec", System.currentTimeMillis() / 1000);
        pushes.add(report);
        return 0;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032X", new BigInteger(1, digest));
    }

    /** A device's current state, as the cloud keeps it. */
    public synchronized int value1(String deviceId) {
        return statuses.get(deviceId).getValue1();
    }

    // ---------------------------------------------------------------- the gateway's search answer

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!searchSocket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                searchSocket.receive(packet);
                byte[] data = Arrays.copyOfRange(packet.getData(), 0, packet.getLength());
                if (data.length <= 42 || data[0] != 'h' || data[1] != 'd') {
                    continue;
                }
                JSONObject query = new JSONObject(new String(
                        AesCrypto.decrypt(Arrays.copyOfRange(data, 42, data.length), null, true)));
                if (query.optInt("cmd") != 86) {
                    continue;
                }
                JSONObject answer = new JSONObject();
                answer.put("cmd", 86);
                answer.put("serial", query.optLong("serial"));
                answer.put("status", 0);
                answer.put("uid", HUB_UID);
                answer.put("model", HUB_MODEL);
                answer.put("servicePort", 8088);
                byte[] reply = frame("pk", null, AesCrypto.encrypt(answer.toString().getBytes(), null, true));
                // On the loopback the phone shares the gateway's host and port 10000; this socket
                // holds 127.0.0.1:10000, so the answer goes to the phone's port on 127.0.0.2,
                // which the phone's wildcard socket takes (all of 127/8 is this host).
                InetSocketAddress phone = packet.getAddress().isLoopbackAddress()
                        ? new InetSocketAddress("127.0.0.2", packet.getPort())
                        : (InetSocketAddress) packet.getSocketAddress();
                searchSocket.send(new DatagramPacket(reply, reply.length, phone));
            } catch (Exception e) {
                if (!searchSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }
}

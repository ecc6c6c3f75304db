// Stand-in for a smart-home device in its AP (set-up) mode, on 127.0.0.1: it answers the SDK's
// AP-mode frames (ApTcpClient's head, AES with ApConstant.AP_KEY) with who it is, the Wi-Fi
// networks it sees, and whether it took the home Wi-Fi it was given (a network it sees, and a
// password of at least 8 characters where the network has one).
package standin.homemate;

import com.zenlavex.homemate.ap.ApConstant;
import com.zenlavex.homemate.ap.ApTcpClient;
import com.zenlavex.homemate.ap.ApUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApDevice {
    public static final String DEVICE_ID = "ap0001";
    public static final String MAC = "a0b1c2d3e4f5";
    public static final String MODEL = "hm-co-sensor";

    private static ApDevice instance;

    /** The networks the device sees: name -> authentication. */
    private final Map<String, String> networks = new LinkedHashMap<>();
    private String joinedSsid;
    private ServerSocket server;

    /** Starts the device's AP-mode service; a second call does nothing. */
    public static synchronized ApDevice start() throws Exception {
        if (instance == null) {
            ApDevice device = new ApDevice();
            device.networks.put("HomeWifi", "WPA2PSK");
            device.networks.put("Neighbour", "OPEN");
            device.listen();
            instance = device;
        }
        return instance;
    }

    /** The home network the device was last given, or null. */
    public synchronized String joinedSsid() {
        return joinedSsid;
    }

    /** Whether the device runs and has taken a home network (and so reaches the cloud). */
    static synchronized boolean online() {
        return instance != null && instance.joinedSsid() != null;
    }

    private void listen() throws Exception {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), ApConstant.AP_PORT));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        Thread client = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "homemate-ap-client");
                        client.setDaemon(true);
                        client.start();
                    } catch (Exception e) {
                        if (!server.isClosed()) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, "homemate-ap-device");
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                pending.write(buffer, 0, n);
                byte[] data = pending.toByteArray();
                while (data.length >= 4 && data.length >= ApUtil.bytesToInt(data, 2)) {
                    int length = ApUtil.bytesToInt(data, 2);
                    answer(Arrays.copyOfRange(data, 0, length), out);
                    data = Arrays.copyOfRange(data, length, data.length);
                }
                pending.reset();
                pending.write(data);
            }
        } catch (Exception e) {
            // the phone went away
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void answer(byte[] frame, OutputStream out) throws Exception {
        byte[] payload = Arrays.copyOfRange(frame, 42, frame.length);
        if (!ApUtil.bytesToHexString(frame, 6, 4).equalsIgnoreCase(ApUtil.getCrc32(payload))) {
            return;
        }
        byte[] plain = ApUtil.decrypt(payload, ApConstant.AP_KEY);
        if (plain == null) {
            return;
        }
        JSONObject request = new JSONObject(new String(plain));
        int cmd = request.optInt("cmd");
        if (cmd == ApConstant.CMD_DEVICE_INFO) {
            JSONObject reply = new JSONObject();
            reply.put("cmd", cmd);
            reply.put("deviceId", DEVICE_ID);
            reply.put("mac", MAC);
            reply.put("model", MODEL);
            reply.put("softwareVersion", "1.0.0");
            send(out, reply);
        } else if (cmd == ApConstant.CMD_SCAN_WIFI) {
            int rssi = -40;
            for (Map.Entry<String, String> network : networks.entrySet()) {
                JSONObject reply = new JSONObject();
                reply.put("cmd", cmd);
                reply.put("ssid", network.getKey());
                reply.put("auth", network.getValue());
                reply.put("rssi", rssi);
                rssi -= 15;
                send(out, reply);
            }
        } else if (cmd == ApConstant.CMD_SET_WIFI) {
            String ssid = request.optString("ssid");
            String auth = networks.get(ssid);
            boolean ok = auth != null && ("OPEN".equals(auth) || request.optString("password").length() >= 8);
            synchronized (this) {
                if (ok) {
                    joinedSsid = ssid;
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("cmd", cmd);
            reply.put("result", ok ? 0 : 1);
            send(out, reply);
        }
    }

    private static void send(OutputStream out, JSONObject reply) throws Exception {
        // The device answers in the frames the SDK's ApTcpClient builds.
        out.write(ApTcpClient.getSendMessage(reply.toString(), ApConstant.AP_TERMINAL, ApConstant.AP_KEY));
        out.flush();
    }
}

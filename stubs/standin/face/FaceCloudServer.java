// Stand-in for the face SDK's cloud, a sign-in service (the net/Msdk* requests to
// api.faceauth.example, apis.service.example and apis.vendor.example): a small HTTPS server on
// 127.0.0.1:443 with its own certificate, which the JVM is told to trust. It keeps apps, users and
// tokens in memory and computes each answer from the request: a wrong app secret or an unknown
// token is refused, a phone no user holds is told so, and what was granted is listed afterwards.
// It also serves the stand-in face libraries (native/, built here with gcc) as the SDK's updates.
// It compares no faces: any face picture that comes with a known phone signs its user in.
package standin.face;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FaceCloudServer {

    static final int PORT = 443;
    static final String[] HOSTS = {"api.faceauth.example", "apis.service.example", "apis.vendor.example"};
    private static final char[] PASSWORD = "standin".toCharArray();

    /** A registered app: its secret and the rights the cloud gives it (the SDK's "app_action"). */
    static final class App {
        final String secret;
        final JSONObject rights = new JSONObject();

        App(String secret) {
            this.secret = secret;
        }
    }

    /** A user of the sign-in service. */
    public static final class User {
        public final String phone;
        public final String uid = "u" + UUID.randomUUID().toString().substring(0, 8);
        public String name = "";
        public String avatar = "";
        public String email = "";
        public boolean emailVerified;
        public boolean frozen;
        /** app id to the app's uid of this user, for each app the user let in. */
        public final Map<String, String> granted = new ConcurrentHashMap<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    private static final Map<String, App> APPS = new ConcurrentHashMap<>();
    private static final Map<String, String> APP_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> AUTH_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> CODES_SENT = new ConcurrentHashMap<>();
    /** request token to {phone, app id} */
    private static final Map<String, String[]> REQUEST_TOKENS = new ConcurrentHashMap<>();
    /** access token to {phone, app id} */
    private static final Map<String, String[]> ACCESS_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final java.util.List<String> LOGS = Collections.synchronizedList(new java.util.ArrayList<String>());
    private static boolean started;

    private FaceCloudServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        File dir = Files.createTempDirectory("face-standin").toFile();
        buildLibraries(dir);
        KeyStore keys = makeKeys(dir);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        trust(keys.getCertificate("face"));

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", FaceCloudServer::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "face-standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        started = true;
    }

    // ---- what a test or the start command sets up (the cloud's own records) ----

    /** Registers an app with its secret, as the SDK's developer site would. */
    public static App registerApp(String appId, String secret) {
        App app = new App(secret);
        APPS.put(appId, app);
        return app;
    }

    /** Gives a registered app one right of the SDK's app_action (e.g. "internationalSMS"). */
    public static void setRight(String appId, String right, boolean value) throws JSONException {
        APPS.get(appId).rights.put(right, value);
    }

    /** Adds a user who signed up before. */
    public static User addUser(String phone, String name) {
        User user = new User(phone);
        user.name = name;
        USERS.put(phone, user);
        return user;
    }

    public static User user(String phone) {
        return USERS.get(phone);
    }

    /** The last SMS code sent to a phone (the stand-in sends no SMS). */
    public static String lastAuthCode(String phone) {
        return AUTH_CODES.get(phone);
    }

    /** The log requests received (experiences, crash, active): each one's path and fields. */
    public static java.util.List<String> logs() {
        return LOGS;
    }

    // ---- the libraries and the certificate ----

    private static void buildLibraries(File dir) throws IOException, InterruptedException {
        File src = new File(System.getProperty("user.dir"), "stubs/standin/face/native");
        String jni = System.getProperty("java.home") + "/include";
        run(dir, "gcc", "-shared", "-fPIC", "-O2", "-o", "libfacesdk.so", new File(src, "facesdk.c").getPath());
        run(dir, "gcc", "-shared", "-fPIC", "-O2", "-I", jni, "-I", jni + "/linux", "-I", src.getPath(),
                "-o", "libface-jni.so", new File(src, "face-jni.c").getPath(),
                "-L", dir.getPath(), "-lfacesdk", "-Wl,-rpath,$ORIGIN");
        for (String name : new String[]{"libfacesdk.so", "libface-jni.so"}) {
            FILES.put(name, Files.readAllBytes(new File(dir, name).toPath()));
        }
    }

    private static KeyStore makeKeys(File dir) throws Exception {
        File store = new File(dir, "face.p12");
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : HOSTS) {
            san.append(",dns:").append(host);
        }
        run(dir, System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "face",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=face-standin",
                "-ext", san.toString(), "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        return keys;
    }

    /** Makes the JVM's HTTPS clients trust this server's certificate besides the usual ones. */
    private static void trust(Certificate cert) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        try (InputStream in = new FileInputStream(cacerts)) {
            trusted.load(in, "changeit".toCharArray());
        } catch (IOException e) {
            trusted.load(null, null);
        }
        trusted.setCertificateEntry("face-standin", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    private static void run(File dir, String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String out = new String(read(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed: " + out);
        }
    }

    // ---- requests ----

    /** One request: its path and its fields (query, form or multipart), files apart. */
    static final class Req {
        final String path;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path.replaceAll("/+", "/");
        }

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange.getRequestURI().getPath());
        parseForm(req, exchange.getRequestURI().getRawQuery());
        byte[] body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(req, new String(body, StandardCharsets.UTF_8));
        }
        byte[] answer;
        String answerType = "application/json;charset=UTF-8";
        int status = 200;
        try {
            if (req.path.startsWith("/v1/sdk/files/") && FILES.containsKey(req.path.substring(14))) {
                answer = FILES.get(req.path.substring(14));
                answerType = "application/octet-stream";
            } else {
                answer = answer(req).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            answer = ("{\"status\":500,\"error_code\":1000,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", answerType);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("status", 200).put("message", "success").put("data", data == null ? new JSONObject() : data);
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("status", 403).put("error_code", code).put("message", message);
    }

    static JSONObject answer(Req req) throws Exception {
        String path = req.path;
        if (path.endsWith("/token/sdk_get_app_token")) {
            App app = APPS.get(req.get("app_id"));
            if (app == null) {
                return error(1002, "invalid \"app_id\"");
            }
            if (!app.secret.equals(req.get("app_secret"))) {
                return error(1002, "invalid \"app_secret\"");
            }
            String token = "at-" + UUID.randomUUID();
            APP_TOKENS.put(token, req.get("app_id"));
            long expired = System.currentTimeMillis() / 1000 + 7200;
            return ok(new JSONObject().put("app_token", token).put("expired", expired))
                    .put("app_action", app.rights.toString()).put("app_token_expired", expired);
        }
        if (path.startsWith("/v1/logs/")) {
            LOGS.add(path + " " + req.fields);
            return ok(null);
        }
        String appId = APP_TOKENS.get(req.get("app_token"));
        if (appId == null) {
            return error(1006, "invalid \"app_token\"");
        }
        if (path.endsWith("/sdk/update_files")) {
            JSONArray files = new JSONArray();
            for (Map.Entry<String, byte[]> f : FILES.entrySet()) {
                files.put(new JSONObject().put("name", f.getKey()).put("md5", md5(f.getValue()))
                        .put("url", "https://apis.vendor.example/v1/sdk/files/" + f.getKey()));
            }
            return ok(new JSONObject().put("files", files));
        }
        if (path.endsWith("/app/user_authorized")) {
            User user = USERS.get(req.get("phone"));
            if (user == null) {
                return error(1003, "user not exist");
            }
            return ok(new JSONObject().put("authorized", user.granted.containsKey(appId)).put("phone", user.phone));
        }
        if (path.endsWith("/user/request_auth_code")) {
            int sent = CODES_SENT.merge(req.get("phone"), 1, Integer::sum);
            if (sent > 5) {
                return error(1010, "auth code over limit");
            }
            AUTH_CODES.put(req.get("phone"), String.format("%04d", new java.util.Random().nextInt(10000)));
            return ok(null);
        }
        if (path.endsWith("/user/sdk_login") || path.endsWith("/app/request_token")) {
            return signIn(req, appId, path.endsWith("/app/request_token"));
        }
        if (path.endsWith("/app/access_token")) {
            String[] request = REQUEST_TOKENS.remove(req.get("request_token"));
            if (request == null || !request[1].equals(appId)) {
                return error(1011, "invalid \"request_token\"");
            }
            User user = USERS.get(request[0]);
            JSONObject info = new JSONObject(req.get("info").isEmpty() ? "{}" : req.get("info"));
            if (!info.optString("name").isEmpty()) {
                user.name = info.optString("name");
            }
            String appUid = req.get("app_uid").isEmpty() ? user.uid : req.get("app_uid");
            user.granted.put(appId, appUid);
            String access = "ac-" + UUID.randomUUID();
            ACCESS_TOKENS.put(access, new String[]{user.phone, appId});
            return ok(new JSONObject().put("access_token", access).put("app_uid", appUid)
                    .put("access_token_expired", System.currentTimeMillis() / 1000 + 7200));
        }
        if (path.endsWith("/secure_email/check") || path.endsWith("/secure_email/send_verify")) {
            String[] request = REQUEST_TOKENS.get(req.get("request_token"));
            if (request == null) {
                return error(1011, "invalid \"request_token\"");
            }
            User user = USERS.get(request[0]);
            if (path.endsWith("/send_verify")) {
                user.email = req.get("email");
                user.emailVerified = false;
            }
            return ok(new JSONObject().put("email", user.email).put("isSet", !user.email.isEmpty())
                    .put("isVerified", user.emailVerified));
        }
        if (path.endsWith("/get_attributes")) {
            if (path.endsWith("/user/get_attributes") && ACCESS_TOKENS.get(req.get("access_token")) == null) {
                return error(1007, "invalid \"access_token\"");
            }
            if (!hasFace(req)) {
                return error(1004, "missing face");
            }
            JSONObject face = new JSONObject(req.get("position").isEmpty() ? "{}" : req.get("position"));
            return ok(new JSONObject().put("resource_id", "r-" + UUID.randomUUID()).put("faces", 1).put("position", face));
        }
        if (path.endsWith("/user/verify")) {
            String[] access = ACCESS_TOKENS.get(req.get("access_token"));
            if (access == null) {
                return error(1007, "invalid \"access_token\"");
            }
            return ok(new JSONObject().put("verify", hasFace(req)));
        }
        return new JSONObject().put("status", 404).put("error_code", 1000).put("message", "no such request");
    }

    /**
     * sdk_login signs in a user who let the app in; request_token starts the grant for a user who
     * has not (auth_code is then the app token), or signs up a new user whose SMS code matches.
     */
    private static JSONObject signIn(Req req, String appId, boolean grant) throws JSONException {
        String phone = req.get("phone");
        User user = USERS.get(phone);
        if (!hasFace(req)) {
            return error(1004, "missing face");
        }
        if (user == null) {
            String code = AUTH_CODES.get(phone);
            if (!grant) {
                return error(1003, "user not exist");
            }
            if (code == null || !code.equals(req.get("auth_code"))) {
                return error(1008, "invalid auth code");
            }
            AUTH_CODES.remove(phone);
            user = new User(phone);
            USERS.put(phone, user);
        }
        if (user.frozen) {
            return error(1017, "account frozen");
        }
        JSONObject info = new JSONObject().put("name", user.name).put("avatar", user.avatar);
        if (grant) {
            String requestToken = "rq-" + UUID.randomUUID();
            REQUEST_TOKENS.put(requestToken, new String[]{phone, appId});
            return ok(new JSONObject().put("request_token", requestToken).put("face", "")
                    .put("info", info).put("resource_id", "r-" + user.uid)
                    .put("need_setemail", !user.emailVerified));
        }
        String appUid = user.granted.get(appId);
        if (appUid == null) {
            return error(1009, "user not authorized");
        }
        String access = "ac-" + UUID.randomUUID();
        ACCESS_TOKENS.put(access, new String[]{phone, appId});
        return ok(new JSONObject().put("access_token", access).put("app_uid", appUid)
                .put("open_id", "o" + user.uid).put("server_request_token", "sr-" + UUID.randomUUID())
                .put("resource_id", "r-" + user.uid).put("info", info.toString()).put("face", "")
                .put("expired", System.currentTimeMillis() / 1000 + 7200));
    }

    /** A face picture came with the request. */
    private static boolean hasFace(Req req) {
        byte[] face = req.files.get("face");
        return face != null && face.length > 0;
    }

    // ---- parsing ----

    private static void parseForm(Req req, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    req.files.put(name, content);
                } else {
                    req.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

// Stand-in for the community cloud (the /hxcloud/... requests, the shop and the smart-home cloud
// the app calls): a small HTTP server on this machine. Each group of screens registers its
// requests in its own Routes class; each answer is computed from the request and the group's data.
package standin.community;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CommunityServer {
    /** The ports the code's addresses name. */
    static final int[] PORTS = {8080, 8081, 7071, 7072, 80};

    /** One request: its path, its query and form fields, and its body (as text and as it came). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String body;
        public final String contentType;
        public final byte[] raw;

        Request(String method, String path, String query, byte[] raw, String contentType) {
            this.method = method;
            this.path = path;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.contentType = contentType == null ? "" : contentType;
            parseFields(query);
            if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseFields(body);
            }
        }

        private void parseFields(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException e) {
                    params.put(key, value);
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Computes the answer to one request: JSON text, or a file's bytes. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static boolean started;

    private CommunityServer() {
    }

    /** Registers the answer to the requests whose path ends with {@code pathEnd}. */
    public static synchronized void route(String pathEnd, Route route) {
        ROUTES.put(pathEnd, route);
    }

    /** Starts the server on 127.0.0.1 (once; later calls do nothing). */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        // A second test sandbox loads this class again; the system properties are the JVM's own,
        // so the first copy's servers are found there and serve its routes.
        if (System.getProperty("standin.community.running") != null) {
            started = true;
            return;
        }
        StartRoutes.register();
        ResidentRoutes.register();
        SmartHomeRoutes.register();
        IndoorUnit.register();
        for (int port : PORTS) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", CommunityServer::handle);
            server.createContext("/images/", CommunityServer::image);
            server.start();
        }
        System.setProperty("standin.community.running", "true");
        started = true;
    }

    private static Route find(String path) {
        synchronized (CommunityServer.class) {
            for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
                if (path.endsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /** The pictures the answers name (the welcome ad): the files of images/ beside this file; others go to the routes. */
    private static void image(HttpExchange exchange) throws IOException {
        File file = new File("stubs/standin/community/images", new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            handle(exchange);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), body, exchange.getRequestHeaders().getFirst("Content-Type"));
        Route route = find(request.path);
        int status = 200;
        Object answer;
        if (route == null) {
            status = 404;
            answer = "{\"code\":\"404\",\"msg\":\"no such request\"}";
        } else {
            try {
                answer = route.answer(request);
            } catch (Exception e) {
                status = 500;
                answer = "{\"code\":\"500\",\"msg\":\"" + e + "\"}";
            }
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

// Stand-in for the voice/video call service (not served here): connected while its connection
// service (com.yzx.service.ConnectionService) runs. The service's other side is the community
// stand-in on this machine (its yzx/ requests, host callservice.example in stubs/hosts), which
// ask() reaches for the IM and dial stand-ins.
package com.yzx.api;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UCSService {
    /** The states of a call that end it (UIDfineAction.ACTION_DIAL_STATE, extra "state"). */
    public static final int CALL_UNKNOWN = 300213;
    public static final int CALL_HUNG_UP = 300221;

    static Context running;

    private UCSService() {
    }

    public static boolean isConnected() {
        return running != null;
    }

    /** ConnectionService tells it as it starts (itself) and stops (null). */
    public static void running(Context service) {
        running = service;
    }

    /** Posts {@code body} to the call service's {@code request} (path and query); its JSON answer, or null when it cannot be reached. */
    public static JSONObject ask(String request, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://callservice.example:8080/yzx/" + request).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
            }
            return new JSONObject(new String(answer.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}

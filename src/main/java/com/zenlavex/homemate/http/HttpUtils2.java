package com.zenlavex.homemate.http;

import com.zenlavex.homemate.util.MyLogger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking HTTP calls of the SDK, to be made off the main thread.
 */
public class HttpUtils2 {
    private static final String TIPS_URL = "https://api.smarthome.example/getTips";
    private static final int TIMEOUT = 10 * 1000;

    /**
     * The tips of a language newer than the given version: {"tipsVersion":n,"tipsList":[...]}, or
     * null when they cannot be had.
     */
    public static JSONObject getTips(String language, int tipsVersion) {
        HttpURLConnection connection = null;
        try {
            String url = TIPS_URL + "?language=" + URLEncoder.encode(language == null ? "" : language, "UTF-8")
                    + "&tipsVersion=" + tipsVersion;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            MyLogger.commLog().w("getTips()-" + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

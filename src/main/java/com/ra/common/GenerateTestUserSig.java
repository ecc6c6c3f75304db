package com.ra.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The IM sign-in signature of a user: HMAC-SHA256 over the app id, the user and the validity,
 * with the app's secret key.
 */
public class GenerateTestUserSig {
    public static final int SDKAPPID = 0;
    private static final int EXPIRETIME = 7 * 24 * 3600;
    private static final String SECRETKEY = "YOUR_IM_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        long now = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID + "\nTLS.time:" + now
                + "\nTLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

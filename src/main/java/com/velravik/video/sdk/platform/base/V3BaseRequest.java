/*
 * Adds a creation timestamp and a session_key to the base request. Subclasses supply getSessionKey
 * and can build it with createSessionKey, whose signature covers cmd, request_id and that
 * timestamp.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.MD5Util;

/**
 *
 * @desc The Base Request for dana_time, session_key V3.0 <p>
 *
 */
public abstract class V3BaseRequest extends BaseRequest {
    public long dana_time;
    public String session_key = "";

    public V3BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);

        Session session = Session.getSession();

        dana_time = System.currentTimeMillis();

        if (null != session) {
            // Runs only when a Session exists; otherwise session_key stays "". dana_time is set
            // first because the signature uses it, and this abstract call runs before subclass
            // fields are initialized.
            this.session_key = getSessionKey();
        }
    }

    public V3BaseRequest(String cmd) {
        this(cmd, 0);
    }

    public V3BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public V3BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    public abstract String getSessionKey();

    protected String createSessionKey(String username, String password) {
        // Hashes the plain concatenation: cmd "UserInfo", request_id 0 and dana_time 1000 give the
        // MD5 of "UserInfo01000" followed by the password. The result is username, hash and API
        // type number joined by single spaces, and getApiType is assumed non-null.
        String SignatureKey = MD5Util.MD5Hash(cmd + request_id + dana_time + password);

        StringBuilder builder = new StringBuilder();
        builder.append(username);
        builder.append(' ');
        builder.append(SignatureKey);
        builder.append(' ');
        builder.append(Velravik.getApiType().getNum());

        return builder.toString();
    }

}

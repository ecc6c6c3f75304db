package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.base.Request;

import java.nio.charset.Charset;

/** A request whose answer is read as UTF-8 text. */
public class StringRequest extends Request<String> {

    public StringRequest(HttpMethod method, String url, RequestListener<String> listener) {
        super(method, url, listener);
    }

    @Override
    public String parseResponse(byte[] body) {
        return new String(body, Charset.forName("UTF-8"));
    }
}

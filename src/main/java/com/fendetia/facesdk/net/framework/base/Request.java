package com.fendetia.facesdk.net.framework.base;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of the SDK's small network framework: its method, address, headers and body,
 * and the listener that gets the answer (on the main thread, from the RequestQueue).
 */
public abstract class Request<T> {

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    /** Gets the answer: the HTTP status (-1 when nothing came back), the parsed body and the error. */
    public interface RequestListener<T> {
        void onComplete(int stCode, T response, String errMsg);
    }

    protected final HttpMethod mMethod;
    protected final String mUrl;
    protected final RequestListener<T> mListener;
    private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();

    public Request(HttpMethod method, String url, RequestListener<T> listener) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
    }

    public HttpMethod getHttpMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    /** The Content-Type of the body, or null when the request has none. */
    public String getBodyContentType() {
        return null;
    }

    /** Writes the body; a request without one writes nothing. */
    public void writeBody(OutputStream out) throws IOException {
    }

    public boolean hasBody() {
        return getBodyContentType() != null;
    }

    /** Turns the bytes of the answer into the response object. */
    public abstract T parseResponse(byte[] body);

    public void deliver(int stCode, byte[] body, String errMsg) {
        if (mListener != null) {
            mListener.onComplete(stCode, body == null ? null : parseResponse(body), errMsg);
        }
    }
}

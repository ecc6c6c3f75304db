/*
 * Receives each result: body text or null, with request id.
 */
package com.ra.elinker.base;

/**
 * HTTP请求监听
 */
public interface HttpListener {
     void OnResponse(String strResponse,int reqId);
}

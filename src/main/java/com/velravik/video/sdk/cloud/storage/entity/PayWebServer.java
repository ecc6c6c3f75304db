/*
 * Holds a server, port and path and joins them into a URL string; each part can be changed after
 * construction.
 */
package com.velravik.video.sdk.cloud.storage.entity;

public class PayWebServer {

    private String mServer;
    private int mPort;
    private String mPath;

    public PayWebServer(String server, int port, String path) {
        mServer = server;
        mPort = port;
        mPath = path;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public String getServer() {
        return mServer;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getPort() {
        return mPort;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public String getUrlString() {
        return mServer + ":" + mPort + mPath;
    }

    public String getUrlStringWithPath(String ReturnUrl) {
        return mServer + ":" + mPort + ReturnUrl;
    }
}

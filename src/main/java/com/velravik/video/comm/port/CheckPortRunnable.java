/*
 * Runs one port probe for a request, off the calling thread. It asks the shared PortHealth
 * singleton to check the request's URL while holding the PortHealth class lock, then reports back.
 * When the probe succeeds, the port handler's onSuccess runs directly on the running thread with
 * the cached port and protocol. Otherwise handleException posts to the main handler, which hands
 * the original result and exception to the result handler and, when a status is known, calls the
 * port handler's onFailure.
 */
package com.velravik.video.comm.port;

import android.os.Handler;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.DanaLog;

/**
 * 负责检测服务器端口
 */
public class CheckPortRunnable implements Runnable {

    private Request req;
    private PlatformResult result;
    private PlatformResultHandler resultHandler;
    private HttpException e;
    private CheckPortHandler handler;

    public interface CheckPortHandler {
        void onSuccess(PortHealth portHeath, String exPort, String protocol);

        void onFailure(PortHealth.StatusType statusType);
    }

    public CheckPortRunnable(Request req, PlatformResult result, PlatformResultHandler resultHandler,
                             HttpException e, CheckPortHandler handler) {
        this.req = req;
        this.result = result;
        this.resultHandler = resultHandler;
        this.e = e;
        this.handler = handler;
    }

    @Override
    public void run() {
        final PortHealth portHeath = PortHealth.getInstance();
        PortHealth.StatusType statusType = null;
        try {
            // Locking on the class serializes probes from every runnable, because expectPort reads
            // and rewrites the singleton's cached port and protocol.
            synchronized (PortHealth.class) {
                statusType = portHeath.expectPort(req.getUrl());
                if (statusType.isSuccess()) {
                    String exPort = portHeath.getExpectPort();
                    String protocol = portHeath.getNetProtocol();
                    if (handler != null) {
                        handler.onSuccess(portHeath, exPort, protocol);
                    }
                } else {
                    handleException(statusType);
                }
            }
        } catch (HttpClientException e1) {
            // A null status means only resultHandler hears of the failure; the port handler gets
            // no onFailure call.
            handleException(null);
        }
    }


    private void handleException(final PortHealth.StatusType errorType) {
        // 处理异常
        Handler mainHandler = mainHandler = Velravik.getMainHandler();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DanaLog.e("TEST_PORT", "onFailure  4");
                if (resultHandler != null) {
                    resultHandler.onOtherFailure(result, e);
                }

                if (errorType != null) {
                    if (handler != null) {
                        handler.onFailure(errorType);
                    }
                }
            }
        });
    }
}

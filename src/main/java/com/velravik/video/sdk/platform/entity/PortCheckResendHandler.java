/*
 * Reacts to the result of a port check for a request that failed. On success it swaps the port,
 * and the scheme where needed, in Session.SERVER and the five V4 server URLs. It records the
 * healthy port in ServerPorts.CMS_SERVER_PORT, points the saved request at the matching rewritten
 * URL and resends it with the original handler through a new HTTP client. On failure it acts only
 * for ALL_FAILURE, when it runs Session.initDomain in the background.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.comm.port.PortHealth;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.utils.DanaLog;

class PortCheckResendHandler implements CheckPortRunnable.CheckPortHandler {
    /**
     * The request to resend, and the handler that gets its reply.
     */
    private final Request req;
    private final HttpModelHandler modelHandler;

    PortCheckResendHandler(Request request, HttpModelHandler handler) {
        req = request;
        modelHandler = handler;
    }

    public void onSuccess(PortHealth portHeath, String healthPort, String netProtocol)
    {
        DanaLog.e("TEST_PORT", "healthPort=" + healthPort + "/ netProtocol=" + netProtocol);
        DanaLog.e("TEST_PORT", "V4_HOME_SERVER=" + Session.V4_HOME_SERVER);

        Session.SERVER = Session.SERVER.replace(
                new StringBuilder().append(":").append(ServerPorts.CMS_SERVER_PORT).append("/").toString(),
                new StringBuilder().append(":").append(healthPort).append("/").toString());
        Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(
                new StringBuilder().append(":").append(ServerPorts.CMS_SERVER_PORT)
                        .append("/")
                        .toString(),
                new StringBuilder().append(":").append(healthPort)
                        .append("/")
                        .toString());
        Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(
                new StringBuilder().append(":").append(ServerPorts.CMS_SERVER_PORT)
                        .append("/")
                        .toString(),
                new StringBuilder().append(":").append(healthPort)
                        .append("/")
                        .toString());
        Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(
                new StringBuilder().append(":").append(ServerPorts.CMS_SERVER_PORT)
                        .append("/")
                        .toString(),
                new StringBuilder().append(":").append(healthPort)
                        .append("/")
                        .toString());
        Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(
                new StringBuilder().append(":").append(ServerPorts.CMS_SERVER_PORT)
                        .append("/")
                        .toString(),
                new StringBuilder().append(":").append(healthPort)
                        .append("/")
                        .toString());
        Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(
                new StringBuilder().append(":").append(ServerPorts.CMS_SERVER_PORT)
                        .append("/")
                        .toString(),
                new StringBuilder().append(":").append(healthPort)
                        .append("/")
                        .toString());

        if (!Session.SERVER.startsWith(netProtocol)) {
            String rep = "http://";
            if ("http://".equals(netProtocol)) {
                rep = "https://";
            } else {
                rep = "http://";
            }
            Session.SERVER = Session.SERVER.replace(rep, netProtocol);
            Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(rep, netProtocol);
            Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(rep, netProtocol);
            Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(rep, netProtocol);
            Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(rep, netProtocol);
            Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(rep, netProtocol);
        }
        // Updated after the rewrites, so a later check searches for this port.
        ServerPorts.CMS_SERVER_PORT = healthPort;
        try {
            DanaLog.e("TEST_PORT", "handlePort success server path1 = " + req.getUrl());

            // Suffixes are tried in a fixed order and the first match wins. A URL that matches
            // none keeps its old value, which may still carry the previous port.
            if (req.getUrl().contains(Session.SERVER_SUFFIX)) {
                req.setUrl(Session.SERVER);
            }
            else if (req.getUrl().contains(Session.V4_HOME_SERVER_SUFFIX)) {
                req.setUrl(Session.V4_HOME_SERVER);
            }
            else if (req.getUrl().contains(Session.V4_DEVICE_SERVER_SUFFIX)) {
                req.setUrl(Session.V4_DEVICE_SERVER);
            }
            else if (req.getUrl().contains("/v4/user/msg")) {
                req.setUrl(Session.V4_MSG_SERVER);
            }
            else if (req.getUrl().contains("/v4/user/reg")) {
                req.setUrl(Session.V4_REG_SERVER);
            }
            else if (req.getUrl().contains("/v4/iot_user_device")) {
                req.setUrl(Session.V4_CMD_SERVER);
            }
            DanaLog.e("TEST_PORT", "handlePort success server path2 = " + req.getUrl());
        } catch (HttpClientException e) {
            e.printStackTrace();
            DanaLog.e("TEST_PORT", "handlePort success Exception...............................");
        }
        // Each successful check builds its own client and executor for the resend.
        VelravikHttpClient httpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
        asyncExcutor.execute(req, modelHandler);
    }

    public void onFailure(PortHealth.StatusType statusType)
    {
        DanaLog.e("TEST_PORT", "dns initDomain :" + statusType);
        // Other failure statuses are only logged; the request is not resent and the domain is not
        // re-initialised.
        if (PortHealth.StatusType.ALL_FAILURE.equals(statusType))
            AsyncTask.execute(new InitDomainRunnable(this));
    }
}

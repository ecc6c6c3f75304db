/*
 * Finds a port on a URL's host that answers a request to /health, and remembers the winning port
 * and protocol in a process-wide singleton. expectPort tries candidates in a fixed order. Each
 * check builds a health URL and runs it through a fresh Apache-based VelravikHttpClient, and the
 * first non-empty answer decides the outcome. Callers read the cached pair through getExpectPort
 * and getNetProtocol. The pair starts as https plus ServerPorts.CMS_SERVER_PORT and changes only
 * when the https or http port lists produce a hit.
 */
package com.velravik.video.comm.port;

import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;

/**
 * 用来验证预期服务器端口，如果端口不存在，则换一个端口继续验证
 */
public class PortHealth {

    private static PortHealth portHeath;
    private String protocol = "https://";//初始化的时候，认为默认协议是https的
    private String expectPort = ServerPorts.CMS_SERVER_PORT;//默认的端口号
    public final String HTTP_PROTOCOL = "http://";
    public final String HTTPS_PROTOCOL = "https://";

    private PortHealth() {
    }

    /**
     * 检测出结论，是否成功
     */
    public enum StatusType {

        ALL_FAILURE(false),
        CUR_FAILURE(false),
        SUCCESS(true);

        boolean isSuccess;

        StatusType(boolean isSucc) {
            this.isSuccess = isSucc;
        }

        public boolean isSuccess() {
            return isSuccess;
        }
    }

    /**
     * On success it returns the port parsed from the health URL itself, not anything taken from
     * the response; a non-success response gives null.
     */
    private String portHealthCheck(String healthApi) {
        Request req = new Request(healthApi);
        VelravikHttpClient client =VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(req);
        if (res.isSuccess()) {
            return DnsAnalysisUtil.getPort(healthApi);
        } else {
            return null;
        }
    }

    private String getHttpServer(String url, String port) {
        String host = DnsAnalysisUtil.getHost(url);
        return HTTP_PROTOCOL + host + ":" + port + "/" + "health";
    }

    private String getHttpsServer(String url, String port) {
        String host = DnsAnalysisUtil.getHost(url);
        return HTTPS_PROTOCOL + host + ":" + port + "/" + "health";
    }

    /**
     * Tries the https ports in array order and stops at the first one whose health check succeeds;
     * an empty array or all failures give null.
     */
    private String portHealthCheckHttps(String url) {
        for (int i = 0; i < ServerPorts.CMS_SERVER_PORTS_ARRAY_HTTPS.length; i++) {
            String healthApi = getHttpsServer(url, ServerPorts.CMS_SERVER_PORTS_ARRAY_HTTPS[i]);
            String implicitPort = portHealthCheck(healthApi);
            if (!TextUtils.isEmpty(implicitPort)) {
                return implicitPort;
            }
        }
        return null;
    }

    private String portHealthCheckHttp(String url) {
        for (int i = 0; i < ServerPorts.CMS_SERVER_PORTS_ARRAY_HTTP.length; i++) {
            String healthApi = getHttpServer(url, ServerPorts.CMS_SERVER_PORTS_ARRAY_HTTP[i]);
            String implicitPort = portHealthCheck(healthApi);
            if (!TextUtils.isEmpty(implicitPort)) {
                return implicitPort;
            }
        }
        return null;
    }

    /**
     * 用原请求的协议、主机和端口访问health接口
     * @param url
     * @return 端口可用时返回该端口，否则返回null
     */
    private String portHealthCheckExistPort(String url) {
        String curProtocol = url.startsWith("https://") ? "https://"
                : "http://";
        String preMixPortFrom = DnsAnalysisUtil.getPort(url);
        String host = DnsAnalysisUtil.getHost(url);
        String pofitedUrl = curProtocol + host + ":" + preMixPortFrom + "/" + "health";
        return portHealthCheck(pofitedUrl);
    }

    /**
     * Probes the cached protocol and port on the URL's host. It returns null without sending a
     * request when the URL already uses that protocol and port, since expectPort has just probed
     * exactly that address.
     */
    private String portHealthCheckCachePort(String url) {
        String curPort = DnsAnalysisUtil.getPort(url);
        if (url.startsWith(protocol) && TextUtils.equals(curPort, expectPort)){
            return null;
        }
        String host = DnsAnalysisUtil.getHost(url);
        String preMixUrl = protocol + host + ":" + expectPort;
        return portHealthCheckExistPort(preMixUrl);
    }


    /**
     * 依次验证原端口、缓存的协议和端口、https默认端口、http默认端口，
     * 找到可用端口时保存端口及协议
     * @param url
     * @return
     */
    public StatusType expectPort(String url) {
        // A healthy original port yields CUR_FAILURE, not SUCCESS, so CheckPortRunnable reports a
        // failure and the cache stays untouched.
        String mixPort = portHealthCheckExistPort(url);
        if (!TextUtils.isEmpty(mixPort)) {
            return StatusType.CUR_FAILURE;
        }
        mixPort = portHealthCheckCachePort(url);
        // A hit on the cached address returns SUCCESS without writing the fields, since they
        // already hold that port and protocol.
        if (!TextUtils.isEmpty(mixPort)) {
            return StatusType.SUCCESS;
        }
        mixPort = portHealthCheckHttps(url);
        if (!TextUtils.isEmpty(mixPort)){
            // Port and protocol are written together only here and in the http branch, so the
            // cached pair always matches the list that produced it.
            expectPort = mixPort;
            protocol = HTTPS_PROTOCOL;
            return StatusType.SUCCESS;
        }
        mixPort = portHealthCheckHttp(url);
        if (!TextUtils.isEmpty(mixPort)){
            expectPort = mixPort;
            protocol = HTTP_PROTOCOL;
            return StatusType.SUCCESS;
        }
        // ALL_FAILURE leaves the cached port and protocol as they were.
        return StatusType.ALL_FAILURE;
    }

    /**
     * Synchronized lazy creation means every caller shares one instance and one cached port and
     * protocol.
     */
    public static synchronized PortHealth getInstance() {
        if (portHeath == null) {
            portHeath = new PortHealth();
        }
        return portHeath;
    }

    public String getExpectPort() {
        return expectPort;
    }

    public String getNetProtocol() {
        return protocol;
    }

}

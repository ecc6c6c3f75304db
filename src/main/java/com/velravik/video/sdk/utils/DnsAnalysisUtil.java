/*
 * Parses the host and port out of URL strings and resolves a host name to an IP address in three
 * ways: an HTTP lookup at DNS_114_SERVER, the system resolver, or a batch query posted to a
 * platform DNS server. getPort and getHost strip the trailing slash, the scheme and the path in
 * the same order, so they agree on where the host ends. The single-host platform lookup wraps the
 * host in a one-element list and reads it back from the batch result. Each network lookup builds
 * its own client from Velravik.getContext() and blocks until the request completes.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.parser.StringParser;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.request.QueryARequest;
import com.velravik.video.sdk.platform.response.QueryAResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Dns解析
 * 
 * */
public class DnsAnalysisUtil {
	
	/**
	 * Base URL of the lookup query. The host is appended as it is, so callers should pass a bare
	 * host such as the result of getHost, not a full URL.
	 */
	private static final String DNS_114_SERVER = "http://114.114.114.114/d?dn=";
	
	
	/**
	 * 获取端口
	 * @param url
	 * @return port
	 * */
	public static String getPort(String url) {
		String port = "8080";
		int index = 0;
		if (url.endsWith("/")) {
			index = url.lastIndexOf('/');
			if (index != -1) {
				url = url.substring(0, index);
			}
		}
		if (url.startsWith("https://")) {
			url = url.substring(8);
		} else if (url.startsWith("http://")) {

			url = url.substring(7);
		}
		// With the scheme gone, the first '/' starts the path, and cutting there leaves "host" or
		// "host:port".
		index = url.indexOf('/');
		if (index != -1) {
			url = url.substring(0, index);
		}
		index = url.indexOf(':');
		if (index != -1) {
			try {
				port = url.substring(index+1); 
			}catch (Exception e) {
			}
		}
		return port;
	}
	
	/**
	 * 获取host
	 * @param url
	 * @return host host
	 * */

	public static String getHost(String url) {
		String host;
		int index = 0;
		// Uses the same normalisation as getPort, so both methods split the same URL at the same
		// colon.
		if (url.endsWith("/")) {
			index = url.lastIndexOf('/');
			if (index != -1) {
				url = url.substring(0, index);
			}
		}
		if (url.startsWith("https://")) {
			url = url.substring(8);
		} else if (url.startsWith("http://")) {

			url = url.substring(7);
		}
		index = url.indexOf('/');
		if (index != -1) {
			url = url.substring(0, index);
		}
		index = url.indexOf(':');
		if (index != -1) {
			try {
				String port = url.substring(index+1);
				if (TextUtils.isDigitsOnly(port)) {
					Integer.parseInt(port);
				}
			} catch (Exception e) {
			}
			host = url.substring(0, index);
		} else {
			host = url;
		}
		return host;
	}

	/**
	 * 用114的dns服务器获取host对应的ip
	 * @param host
	 * @return ip 
	 * */

	public static String dnsAnalysisBy114(final String host){
		String ip = null;
		String [] ipArray;
		VelravikHttpClient velravikHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		Request request = new Request(DNS_114_SERVER + host);

		DanaLog.d("url:"+DNS_114_SERVER + host);

		// The response body is read back as plain text through this parser.
		request.setDataParser(new StringParser());
		try {
			Response response = velravikHttpClient.execute(request);
			if (response.isSuccess()) {
				StringParser parser = response.getDataParser();
				String body = parser.getData();
				if (!TextUtils.isEmpty(body)) {
					// The body is a ';'-separated list and only the first entry is kept, so a body
					// "a;b" returns "a". An empty body leaves ip null.
					ipArray = body.split(";");
					if (ipArray != null && ipArray.length > 0) {
						ip = ipArray[0];
					}
				}
			}
		} catch (Exception e) {
				// Any failure, including a network error, leaves ip null instead of propagating.
				e.printStackTrace();
		}
		
		DanaLog.d("dnsAnalysisBy114:"+host+"->"+ip);
		return ip;
	}
	
	/**
	 * 用手机系统的dns服务器获取host对应的ip
	 * @param host
	 * @return ip
	 * */
	public static String dnsAnalysisByNative(final String host){
		String ip = null;
		try {
			// The system resolver returns the first address it finds. If the name cannot be
			// resolved, ip stays null.
			ip = InetAddress.getByName(host).getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		DanaLog.d("dnsAnalysisByNative:"+host+"->"+ip);
		return ip;
	}
	
	/**
	 * 用平台的dns服务器获取host对应的ip
	 * @param velravikServer
	 * @param host
	 * @return ip
	 * */
	public static String dnsAnalysisByVelravik(VelravikDnsServer velravikServer,final String host) {
		String ip = null;
		List<String> domainNames = new ArrayList<String>();
		// A one-element list lets the batch method do the request and the parsing.
		domainNames.add(host);
		Map<String,String> ipMap = dnsAnalysisByVelravik(velravikServer,domainNames);
		// A null map means the request or its parsing failed. A missing key means the server sent
		// no address for this host. Both cases return null.
		if (ipMap != null) {
			if (!ipMap.isEmpty()) {
				ip = ipMap.get(host);
			}
		}
		DanaLog.d("dnsAnalysisByVelravik:"+host+"->"+ip);
		return ip;
	}
	
	/**
	 * 用平台的dns服务器获取各域名对应的ip
	 * @param velravikServer
	 * @param domainName
	 * @return 域名到ip的映射，请求失败时为null
	 * */
	public static Map<String, String> dnsAnalysisByVelravik(VelravikDnsServer velravikServer,List<String> domainName) {
		
		DanaLog.d("dnsAnalysisByVelravik:start");
		Map<String, String> ipMap = new HashMap<String, String>();
		
		Request request = new Request(velravikServer.getServer());
		// The request body is a JSON QueryARequest carrying the whole domain list, so one request
		// resolves every name.
		request.setHttpBody(new JsonBody(new QueryARequest(0,domainName)));
		request.setRetryMaxTimes(3);
		
		VelravikHttpClient velravikHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		Response response = velravikHttpClient.execute(request);
		
		// Null is returned for a null response, an unsuccessful response, an unparsable body or a
		// missing list. An empty map means the server answered but gave no addresses.
		if (response != null) {
			if (response.isSuccess()) {
				BaseResponse baseResponse = response.getObject(BaseResponse.class);
				if (baseResponse != null) {
					List<QueryAResponse> list = baseResponse.getBodyAsList(QueryAResponse.class);
					if (list != null) {
						for (QueryAResponse queryAResponse : list) {
							// Entries with no addresses are skipped, and only the first address of
							// each entry is kept. A repeated domain_name overwrites the earlier
							// entry.
							if (queryAResponse.ip_addr != null && !queryAResponse.ip_addr.isEmpty()) {
								ipMap.put(queryAResponse.domain_name, queryAResponse.ip_addr.get(0));
							}
						}
					} else {
						return null;
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
		
		DanaLog.d("dnsAnalysisByVelravik:"+domainName+"->"+ipMap);
		return ipMap;
	}
	
}

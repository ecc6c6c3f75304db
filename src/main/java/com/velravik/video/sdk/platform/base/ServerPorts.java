/*
 * Port tables for the CMS and log servers, plus mutable public fields holding the port currently
 * chosen for each server.
 */
package com.velravik.video.sdk.platform.base;

public class ServerPorts {

	public static final String[] CMS_SERVER_PORTS_ARRAY = {"8080", "8090", "53", "443", "80", "110", "25"};

	public static final String[] CMS_SERVER_PORTS_ARRAY_HTTP = {"80", "9080", "9051", "109", "110", "25", "993"};
	public static final String[] CMS_SERVER_PORTS_ARRAY_HTTPS = {"443", "8080", "8090", "8051", "53", "995", "465", "143"};

	private static String CMS_SERVER_PORT_V1 = CMS_SERVER_PORTS_ARRAY[0];
	private static String CMS_SERVER_PORT_V2 = CMS_SERVER_PORTS_ARRAY_HTTPS[0];
	public static boolean isPortsUnreachV2 = true;

	/**
	 * Evaluated once at class initialization, while isPortsUnreachV2 is true, so it starts as
	 * "443"; changing the flag later does not recompute it.
	 */
	public static String CMS_SERVER_PORT = isPortsUnreachV2 ? CMS_SERVER_PORT_V2 : CMS_SERVER_PORT_V1;

	public static final String[] LOG_PUT_SERVER_HTTPS_PORTS_ARRAY = {"443", "8090"};

	public static String LOG_PUT_HTTPS_PORT = LOG_PUT_SERVER_HTTPS_PORTS_ARRAY[0];

	public static final String[] LOG_PUT_SERVER_HTTP_PORTS_ARRAY = {"80", "8091"};

	public static String LOG_PUT_HTTP_PORT = LOG_PUT_SERVER_HTTP_PORTS_ARRAY[0];

	public static String CLOUD_SERVER_PORT = "8081";
}

package com.velravik.video.sdk.platform.logput;

/**
 * Where the SDK's logs are put: the log server's address, resolved by Session's domain lookup.
 */
public class LogPut {
	public static final String LOG_PUT_SERVER_HTTPS = "https://log.vendor.example:443/api/log";

	public static String LOG_SERVER = LOG_PUT_SERVER_HTTPS;
}

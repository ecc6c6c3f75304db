/*
 * Finds the server IP for an account or location, first by an HTTP lookup (a plain thread or
 * Volley) and then by a DNS fallback, and reports the outcome through the abstract onHostResult.
 * Two delayed messages on a main-looper Handler drive the flow. Message 2 fires after 5 s to
 * abandon HTTP and start DNS; message 1 fires after 10 s to give up with result 322. Each HTTP and
 * DNS callback first checks that its message is still pending, so a late reply is dropped. A found
 * IP is saved per user and as the current server host.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.core.HostUrlBuilder;
import com.zenlavex.homemate.core.TimeoutAdjuster;
import com.zenlavex.homemate.dao.AccountDao;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.socket.DnsResolver;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServerHostFetcher implements DnsResolver.DnsCallback {
	private Context mContext;
	private String userName;
	private Handler handler;
	private JsonObjectRequest request;
	private RequestQueue requestQueue;
	private int idc;
	private String country;
	private String state;
	private String city;

	/**
	 * Creates the handler only once. startDnsTimeout and startIpTimeout use it without a null
	 * check, so this must run before them, as obtainServerIpForLocation does.
	 */
	private void initHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {

					// The HTTP phase has expired, so any tagged Volley request is cancelled and
					// this object is detached from DNS results before connectToHost re-adds it.
					// Message 1 stays pending, so DNS has until the 10 s mark.
					if (msg.what == 2) {
						MyLogger.commLog().e("Obtain server host timeout,try dns.");
						if (requestQueue != null) {
							requestQueue.cancelAll("ObtainServerHost");
						}
						DnsResolver.getInstance().removeCallback(ServerHostFetcher.this);
						connectToHost("server.example");
					} else if (msg.what == 1) {
						MyLogger.commLog().e("Obtain server ip timeout.");
						onHostResult(userName, null, 322);

					}
				}
			};
		}

	}

	private void connectToHost(String defaultHost) {
		// Without a network, both timers are cleared and result 1 is reported at once. Otherwise
		// this object listens for the DNS answer with a 5000 ms limit.
		if (NetUtil.isNetworkEnable(mContext)) {
			DnsResolver.getInstance().addCallback(this);
			DnsResolver.getInstance().resolveDomain(defaultHost, 5000L);
		} else {
			cancelIpTimeout();
			cancelDnsTimeout();
			onHostResult(userName, null, 1);
		}
	}

	private void requestIpViaVolley(final String userName, String url) {
		try {
			request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					// The pending message 2 marks the HTTP phase as still live; removing it here
					// stops the 5 s timer from also starting DNS.
					if (!isMessagePending(2)) {
						MyLogger.commLog().e("Has been timout.");
						return;
					} else {
						cancelDnsTimeout();
					}
					if (jsonObject != null) {
						try {
							MyLogger.commLog().i("jsObject:" + jsonObject);
							int errorCode = jsonObject.getInt("errorCode");
							// A non-zero errorCode, a missing field or a parse error falls through
							// to the DNS fallback below.
							if (errorCode == 0) {
								cancelIpTimeout();
								String ip = jsonObject.getString("ip");
								saveHost(ip);
								onHostResult(userName, ip, 0);
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					connectToHost("server.example");
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					MyLogger.commLog().e("errorCode:" + volleyError);
					if (!isMessagePending(2)) {
						MyLogger.commLog().e("Has been timout.");
						return;
					} else {
						cancelDnsTimeout();
					}
					connectToHost("server.example");
				}
			});
			// Only one attempt is made: the timeout comes from TimeoutAdjuster based on 5000 ms,
			// with zero retries and a backoff multiplier of 1.0.
			request.setRetryPolicy(new DefaultRetryPolicy(TimeoutAdjuster.adjustTimeout(mContext, 5000),
					0, 1.0F));
			request.setTag("ObtainServerHost");
			request.setShouldCache(true);
			request.setSequence(0);
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(mContext);
			} else {
				// Earlier requests carrying the same tag are cancelled before the new one is
				// queued.
				requestQueue.cancelAll("ObtainServerHost");
			}
			requestQueue.add(request);
		} catch (Exception e) {
			e.printStackTrace();
			cancelDnsTimeout();
			connectToHost("server.example");
		}
	}

	private boolean isMessagePending(int what) {
		boolean isPending = false;
		if (handler != null) {
			isPending = handler.hasMessages(what);
		}
		return isPending;
	}

	private void cancelIpTimeout() {
		if (handler != null) {
			handler.removeMessages(1);
		}
	}

	private void saveHost(String ip) {
		if (!TextUtils.isEmpty(ip)) {
			// 保存ip到host:userName
			HostManager.saveHost(mContext, userName, ip);
			// 保存为当前服务器host
			HostManager.saveCurrentServerHost(ip);
		}
	}

	private void requestIpViaHttp(final String userName, final String url) {

		Thread thread = new Thread(new Runnable() {
			public void run() {
				HttpURLConnection connection = null;
				StringBuilder result = new StringBuilder();
				try {
					URL url1 = new URL(url);
					connection = (HttpURLConnection) url1.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					InputStream in = connection.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					String line;
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
					MyLogger.kLog().d("Finish to get server host." + result.toString());
					// This runs on the worker thread after the read, whether or not the read
					// threw. Checking message 2 tells whether the 5 s timer has already moved on
					// to DNS.
					if (!isMessagePending(2)) {
						MyLogger.commLog().e("Has been timout.");
						return;
					} else {
						cancelDnsTimeout();
					}
					int errorCode = 1;
					String ip = null;
					try {
						// An empty body, as after a failed connection, makes the JSONObject
						// constructor throw. That leaves errorCode at 1 and sends the flow to DNS.
						// A missing errorCode also defaults to 1, and only errorCode 0 with a
						// non-empty ip is accepted.
						JSONObject jsonObject = new JSONObject(result.toString());
						errorCode = jsonObject.optInt("errorCode", 1);
						if (errorCode == 0) {
							ip = jsonObject.optString("ip");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if ((errorCode == 0) && !TextUtils.isEmpty(ip)) {
						saveHost(ip);
						onHostResult(userName, ip, 0);
						cancelIpTimeout();
					} else {
						connectToHost("server.example");
					}
				}
			}
		});
		thread.start();
	}

	private void cancelDnsTimeout() {
		if (handler != null) {
			handler.removeMessages(2);
		}
	}

	private void startDnsTimeout() {
		// Restarting first clears any message left from an earlier call, so one run sees a single
		// DNS timeout.
		cancelDnsTimeout();
		handler.sendEmptyMessageDelayed(2,
				5000L);
	}

	private void startIpTimeout() {
		cancelIpTimeout();
		handler.sendEmptyMessageDelayed(1,
				10000L);
	}

	public void obtainServerIpForAccount(Context mContext, String userName) {
		Account account;
		// These locals shadow the fields. With an empty userName or no stored account, the lookup
		// uses idc 0 and null location parts.
		int idc= 0;
		String country = null;
		String state = null;
		String city = null;
		if(!TextUtils.isEmpty(userName)){
			account = AccountDao.getInstance().selAccountByUserName(userName);
			if (account != null) {
				idc = account.getIdc();
				country = account.getCountry();
				state = account.getState();
				city = account.getCity();
			}
		}
		// Account lookups always use the plain HTTP thread, not Volley.
		obtainServerIpForLocation(mContext, userName, idc, country, state, city, false);
	}

	/**
	 * 获取服务器的IP
	 */
	public void obtainServerIpForLocation(Context mContext, String userName, int idc, String country, String state, String city,
									 boolean useVolleyFor) {
		this.mContext = mContext;
		initHandler();
		this.userName = userName;
		this.idc = idc;
		this.country = country;
		this.state = state;
		this.city = city;
		String url = HostUrlBuilder.buildHostUrl(AppTool.getSource(mContext), idc, country, state, city, userName);
		if (!TextUtils.isEmpty(url)) {
			// Spaces in location names are escaped, so a city of "San Jose" becomes "San%20Jose"
			// in the URL.
			url = url.replaceAll(" ", "%20");
		}
		MyLogger.commLog().d("Start to obtain server ip from url:" + url);
		// Both timers start before the request, so even an immediate reply finds message 2
		// pending. The DNS timeout is at 5 s and the overall timeout at 10 s.
		startDnsTimeout();
		startIpTimeout();
		if (useVolleyFor) {
			requestIpViaVolley(userName, url);
		} else {
			requestIpViaHttp(userName, url);
		}
	}

	public abstract void onHostResult(String userName, String ip, int result);

	@Override
	public void onDnsResult(String[] ip) {
		// A DNS answer is used only if it arrives before the 10 s timeout; it then cancels that
		// timeout itself.
		if (!isMessagePending(1)) {
			MyLogger.commLog().e("Has been timout.");
			return;
		} else {
			cancelIpTimeout();
		}
		DnsResolver.getInstance().removeCallback(this);
		// Only the first resolved address is used; a null or empty array reports result 1.
		if (ip != null && ip.length > 0) {
			String ip1 = ip[0];
			MyLogger.kLog().i("Obtain server ip[" + ip1 + "] by DNS");
			saveHost(ip1);
			onHostResult(userName, ip[0], 0);
		} else {
			onHostResult(userName, null, 1);
		}
	}
}

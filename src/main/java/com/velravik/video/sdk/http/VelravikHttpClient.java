package com.velravik.video.sdk.http;

import android.content.Context;

import com.velravik.video.sdk.http.data.HttpStatus;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.response.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Sends a {@link Request} and gives its {@link Response} (handing on to okhttp). It never throws:
 * what went wrong is in the response's exception.
 */
public class VelravikHttpClient {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static OkHttpClient okHttpClient;

	private VelravikHttpClient() {
	}

	public static VelravikHttpClient newApacheHttpClient(Context context) {
		return new VelravikHttpClient();
	}

	private static synchronized OkHttpClient ok() {
		if (okHttpClient == null) {
			okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
					.readTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS)
					.retryOnConnectionFailure(false).build();
		}
		return okHttpClient;
	}

	public Response execute(Request req) {
		Response res = new Response(req);
		int tries = 0;
		do {
			res.setException(null);
			try {
				send(req, res);
			} catch (RuntimeException e) {
				// a malformed address or a request without one
				res.setException(e instanceof com.velravik.video.sdk.http.exception.HttpException
						? (com.velravik.video.sdk.http.exception.HttpException) e
						: new com.velravik.video.sdk.http.exception.HttpClientException(e));
				return res;
			} catch (UnknownHostException | ConnectException | NoRouteToHostException | SSLException e) {
				// no platform answers at this address: nothing listens, or not the platform's TLS
				res.setException(new HttpNetException(HttpNetException.NetException.UnReachable, e));
			} catch (SocketTimeoutException e) {
				res.setException(new HttpNetException(HttpNetException.NetException.Timeout, e));
			} catch (IOException e) {
				res.setException(new HttpNetException(HttpNetException.NetException.NetworkError, e));
			}
		} while (res.getException() instanceof HttpNetException && !req.isAborted() && tries++ < req.getRetryMaxTimes());
		return res;
	}

	private void send(Request req, Response res) throws IOException {
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(req.getUrl());
		for (Map.Entry<String, String> header : req.getHeaders().entrySet()) {
			builder.header(header.getKey(), header.getValue());
		}
		if (req.getMethod() == HttpMethod.Post) {
			String json = req.getHttpBody() == null ? "" : req.getHttpBody().getJson();
			builder.post(RequestBody.create(JSON, json));
		}
		try (okhttp3.Response answer = ok().newCall(builder.build()).execute()) {
			HttpStatus status = new HttpStatus(answer.code(), answer.message());
			res.setHttpStatus(status);
			res.setBody(answer.body() == null ? null : answer.body().string());
			if (!answer.isSuccessful()) {
				res.setException(new HttpServerException(answer.code() >= 500
						? HttpServerException.ServerException.ServerInnerError
						: HttpServerException.ServerException.ServerReject, status, null));
			}
		}
	}
}

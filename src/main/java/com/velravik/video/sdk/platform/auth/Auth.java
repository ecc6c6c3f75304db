/*
 * Fetches user details for the given user names and uids and reports them through a
 * PlatformResultHandler. getAuthUserInfoList builds a request with identity headers taken from an
 * AuthInfo. It signs the request over the timestamp, the token secret and the JSON form of the
 * request, then sends it asynchronously. The response callback merges the entries matched by name
 * and by uid into one AuthUserInfo list, or reports the server code or a transport failure.
 */
package com.velravik.video.sdk.platform.auth;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.MD5Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Auth {
	

	private static final String AUTH_API = "https://auth.api.example/auth1/user_info_list";
	
	// http request headers
	private static final String HEADER_VELRAVIK_TIME = "DanaTime";
	private static final String HEADER_AUTH_TYPE = "AuthType";
	private static final String HEADER_SIGNATURE = "Signature";
	private static final String HEADER_CLIENT_ID = "ClientId";
	private static final String HEADER_ACCESS_TOKEN = "AccessToken";
	private static final String HEADER_VELRAVIK_UID = "VelravikUid";
	
	/**
	 * 获取授权用户信息列表 
	 * 
	 * @param requestId
	 * @param authInfo
	 * @param userNameList
	 * @param uids
	 * @param handler
	 */
	public static void getAuthUserInfoList(final int requestId, AuthInfo authInfo, List<String> userNameList,
			List<String> uids, final PlatformResultHandler handler) {
		Request req = new Request(AUTH_API);
		// This millisecond timestamp is sent as a header and also fed into the signature, so both
		// must come from this single value.
		String danaTime = String.valueOf(System.currentTimeMillis());
		req.addHeader(HEADER_VELRAVIK_TIME, danaTime);
		req.addHeader(HEADER_AUTH_TYPE, String.valueOf(1));
		req.addHeader(HEADER_CLIENT_ID, authInfo.getClientId());
		req.addHeader(HEADER_ACCESS_TOKEN, authInfo.getAccessToken());
		req.addHeader(HEADER_VELRAVIK_UID, authInfo.getVelravikUid());

		GetAuthUserInfoListRequest getAuthReq = new GetAuthUserInfoListRequest(requestId, userNameList, uids);
		String getAuthReqStr = new Gson().toJson(getAuthReq);
		// The signature is the MD5 of the timestamp, the token secret and the Gson JSON of the
		// request, joined as strings. For example, time "1000", secret "s" and JSON {"cmd":...}
		// hash the string "1000s{"cmd":...}".
		req.addHeader(HEADER_SIGNATURE, MD5Util.MD5Hash(danaTime + authInfo.getTokenSecret() + getAuthReqStr));

		req.setHttpBody(new JsonBody(new GetAuthUserInfoListRequest(requestId, userNameList, uids)));

		// A new client and executor are created on each call, and results arrive only through the
		// handler, never as a return value.
		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(req, new HttpModelHandler<GetAuthUserInfoListResponse>() {

			@Override
			protected void onSuccess(GetAuthUserInfoListResponse data, Response res) {
				List<AuthUserInfo> list = new ArrayList<AuthUserInfo>();
				// Code 0 means success. Any other code goes to onCommandExecFailure with the raw
				// code and a result that has no list.
				if(data.code == 0) {
					List<GetAuthUserInfoListResponse.UserNameInfo> d_unamelist = data.body.d_unamelist;
					if(d_unamelist != null) {
						for (GetAuthUserInfoListResponse.UserNameInfo nameInfo : d_unamelist) {
							AuthUserInfo info = new AuthUserInfo();
							info.setClientUid(nameInfo.client_uid);
							// Entries matched by user name carry no uid in the response, so the
							// uid is set to an empty string. Entries matched by uid below get an
							// empty user name instead.
							info.setVelravikUid("");
							info.setVelravikUserName(nameInfo.d_username);
							info.setNickName(nameInfo.nick_name);
							info.setUserEmail(nameInfo.user_email);
							info.setUserPhone(nameInfo.user_phone);
							
							list.add(info);
						}
					}
					
					// Both lists are appended, name matches first, so the result size is the sum
					// of both lists. A null list adds nothing.
					List<GetAuthUserInfoListResponse.UserIdInfo> velravik_uidlist = data.body.velravik_uidlist;
					if(velravik_uidlist != null) {
						for (GetAuthUserInfoListResponse.UserIdInfo idInfo : velravik_uidlist) {
							AuthUserInfo info = new AuthUserInfo();
							info.setClientUid(idInfo.client_uid);
							info.setVelravikUid(idInfo.velravik_uid);
							info.setVelravikUserName("");
							info.setNickName(idInfo.nick_name);
							info.setUserEmail(idInfo.user_email);
							info.setUserPhone(idInfo.user_phone);
							
							list.add(info);
						}
					}
					// With a null handler, every outcome is silently dropped.
					if(handler != null)
						handler.onSuccess(new GetAuthUserInfoListResult(requestId, list));
				} else {
					if(handler != null)
						handler.onCommandExecFailure(new GetAuthUserInfoListResult(requestId), data.code);
				}
				
			}

			@Override
			protected void onFailure(HttpException exception, Response res) {
				// Any transport failure is reported as a client exception of type
				// LoginStatusError, and the received exception is not passed on.
				if(handler != null)
					handler.onOtherFailure(new GetAuthUserInfoListResult(requestId), 
							new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
		});

	}
	
}

/*
 * Caches cloud storage tokens, one device token and one user token, for the current session's
 * user. Each is fetched from the server when its cache is empty, within 10 seconds of expiry, or
 * held for another user. The two getters use separate locks but share static fields, including
 * cacheUserID, and a user change seen by either getter clears both tokens. The instance is a
 * lazily created singleton.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserDeviceCloudTokenResult;
import com.velravik.video.sdk.platform.entity.Session;

import java.util.List;

public class VelravikCloudToken {

	/**
	 * The user the cached tokens belong to; read and written by both getters under different
	 * locks.
	 */
	private static String cacheUserID;
	
	private static UserCloudToken cacheDeviceCloudToken;
	
	private static UserCloudToken cacheUserCloudToken;
	
	private static VelravikCloudToken util;
	
	/**
	 * Separate locks let a device token request and a user token request run at the same time.
	 */
	private Object devCloudTokenLock = new Object();
	
	private Object userCloudTokenLock = new Object();
	
	private VelravikCloudToken() {
	}
	
	/**
	 * Synchronized lazy creation; every call returns the same instance.
	 */
	public static synchronized VelravikCloudToken newInstance() {
		if (util == null) {
			util = new VelravikCloudToken();
		}
		return util;
	}
	
	/**
	 * 获取设备云存储令牌,缓存为空、即将过期或用户变化时重新请求
	 * @return
	 * @throws Exception
	 */
	public UserCloudToken getDeviceCloudToken() throws Exception{
		synchronized (devCloudTokenLock) {
			// A null session makes getUserId throw NullPointerException inside the lock.
			Session session = Session.getSession();
			if (cacheUserID == null) {
				cacheUserID = session.getUserId();
				return doUserDeviceCloudToken(session);
			}

			if (TextUtils.equals(cacheUserID, session.getUserId())) {
				if (cacheDeviceCloudToken != null) {
					// 加 10 俄是为了让时间相等的满足重新请求条件,切提前经行Token的更新
					if (System.currentTimeMillis() / 1000 + 10 >= cacheDeviceCloudToken.getCloudExpireTime()) {
						return doUserDeviceCloudToken(session);
					}
					return cacheDeviceCloudToken;
				} else {
					return doUserDeviceCloudToken(session);
				}

			} else {
				// When the user changes, both cached tokens belong to someone else and are dropped.
				cacheUserID = session.getUserId();
				cacheUserCloudToken = null;
				cacheDeviceCloudToken = null;
				return doUserDeviceCloudToken(session);
			}

		}

	}

	/**
	 * 向服务器请求设备云存储令牌并缓存
	 * 
	 * @throws Exception
	 * @return
	 */
	private UserCloudToken doUserDeviceCloudToken(Session session) throws Exception {

		GetUserDeviceCloudTokenResult infoRes = null;
		

		// The shared cloud client is reconfigured with this session and its server path before
		// each request.
		VelravikCloud cloud = VelravikCloud.getVelravikCloud();
		cloud.setSession(session);
		cloud.setVelravikCloudUrl(session.getServerPath());
		infoRes = cloud.getUserDeviceCloudToken(0);

		// Throws on a network exception, a non-zero error code or an empty token list. The cache
		// is assigned only after all three checks pass, so a failure leaves the previous value in
		// place.
		if (infoRes.getHttpException() != null) {
			throw new Exception("网络错误,请求文件下载信息失败!");
		}
		if (infoRes.getErrorCode() != 0) {
			throw new Exception("服务器错误,请求文件下载信息失败!");
		}
		List<UserCloudToken> cloudTokenList = infoRes.getUserCloudTokenList();
		if (cloudTokenList == null || cloudTokenList.size() <= 0) {
			throw new Exception("没有下载文件权限,请检查是否拥有文件下载权限!");
		}
		// Only the first token in the list is kept.
		cacheDeviceCloudToken = cloudTokenList.get(0);
		return cacheDeviceCloudToken;
	}
	
	
	/**
	 * 获取用户云存储令牌,缓存为空、即将过期或用户变化时重新请求
	 * @return
	 * @throws Exception
	 */
	public UserCloudToken getUserCloudToken() throws Exception{
		// Mirrors getDeviceCloudToken for the user token, using its own lock.
		synchronized (userCloudTokenLock) {
			Session session = Session.getSession();
			if (cacheUserID == null) {
				cacheUserID = session.getUserId();
				return doUserCloudToken(session);
			}

			if (TextUtils.equals(cacheUserID, session.getUserId())) {
				if (cacheUserCloudToken != null) {
					// 加 10 俄是为了让时间相等的满足重新请求条件,切提前经行Token的更新
					if (System.currentTimeMillis() / 1000 + 10 >= cacheUserCloudToken.getCloudExpireTime()) {
						return doUserCloudToken(session);
					}
					return cacheUserCloudToken;
				} else {
					return doUserCloudToken(session);
				}
			} else {

				// When the user changes, both cached tokens belong to someone else and are dropped.
				cacheUserID = session.getUserId();
				cacheDeviceCloudToken = null;
				cacheUserCloudToken = null;
				return doUserCloudToken(session);
			}
		}

	}
	
	/**
	 * 向服务器请求用户云存储令牌并缓存
	 * 
	 * @throws Exception
	 * @return
	 */
	private UserCloudToken doUserCloudToken(Session session) throws Exception {

		GetUserCloudTokenResult infoRes = null;
		
		VelravikCloud cloud = VelravikCloud.getVelravikCloud();
		cloud.setSession(session);
		cloud.setVelravikCloudUrl(session.getServerPath());
		// Same flow as the device request, but calls getUserCloudToken with argument 1.
		infoRes = cloud.getUserCloudToken(1);

		if (infoRes.getHttpException() != null) {
			throw new Exception("网络错误,请求文件下载信息失败!");
		}
		if (infoRes.getErrorCode() != 0) {
			throw new Exception("服务器错误,请求文件下载信息失败!");
		}
		List<UserCloudToken> cloudTokenList = infoRes.getUserCloudTokenList();
		if (cloudTokenList == null || cloudTokenList.size() <= 0) {
			throw new Exception("没有下载文件权限,请检查是否拥有文件下载权限!");
		}
		// Only the first token in the list is cached and returned.
		cacheUserCloudToken = cloudTokenList.get(0);
		
		return cacheUserCloudToken;
	}

}

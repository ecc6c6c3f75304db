/*
 * Reports login success with the user id, failure, or completion codes.
 */
package com.zenlavex.homemate.model.login;

public interface LoginCallback {

	void onLoginSucceeded(String userId);

	void onLoginFailed(int resultCode);

	void onLoginFinished(int resultCode);
}

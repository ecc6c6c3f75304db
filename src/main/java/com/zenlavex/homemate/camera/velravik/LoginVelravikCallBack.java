package com.zenlavex.homemate.camera.velravik;

/**
 * The outcome of the camera sign-in hand-off (VelravikLoginBiz): token, sign-in, retries used up.
 */
public interface LoginVelravikCallBack {
    void getTokenFail();

    void loginVelravikSuccess();

    void loginVelravikFail();

    void loginCountOut();
}

package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.Orientation;
import com.velravik.video.sdk.device.constant.PTZ;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.GetOrientaionResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.LoginWithTokenAuthResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.video.VelravikCloudServer;

/**
 * A camera's connection as the app's camera screens use it: the orientation setting and the
 * direction (PTZ) buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private Object outcome;

    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private final PlatformResultHandler platformHandler = new PlatformResultHandler() {
        @Override
        public void onSuccess(PlatformResult result) {
            outcome = result;
        }

        @Override
        public void onCommandExecFailure(PlatformResult result, int errorCode) {
            outcome = "code " + errorCode;
        }

        @Override
        public void onOtherFailure(PlatformResult result, HttpException e) {
            outcome = e;
        }
    };

    private final DeviceResultHandler deviceHandler = new DeviceResultHandler() {
        @Override
        public void onSuccess(DeviceResult result) {
            outcome = result;
        }

        @Override
        public void onFailure(DeviceResult result, int errorCode) {
            outcome = "code " + errorCode;
        }
    };

    /** Signs in and gives the connection of the account's first camera. */
    private Connection firstCamera() throws Exception {
        VelravikCloudServer.start();
        Velravik.initialize(RuntimeEnvironment.getApplication(), "standin");
        Session.loginWithTokenAuth(1, VelravikCloudServer.ACCESS_TOKEN, VelravikCloudServer.TOKEN_SECRET,
                AppType.ANDROID, null, null, platformHandler);
        await();
        assertTrue(String.valueOf(outcome), outcome instanceof LoginWithTokenAuthResult);
        outcome = null;
        Velravik.getSession().getDeviceList(2, GetType.MINE, 1, 30, platformHandler);
        await();
        assertTrue(String.valueOf(outcome), outcome instanceof GetDeviceListResult);
        Device device = ((GetDeviceListResult) outcome).getDeviceList().get(0);
        outcome = null;
        return device.getConnection();
    }

    @Test
    public void orientationIsSetAndReadBack() throws Exception {
        Connection connection = firstCamera();
        connection.setOrientation(3, 0, Orientation.HORIZONTAL, deviceHandler);
        await();
        assertTrue(String.valueOf(outcome), outcome instanceof DeviceResult);

        outcome = null;
        connection.getOrientation(4, 0, deviceHandler);
        await();
        assertEquals(Orientation.HORIZONTAL, ((GetOrientaionResult) outcome).getOrientation());
    }

    @Test
    public void ptzCommandReachesTheCamera() throws Exception {
        Connection connection = firstCamera();
        assertTrue(connection.ptzCtrl(5, 1, PTZ.MOVE_RIGHT, deviceHandler));
        await();
        assertTrue(String.valueOf(outcome), outcome instanceof DeviceResult);
        assertEquals(PTZ.MOVE_RIGHT.getNum(), connection.getDanaDevSession().getLastPtz());
    }
}

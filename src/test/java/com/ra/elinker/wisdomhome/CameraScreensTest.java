package com.ra.elinker.wisdomhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ra.elinker.R;
import com.ra.elinker.SmartHomeTestSupport;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.zenlavex.homemate.bo.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.video.VelravikCloudServer;

/** The camera screen against the camera cloud's stand-in, signed in with the token pair the gateway hands out. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {

    private static <T extends android.app.Activity> T open(Class<T> screen, String cameraId) throws Exception {
        VelravikCloudServer.start();
        Velravik.initialize(RuntimeEnvironment.getApplication(), "standin");
        final boolean[] signedIn = {false};
        Session.loginWithTokenAuth(1, VelravikCloudServer.ACCESS_TOKEN, VelravikCloudServer.TOKEN_SECRET, AppType.ANDROID, null, null,
                new PlatformResultHandler() {
                    @Override
                    public void onSuccess(PlatformResult result) {
                        signedIn[0] = true;
                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result, int errorCode) {
                    }

                    @Override
                    public void onOtherFailure(PlatformResult result, HttpException e) {
                    }
                });
        SmartHomeTestSupport.await(() -> signedIn[0]);
        Device camera = new Device();
        camera.setUid(cameraId);
        camera.setModel("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("device", camera);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void anOnlineCameraStartsItsLiveVideoAndOpensItsSettings() throws Exception {
        XiaoOuVideoActivity activity = open(XiaoOuVideoActivity.class, "1001A2B3C4D5E6F7");
        SmartHomeTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("视频开启成功，正在接收视频数据", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.smart_set).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XiaoOuSetting.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("device") instanceof Device);
    }

    @Test
    public void anOfflineCameraIsTold() throws Exception {
        XiaoOuVideoActivity activity = open(XiaoOuVideoActivity.class, "1001A2B3C4D5E6F8");
        SmartHomeTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("设备离线", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void theOrientationIsSetOnTheCamera() throws Exception {
        final VedioOrientationSetting activity = open(VedioOrientationSetting.class, "1001A2B3C4D5E6F7");
        final Field connection = VedioOrientationSetting.class.getDeclaredField("connection");
        connection.setAccessible(true);
        SmartHomeTestSupport.await(() -> {
            try {
                return connection.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        activity.findViewById(R.id.shuiping).performClick();
        SmartHomeTestSupport.await(activity::isFinishing);
        assertEquals("设置画面翻转成功", ShadowToast.getTextOfLatestToast());
    }
}

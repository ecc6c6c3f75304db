package com.ra.elinker.wisdomhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ra.app.App;
import com.ra.elinker.R;
import com.ra.elinker.SmartHomeTestSupport;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.PTZ;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.bo.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import standin.homemate.HomemateCloud;
import standin.video.VelravikCloudServer;

/**
 * The camera screen against the camera cloud's stand-in, signed in with the token pair the gateway hands
 * out; reached from the smart-home page as the start's user, the family's camera turns, is deleted and
 * added again.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest extends HomemateTestSupport {

    /** The camera screen a test opened; its player's 16 s timeout would otherwise toast in a later test. */
    private XiaoOuVideoActivity cameraScreen;

    @After
    public void leaveTheCameraAsAUserDoes() {
        if (cameraScreen != null) {
            cameraScreen.onBackPressed();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> screen, String cameraId) throws Exception {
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
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        if (opened instanceof XiaoOuVideoActivity) {
            cameraScreen = (XiaoOuVideoActivity) opened;
        }
        return opened;
    }

    /** The family's camera, opened from the smart-home page as the start's user, once its video starts. */
    private XiaoOuVideoActivity familysCamera() throws Exception {
        VelravikCloudServer.start();
        Intent screen = SmartHomeTestSupport.tapDevice(SmartHomeTestSupport.smartHomeDevices(), "Camera");
        // one Application, as on a phone: the camera's screens hand the SDK App's context
        ReflectionHelpers.setStaticField(App.class, "instance", app);
        cameraScreen = Robolectric.buildActivity(XiaoOuVideoActivity.class, screen).setup().get();
        await(() -> ShadowToast.showedToast("视频开启成功，正在接收视频数据"));
        return cameraScreen;
    }

    private static int timesListed(String name) throws Exception {
        return Collections.frequency(SmartHomeTestSupport.names(SmartHomeTestSupport.smartHomePage()), name);
    }

    @Test
    public void theCameraShowsItsArrowsAndTurnsAsTapped() throws Exception {
        XiaoOuVideoActivity camera = familysCamera();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rl_control).getVisibility());
        camera.findViewById(R.id.btn_left).performClick();
        final DanaDevSession session = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "connection"), "session");
        await(() -> session.getLastPtz() == PTZ.MOVE_RIGHT.getNum());  // the arrow sends the mirrored move
    }

    @Test
    public void theBackButtonStopsTheLiveVideo() throws Exception {
        XiaoOuVideoActivity camera = familysCamera();
        final DanaDevSession session = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "connection"), "session");
        camera.findViewById(R.id.btn_back).performClick();
        // well before the player's 16 s no-frame timeout, which would stop it too
        long end = System.currentTimeMillis() + 3000;
        while (session.getVideoState() != DanaDevSession.State.idle && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(DanaDevSession.State.idle, session.getVideoState());
        cameraScreen = null;  // left already
    }

    @Test
    public void aDeletedCameraLeavesTheListAndAddedAgainIsListedOnce() throws Exception {
        XiaoOuVideoActivity camera = familysCamera();
        camera.findViewById(R.id.smart_set).performClick();
        Robolectric.buildActivity(XiaoOuSetting.class, shadowOf(camera).getNextStartedActivity()).setup().get()
                .findViewById(R.id.delete_device).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(0, timesListed("Camera"));

        // added again from its code, as the scanner hands it on
        Intent adding = new Intent(RuntimeEnvironment.getApplication(), XiaoOuContacting.class)
                .putExtra("deviceID", HomemateCloud.CAMERA_ID);
        final TextView state = Robolectric.buildActivity(XiaoOuContacting.class, adding).setup().get()
                .findViewById(R.id.connect_desc);
        await(() -> "设备连接成功".equals(state.getText().toString()));
        assertEquals(1, timesListed("Camera"));
        // once more: the camera cloud refuses it, and it is still listed once
        Robolectric.buildActivity(XiaoOuContacting.class, adding).setup();
        await(() -> ShadowToast.showedToast("设备添加失败"));
        assertEquals(1, timesListed("Camera"));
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

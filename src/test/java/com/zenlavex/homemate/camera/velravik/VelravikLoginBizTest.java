package com.zenlavex.homemate.camera.velravik;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.model.family.FamilyManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.homemate.HomemateCloud;
import standin.video.VelravikCloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The camera sign-in hand-off: the smart-home cloud hands out the camera platform's token pair,
 * the camera SDK signs in with it; then a camera is added to both clouds and deleted again, as the
 * app's camera screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class VelravikLoginBizTest extends HomemateTestSupport {

    /** Records which callback came, by name. */
    static class Outcome implements LoginVelravikCallBack, OnXiaoOuAddCallBack, OnDeleteXiaoOuCallBack {
        final AtomicReference<String> what = new AtomicReference<>();

        public void getTokenFail() { what.set("getTokenFail"); }
        public void loginVelravikSuccess() { what.set("loginVelravikSuccess"); }
        public void loginVelravikFail() { what.set("loginVelravikFail"); }
        public void loginCountOut() { what.set("loginCountOut"); }
        public void addSuccess() { what.set("addSuccess"); }
        public void addFail() { what.set("addFail"); }
        public void deleteSuccess(String uid) { what.set("deleteSuccess " + uid); }
        public void deleteFail() { what.set("deleteFail"); }

        String await() throws Exception {
            return awaitValue(what);
        }
    }

    private String signInToCameras() throws Exception {
        Outcome outcome = new Outcome();
        new VelravikLoginBiz(outcome, app).getVelravikAccessToken();
        return outcome.await();
    }

    private static List<String> accountCameras() throws Exception {
        final AtomicReference<List<String>> ids = new AtomicReference<>();
        Velravik.getSession().getDeviceList(0, GetType.MINE, 1, 30, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                List<String> list = new ArrayList<>();
                for (Device device : ((GetDeviceListResult) result).getDeviceList()) {
                    list.add(device.getDeviceId());
                }
                ids.set(list);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
            }
        });
        return awaitValue(ids);
    }

    @Test
    public void signsInAddsAndDeletesACamera() throws Exception {
        VelravikCloudServer.start();
        Velravik.initialize(app, "standin");
        signInAsOwner();
        assertEquals("loginVelravikSuccess", signInToCameras());
        assertEquals(VelravikCloudServer.USER_ID, Velravik.getSession().getUserId());
        assertEquals(VelravikCloudServer.ACCESS_TOKEN,
                VelravikSharePreference.getVelravikAccessTokenByFamilyId(app, HomemateCloud.FAMILY_ID));

        Outcome added = new Outcome();
        new XiaoOuAddBiz(app, HomemateCloud.USER_NAME, added).addXiaoOu(VelravikCloudServer.NEW_CAMERA_ID, "Porch");
        assertEquals("addSuccess", added.await());
        assertNotNull(DeviceDao.getInstance().getDevice(VelravikCloudServer.NEW_CAMERA_ID));
        assertTrue(accountCameras().contains(VelravikCloudServer.NEW_CAMERA_ID));

        Outcome deleted = new Outcome();
        new XiaoOuDeleteBiz(app, deleted).deleteXiaoOuDevice(VelravikCloudServer.NEW_CAMERA_ID);
        assertEquals("deleteSuccess " + VelravikCloudServer.NEW_CAMERA_ID, deleted.await());
        assertFalse(accountCameras().contains(VelravikCloudServer.NEW_CAMERA_ID));
    }

    @Test
    public void aFamilyTheCloudDoesNotKeepGetsNoToken() throws Exception {
        signInAsOwner();
        FamilyManage.saveCurrentFamilyId("f-unknown");
        try {
            assertEquals("getTokenFail", signInToCameras());
        } finally {
            FamilyManage.saveCurrentFamilyId(HomemateCloud.FAMILY_ID);
        }
    }
}

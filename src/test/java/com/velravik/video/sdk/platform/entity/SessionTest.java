package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.velravik.video.comm.entity.AppType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.video.VelravikCloudServer;

/**
 * The platform jobs the app calls through Session, against the vendor cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** What a PlatformResultHandler was told. */
    static class Outcome implements PlatformResultHandler {
        PlatformResult result;
        Integer errorCode;
        HttpException exception;
        boolean done;

        @Override
        public void onSuccess(PlatformResult result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onCommandExecFailure(PlatformResult result, int errorCode) {
            this.result = result;
            this.errorCode = errorCode;
            done = true;
        }

        @Override
        public void onOtherFailure(PlatformResult result, HttpException e) {
            this.result = result;
            this.exception = e;
            done = true;
        }

        /** Runs the main looper until the callback came. */
        Outcome await() throws InterruptedException {
            long end = System.currentTimeMillis() + 30000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no callback", done);
            return this;
        }

        void assertSuccess() {
            assertEquals("code " + errorCode + ", " + exception, null, errorCode);
            assertEquals(null, exception);
        }
    }

    @Before
    public void setUp() throws Exception {
        VelravikCloudServer.start();
        Velravik.initialize(RuntimeEnvironment.getApplication(), "standin");
    }

    /** Signs in as the app does (with the token pair its cloud hands out). */
    static Session signIn() throws InterruptedException {
        Outcome login = new Outcome();
        assertTrue(Session.loginWithTokenAuth(1, VelravikCloudServer.ACCESS_TOKEN, VelravikCloudServer.TOKEN_SECRET,
                AppType.ANDROID, null, null, login));
        login.await().assertSuccess();
        return Velravik.getSession();
    }

    @Test
    public void signInWithPasswordAndWithToken() throws Exception {
        Outcome login = new Outcome();
        Session.login(2, VelravikCloudServer.USER_NAME, VelravikCloudServer.PASSWORD, AppType.ANDROID, null, login);
        login.await().assertSuccess();
        Session session = Velravik.getSession();
        assertEquals(VelravikCloudServer.USER_ID, session.getUserId());
        assertTrue(session.isSessionLogin());

        Session tokenSession = signIn();
        assertEquals(VelravikCloudServer.USER_ID, tokenSession.getUserId());
        assertEquals(VelravikCloudServer.ACCESS_TOKEN, tokenSession.getUsername());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Outcome login = new Outcome();
        Session.login(3, VelravikCloudServer.USER_NAME, "not-the-password", AppType.ANDROID, null, login);
        login.await();
        assertEquals(Integer.valueOf(VelravikCloudServer.CODE_WRONG_PASSWORD), login.errorCode);
    }

    @Test
    public void listsTheAccountsCamerasAndTheirDetails() throws Exception {
        Session session = signIn();
        Outcome list = new Outcome();
        session.getDeviceList(4, GetType.MINE, 1, 30, list);
        list.await().assertSuccess();
        List<Device> devices = ((GetDeviceListResult) list.result).getDeviceList();
        assertEquals(2, devices.size());
        assertEquals("Living room", devices.get(0).getAlias());
        assertEquals(OnlineType.ONLINE, devices.get(0).getOnlineType());
        assertEquals(OnlineType.OFFLINE, devices.get(1).getOnlineType());

        Outcome details = new Outcome();
        session.getDeviceOtherInfo(5, Arrays.asList(devices.get(1).getDeviceId()), details);
        details.await().assertSuccess();
        List<DeviceOtherInfo> infos = ((GetDeviceOtherInfoResult) details.result).getDeviceOtherInfos();
        assertEquals(1, infos.size());
        assertEquals(devices.get(1).getDeviceId(), infos.get(0).getDeviceId());
        assertEquals("Stand-in Cameras", infos.get(0).getFacName());
    }

    @Test
    public void listsPushMessagesOfAllCamerasOrOne() throws Exception {
        Session session = signIn();
        Outcome all = new Outcome();
        session.getPushMsgList(6, null, 1, 10, all);
        all.await().assertSuccess();
        assertEquals(3, ((GetPushMsgListResult) all.result).getPushMsgList().size());

        Outcome one = new Outcome();
        session.getPushMsgList(7, "1001A2B3C4D5E6F8", 1, 10, one);
        one.await().assertSuccess();
        List<PushMsg> msgs = ((GetPushMsgListResult) one.result).getPushMsgList();
        assertEquals(1, msgs.size());
        assertEquals("Camera offline", msgs.get(0).getMsgTitle());
    }

    @Test
    public void listsCloudRecordingsOfAChannel() throws Exception {
        Session session = signIn();
        Outcome records = new Outcome();
        session.getCloudRecordList(8, "1001A2B3C4D5E6F7", 0, 0, 1, 10, records);
        records.await().assertSuccess();
        List<CloudRecord> list = ((GetCloudRecordListResult) records.result).getCloudRecordList();
        assertEquals(2, list.size());
        assertEquals(1700000000L, list.get(0).getStartTime());
        assertEquals(60L, list.get(0).getLength());
    }

    @Test
    public void aKeyThePlatformNoLongerTakesExpiresTheSession() throws Exception {
        Session session = signIn();
        Session.password = "changed-elsewhere";
        Outcome list = new Outcome();
        session.getDeviceList(10, GetType.MINE, 1, 30, list);
        list.await();
        assertEquals(Integer.valueOf(VelravikCloudServer.CODE_SESSION_EXPIRED), list.errorCode);
        assertEquals(SessionState.EXPIRE, session.getSessionState());

        Outcome again = new Outcome();
        assertFalse(session.getPushMsgList(11, null, 1, 10, again));
        assertEquals(HttpClientException.ClientException.LoginStatusError,
                ((HttpClientException) again.exception).getExceptionType());
    }

    @Test
    public void unreachablePlatformIsReportedAsANetworkFailure() throws Exception {
        Session session = signIn();
        String server = Session.SERVER;
        Session.SERVER = "https://127.0.0.2:443/apiv3/user";
        try {
            Outcome list = new Outcome();
            session.getDeviceList(9, GetType.MINE, 1, 30, list);
            list.await();
            assertNotNull(list.exception);
            assertEquals(HttpNetException.NetException.UnReachable,
                    ((HttpNetException) list.exception).getExceptionType());
        } finally {
            Session.SERVER = server;
        }
    }
}

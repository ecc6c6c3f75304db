package com.sylarex.openSystemSdk.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gl.DeviceMainType;
import com.sylarex.openSystemSdk.data.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoLibraryInitTest {

    private final List<Intent> received = new ArrayList<>();

    /** The README's example: start the SDK, then set the user account and hear the answer. */
    @Test
    public void startsAndAnswersTheAccountRequest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        };

        SoLibraryInit soLib = SoLibraryInit.getInstance(context);
        GlobalVars.soLib = soLib;
        soLib.init("appId", "secret", "com.example.host");
        // ... once the server lookup has ended (see below), soLib.userHandle is ready:
        awaitApi(soLib);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("setUserAccountOk"));
        soLib.userHandle.toSetUserAccountReq("alice");
        // receiver gets "setUserAccountOk" with the extra "account"

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("127.0.0.1", soLib.serverIP);
        assertEquals(1, received.size());
        assertEquals("alice", received.get(0).getStringExtra("account"));
        assertEquals("alice", soLib.mApi.getCurUsername());
    }

    /** A state other than OK reaches receivers under the "Fail" suffix. */
    @Test
    public void refusedAccountIsBroadcastAsFail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SoLibraryInit soLib = SoLibraryInit.getInstance(context);
        GlobalVars.soLib = soLib;
        if (soLib.mApi == null) {
            soLib.init("appId", "secret", "com.example.host");
        }
        awaitApi(soLib);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("setUserAccountFail"));

        soLib.userHandle.toSetUserAccountReq("");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("setUserAccountFail", received.get(0).getAction());
    }

    /** Type ids past the end of a type list name the list's first type. */
    @Test
    public void deviceTypeNameClampsUnknownIds() {
        RoomHandleImp room = new RoomHandleImp(RuntimeEnvironment.getApplication());
        assertEquals("315M SOS button", room.getNewDeviceTypeName(DeviceMainType.RF315M, 3));
        assertEquals("315M water leak sensor", room.getNewDeviceTypeName(DeviceMainType.RF315M, 99));
        assertEquals("Unknown device", room.getNewDeviceTypeName(DeviceMainType.UNKNOWN, 0));
    }

    /** Both server lookups run in the background; with neither answering, the default is used. */
    private static void awaitApi(SoLibraryInit soLib) throws InterruptedException {
        for (int i = 0; i < 500 && soLib.mApi == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(soLib.mApi);
    }
}

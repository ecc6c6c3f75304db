package com.zenlavex.homemate.ap;

import com.zenlavex.homemate.HomemateTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.homemate.ApDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApConfigTest extends HomemateTestSupport {

    /** The device's answers, as the app's Wi-Fi set-up screens receive them. */
    private final AtomicReference<EntityDevice> device = new AtomicReference<>();
    private final List<EntityWifi> networks = new CopyOnWriteArrayList<>();
    private final AtomicReference<Integer> setResult = new AtomicReference<>();

    private final ApConfig config = new ApConfig() {
        @Override
        protected void onScanWifi(EntityWifi wifi) {
            networks.add(wifi);
        }

        @Override
        protected void onSetWifi(EntitySetWifiResult result) {
            setResult.set(result.getResult());
        }

        @Override
        public void onConnectFail() {
        }

        @Override
        public void onSendFail() {
        }

        @Override
        public void onTimeout() {
        }
    };

    @Test
    public void givesTheDeviceTheHomeWifi() throws Exception {
        ApDevice ap = ApDevice.start();
        new ApGetDevice() {
            @Override
            protected void onGetDevice(EntityDevice found) {
                device.set(found);
                config.scanWifi();
            }

            @Override
            public void onConnectFail() {
            }

            @Override
            public void onSendFail() {
            }

            @Override
            public void onTimeout() {
            }
        }.getDevice("127.0.0.1");
        assertEquals(ApDevice.MAC, awaitValue(device).getMac());
        await(() -> networks.size() == 2);
        assertEquals("WPA", new ApWifiHelper(app).getSecurityType(networks.get(0)));

        config.setWifi("HomeWifi", "short");
        assertEquals(1, (int) awaitValue(setResult));
        setResult.set(null);
        config.setWifi("HomeWifi", "a-long-password");
        assertEquals(0, (int) awaitValue(setResult));
        assertEquals("HomeWifi", ap.joinedSsid());
        ApTcpClient.getInstance().close();
    }

    @Test
    public void tellsWhenTheDeviceHangsUp() throws Exception {
        final AtomicReference<Boolean> lost = new AtomicReference<>();
        ApTcpClient client = ApTcpClient.getInstance();
        client.addOnReceiveMessageListener(new ApTcpClient.OnTcpClientListener() {
            @Override
            public void onReceive(String message) {
            }

            @Override
            public void onConnectFail() {
            }

            @Override
            public void onSendFail() {
            }

            @Override
            public void onTimeout() {
                lost.set(true);
            }
        });
        try (ServerSocket ap = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            assertTrue(client.connect("127.0.0.1", ap.getLocalPort()));
            ap.accept().close();
            assertTrue(awaitValue(lost));
        } finally {
            client.close();
        }
    }
}

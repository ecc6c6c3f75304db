package com.ra.elinker.wisdomhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.app.App;
import com.ra.elinker.R;
import com.ra.elinker.SmartHomeTestSupport;
import com.zenlavex.homemate.HomemateTestSupport;
import com.zenlavex.homemate.ap.ApConstant;
import com.zenlavex.homemate.ap.ApTcpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import standin.homemate.ApDevice;
import standin.homemate.HomemateCloud;

/**
 * The CO detector's Wi-Fi set-up in AP mode: the phone joins the device's hot-spot, gives the
 * device the home Wi-Fi, goes back to it, and the device is bound to the family; then deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ApSetUpTest extends HomemateTestSupport {
    private WifiManager wifi;

    /** The phone joins the network (this machine is its gateway) and tells the app so. */
    private void join(int network) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(shadowOf(wifi).getWifiConfiguration(network).SSID.replace("\"", ""));
        shadowOf(info).setNetworkId(network);
        shadowOf(wifi).setConnectionInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theDeviceTakesTheHomeWifiIsBoundAndIsDeleted() throws Exception {
        // one Application, as on a phone: the set-up hands the SDK App's context
        RuntimeEnvironment.application = app;
        ReflectionHelpers.setStaticField(App.class, "instance", app);
        signInAsOwner();
        App.userName = HomemateCloud.USER_NAME;
        ApDevice.start();
        wifi = app.getSystemService(WifiManager.class);
        // the phone is on the home Wi-Fi and sees the device's hot-spot
        shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance(
                ApConstant.AP_OTHER_DEFAULT_SSID + "_e4f5", "02:00:00:00:00:02", "[ESS]", -50, 2412)));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiConfiguration homeWifi = new WifiConfiguration();
        homeWifi.SSID = "\"HomeWifi\"";
        final int home = wifi.addNetwork(homeWifi);
        join(home);

        AddNewDevice adding = open(AddNewDevice.class, GatewayAndFamilyTest.fromSmartHomePage(4));
        ((ListView) adding.findViewById(R.id.add_lv)).performItemClick(null, 2, 0);
        Co_DetectorNotice notice = open(Co_DetectorNotice.class, shadowOf(adding).getNextStartedActivity());
        notice.findViewById(R.id.add_device).performClick();
        final Co_Wifi_Notice setUp = open(Co_Wifi_Notice.class, shadowOf(notice).getNextStartedActivity());
        await(() -> shadowOf(wifi).getLastEnabledNetwork() != null);
        join(shadowOf(wifi).getLastEnabledNetwork().first);
        await(() -> setUp.ip1 != null);

        // a password the home Wi-Fi cannot have: the device refuses it
        ((EditText) setUp.findViewById(R.id.device_psw)).setText("short");
        setUp.findViewById(R.id.device_name_confirm).performClick();
        final Co_Connect connecting = open(Co_Connect.class, shadowOf(setUp).getNextStartedActivity());
        await(() -> "connet internet wifi fail,please connet by yourself".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) setUp.findViewById(R.id.device_psw)).setText("a-long-password");
        setUp.findViewById(R.id.device_name_confirm).performClick();
        await(() -> shadowOf(wifi).getLastEnabledNetwork().first == home);
        join(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        final TextView result = connecting.findViewById(R.id.connect_desc);
        await(() -> "设备连接成功".equals(result.getText().toString()));
        ApTcpClient.getInstance().close();

        // the binding runs that the set-up still has due go at ten times the
        // phone's pace, so that the stand-in answers their requests before they time out
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // once the set-up's timers have run out (it binds the device again on its own), the device is
        // listed with the family's; deleted from its settings, it leaves the list
        settleSdk();
        Co_Activity detector = open(Co_Activity.class, SmartHomeTestSupport.tapDevice(SmartHomeTestSupport.smartHomePage(),
                "CO detector"));
        detector.findViewById(R.id.setting).performClick();
        open(Co_Setting.class, shadowOf(detector).getNextStartedActivity()).findViewById(R.id.delete_device).performClick();
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "设备删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SmartHomeTestSupport.names(SmartHomeTestSupport.smartHomePage()).contains("CO detector"));
    }
}

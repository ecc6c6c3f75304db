package com.ra.elinker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.MainActivity;
import com.ra.elinker.R;
import com.ra.elinker.wisdomhome.Co_Activity;
import com.ra.elinker.wisdomhome.FormalinActivity;
import com.ra.elinker.wisdomhome.XiaoOuVideoActivity;
import com.ra.app.App;
import com.ra.util.PrefrenceUtils;
import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.data.DeviceType;
import com.zenlavex.homemate.model.family.FamilyManage;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart-home tab's first page: the smart-home screens (by class name), the code of the hub
 * last scanned, and the family's sensors and cameras.
 */
public class MySmartHomePager extends Fragment {
    private static final String[] NAMES = {"智能设置", "我的主机", "添加主机", "家庭成员", "添加设备"};
    private static final String[] SCREENS = {"SmartSetActivity", "wisdomhome.MyMainMechine",
            "wisdomhome.AddMainActivity", "wisdomhome.MyFamilyActivity", "wisdomhome.AddNewDevice"};
    /** The code the scanner read last (the hub's), kept for the page. */
    static String scannedCode;
    private TextView title;
    private ListView devices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_entries, container, false);
        title = (TextView) view.findViewById(R.id.title);
        MainActivity.showEntries(view, NAMES, SCREENS, R.drawable.main_mechine_mini);
        devices = (ListView) inflater.inflate(R.layout.smart_home_devices, (ViewGroup) view, false);
        ((ViewGroup) view).addView(devices);
        // the smart-home screens act for App.userName: sign in to the smart-home SDK with the account
        if (!TextUtils.isEmpty(App.userName) && !TextUtils.isEmpty(App.password)) {
            UserApi.login(App.userName, App.password, new BaseResultListener() {
                @Override
                public void onResultReturn(BaseEvent event) {
                    if (event.getResult() == 0) {
                        // the family screens (MyFamilyActivity) act for this account's user id
                        PrefrenceUtils.saveUser("MY_HOME_USERID", LocalDataApi.getAccount(App.userName).getUserId(), App.getContext());
                        if (getActivity() != null) {
                            showDevices();
                        }
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        title.setText(scannedCode == null ? "" : "主机: " + scannedCode);
        showDevices();
    }

    /** The family's sensors and cameras; a tap opens the device's screen. */
    private void showDevices() {
        final String familyId = FamilyManage.getCurrentFamilyId();
        final List<Device> shown = DeviceDao.getInstance().getDevicesByFamilyIdWidthType(familyId,
                DeviceType.CO_SENSOR, DeviceType.CO_DETECTOR, DeviceType.FORMALIN_DETECTOR, DeviceType.CAMERA);
        List<String> names = new ArrayList<String>();
        for (Device device : shown) {
            names.add(device.getDeviceName());
        }
        devices.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Device device = shown.get(position);
                Class<?> screen = device.getDeviceType() == DeviceType.CAMERA ? XiaoOuVideoActivity.class
                        : device.getDeviceType() == DeviceType.FORMALIN_DETECTOR ? FormalinActivity.class : Co_Activity.class;
                startActivity(new Intent(getActivity(), screen).putExtra("device", device)
                        .putExtra("familyID", familyId).putExtra("UID", device.getUid()));
            }
        });
    }

    /** The scanner's answer (extra "result"), when it read a code. */
    public void MySmartHomePagerResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            scannedCode = intent.getStringExtra("result");
        }
    }
}

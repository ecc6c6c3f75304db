package com.ra.elinker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ra.elinker.MainActivity;
import com.ra.elinker.R;

/**
 * The smart-home tab's first page: the smart-home screens (by class name), and the code of the
 * hub last scanned.
 */
public class MySmartHomePager extends Fragment {
    private static final String[] NAMES = {"智能设置", "我的主机", "添加主机", "家庭成员", "添加设备"};
    private static final String[] SCREENS = {"SmartSetActivity", "wisdomhome.MyMainMechine",
            "wisdomhome.AddMainActivity", "wisdomhome.MyFamilyActivity", "wisdomhome.AddNewDevice"};
    /** The code the scanner read last (the hub's), kept for the page. */
    static String scannedCode;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_entries, container, false);
        title = (TextView) view.findViewById(R.id.title);
        MainActivity.showEntries(view, NAMES, SCREENS, R.drawable.main_mechine_mini);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        title.setText(scannedCode == null ? "" : "主机: " + scannedCode);
    }

    /** The scanner's answer (extra "result"), when it read a code. */
    public void MySmartHomePagerResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            scannedCode = intent.getStringExtra("result");
        }
    }
}

/*
 * Shows one switch, passed in as the "info" extra, with its scene and device lists, and posts the
 * switch's binding to the server two seconds after each resume. onCreate reads the SmartControl,
 * titles the screen with its device name and creates the scene and device lists. The delayed
 * runnable in onResume attaches adapters to any non-empty list. It then sends the switch as
 * master, plus one detail per listed scene and device, as JSON with request id 1. OnResponse
 * receives that reply through HttpListener, and bind opens SmartSceneSwichControlActivity for the
 * same switch.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.adapter.SceneSwichAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.SceneList;
import com.ra.elinker.vo.SceneMaster;
import com.ra.elinker.vo.SencesSwichMaster;
import com.ra.elinker.vo.SmartControl;
import com.ra.elinker.vo.SwichDetail;
import com.ra.elinker.vo.SwichMaster;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneSwichActivity extends BaseActivity implements View.OnClickListener, HttpListener {

    private TextView title;
    private ListView lv_sence;
    private ListView lv_device;
    private SceneSwichAdapter senceAdapter;
    private SceneSwichAdapter deviceAdapter;
    /**
     * Switch shown on this screen, read in onCreate and used for the title, both adapters and the
     * request master; the "info" extra is a precondition, since the title is set from it straight
     * away.
     */
    private SmartControl deviceInfo;
    /**
     * Both lists are created in onCreate and read later by the delayed runnable, which builds
     * adapters and request details from them.
     */
    private ArrayList<SmartControl> deviceInfos;
    private List<SceneList> senceInfos;
    /**
     * Created with this activity as both context and listener, so replies to its requests come
     * back to OnResponse.
     */
    private C2BHttpRequest c2bHttpRequest;
    private int isOpen = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        c2bHttpRequest = new C2BHttpRequest(this, this);
        setContentView(R.layout.activity_sence_switch);
        deviceInfo = (SmartControl) getIntent().getSerializableExtra("info");
        findViewById(R.id.regis_back).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        lv_sence = (ListView) findViewById(R.id.lv_sence);
        lv_device = (ListView) findViewById(R.id.lv_device);
        title.setText(deviceInfo.getDEVICENAME());
        deviceInfos = new ArrayList<>();
        senceInfos = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        // 创建数据
        (new Handler()).postDelayed(new Runnable() {
            // The Handler is created on the main thread, so this runs there two seconds after
            // every onResume, and each return to the screen resends the binding.
            public void run() {


                SceneList senceInfo = null;
                if (0 != 0) {
                    senceInfos.add(senceInfo);
                    senceAdapter = new SceneSwichAdapter(SmartSceneSwichActivity.this, senceInfos, deviceInfo, 2);
                    lv_sence.setAdapter(senceAdapter);
                }
                // The device adapter is only attached when there is at least one device; otherwise
                // the ListView keeps no adapter.
                if (deviceInfos.size() > 0) {

                    deviceAdapter = new SceneSwichAdapter(SmartSceneSwichActivity.this, deviceInfos, deviceInfo);
                    lv_device.setAdapter(deviceAdapter);

                }

                // The indoor unit id from user preferences is both sent as INDOORUNITID and used
                // with the timestamp to derive FKEY.
                String rid = PrefrenceUtils.getStringUser("INDOORUNITID", getApplicationContext());
                Log.i("JASON", rid + "=====");
                String timestamp = "" + System.currentTimeMillis();
                // The key is derived from the same timestamp string that is sent as TIMESTAMP, so
                // both must come from this one value.
                String key = c2bHttpRequest.getKey(rid + "", timestamp);
                RequestParams requestParams = new RequestParams();

                List<SencesSwichMaster> deviceInfoVOs = new ArrayList<>();
                SencesSwichMaster sencesMaster = new SencesSwichMaster();
                // The master carries the switch name, UID and device id as strings, with the fixed
                // type "A3".
                SwichMaster swichMaster = new SwichMaster(deviceInfo.getDEVICENAME(), deviceInfo.getUID() + "", deviceInfo.getDEVICEID() + "", "A3");
                sencesMaster.setMaster(swichMaster);

                ArrayList<SwichDetail> swichDetails1 = new ArrayList<>();
                SwichDetail swichDetail;

                // Scene details come first, each of kind "A" and carrying only the scene name;
                // device details of kind "B" follow. For two scenes and one device the detail list
                // is A, A, B.
                for (int i = 0; i < senceInfos.size(); i++) {

                    SceneList senceList = senceInfos.get(i);
                    SceneMaster sceneMaster = senceList.getMaster();

                    swichDetail = new SwichDetail("A", sceneMaster.getSCENENAME(), "", "", "");
                    swichDetails1.add(swichDetail);

                }


                for (int i = 0; i < deviceInfos.size(); i++) {

                    SmartControl smartControl = deviceInfos.get(i);

                    // A device detail carries only the device UID; the name and the last two
                    // fields stay empty.
                    swichDetail = new SwichDetail("B", "", smartControl.getUID() + "", "", "");
                    swichDetails1.add(swichDetail);

                }
                sencesMaster.setDetail(swichDetails1);

                deviceInfoVOs.add(sencesMaster);

                requestParams.addBodyParameter("INDOORUNITID", rid);
                // DATA is a JSON array holding exactly one master-and-details entry.
                requestParams.addBodyParameter("DATA", DataPaser.bean2Json(deviceInfoVOs));
                requestParams.addBodyParameter("FKEY", key);
                requestParams.addBodyParameter("TIMESTAMP", timestamp);
                // Request id 1 routes the reply to the matching case in OnResponse.
                c2bHttpRequest.postHttpResponse("http://www.app-server.example:8080/hxcloud/appIndoorUnit/addCellOnOff.do", requestParams, 1);
            }
        }, 2000);
        super.onResume();

    }

    /**
     * Public and taking a View so it can serve as a click handler; it passes the switch under
     * "deviceInfo", the key the control screen reads.
     */
    public void bind(View view) {//绑定按钮点击事件

        Intent intent = new Intent(this, SmartSceneSwichControlActivity.class);
        intent.putExtra("deviceInfo", deviceInfo);
        startActivity(intent);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regis_back:
                finish();
                break;

        }
    }

    @Override
    public void OnResponse(String result, int REQID) {

        // A null result is ignored. The reply to request 1 is parsed into BaseModel, and its code
        // is compared with "101".
        if (result != null) {
            switch (REQID) {
                case 1:
                    BaseModel baseModel2 = (BaseModel) DataPaser.json2Bean(result,
                            BaseModel.class);
                    boolean isSuccess = "101".equals(baseModel2.getCode());
                    break;
            }
        }
    }
}

/*
 * Lists the devices and scenes of the user's indoor unit for the switch passed in as "deviceInfo",
 * fetching them with two chained signed GET requests. onCreate sets up views and the request
 * helper, starts the first request, then creates empty lists and adapters bound to the ListViews.
 * The reply to request 1 filters devices by type into deviceInfos and then issues request 2 for
 * scenes. The reply to request 2 hands the server's scene list to the scene adapter. All replies
 * arrive through OnResponse as the HttpListener.
 */
package com.ra.elinker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ra.elinker.adapter.SceneSwichAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsSceneList;
import com.ra.elinker.vo.RsSmartControlList;
import com.ra.elinker.vo.SceneList;
import com.ra.elinker.vo.SmartControl;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneSwichControlActivity extends BaseActivity implements View.OnClickListener, HttpListener {
    private Context context;
    private C2BHttpRequest c2bHttpRequest;
    private ListView lv_sence;
    private ListView lv_device;
    private SceneSwichAdapter senceAdapter;
    private SceneSwichAdapter deviceAdapter;
    private List<SceneList> senceInfos;
    private ArrayList<SmartControl> deviceInfos;
    private int isOpen = 0;
    /**
     * Switch passed from the previous screen and handed to both adapters; it is not sent in any
     * request here.
     */
    private SmartControl deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_switch);
        deviceInfo = (SmartControl) getIntent().getSerializableExtra("deviceInfo");

        lv_sence = (ListView) findViewById(R.id.lv_sence);
        lv_device = (ListView) findViewById(R.id.lv_device);
        findViewById(R.id.regis_back).setOnClickListener(this);
        context = this;

        // Must be created before inResume, which uses it to sign and send the first request.
        c2bHttpRequest = new C2BHttpRequest(this, this);

        // The request starts before the lists and adapters below are created, but those must exist
        // by the time OnResponse runs, because case 1 adds to deviceInfos and refreshes
        // deviceAdapter.
        inResume();

        deviceInfos = new ArrayList<>();
        senceInfos = new ArrayList<>();
        // The scene adapter starts with an empty list and is given the server's list later through
        // setSenceInfos.
        senceAdapter = new SceneSwichAdapter(this, senceInfos, deviceInfo, 0);

        deviceAdapter = new SceneSwichAdapter(this, deviceInfos, deviceInfo);

        lv_device.setAdapter(deviceAdapter);

        lv_sence.setAdapter(senceAdapter);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.regis_back:
                finish();
                break;

        }

    }

    /**
     * Builds the cell-list URL from INDOORUNITID, an FKEY derived from that id and the current
     * time, and the same TIMESTAMP, then sends it as request id 1.
     */
    public void inResume() {

        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", getApplicationContext());
        String timestamp = System.currentTimeMillis() + "";
        String key = c2bHttpRequest.getKey(INDOORUNITID + "", timestamp);
        String url = "http://www.app-server.example:8080/hxcloud/appIndoorUnit/getIndoorUnitCell.do" + "?INDOORUNITID=" +
                INDOORUNITID + "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
        c2bHttpRequest.getHttpResponse(url, 1);
    }

    @Override
    public void OnResponse(String result, int REQID) {
        if (result != null) {
            RsSmartControlList baseModel = null;
            String INDOORUNITID;
            String timestamp;
            String key;
            switch (REQID) {

                case 1:

                    baseModel = (RsSmartControlList) DataPaser.json2Bean(result,
                            RsSmartControlList.class);
                    // Code "101" marks success; any other code shows the server's message as a
                    // toast and leaves the device list unchanged.
                    if ("101".equals(baseModel.getCode())) {

                        List<SmartControl> smartControls = baseModel.getData();
                        for (SmartControl smartControl : smartControls) {
                            String type = smartControl.getTYPE();
                            // Only devices of type A, A1, A2 or H1 are kept; for a reply with
                            // types A, B and H1, the A and H1 entries are added.
                            if (type.equals("A") || type.equals("A1") || type.equals("A2") || type.equals("H1")) {
                                deviceInfos.add(smartControl);
                            }
                        }
                        deviceAdapter.setDeviceInfos(deviceInfos);
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMessage(context, baseModel.getMsg());
                    }

                    // The scene request is sent after the device reply whatever its code, with a
                    // fresh timestamp and key, ISUSED=A, and request id 2.
                    INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", getApplicationContext());
                    timestamp = System.currentTimeMillis() + "";
                    key = c2bHttpRequest.getKey(INDOORUNITID + "", timestamp);
                    c2bHttpRequest.getHttpResponse("http://www.app-server.example:8080/hxcloud/appIndoorUnit/getScene.do" + "?INDOORUNITID=" +
                            INDOORUNITID + "&ISUSED=A&FKEY=" + key + "&TIMESTAMP=" + timestamp, 2);

                    break;
                case 2:
                    RsSceneList baseModel2 = (RsSceneList) DataPaser.json2Bean(result,
                            RsSceneList.class);

                    if ("101".equals(baseModel2.getCode())) {
                        // The field is replaced by the server's list and passed to the adapter, so
                        // the adapter's earlier empty list is no longer used.
                        senceInfos = baseModel2.getData();
                        senceAdapter.setSenceInfos(senceInfos);
                        senceAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMessage(this, baseModel2.getMsg());
                    }

                    break;

            }
        }
    }
}

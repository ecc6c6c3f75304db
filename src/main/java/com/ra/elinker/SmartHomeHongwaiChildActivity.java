/*
 * Shows the infrared controls that belong to one cell and lets the user open a device screen for
 * one of them. onCreate reads the cell id from the "CELLID" extra, binds the shared smartControls
 * list to the adapter and wires the back and add buttons. Each onResume closes any open add popup
 * and calls inResume, which sends a signed request tagged with id 1. OnResponse then refills that
 * same list and hands it to the adapter. Tapping a row whose type is "D" starts
 * DeviceKnowTVActivity with that row's object attached.
 */
package com.ra.elinker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ra.elinker.adapter.SmartHongwaiChildAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.AddIRScenePopuWindow;
import com.ra.elinker.vo.RsSmartControlList;
import com.ra.elinker.vo.SmartControl;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能红外子菜单
 */
public class SmartHomeHongwaiChildActivity extends BaseActivity implements HttpListener,View.OnClickListener{
    private SmartHongwaiChildAdapter sceneAdapter;
    private C2BHttpRequest c2bHttpRequest; //请求类
    private Context context;
    private List<SmartControl> smartControls;
    private AddIRScenePopuWindow addIRScenePopuWindow;
    private String NAME;
    /**
     * Static, so it keeps the last cell opened for the whole process, and each onCreate overwrites
     * it.
     */
    public static String  currentCellid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.smart_home_hongwai_child);
        ListView lv = (ListView)this.findViewById(R.id.message_listView1);
        findViewById(R.id.regis_back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
       
        smartControls = new ArrayList<SmartControl>();
        c2bHttpRequest= new C2BHttpRequest(this, this);
        // This is set in onCreate, which Android runs before onResume, so the value is in place
        // when inResume builds the query.
        currentCellid=getIntent().getStringExtra("CELLID");
        sceneAdapter=new SmartHongwaiChildAdapter(context,smartControls);
        lv.setAdapter(sceneAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SmartControl smartControl = smartControls.get(position);
                String type = smartControl.getTYPE();
                // Only type "D" opens a screen; "Y", "M" and any other type fall through and do
                // nothing.
                switch (type){
                    case "D":
                        startDeviceAcitity(DeviceKnowTVActivity.class,smartControl); break;
                    case "Y":
                        break;
                    case "M":
                        break;
                    default:break;
                }

            }
        });


    }


    /**
     * Passes the row under the key "smartControl", and the started activity reads it back under
     * that key.
     */
    private void startDeviceAcitity( Class<?> cls,SmartControl smartControl){
        Intent intent = new Intent();
        intent.setClass(this,cls);
        intent.putExtra("smartControl",smartControl);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Dismissing and dropping the popup here means coming back from another screen never
        // leaves a stale add window showing. The add button builds a fresh one on each tap.
        if (addIRScenePopuWindow!=null){
            if (addIRScenePopuWindow.isShowing()){
                addIRScenePopuWindow.dismiss();
            }
            addIRScenePopuWindow =null;
        }
        inResume();
    }

    public void inResume() {
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", context);
        String timestamp=System.currentTimeMillis()+"";
        // The key is derived from the indoor unit id and this exact timestamp, and the same
        // timestamp is sent as TIMESTAMP so the two values match.
        String  FKEY= c2bHttpRequest.getKey(INDOORUNITID + "", timestamp);
        String urlFamilyControl= "http://www.smarthome.example:8080/hxcloud/appIndoorUnit/getEt.do?INDOORUNITID="+INDOORUNITID+
                "&CELLID="+currentCellid+ "&FKEY="+FKEY+"&TIMESTAMP="+timestamp;
        // Id 1 routes the reply to case 1 in OnResponse.
        c2bHttpRequest.getHttpResponse(urlFamilyControl, 1);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void OnResponse(String result, int reqId) {
        if (result!=null){
            switch(reqId){
                case 1:
                    // The list is cleared before parsing, so entries from earlier resumes never
                    // pile up.
                    smartControls.clear();
                    RsSmartControlList baseModel= DataPaser.json2Bean(result,RsSmartControlList.class);
                    if ("101".equals(baseModel.getCode())){
                        // Rows are copied into the existing list object instead of replacing it,
                        // so the item click listener indexes the same list the adapter shows.
                        for (SmartControl smartControl:baseModel.getData()){
                            smartControls.add(smartControl);
                        }
                        sceneAdapter.setDeviceInfos(smartControls);
                    }else {
                        ToastUtil.showMessage(context,baseModel.getMsg());
                    }
                    break;




            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.regis_back:
                this.finish();
                break;
            case R.id.add:
                // Each tap makes a new popup and replaces the reference that onResume later
                // dismisses.
                addIRScenePopuWindow =new AddIRScenePopuWindow(this,v);
                break;
        }
    }
}

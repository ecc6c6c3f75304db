/*
 * Edits the rows of a "布防" scene. Each row pairs a device spinner with a state spinner and is
 * backed by one SencesEntiey in linkageMap, which the host SmartQingjingAdd reads through
 * getLinkageMap. Rows come from getView: empty ones from the add button, and prefilled ones from
 * the edited scene's detail entries in setDevices. Device choices are taken from the host's
 * shebeiChuanGanStr names and shebeiChangans objects, which are read by the same index. The chosen
 * scene icon is kept in path.
 */
package com.ra.elinker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ra.elinker.R;
import com.ra.elinker.SmartQingjingAdd;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.SelectPopuWindow;
import com.ra.elinker.vo.SceneList;
import com.ra.elinker.vo.SencesEntiey;
import com.ra.elinker.vo.SmartControl;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartQingjingAddBufangFragment extends Fragment implements View.OnClickListener, HttpListener, SelectPopuWindow.OnImageListener {
    /**
     * Holds one entry per row, in the order rows were added; a row's delete button removes both
     * its entry and its view.
     */
    private List<SencesEntiey> linkageMap = new ArrayList<SencesEntiey>(); //设备联动

    private View mView;
    private ArrayAdapter adapter2;

    String[] languages;

    private Context mContext;

    private LinearLayout listView;
    private ImageView add, image;
    /**
     * Index into SelectPopuWindow.qingjingPaths. It starts at 0, is set from ICONURL when an
     * existing scene is given, and is updated by getNameImage.
     */
    public int path = 0;
    /**
     * When true, prefilled rows are locked and the add button is hidden; it must be set before
     * setDevices and getView run to take effect.
     */
    private boolean isEdit;
    private SceneList deviceInfo;
    private C2BHttpRequest c2BHttpRequest;
    private SmartQingjingAdd smartQingjingAdd;
    public SmartQingjingAddBufangFragment() {

    }

    /**
     * deviceInfo is the scene being edited; null means a new scene with no prefilled rows.
     */
    public SmartQingjingAddBufangFragment(SmartQingjingAdd smartQingjingAdd,SceneList deviceInfo) {
        this.deviceInfo = deviceInfo;
        this.smartQingjingAdd=smartQingjingAdd;
    }

    public List<SencesEntiey> getLinkageMap() {
        return linkageMap;
    }


    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is built once and reused by later onCreateView calls, so existing rows and
        // linkageMap entries survive.
        if (mView == null) {
            mContext = getActivity();

            mView = inflater.inflate(R.layout.smart_home_qingjing_add_bufang, container, false);
            listView = (LinearLayout) mView.findViewById(R.id.message_listView1);
            add = (ImageView) mView.findViewById(R.id.add);
            add.setOnClickListener(this);
            image = (ImageView) mView.findViewById(R.id.img);
            image.setOnClickListener(this);
            languages = getResources().getStringArray(R.array.tiaojian);
            c2BHttpRequest=new C2BHttpRequest(getActivity(), this);
            c2BHttpRequest.setShow(false);
            image.setBackgroundResource(SelectPopuWindow.qingjingPaths[0]);
            // ICONURL holds the icon index as a decimal string, for example "3" gives path 3 and
            // qingjingPaths[3]; a null ICONURL falls back to 0.
            if (deviceInfo != null) {
            	String icon=deviceInfo.getMaster().getICONURL();
            	if(icon!=null)
                path = Integer.parseInt(icon);
                else
                	path=0;
                image.setBackgroundResource(SelectPopuWindow.qingjingPaths[path]);
            }
            initData();
        }
        return mView;

    }
    /**
     * Requests scenes for this indoor unit filtered to SCENENAME 布防 with ISUSED=A, signed with a
     * key from the unit id and timestamp.
     */
    public void initData(){
       
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",getActivity());
        String timestamp = System.currentTimeMillis() + "";
        String key = c2BHttpRequest.getKey(INDOORUNITID + "", timestamp);
        String url = "http://www.smarthome-cloud.example:8080" + "/hxcloud/appIndoorUnit/getScene.do?" + "INDOORUNITID=" + INDOORUNITID + "&ISUSED=A&SCENENAME=布防&FKEY=" + key
                + "&TIMESTAMP=" + timestamp;
        c2BHttpRequest.getHttpResponse(url, 1);
    }
    /**
     * Builds one condition row, registers its SencesEntiey in linkageMap and returns the view; the
     * caller adds it to listView.
     */
    public View getView(final SmartControl smartControl) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.smart_home_qingjing_add_bufang_item, null);

        final Spinner equipment1 = (Spinner) convertView.findViewById(R.id.equipment1);
        final Spinner value2 = (Spinner) convertView.findViewById(R.id.value2);

        final SencesEntiey linkage = new SencesEntiey();
        // The state index to restore once the device listener has swapped value2's adapter, or -1
        // for none. Setting the device selection below fires onItemSelected later, and that swap
        // would otherwise drop the state selected here.
        final int[] pendingValue = {-1};
        RelativeLayout delete = (RelativeLayout) convertView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removes this row's entry from linkageMap as well as the row view.
                linkageMap.remove(linkage);
                listView.removeView(convertView);
            }
        });

        ArrayAdapter<String> adapter;
        // 将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, smartQingjingAdd.shebeiChuanGanStr);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        equipment1.setAdapter(adapter);
        equipment1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                linkage.setEquipmentStr1(position);
                // The spinner position indexes shebeiChangans as well, so it must have the same
                // order and length as shebeiChuanGanStr.
                String type = smartQingjingAdd.shebeiChangans.get(position).getTYPE();
                // Devices of type A, A1, A2 or H get the tiaojian options; every other type gets
                // baojing.
                if (!type.equals("A") && !type.equals("A1") && !type.equals("A2") && !type.equals("H")) {
                    languages = getResources().getStringArray(R.array.baojing);
                } else {

                    languages = getResources().getStringArray(R.array.tiaojian);
                }
                // languages is one field shared by all rows, and the value listeners read it when
                // a state is picked, so they index into the array most recently loaded by any row.
                adapter2 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, languages);
                // 设置下拉列表的风格
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // 将adapter 添加到spinner中
                value2.setAdapter(adapter2);
                if (pendingValue[0] >= 0) {
                    value2.setSelection(pendingValue[0]);
                    pendingValue[0] = -1;
                }
                // Reattached after each adapter swap, with the same body as the listener set
                // below.
                value2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        linkage.setValue1(languages[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Covers state selections made before any device selection has fired.
        value2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                linkage.setValue1(languages[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A null smartControl means an empty row from the add button; otherwise the row is
        // prefilled from a detail entry.
        if (smartControl != null) {
            //获取默认布防
            if (isEdit) {
                equipment1.setEnabled(false);
                value2.setEnabled(false);
                delete.setVisibility(View.GONE);
            } else {
                equipment1.setEnabled(true);
                value2.setEnabled(true);
                delete.setVisibility(View.VISIBLE);
            }
            String uid = smartControl.getUID();
            // Selects the device whose UID matches, or the first device (index 0) when none
            // matches.
            int index = 0;
            for (int i = 0; i < smartQingjingAdd.shebeiChuanGanStr.size(); i++) {
                if (uid.equals(smartQingjingAdd.shebeiChangans
                        .get(i).getUID())) {
                    index = i;
                    break;
                }
            }
            equipment1.setSelection(index);
            // STATE is parsed as a byte; 1 maps to option 0 and any other value to option 1, for
            // example "0" gives option 1. A non-numeric STATE throws NumberFormatException.
            byte EXESTATE = Byte.parseByte(smartControl.getSTATE());
            pendingValue[0] = EXESTATE == 1 ? 0 : 1;
            // 布防，//报警状态
            if (EXESTATE == 1) {
                value2.setSelection(0);
            } else {
                value2.setSelection(1);
            }
        }
        // Every row, prefilled or empty, gets an entry, even if no selection has fired yet.
        linkageMap.add(linkage);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Rows can be added only when the host has at least one device to choose from.
                if (this.smartQingjingAdd.shebeiChuanGanStr.size() > 0) {
                    listView.addView(getView(null));
                } else {
                    ToastUtil.showMessage(mContext, "当前没有设备可以选择");
                }
                break;
            case R.id.img:
                // The chosen icon comes back through getNameImage.
                SelectPopuWindow selectPopuWindow = new SelectPopuWindow(getActivity(), v, 2);
                selectPopuWindow.setOnImageListener(this);
                break;
        }
    }

    /**
     * 设置设备和设备关联
     */
    public void setDevices(List<String> deviceScenarios, List<SmartControl> shebeis2) {
        //添加默认状态

        if (isEdit) {
            add.setVisibility(View.GONE);
        } else {

            add.setVisibility(View.VISIBLE);
            image.setOnClickListener(this);
        }

        // Clears existing rows and entries before rebuilding, so repeated calls don't duplicate
        // rows. One row is built for each detail entry of the edited scene.
        listView.removeAllViews();
        linkageMap.clear();
        if (deviceInfo != null) {

            for (int i = 0; i < deviceInfo.getDetail().size(); i++) {

                listView.addView(getView(deviceInfo.getDetail().get(i)));
            }
        }

    }

    @Override
    public void OnResponse(String result, int resultCode) {



    }

    @Override
    public void getNameImage(int path, int imgId) {
        // Only the index is stored for the host to read; imgId is used just to update the preview.
        this.path = path;
        image.setBackgroundResource(imgId);

    }

}

package com.ra.elinker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ra.elinker.R;
import com.ra.elinker.SmartLinkageAddActivity;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.SelectPopuWindow;
import com.ra.elinker.vo.Linkage;
import com.ra.elinker.vo.LinkageDetailVo;
import com.ra.elinker.vo.LinkageMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * The timer linkage of the linkage screen: its name, picture and rows, each row a time of day,
 * a device or scene (position in deviceScenarios) and on/off, kept in linkageMap as Linkage rows.
 */
public class DingshiLinkageAdd extends Fragment implements View.OnClickListener, SelectPopuWindow.OnImageListener {
    private EditText linkage_name;
    private ImageView add;
    private ImageView image;
    private LinearLayout listView;
    private List<String> deviceScenarios;
    private final List<Linkage> linkageMap = new ArrayList<Linkage>();
    public int path = 0;
    private SmartLinkageAddActivity smartLinkageAddActivity;
    private LinkageMaster data;
    private boolean isEdit;
    private Context mContext;
    private View mView;

    public DingshiLinkageAdd() {
    }

    public DingshiLinkageAdd(SmartLinkageAddActivity smartLinkageAddActivity, List<String> deviceScenarios, LinkageMaster data) {
        this.smartLinkageAddActivity = smartLinkageAddActivity;
        this.deviceScenarios = deviceScenarios;
        this.data = data;
    }

    public List<Linkage> getLinkageMap() {
        return linkageMap;
    }

    public EditText getLinkage_name() {
        return linkage_name;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mContext = getActivity();
            mView = inflater.inflate(R.layout.smart_home_linkage_dingshi_add, container, false);
            listView = (LinearLayout) mView.findViewById(R.id.message_listView1);
            linkage_name = (EditText) mView.findViewById(R.id.linkage_name);
            add = (ImageView) mView.findViewById(R.id.add);
            add.setOnClickListener(this);
            image = (ImageView) mView.findViewById(R.id.img);
            image.setBackgroundResource(SelectPopuWindow.liandongPaths[0]);
        }
        return mView;
    }

    /** One row; a rule being edited fills it from its step. */
    public View getView(LinkageDetailVo detail) {
        final View convertView = LayoutInflater.from(mContext).inflate(R.layout.smart_home_linkage_dingshi_add_item, null);
        final Spinner time = (Spinner) convertView.findViewById(R.id.time);
        final Spinner equipment2 = (Spinner) convertView.findViewById(R.id.equipment2);
        final Spinner value2 = (Spinner) convertView.findViewById(R.id.value2);
        final RelativeLayout delete = (RelativeLayout) convertView.findViewById(R.id.delete);
        final Linkage linkage = new Linkage();
        linkage.setType(2);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkageMap.remove(linkage);
                listView.removeView(convertView);
            }
        });
        final String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.format("%02d:00", i);
        }
        time.setAdapter(spinnerAdapter(java.util.Arrays.asList(hours)));
        time.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                linkage.setDate(hours[position]);
            }
        });
        equipment2.setAdapter(spinnerAdapter(deviceScenarios));
        equipment2.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                linkage.setEquipmentStr2(position);
            }
        });
        value2.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                linkage.setValue2(getResources().getStringArray(R.array.kaiguan)[position]);
            }
        });
        if (detail != null) {
            for (int i = 0; i < hours.length; i++) {
                if (hours[i].equals(detail.getTIME())) {
                    time.setSelection(i);
                }
            }
            int deviceLen = smartLinkageAddActivity.deviceInfos.size();
            for (int i = 0; i < deviceLen; i++) {
                if (smartLinkageAddActivity.deviceInfos.get(i).getUID().equals(detail.getEXECELLID())) {
                    equipment2.setSelection(i);
                }
            }
            value2.setSelection("T".equals(detail.getEXESTATE()) ? 0 : 1);
            time.setEnabled(!isEdit);
            equipment2.setEnabled(!isEdit);
            value2.setEnabled(!isEdit);
            delete.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        }
        linkageMap.add(linkage);
        return convertView;
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /** Changes the targets; a rule being edited is shown again with them. */
    public void setDevices(List<String> deviceScenarios) {
        this.deviceScenarios = deviceScenarios;
        if (data != null) {
            add.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            linkage_name.setEnabled(!isEdit);
            if (!isEdit) {
                image.setOnClickListener(this);
            }
            linkage_name.setText(data.getMaster().getNAME());
            String icon = data.getMaster().getIMAGE();
            path = icon == null ? 0 : Integer.parseInt(icon);
            image.setBackgroundResource(SelectPopuWindow.liandongPaths[path]);
            listView.removeAllViews();
            linkageMap.clear();
            for (LinkageDetailVo detail : data.getDetail()) {
                listView.addView(getView(detail));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add) {
            if (deviceScenarios.size() > 0) {
                listView.addView(getView(null));
            } else {
                ToastUtil.showMessage(mContext, "当前没有设备可以选择");
            }
        } else if (id == R.id.img) {
            new SelectPopuWindow(getActivity(), v, 4).setOnImageListener(this);
        }
    }

    @Override
    public void getNameImage(int path, int imgId) {
        this.path = path;
        image.setBackgroundResource(imgId);
    }

    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}

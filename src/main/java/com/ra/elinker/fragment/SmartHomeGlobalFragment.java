package com.ra.elinker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ra.elinker.R;
import com.ra.elinker.adapter.GlobalChildAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.RsSmartControlList;
import com.ra.elinker.vo.SmartControl;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;

/** The whole home's devices; loaded again when the message service says a device's state changed. */
public class SmartHomeGlobalFragment extends Fragment implements HttpListener {
    public static final String SMARTHOMEGLOBALFRAGMENT_STATE = "UPDATE_SMARTHOMEGLOBALFRAGMENT_STATE";
    private GlobalChildAdapter adapter;
    private C2BHttpRequest c2BHttpRequest;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_home_global_fragment, container, false);
        adapter = new GlobalChildAdapter(getActivity(), new ArrayList<SmartControl>());
        ((GridView) view.findViewById(R.id.gridView1)).setAdapter(adapter);
        c2BHttpRequest = new C2BHttpRequest(getActivity(), this);
        getActivity().registerReceiver(receiver, new IntentFilter(SMARTHOMEGLOBALFRAGMENT_STATE));
        load();
        return view;
    }

    private void load() {
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", getActivity());
        String timestamp = System.currentTimeMillis() + "";
        String key = c2BHttpRequest.getKey(INDOORUNITID, timestamp);
        c2BHttpRequest.getHttpResponse("http://www.app-server.example:8080/hxcloud/appIndoorUnit/getIndoorUnitCell.do?INDOORUNITID="
                + INDOORUNITID + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void OnResponse(String result, int reqId) {
        RsSmartControlList list = DataPaser.json2Bean(result, RsSmartControlList.class);
        if (list != null && "101".equals(list.getCode())) {
            adapter.setDeviceInfos(list.getData());
        }
    }
}

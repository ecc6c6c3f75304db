/*
 * Shows a device's status history as a list. onCreate takes the device and two ID strings from the
 * launching intent and asks SensorApi for records once. On a successful reply it stores the
 * returned list and attaches FormalinAdapter, which reads that stored list directly for every row.
 * Until the reply arrives the list view has no adapter and stays empty.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavex.homemate.api.SensorApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.elinker.R;

import java.io.Serializable;
import java.util.ArrayList;

public class FormalinRecord extends Activity {
    private ArrayList<StatusRecord> list;
    ListView formalin_lv;
    Device homemateDevice;
    String familyID;
    String mainID;
    String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalin_record);
        Serializable serializableExtra = getIntent().getSerializableExtra("device");
        if (null != serializableExtra && serializableExtra instanceof Device) {
            homemateDevice = (Device) serializableExtra;
        }
        familyID=getIntent().getStringExtra("familyID");
        mainID=getIntent().getStringExtra("UID");
        // uid comes from the device's getDeviceId, while mainID is the intent's "UID" extra;
        // getRecordStatus takes them as two separate arguments.
        uid=homemateDevice.getDeviceId();
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        formalin_lv = (ListView) findViewById(R.id.formalin_lv);
        // The -1, -1 and 50 arguments are the same for every request. A failed reply attaches no
        // adapter and shows no message.
        SensorApi.getRecordStatus(mainID, familyID, uid, -1, -1, 50, new BaseResultListener.DataListListener() {
            @Override
            public void onResultReturn(BaseEvent result, Object[] data) {
                if (result.isSuccess()){
                    // The first element of data is cast without a check, so the list's element
                    // type depends on what SensorApi returns.
                    list =(ArrayList<StatusRecord>) data[0];
                    formalin_lv.setAdapter(new FormalinAdapter());
                }
            }
        });
    }

    class FormalinAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses the recycled row when the list view supplies one and inflates
            // formalin_record_item only otherwise. Each row is then filled from the record at this
            // position.
            if (convertView == null) {
                convertView = View.inflate(FormalinRecord.this, R.layout.formalin_record_item, null);
            }
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            time.setText(list.get(position).getUpdateTimeString());
            message.setText(list.get(position).getText());
            return convertView;
        }
    }
}

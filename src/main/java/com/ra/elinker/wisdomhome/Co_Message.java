/*
 * Lists status records for the device passed in the "device" extra. onCreate takes the family ID
 * and the "UID" extra and asks SensorApi.getRecordStatus for the records of the device's ID. On a
 * successful reply it stores the first data element in list and attaches a new FormalinAdapter,
 * and a failed reply leaves the list view empty. The adapter reads list directly, so it must only
 * exist after list is set.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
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

public class Co_Message extends Activity
{
	String mainID;
	String uid;
	String familyID;
	
	Device homemateDevice;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.formalin_record);
		Intent i = getIntent();
		Serializable temp_device = i.getSerializableExtra("device");
		if ((temp_device != null) && (temp_device instanceof Device))
		{
			this.homemateDevice = ((Device)temp_device);

		}
		familyID = getIntent().getStringExtra("familyID");
		mainID = getIntent().getStringExtra("UID");
		// Uses the device ID here, whereas the other screens take getUid for their lookups.
		uid = homemateDevice.getDeviceId();
		View back = this.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		formalin_lv = (ListView) this.findViewById(R.id.formalin_lv);
		SensorApi.getRecordStatus(mainID, familyID, uid, -1, -1, 50, new BaseResultListener.DataListListener()
		{
			
			@Override
			public void onResultReturn(BaseEvent result, Object[] data)
			{
				if (result.isSuccess())
				{
					// A new adapter is created for each successful reply, so each reply replaces
					// what is shown.
					list = (ArrayList<StatusRecord>) data[0];
					FormalinAdapter mfFormalinAdapter = new FormalinAdapter();
					formalin_lv.setAdapter(mfFormalinAdapter);
				}
				
			}
		});
	}
	
	
	
	ListView formalin_lv;
	/**
	 * Rows come straight from list by position; getItem and getItemId return placeholders and
	 * getView does not use them.
	 */
	class FormalinAdapter extends BaseAdapter {

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Recycled rows are reused and only have their two texts reset.
			if (convertView == null)
			{
				convertView = View.inflate(Co_Message.this, R.layout.formalin_record_item, null);
			}
			TextView time = (TextView) convertView.findViewById(R.id.time);
			TextView message = (TextView) convertView.findViewById(R.id.message);
			time.setText(list.get(position).getUpdateTimeString());
			message.setText(list.get(position).getText());
			return convertView;
		}
	}
	
	
	
	private ArrayList<StatusRecord> list;
}

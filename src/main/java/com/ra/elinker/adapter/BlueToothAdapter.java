/*
 * Lists Bluetooth door-lock devices and moves each device up as a scan reports it, so devices seen
 * in the current scan sit above the rest. Each entry wraps a device with a scanned flag. The
 * constructor and refreshList set every flag to false, and sortList marks one device scanned. Rows
 * show the name and a scanned or not-scanned lock icon. The Wi-Fi button opens the Wi-Fi setup
 * screen with fields taken from getLibDev.
 */
package com.ra.elinker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intelligoo.sdk.LibDevModel;
import com.ra.elinker.BlueToothSetWIFIActivity;
import com.ra.elinker.R;
import com.ra.elinker.vo.BlueToothDeviceBean.BlueToothDevice;

import java.util.ArrayList;
import java.util.Iterator;

public class BlueToothAdapter extends BaseAdapter {

	/**
	 * Pairs a device with whether it was seen in the current scan; the flag decides both the sort
	 * order and the row icon.
	 */
	public class SortDev {
		BlueToothDevice device = null;
		boolean scaned = false;
		
		public SortDev(BlueToothDevice dev, boolean bScaned) {
			device = dev;
			scaned = bScaned;
		}
	}
	
	private static final boolean SCANED = true;  //已扫描到的门禁版本，要排列在列表前面
	private static final boolean SCANED_NULL = false;
	private ArrayList<SortDev> devList = new ArrayList<>();
	private LayoutInflater mInflater = null;
	private Activity activity;
	
	public BlueToothAdapter(){}
	
	public BlueToothAdapter(Activity activity, ArrayList<BlueToothDevice> devices){
		this.mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		for (BlueToothDevice bean : devices) {
			SortDev dev = new SortDev(bean, SCANED_NULL);
			devList.add(dev);
		}
	}
	
	/**
	 * Replaces the whole list, so all scanned marks are lost and the order becomes that of the
	 * given list.
	 */
	public void refreshList(ArrayList<BlueToothDevice> devices) {
		devList.clear();
		for (int i = 0; i < devices.size(); i++) {
			SortDev sortDev = new SortDev(devices.get(i), SCANED_NULL);
			devList.add(sortDev);
		}

		notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds the list in three parts: devices already scanned, in their current order, then the
	 * newly scanned device, then the unscanned ones. Entries with dev's serial are dropped so it
	 * appears once. Example: [A, B scanned, C] with dev C gives [B, C scanned, A]. An empty list
	 * returns early, so a scan result that arrives before any list is loaded adds nothing.
	 */
	public void sortList(BlueToothDevice dev) {  //扫描到的设备排在未扫描设备之前
		if((dev == null) || (dev.getDevSn() == null) || (devList == null) || (devList.isEmpty()))
		{
			Log.e("doormaster ", "sortList null");
			return;
		}

		SortDev scanDoor = new SortDev(dev, SCANED);
		ArrayList<SortDev> temp_list = new ArrayList<>();
		//先放其它已扫描的门禁
		Iterator<SortDev> interator = devList.iterator();

		while (interator.hasNext()) {
			SortDev sortDev = interator.next();
			if (sortDev.scaned && !sortDev.device.getDevSn().equals(dev.getDevSn())) //剔除重复的
				temp_list.add(sortDev);
		}

		// Added even when its serial was not in the list, so a scan can introduce a new device as
		// long as the list is non-empty.
		temp_list.add(scanDoor);
		//再放未扫描的门禁
		interator = devList.iterator();
		while (interator.hasNext()) {
			SortDev sortDev = interator.next();
			if(!sortDev.device.getDevSn().equals(dev.getDevSn())  && !sortDev.scaned)  //剔除重复的
				temp_list.add(sortDev);
		}
		
		devList = new ArrayList<>(temp_list);
		notifyDataSetChanged();
	}
	
	
	
	
	@Override
	public int getCount() {
		return devList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	/**
	 * Builds a new LibDevModel on each call from the device at that position.
	 */
	public LibDevModel getDev(int position) {
		BlueToothDevice dev = devList.get(position).device;
		LibDevModel dev_other = getLibDev(dev);
		return dev_other;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if(convertView == null ) {
			convertView = mInflater.inflate(R.layout.buletooth_item_list, null);
			viewHolder = new ViewHolder();
			viewHolder.devName = (TextView) convertView.findViewById(R.id.item_text);
			viewHolder.item = (LinearLayout)convertView.findViewById(R.id.frag_item);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.item_img);
			viewHolder.ivWifi = (ImageView)convertView.findViewById(R.id.set_wifi);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		viewHolder.devName.setText(devList.get(position).device.getDevName());
		
		if(devList.get(position).scaned) {  //是已搜索到的门禁
			viewHolder.image.setImageResource(R.drawable.lock_scaned);
		}
		else  {
			viewHolder.image.setImageResource(R.drawable.lock_not_scaned);
		}

		// A new listener on each bind captures the current position, so a recycled row opens the
		// device it now shows.
		viewHolder.ivWifi.setOnClickListener(new TVClickListListener(position));
		return convertView;
	}

    class TVClickListListener implements View.OnClickListener{
        private int position;
        public TVClickListListener (int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.set_wifi:
                    // Each getDev call builds a fresh model; only serial, type, MAC and key are
                    // passed on as extras.
                    Intent intent = new Intent(activity, BlueToothSetWIFIActivity.class);
                    intent.putExtra("devSn",getDev(position).devSn);
                    intent.putExtra("devType",getDev(position).devType);
                    intent.putExtra("devMac",getDev(position).devMac);
                    intent.putExtra("eKey",getDev(position).eKey);
                    activity.startActivity(intent);
                    break;
            }
        }
    }
	class ViewHolder {
		TextView devName;
		LinearLayout item;
		ImageView image;
		ImageView ivWifi;
	}
	
	/**
	 * Copies serial, type, MAC and key from the device and fills every other field with fixed
	 * values: empty start and end dates, zero use count, and constants for open type, privilege,
	 * verification and card number.
	 */
	public static LibDevModel getLibDev(BlueToothDevice dev) {
		LibDevModel device = new LibDevModel();
		device.devSn = dev.getDevSn();
	    device.devType = dev.getDevType();
	    device.devMac = dev.getDevMac();
	    device.eKey = dev.geteKey();
	    device.endDate = "";
	    device.openType = 1;
	    device.privilege = 4;
	    device.startDate = "";
	    device.useCount = 0;
	    device.verified = 1;
	    device.cardno = "123";
	    return device;
	}
}

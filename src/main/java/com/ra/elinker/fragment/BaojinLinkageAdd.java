/*
 * Fragment page for building an alarm-type linkage from a name, an icon and rule rows. Each row
 * pairs a source device and its alarm state with a target device or scene and its on/off state.
 * getView builds a row and adds its Linkage to linkageMap, and the row's delete button removes
 * both again, so linkageMap and listView stay in step. setDevices fills the page from a saved
 * LinkageMaster and needs onCreateView to have run first; setEdit must come before it to lock the
 * rows.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.SmartLinkageAddActivity;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.SelectPopuWindow;
import com.ra.elinker.vo.Linkage;
import com.ra.elinker.vo.LinkageDetailVo;
import com.ra.elinker.vo.LinkageMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警类联动
 */
public class BaojinLinkageAdd extends Fragment implements View.OnClickListener, HttpListener, SelectPopuWindow.OnImageListener {
	private EditText linkage_name;
	private ImageView add;
	private ImageView image;

	private LinearLayout listView;
	/**
	 * Labels for the source spinner (devices) and the target spinner (deviceScenarios); the
	 * constructor replaces both lists with the ones passed in.
	 */
	List<String> devices = new ArrayList<String>();
	List<String> deviceScenarios = new ArrayList<String>();
	/**
	 * Holds one Linkage for each row that was added and not deleted, in the order the rows were
	 * added.
	 */
	public List<Linkage> linkageMap = new ArrayList<Linkage>();
	/**
	 * Index into SelectPopuWindow.liandongPaths of the chosen icon; it stays 0 until setDevices or
	 * getNameImage changes it.
	 */
	public int path = 0;
	private SmartLinkageAddActivity smartLinkageAddActivity;
	/**
	 * With this constructor, smartLinkageAddActivity and data stay null.
	 */
	public BaojinLinkageAdd(){
		
	}
	public BaojinLinkageAdd(SmartLinkageAddActivity smartLinkageAddActivity, List<String> devices,
			List<String> deviceScenarios,LinkageMaster data) {
		super();
		this.smartLinkageAddActivity = smartLinkageAddActivity;
		this.devices  =devices;
		this.deviceScenarios = deviceScenarios;
		this.data = data;
	}

	public List<Linkage> getLinkageMap() {
		return linkageMap;
	}

	public EditText getLinkage_name() {
		return linkage_name;
	}

	/**
	 * True only when the field is bound and holds at least one character; spaces alone count as a
	 * name.
	 */
	public boolean isLinkage_name() {
		boolean hasName = false;
		if (linkage_name != null && !linkage_name.getText().toString().equals("")) {
			hasName = true;
		}
		return hasName;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	private Context mContext;
	private View mView;
	private C2BHttpRequest c2BHttpRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in mView, so a later call returns the same tree with its rows
		// and name intact instead of inflating it again.
		if (mView == null) {
			mContext = getActivity();
			mView = inflater.inflate(R.layout.smart_home_linkage_baojin_add, container, false);
			listView = (LinearLayout) mView.findViewById(R.id.message_listView1);
			linkage_name = (EditText) mView.findViewById(R.id.linkage_name);
			add = (ImageView) mView.findViewById(R.id.add);
			add.setOnClickListener(this);
			image = (ImageView) mView.findViewById(R.id.img);
			image.setBackgroundResource(SelectPopuWindow.liandongPaths[0]);
			return mView;
		} else {
			
			return mView;
		}
	}

	private boolean isEdit;
	private LinkageMaster data;

	/**
	 * Builds one rule row. Given null, it makes a blank row; given a saved LinkageDetailVo, it
	 * preselects the spinners from that record and locks them when isEdit is set. Either way the
	 * row's Linkage is added to linkageMap before the view is returned.
	 */
	public View getView(final LinkageDetailVo linkageDetailVo) {
		final View convertView = LayoutInflater.from(mContext).inflate(R.layout.smart_home_linkage_add_item, null);
		final Spinner equipment1 = (Spinner) convertView.findViewById(R.id.equipment1);
		final Spinner equipment2 = (Spinner) convertView.findViewById(R.id.equipment2);
		final Spinner value1 = (Spinner) convertView.findViewById(R.id.value1);
		final Spinner value2 = (Spinner) convertView.findViewById(R.id.value2);
		final Linkage linkage = new Linkage();
		final RelativeLayout delete = (RelativeLayout) convertView.findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkageMap.remove(linkage);
				listView.removeView(convertView);
			}
		});
		linkage.setType(1);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item,devices);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		equipment1.setAdapter(adapter);
		equipment1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < adapter.getCount(); i++) {
					TextView tv = (TextView) adapter.getView(i, null, null);
					if (position == i) {
						tv.setTextColor(getResources().getColor(R.color.theme_color));// 设置颜色
					} else {
						tv.setTextColor(mContext.getResources().getColor(R.color.black));// 设置颜色
					}
				}
				linkage.setEquipmentStr1(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mContext,android.R.layout.simple_spinner_item, deviceScenarios);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		equipment2.setAdapter(adapter1);
		equipment2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				linkage.setEquipmentStr2(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		value1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String[] languages = getResources().getStringArray(R.array.baojing);
				linkage.setValue1(languages[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		value2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String[] languages = getResources().getStringArray(R.array.kaiguan);
				linkage.setValue2(languages[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		if (linkageDetailVo != null) {
			String SRCCELLID = linkageDetailVo.getSRCCELLID();
			String EXECELLID = linkageDetailVo.getEXECELLID();
			int src = 0;
			int exe = -1;
			int senceIn = -1;
			int deviceLen = smartLinkageAddActivity.deviceInfos.size();
			int senceLen = smartLinkageAddActivity.senceInfos.size();
			// Finds the source and target among the activity's devices by UID. A later match
			// overrides an earlier one, and a device that matches SRCCELLID is not also checked as
			// the target in that same pass.
			for (int i = 0; i < deviceLen; i++) {
				if (SRCCELLID.equals(smartLinkageAddActivity.deviceInfos.get(i).getUID())) {
					src = i;
				} else if (EXECELLID.equals(smartLinkageAddActivity.deviceInfos.get(i).getUID())) {
					exe = i;
				}
			}
			// When no device matched the target, it is looked up by name among the scenes.
			if (exe==-1) {
				for (int i = 0; i < senceLen; i++) {
					if (EXECELLID.equals(smartLinkageAddActivity.senceInfos.get(i).getSenceName())) {
						senceIn = i;
					}
				}
			}
			// 场景项排在设备项之后
			if (exe==-1&&senceIn != -1) {
				// For example, with 3 devices and the scene at index 1, the target spinner
				// position is 4; with no device or scene match, it falls back to position 0.
				exe= deviceLen+senceIn;
			}else if(exe==-1){
				exe = 0;
			}
			equipment1.setSelection(src);
			equipment2.setSelection(exe);
			String SRCSTATE = linkageDetailVo.getSRCSTATE();
			// "T" selects the first entry; any other state, null included, selects the second.
			if ("T".equals(SRCSTATE)) {
				value1.setSelection(0);
			} else {
				value1.setSelection(1);
			}
			String EXESTATE = linkageDetailVo.getEXESTATE();
			if ("T".equals(EXESTATE)) {
				value2.setSelection(0);
			} else {
				value2.setSelection(1);
			}
			if (isEdit) {
				equipment1.setEnabled(false);
				equipment2.setEnabled(false);
				value1.setEnabled(false);
				value2.setEnabled(false);
				delete.setVisibility(View.GONE);
			} else {
				equipment1.setEnabled(true);
				equipment2.setEnabled(true);
				value1.setEnabled(true);
				value2.setEnabled(true);
				delete.setVisibility(View.VISIBLE);
			}
		}
		linkageMap.add(linkage);
		return convertView;
	}

	public List<String> getDevices() {
		return devices;
	}

	/**
	 * Replaces the device labels. When a saved linkage was given, it also fills the page from that
	 * linkage: the name, the icon, and one row per detail record.
	 */
	public void setDevices(List<String> devices) {
		this.devices = devices;
		if (data != null) {
			if (isEdit) {
				add.setVisibility(View.GONE);
				linkage_name.setEnabled(false);
			} else {
				linkage_name.setEnabled(true);
				add.setVisibility(View.VISIBLE);
				// The icon responds to clicks only outside edit mode, so a saved linkage's icon
				// can be changed only then.
				image.setOnClickListener(this);
			}
			linkage_name.setText(data.getMaster().getNAME());
			String icon = data.getMaster().getIMAGE();
			// A null icon means index 0; otherwise the stored text is parsed as the index, so "2"
			// selects liandongPaths[2].
			path = icon == null ? 0 : Integer.parseInt(icon);
			image.setBackgroundResource(SelectPopuWindow.liandongPaths[path]);
			// The row views and linkageMap are both cleared first, so calling setDevices again
			// rebuilds the rows rather than duplicating them.
			listView.removeAllViews();
			linkageMap.clear();
			for (int i = 0; i < data.getDetail().size(); i++) {
				listView.addView(getView((LinkageDetailVo) data.getDetail().get(i)));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			// A new blank row is added only when there is at least one device to pick; otherwise a
			// toast says that none is available.
			if (devices.size() > 0) {
				listView.addView(getView(null));
			} else {
				ToastUtil.showMessage(mContext, "当前没有设备可以选择");
			}
			break;
		case R.id.img:
			SelectPopuWindow selectPopuWindow = new SelectPopuWindow(getActivity(), v, 4);
			// The popup reports the chosen icon back through getNameImage.
			selectPopuWindow.setOnImageListener(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 网络请求回调
	 */
	@Override
	public void OnResponse(String result, int reqId) {
	}

	@Override
	public void getNameImage(int path, int imgId) {
		// path keeps the icon index for saving, while imgId is the drawable that is shown.
		this.path = path;
		image.setBackgroundResource(imgId);
	}
}

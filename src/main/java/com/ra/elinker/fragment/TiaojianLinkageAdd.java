/*
 * Edits a linkage made of a name, an icon and rows that each pick a source device and condition
 * plus a target entry and switch state. Each row built by getView owns a Linkage of type 3, which
 * is added to linkageMap and kept current by the row's spinner listeners. Its delete button
 * removes both that object and the row. getView assumes the target list holds the activity's
 * devices followed by its scenes, so a loaded target maps to a device position or else to the
 * device count plus the scene position. setDevices must run after onCreateView, and with existing
 * data it fills the name and icon and rebuilds every row.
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
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.SelectPopuWindow;
import com.ra.elinker.vo.Linkage;
import com.ra.elinker.vo.LinkageDetailVo;
import com.ra.elinker.vo.LinkageMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动条件编辑
 */
public class TiaojianLinkageAdd extends Fragment implements View.OnClickListener, HttpListener,
		SelectPopuWindow.OnImageListener {
	private Context mContext;
	private View mView;

	private LinearLayout listView;

	/**
	 * Names for the source spinner (devices1) and the target spinner (devices); only devices is
	 * checked before a row is added.
	 */
	List<String> devices1 = new ArrayList<String>();
	List<String> devices = new ArrayList<String>();

	private List<Linkage> linkageMap = new ArrayList<Linkage>();

	/**
	 * adapter2 is rebuilt on every getView call, while languages is loaded once from the tiaojian
	 * array in onCreateView, so getView needs the view to exist first.
	 */
	ArrayAdapter adapter2;
	String languages[];

	public List<Linkage> getLinkageMap() {
		return linkageMap;
	}

	private ImageView image, add;
	private EditText linkage_name;

	public EditText getLinkage_name() {
		return linkage_name;
	}

	private boolean isEdit;
	/**
	 * Supplies deviceInfos and senceInfos, used to position loaded rows; stays null when the
	 * no-argument constructor is used.
	 */
	private SmartLinkageAddActivity smartLinkageAddActivity;
	private LinkageMaster data;

	public TiaojianLinkageAdd() {
	}

	public TiaojianLinkageAdd(SmartLinkageAddActivity smartLinkageAddActivity, List<String> devices1, List<String> devices,
			LinkageMaster data) {
		this.smartLinkageAddActivity = smartLinkageAddActivity;
		this.devices1 = devices1;
		this.devices = devices;
		this.data = data;
	}

	/**
	 * True only when the name field exists and holds at least one character; whitespace alone
	 * counts as a name.
	 */
	public boolean isLinkage_name() {
		if (linkage_name != null && !linkage_name.getText().toString().equals("")) {
			return true;
		}
		return false;
	}

	public void setEdit(boolean isEdit2) {
		isEdit = isEdit2;
	}

	/**
	 * Index into SelectPopuWindow.liandongPaths; 0 until an icon is picked or loaded.
	 */
	public int path = 0;// 获取图片

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == mView) {
			mContext = getActivity();
			mView = inflater.inflate(R.layout.smart_home_linkage_tiaojian_add, container, false);
			languages = getResources().getStringArray(R.array.tiaojian);
			listView = (LinearLayout) mView.findViewById(R.id.message_listView1);
			linkage_name = (EditText) mView.findViewById(R.id.linkage_name);
			add = (ImageView) mView.findViewById(R.id.add);
			add.setOnClickListener(this);
			// 图片选择
			image = (ImageView) mView.findViewById(R.id.img);
			image.setBackgroundResource(SelectPopuWindow.liandongPaths[0]);
			image.setOnClickListener(this);
		}
		return mView;
	}

	public View getView(LinkageDetailVo linkageDetailVo) {
		final View views = LayoutInflater.from(mContext).inflate(R.layout.smart_home_linkage_tiaojian_add_item, null);
		Spinner equipment1 = (Spinner) views.findViewById(R.id.equipment1);
		Spinner equipment2 = (Spinner) views.findViewById(R.id.equipment2);
		Spinner value1 = (Spinner) views.findViewById(R.id.value1);
		Spinner value2 = (Spinner) views.findViewById(R.id.value2);
		// Row entity captured by every listener below; type 3 is set on each row.
		final Linkage linkage = new Linkage();
		RelativeLayout delete = (RelativeLayout) views.findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkageMap.remove(linkage);
				listView.removeView(views);
			}
		});

		final TextView wendu = (TextView) views.findViewById(R.id.wendu);
		// /** 建立数据源 */
		linkage.setType(3);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, devices1);
		// 设置下拉列表的风格
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter1 添加到spinner中
		equipment1.setAdapter(adapter1);
		// 添加事件Spinner事件监听
		equipment1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				linkage.setEquipmentStr1(arg2);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// /** 建立数据源 */
		adapter2 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, languages);
		// 设置下拉列表的风格
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter2 添加到spinner中
		value1.setAdapter(adapter2);
		// 添加事件Spinner事件监听
		value1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Stores the condition as its tiaojian position turned into a string, e.g. the
				// second entry gives "1".
				linkage.setValue1(arg2 + "");
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// /** 建立数据源 */
		ArrayAdapter<String> adapter1_3 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, devices);
		// 设置下拉列表的风格
		adapter1_3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter1_3 添加到spinner中
		equipment2.setAdapter(adapter1_3);
		// 添加事件Spinner事件监听
		equipment2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				linkage.setEquipmentStr2(arg2);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// 添加事件Spinner事件监听
		value2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The target state is stored as the kaiguan array text at the chosen position.
				String languages[] = getResources().getStringArray(R.array.kaiguan);
				linkage.setValue2(languages[arg2]);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if (linkageDetailVo != null) {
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
			String SRCCELLID = linkageDetailVo.getSRCCELLID();
			String EXECELLID = linkageDetailVo.getEXECELLID();
			int sces = -1;
			int index = 0;
			int index2 = -1;

			int k1 = smartLinkageAddActivity.deviceInfos.size();
			int k2 = smartLinkageAddActivity.senceInfos.size();
			// One pass finds both ends: a UID equal to SRCCELLID sets the source position,
			// otherwise one equal to EXECELLID sets the target; later matches override earlier
			// ones, and a missing source stays at 0.
			for (int i = 0; i < k1; i++) {
				String uid = smartLinkageAddActivity.deviceInfos.get(i).getUID();
				if (SRCCELLID.equals(uid)) {
					index = i;
				} else if (EXECELLID.equals(uid)) {
					index2 = i;
				}
			}
			// Scene targets are matched by scene name rather than by UID.
			if (index2 == -1) {// 没找到设备，找场景
				for (int i = 0; i < k2; i++) {
					if (EXECELLID.equals(smartLinkageAddActivity.senceInfos.get(i).getSenceName())) {
						sces = i;
					}
				}
			}

			// Example: with 4 devices and a target that is scene 2, the target spinner selects 4 +
			// 2 = 6; no device or scene match falls back to 0.
			if (index2 == -1 && sces != -1) {
				index2 = k1 + sces;
			} else if (index2 == -1) {
				index2 = 0;
			}

			equipment1.setSelection(index);
			equipment2.setSelection(index2);

			String bytes = linkageDetailVo.getSRCSTATE();
			// "T" selects the first entry; any other value, including null, selects the second.
			if ("T".equals(bytes)) {
				value1.setSelection(0);
			} else {
				value1.setSelection(1);
			}

			String b2 = linkageDetailVo.getEXESTATE();
			if ("T".equals(b2)) {
				value2.setSelection(0);
			} else {
				value2.setSelection(1);
			}

			// Copies whatever text the row's wendu label holds from its layout into the entity.
			linkage.setWendu(wendu.getText().toString());
		}
		linkageMap.add(linkage);
		return views;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 添加按钮
		case R.id.add:
			// Only the target list is checked, so an empty source list still lets a row be added.
			if (devices.size() > 0) {
				listView.addView(getView(null));
			} else {
				ToastUtil.showMessage(mContext, "当前没有设备可以选择");
			}
			break;
		// 图片选择
		case R.id.img:
			SelectPopuWindow selectPopuWindow = new SelectPopuWindow(getActivity(), v, 4);
			selectPopuWindow.setOnImageListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void OnResponse(String response, int requestCode) {

	}

	public void setDevices(List<String> devices1, List<String> devices2) {
		this.devices1 = devices1;
		this.devices = devices2;
		// Without loaded data only the two list fields are swapped; rows already shown keep
		// adapters built on the old lists.
		if (data != null) {
			if (isEdit) {
				add.setVisibility(View.GONE);
				linkage_name.setEnabled(false);
			} else {
				linkage_name.setEnabled(true);
				add.setVisibility(View.VISIBLE);
				// 图片选择
				image.setOnClickListener(this);
			}
			linkage_name.setText(data.getMaster().getNAME());
			String string = data.getMaster().getIMAGE();
			int temp = 0;
			if (string != null) {
				// IMAGE holds a numeric icon index, e.g. "2" shows liandongPaths[2]; null keeps 0.
				temp = Integer.parseInt(string);
			}
			path = temp;
			image.setBackgroundResource(SelectPopuWindow.liandongPaths[path]);

			// Views and linkageMap are cleared together so there is still one entity per row when
			// setDevices is called again.
			listView.removeAllViews();
			linkageMap.clear();
			for (int i = 0; i < data.getDetail().size(); i++) {
				listView.addView(getView(data.getDetail().get(i)));
			}
		}
	}

	@Override
	public void getNameImage(int code, int imgId) {
		// Keeps the chosen code in path and shows the chosen drawable.
		path = code;
		image.setBackgroundResource(imgId);
	}
}

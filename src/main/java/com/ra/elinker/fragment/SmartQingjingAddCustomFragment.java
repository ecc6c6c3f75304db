/*
 * Edits a custom scene made of a name field, an icon and a list of rows, each pairing a device, a
 * delay and a switch state chosen from spinners. Every row built by getView owns one SencesEntiey,
 * which is added to linkageMap and updated by that row's spinner listeners. The row's delete
 * button removes both the entity and the view, so the list tracks the visible rows. setDevices
 * touches views created in onCreateView, so it has to run after it. When an existing scene was
 * passed in, setDevices fills the name and icon and rebuilds the rows from its details, locking
 * them if setEdit(true) was called first.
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

import com.ra.elinker.R;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.SelectPopuWindow;
import com.ra.elinker.vo.SceneList;
import com.ra.elinker.vo.SencesEntiey;
import com.ra.elinker.vo.SmartControl;

import java.util.ArrayList;
import java.util.List;

public class SmartQingjingAddCustomFragment extends Fragment implements View.OnClickListener,
		SelectPopuWindow.OnImageListener {
	private Context mContext;
	private View mView;

	private LinearLayout listView;

	/**
	 * One entry per row in listView, in the order rows were added; callers read it through
	 * getLinkageMap to collect the row choices.
	 */
	private List<SencesEntiey> linkageMap = new ArrayList<SencesEntiey>();

	public List<SencesEntiey> getLinkageMap() {
		return linkageMap;
	}

	private ImageView image, add;
	private EditText linkage_name;

	public EditText getLinkage_name() {
		return linkage_name;
	}

	/**
	 * Read when the header and rows are built, so setEdit must come before setDevices to take
	 * effect.
	 */
	private boolean isEdit;

	public SmartQingjingAddCustomFragment(SceneList deviceInfo, List<String> shebeiStr2) {
		this.deviceInfo = deviceInfo;
		this.shebeiStr = shebeiStr2;
	}

	private List<String> shebeiStr = new ArrayList<String>();
	/**
	 * Index into SelectPopuWindow.qingjingPaths; starts at 0 to match the icon shown in
	 * onCreateView.
	 */
	public int path = 0;// 获取图片
	private SceneList deviceInfo;

	public SmartQingjingAddCustomFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == mView) {
			mContext = getActivity();
			mView = inflater.inflate(R.layout.smart_home_qingjing_add_custom, container, false);
			listView = (LinearLayout) mView.findViewById(R.id.message_listView1);
			add = (ImageView) mView.findViewById(R.id.add);
			add.setOnClickListener(this);
			linkage_name = (EditText) mView.findViewById(R.id.linkage_name);
			// 图片选择
			image = (ImageView) mView.findViewById(R.id.img);
			image.setBackgroundResource(SelectPopuWindow.qingjingPaths[0]);
			image.setOnClickListener(this);
		}
		return mView;
	}

	public void setEdit(boolean isEdit2) {
		isEdit = isEdit2;
	}

	/**
	 * Device objects in the same order as shebeiStr; getView looks up a row's UID here to find its
	 * spinner position, so setDevices must set it before existing rows are built.
	 */
	private List<SmartControl> shebeis;

	public View getView(SmartControl smartControl) {
		final View views = LayoutInflater.from(mContext).inflate(R.layout.smart_home_qingjing_add_item, null);
		Spinner equipment1 = (Spinner) views.findViewById(R.id.equipment1);
		Spinner equipment2 = (Spinner) views.findViewById(R.id.equipment2);
		Spinner value2 = (Spinner) views.findViewById(R.id.value2);
		// Captured by the delete and spinner listeners, so each row edits and removes only its own
		// entity.
		final SencesEntiey linkage = new SencesEntiey();
		RelativeLayout delete = (RelativeLayout) views.findViewById(R.id.delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkageMap.remove(linkage);
				listView.removeView(views);
			}
		});
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, shebeiStr);
		// 设置下拉列表的风格
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter1 添加到spinner中
		equipment1.setAdapter(adapter1);
		// 添加事件Spinner事件监听
		equipment1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Stores the position in shebeiStr, not the device object itself.
				linkage.setEquipmentStr1(arg2);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		String languages[] = getResources().getStringArray(R.array.shijian);
		// /** 建立数据源 */
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, languages);
		// 设置下拉列表的风格
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter2 添加到spinner中
		equipment2.setAdapter(adapter2);

		// 添加事件Spinner事件监听
		equipment2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Stores the delay text of the shijian array entry at the chosen position.
				String[] languages = getResources().getStringArray(R.array.shijian);
				linkage.setDate(languages[arg2]);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// 添加事件Spinner事件监听
		value2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			// Maps the position to the kaiguan array entry, so this spinner's entries must line up
			// with that array.
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String languages[] = getResources().getStringArray(R.array.kaiguan);
				linkage.setValue1(languages[arg2]);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		if (smartControl != null) {

			// Rows loaded from an existing scene are locked and lose their delete button in edit
			// mode; blank rows (null control) keep the layout defaults.
			if (isEdit) {
				equipment1.setEnabled(false);
				equipment2.setEnabled(false);
				value2.setEnabled(false);
				delete.setVisibility(View.GONE);
			} else {
				equipment1.setEnabled(true);
				equipment2.setEnabled(true);
				value2.setEnabled(true);
				delete.setVisibility(View.VISIBLE);
			}

			String uid = smartControl.getUID();
			// Defaults to the first device when the UID is not found in shebeis.
			int index = 0;
			for (int i = 0; i < shebeis.size(); i++) {
				if (uid.equals(shebeis.get(i).getUID())) {
					index = i;
					break;
				}
			}
			equipment1.setSelection(index);

			// DELAYTIME and every shijian entry are parsed as bytes, so they must be decimal
			// numbers from -128 to 127; the last matching entry wins and no match selects position
			// 0, e.g. DELAYTIME 5 with entries 0, 5, 10 selects position 1.
			byte date = Byte.parseByte(smartControl.getDELAYTIME());
			String[] shijian = getResources().getStringArray(R.array.shijian);
			byte d;
			int b = 0;
			for (int i = 0; i < shijian.length; i++) {
				d = Byte.parseByte(shijian[i]);

				if (date == d) {
					b = i;
				}
			}
			equipment2.setSelection(b);
			byte aByte = Byte.parseByte(smartControl.getSTATE());
			// STATE 1 selects the first entry; any other number selects the second.
			if (aByte == 1) {
				value2.setSelection(0);
			} else {
				value2.setSelection(1);
			}
		}

		// Every built row registers its entity here, whether blank or loaded.
		linkageMap.add(linkage);
		return views;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 添加按钮
		case R.id.add:
			// Adding is refused with a toast when there are no device names to choose from.
			if (shebeiStr.size() > 0) {
				listView.addView(getView(null));
			} else {
				ToastUtil.showMessage(mContext, "当前没有设备可以选择");
			}
			break;
		// 图片选择
		case R.id.img:
			SelectPopuWindow selectPopuWindow = new SelectPopuWindow(getActivity(), v, 2);
			// The picked icon comes back through getNameImage, which updates path and the image.
			selectPopuWindow.setOnImageListener(this);
			break;
		default:
			break;
		}
	}

	public void setDevices(List<String> shebeiStr2, List<SmartControl> shebeis) {
		this.shebeis = shebeis;
		this.shebeiStr = shebeiStr2;
		// Without a scene to edit only the two device lists are replaced, and rows already shown
		// stay as they are.
		if (deviceInfo != null) {
			linkage_name.setText(deviceInfo.getMaster().getSCENENAME());

			// ICONURL holds a numeric icon index; null falls back to 0, e.g. "3" shows
			// qingjingPaths[3].
			String string = deviceInfo.getMaster().getICONURL();
			int temp = 0;
			if (string != null) {
				temp = Integer.parseInt(string);
			}
			path = temp;
			image.setBackgroundResource(SelectPopuWindow.qingjingPaths[path]);
			if (isEdit) {
				add.setVisibility(View.GONE);
				linkage_name.setEnabled(false);
			} else {
				linkage_name.setEnabled(true);
				add.setVisibility(View.VISIBLE);
				// 图片选择
				image.setOnClickListener(this);
			}
			// Clearing the views and linkageMap together before rebuilding keeps one entity per
			// row when setDevices runs more than once.
			listView.removeAllViews();
			linkageMap.clear();
			for (int i = 0; i < deviceInfo.getDetail().size(); i++) {
				listView.addView(getView(deviceInfo.getDetail().get(i)));
			}
		}
	}

	@Override
	public void getNameImage(int code, int imgId) {
		path = code;
		image.setBackgroundResource(imgId);
	}
}

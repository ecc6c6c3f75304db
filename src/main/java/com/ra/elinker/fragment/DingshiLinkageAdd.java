package com.ra.elinker.fragment;

import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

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
 * 定时类联动：每行一个时间、一个要执行的设备或场景及其开关
 */
public class DingshiLinkageAdd extends Fragment implements View.OnClickListener, SelectPopuWindow.OnImageListener {
	private Context mContext;
	private View mView;
	private LinearLayout listView;
	private ImageView image, add;
	private EditText linkage_name;

	/** 设备在前、场景在后 */
	List<String> deviceScenarios = new ArrayList<String>();
	private List<Linkage> linkageMap = new ArrayList<Linkage>();
	private boolean isEdit;
	private SmartLinkageAddActivity smartLinkageAddActivity;
	private LinkageMaster data;
	public int path = 0;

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
			image.setOnClickListener(this);
		}
		return mView;
	}

	public View getView(LinkageDetailVo linkageDetailVo) {
		final View views = LayoutInflater.from(mContext).inflate(R.layout.smart_home_linkage_dingshi_add_item, null);
		final TextView time = (TextView) views.findViewById(R.id.time);
		Spinner equipment2 = (Spinner) views.findViewById(R.id.equipment2);
		Spinner value2 = (Spinner) views.findViewById(R.id.value2);
		RelativeLayout delete = (RelativeLayout) views.findViewById(R.id.delete);
		final Linkage linkage = new Linkage();
		linkage.setType(2);
		linkage.setDate(time.getText().toString());
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkageMap.remove(linkage);
				listView.removeView(views);
			}
		});
		time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] hm = linkage.getDate().split(":");
				new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						linkage.setDate(String.format("%02d:%02d", hourOfDay, minute));
						time.setText(linkage.getDate());
					}
				}, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
			}
		});
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, deviceScenarios);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		equipment2.setAdapter(adapter);
		equipment2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				linkage.setEquipmentStr2(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(mContext, R.array.kaiguan, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		value2.setAdapter(adapter2);
		value2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				linkage.setValue2(getResources().getStringArray(R.array.kaiguan)[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		if (linkageDetailVo != null) {
			String EXECELLID = linkageDetailVo.getEXECELLID();
			int exe = -1;
			int deviceLen = smartLinkageAddActivity.deviceInfos.size();
			for (int i = 0; i < deviceLen; i++) {
				if (EXECELLID.equals(smartLinkageAddActivity.deviceInfos.get(i).getUID())) {
					exe = i;
				}
			}
			for (int i = 0; exe == -1 && i < smartLinkageAddActivity.senceInfos.size(); i++) {
				if (EXECELLID.equals(smartLinkageAddActivity.senceInfos.get(i).getSenceName())) {
					exe = deviceLen + i;
				}
			}
			equipment2.setSelection(exe == -1 ? 0 : exe);
			value2.setSelection("T".equals(linkageDetailVo.getEXESTATE()) ? 0 : 1);
			if (linkageDetailVo.getTIME() != null) {
				linkage.setDate(linkageDetailVo.getTIME());
				time.setText(linkageDetailVo.getTIME());
			}
			time.setEnabled(!isEdit);
			equipment2.setEnabled(!isEdit);
			value2.setEnabled(!isEdit);
			delete.setVisibility(isEdit ? View.GONE : View.VISIBLE);
		}
		linkageMap.add(linkage);
		return views;
	}

	/** 设备与场景读到后调用；编辑时据此重建每一行 */
	public void setDevices(List<String> deviceScenarios) {
		this.deviceScenarios = deviceScenarios;
		if (data != null) {
			add.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			linkage_name.setEnabled(!isEdit);
			linkage_name.setText(data.getMaster().getNAME());
			String icon = data.getMaster().getIMAGE();
			path = icon == null ? 0 : Integer.parseInt(icon);
			image.setBackgroundResource(SelectPopuWindow.liandongPaths[path]);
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
			if (deviceScenarios.size() > 0) {
				listView.addView(getView(null));
			} else {
				ToastUtil.showMessage(mContext, "当前没有设备可以选择");
			}
			break;
		case R.id.img:
			SelectPopuWindow selectPopuWindow = new SelectPopuWindow(getActivity(), v, 4);
			selectPopuWindow.setOnImageListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void getNameImage(int code, int imgId) {
		path = code;
		image.setBackgroundResource(imgId);
	}
}

/*
 * Shows the device rows of one scene fetched from the server as read-only text rows, and lets the
 * user pick a scene icon. On first creation the layout is inflated once and cached in mView. A
 * getScene request is then sent with the stored indoor-unit id, a millisecond timestamp and a key
 * derived from both. OnResponse, under request code 1, parses the reply and appends one row for
 * each detail entry of the first returned scene via getView. The add button appends a blank row
 * only when the device-name list given to the constructor is non-empty, and the image button opens
 * a SelectPopuWindow whose choice returns in getNameImage.
 */
package com.ra.elinker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ra.elinker.R;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.SelectPopuWindow;
import com.ra.elinker.vo.RsSceneList;
import com.ra.elinker.vo.SceneList;
import com.ra.elinker.vo.SencesEntiey;
import com.ra.elinker.vo.SmartControl;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartQingjingAddChefangFragment extends Fragment implements View.OnClickListener, HttpListener,
		SelectPopuWindow.OnImageListener {
	private Context mContext;
	private View mView;

	private LinearLayout listView;

	private List<SencesEntiey> linkageMap = new ArrayList<SencesEntiey>();
	/**
	 * Device names handed in by the constructor; only its size is consulted here, to decide
	 * whether the add button may append a row.
	 */
	private List<String> shebeiStr = new ArrayList<String>();

	public List<SencesEntiey> getLinkageMap() {
		return linkageMap;
	}

	public SmartQingjingAddChefangFragment() {

	}

	private ImageView image;
	/**
	 * Icon code reported by the popup through getNameImage; stays -1 until the user picks one.
	 */
	public int path = -1;// 获取图片
	private C2BHttpRequest c2BHttpRequest;
	private SceneList deviceInfo;

	public SmartQingjingAddChefangFragment(SceneList deviceInfo, List<String> shebeiStr2) {
		this.deviceInfo = deviceInfo;
		this.shebeiStr = shebeiStr2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and reused, so returning to the fragment neither re-inflates the
		// layout nor repeats the scene request.
		if (null == mView) {
			mContext = getActivity();
			mView = inflater.inflate(R.layout.smart_home_qingjing_add_chefang, container, false);
			listView = (LinearLayout) mView.findViewById(R.id.message_listView1);

			mView.findViewById(R.id.add).setOnClickListener(this);
			// 图片选择
			image = (ImageView) mView.findViewById(R.id.img);
			image.setOnClickListener(this);
			c2BHttpRequest = new C2BHttpRequest(getActivity(), this);
			c2BHttpRequest.setShow(false);
			String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", mContext);
			String timestamp = System.currentTimeMillis() + "";
			// The key is derived from the unit id and the timestamp, and both are sent alongside
			// it as query parameters.
			String key = c2BHttpRequest.getKey(INDOORUNITID + "", timestamp);
			// Request code 1 routes the reply to the getScene branch of OnResponse.
			c2BHttpRequest.getHttpResponse("http://www.smarthome-server.example:8080/hxcloud/appIndoorUnit/getScene.do?INDOORUNITID=" + INDOORUNITID
					+ "&ISUSED=A&SCENENAME=撤防" + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 1);
		}
		return mView;
	}

	/**
	 * Builds one read-only row; with null, as the add button passes, the labels keep the layout's
	 * default text.
	 */
	public View getView(SmartControl smartControl) {
		View views = null;
		views = LayoutInflater.from(mContext).inflate(R.layout.smart_home_qingjing_add_chefang_item, null);
		TextView equipment1 = (TextView) views.findViewById(R.id.equipment1);

		TextView value2 = (TextView) views.findViewById(R.id.value2);
		if (smartControl != null) {
			equipment1.setText(smartControl.getNAME());
			String uid = smartControl.getNAME();
			// NAME wins when present; otherwise the label falls back to device name plus UID, e.g.
			// a device named Lamp with UID 7 shows Lamp_ID:7.
			if (uid != null) {
				equipment1.setText(uid);
			} else {
				equipment1.setText(smartControl.getDEVICENAME() + "_ID:" + smartControl.getUID());
			}
			String smartType = smartControl.getTYPE();
			// Types A, A1, A2 and H get one of two switch-transition labels chosen by whether
			// STATE is "1"; every other type gets one of two alarm labels by the same test.
			if (smartType.equals("A") || smartType.equals("A1") || smartType.equals("A2") || smartType.equals("H")) {
				if (!smartControl.getSTATE().equals("1")) {
					value2.setText("关到开");
				} else {
					value2.setText("开到关");
				}
			} else {
				if (!smartControl.getSTATE().equals("1")) {
					value2.setText("报警");
				} else {
					value2.setText("无报警");
				}
			}
		}
		return views;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 添加按钮
		case R.id.add:
			if (shebeiStr.size() > 0) {
				listView.addView(getView(null));
			} else {
				ToastUtil.showMessage(mContext, "当前没有设备可以选择");
			}
			break;
		// 图片选择
		case R.id.img:
			SelectPopuWindow selectPopuWindow = new SelectPopuWindow(getActivity(), v, 2);
			selectPopuWindow.setOnImageListener(this);
			break;
		default:
			break;
		}
	}

	public void setDevices(List<String> shebeiStr2, List<SmartControl> shebeis) {

	}

	@Override
	public void OnResponse(String response, int requestCode) {
		// A null response is dropped without any message.
		if (response != null)
			switch (requestCode) {
				case 1:// getScene
					RsSceneList baseModel = DataPaser.json2Bean(response, RsSceneList.class);
					// Code "101" is treated as success; any other code shows the server's message
					// as a toast.
					if ("101".equals(baseModel.getCode())) {
						List<SceneList> deviceInfos = baseModel.getData();
						// Only the first scene in the data list is shown; an empty list shows no
						// rows.
						for (int j = 0; !deviceInfos.isEmpty() && j < deviceInfos.get(0).getDetail().size(); j++) {
							listView.addView(getView(deviceInfos.get(0).getDetail().get(j)));
						}
					} else {
						ToastUtil.showMessage(getActivity(), baseModel.getMsg());
					}
					break;
			}
	}

	@Override
	public void getNameImage(int code, int imgId) {
		// Keeps the chosen icon code in path for callers and shows the matching drawable.
		path = code;
		image.setBackgroundResource(imgId);
	}
}

/*
 * Activity screen that creates a new scene or edits an existing one, using three fragments for the
 * custom (自定义), arm (布防) and disarm (撤防) types. onCreate registers a receiver, builds the
 * fragments and requests the indoor unit's device list. OnResponse sorts that list into two pairs
 * of parallel lists and, when editing, hands one pair to the fragment for the scene's type. The
 * sure button builds a SencesMasterVo from the fragments' selections and sends it as JSON in a
 * "smart.control" broadcast, then starts a 10-second timer. An UPDATE_STATE broadcast cancels the
 * timer and closes the screen; if none arrives in time, the handler reports failure.
 */
package com.ra.elinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.fragment.SmartQingjingAddBufangFragment;
import com.ra.elinker.fragment.SmartQingjingAddChefangFragment;
import com.ra.elinker.fragment.SmartQingjingAddCustomFragment;
import com.ra.elinker.vo.QijngjingMaster;
import com.ra.elinker.vo.RsSmartControlList;
import com.ra.elinker.vo.SceneList;
import com.ra.elinker.vo.SenceDetailAdd;
import com.ra.elinker.vo.SencesEntiey;
import com.ra.elinker.vo.SencesMasterAdd;
import com.ra.elinker.vo.SencesMasterVo;
import com.ra.elinker.vo.SmartControl;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 情景
 */
public class SmartQingjingAdd extends MBaseActivity implements View.OnClickListener, HttpListener {
	/**
	 * Action the receiver below listens for; any broadcast with it is treated as a successful save
	 * and closes this screen.
	 */
	public static String UPDATE_STATE = "UPDATE_MAIN_SMARTQINGJINGADD_STATE";
	/**
	 * currentFragment is whichever fragment is showing in R.id.fragment; addOrShowFragment hides
	 * it before showing another one.
	 */
	private Fragment smartQingjingAddCustomFragment, smartQingjingAddBufangFragment, smartQingjingAddChefangFragment, currentFragment;

	private TextView sure, linkage_txt;
	private TextView title;
	/**
	 * shebeis and shebeiStr are parallel lists, as are shebeiChangans and shebeiChuanGanStr: label
	 * i names device i. The fragments' entries carry an index (getEquipmentStr1) into the device
	 * list, so both lists must be filled in the same order.
	 */
	public List<SmartControl> shebeis;
	public List<SmartControl> shebeiChangans;
	public List<String> shebeiStr = new ArrayList<>();
	public List<String> shebeiChuanGanStr = new ArrayList<>();
	/**
	 * Starts true, so the custom and arm fragments built in onCreate get setEdit(true) before the
	 * branch below sets it for a new scene. While true, pressing sure unlocks editing; while
	 * false, pressing sure saves.
	 */
	private boolean isEdit = true;
	private C2BHttpRequest c2BHttpRequest;
	/**
	 * Non-null means an existing scene is being edited; null means a new one is being created.
	 */
	private SceneList deviceInfo;
	private Context mContext;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		IntentFilter filter = new IntentFilter();
		filter.addAction(UPDATE_STATE);
		// Unregistered in onDestroy.
		mContext.registerReceiver(receiver, filter);
		c2BHttpRequest = new C2BHttpRequest(this, this);
		setContentView(R.layout.smart_home_qingjing_add);
		sure = (TextView) findViewById(R.id.sure);
		sure.setOnClickListener(this);
		findViewById(R.id.regis_back).setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		linkage_txt = (TextView) findViewById(R.id.linkage_txt);
		deviceInfo = (SceneList) getIntent().getSerializableExtra("deviceInfo");
		shebeis = new ArrayList<>();
		shebeiChangans = new ArrayList<>();
		// The name lists are still empty at this point; OnResponse fills them.
		smartQingjingAddCustomFragment = new SmartQingjingAddCustomFragment(deviceInfo, shebeiStr);
		((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).setEdit(isEdit);
		smartQingjingAddBufangFragment = new SmartQingjingAddBufangFragment(SmartQingjingAdd.this, deviceInfo);
		((SmartQingjingAddBufangFragment) smartQingjingAddBufangFragment).setEdit(isEdit);

		smartQingjingAddChefangFragment = new SmartQingjingAddChefangFragment(deviceInfo, shebeiChuanGanStr);
		
		Spinner linkage_type = (Spinner) findViewById(R.id.linkage_type);
		// When editing, the spinner is hidden, so the scene type cannot be changed, and
		// linkage_txt shows the fixed type instead.
		if (deviceInfo != null) {
			isEdit = true;
			((TextView) findViewById(R.id.title)).setText("情景编辑");
			linkage_type.setVisibility(View.GONE);
			linkage_txt.setVisibility(View.VISIBLE);
			sure.setText("修改");
		} else {
			isEdit = false;
			sure.setText("完成");
		}
		initData();
		linkage_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinner positions map to the fragments in order: 0 custom, 1 arm, 2 disarm.
				switch (position) {
				case 0:
					// 自定义
					clickLayout(smartQingjingAddCustomFragment);
					break;
				case 1:
					// 布防
					clickLayout(smartQingjingAddBufangFragment);

					break;
				case 2:

					// 撤防
					clickLayout(smartQingjingAddChefangFragment);
					break;
				default:
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		initTab();
	}

	private void initTab() {
		if (deviceInfo != null) {
			// The stored scene name decides which fragment is added first; any name other than the
			// three known ones falls back to custom. A disarm scene also hides the sure button, so
			// it cannot be changed from here.
			switch (deviceInfo.getMaster().getSCENENAME()) {
			case "自定义":
				initzidingyi();
				title.setText("自定义");
				linkage_txt.setText("自定义");
				break;
			case "布防":
				initbufang();
				title.setText("布防");
				linkage_txt.setText("布防");
				break;
			case "撤防":
				initchefang();
				linkage_txt.setText("撤防");
				title.setText("撤防");
				sure.setVisibility(View.GONE);
				break;
			default:
				initzidingyi();
				title.setText("自定义");
				linkage_txt.setText("自定义");
				break;
			}
		} else {
			initzidingyi();
		}

	}

	private void initbufang() {
		// The isAdded guard keeps the fragment from being added twice; currentFragment is set only
		// when the add actually happens.
		if (!smartQingjingAddBufangFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment, smartQingjingAddBufangFragment).commit();
			currentFragment = smartQingjingAddBufangFragment;
		}
	}

	private void initchefang() {
		if (!smartQingjingAddChefangFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment, smartQingjingAddChefangFragment).commit();
			currentFragment = smartQingjingAddChefangFragment;
		}
	}

	private void initzidingyi() {
		if (!smartQingjingAddCustomFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment, smartQingjingAddCustomFragment).commit();
			currentFragment = smartQingjingAddCustomFragment;
		}
	}

	private void clickLayout(Fragment frg) {
		addOrShowFragment(getSupportFragmentManager().beginTransaction(), frg);
	}

	private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
		// Selecting the fragment that is already shown does nothing, so it is not hidden by
		// mistake.
		if (currentFragment == fragment)
			return;
		// Fragments that are switched away from are hidden, not removed, so what was entered in
		// them stays when the user switches back.
		if (!fragment.isAdded()) { // 如果当前fragment未被added，则添加到Fragment管理器中
			transaction.hide(currentFragment).add(R.id.fragment, fragment).commit();
		} else {
			transaction.hide(currentFragment).show(fragment).commit();
		}
		currentFragment = fragment;
	}

	private void initData() {
		// The FKEY is computed from the indoor unit id and the current millisecond timestamp, and
		// the same timestamp is sent with it. Request id 1 sends the reply to case 1 in
		// OnResponse.
		String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", this);
		String timestamp = System.currentTimeMillis() + "";
		String FKEY = c2BHttpRequest.getKey(INDOORUNITID + "", timestamp);
		c2BHttpRequest.getHttpResponse(
				"http://www.smarthome.example:8080/hxcloud/appIndoorUnit/getIndoorUnitCell.do" + "?" + "INDOORUNITID=" + INDOORUNITID + "&FKEY=" + FKEY + "&TIMESTAMP=" + timestamp, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regis_back:
			finish();

			break;
		case R.id.sure:
			// First press in edit mode: the label changes to 完成, the fragment for the scene's type
			// is unlocked and gets its device lists again. The next press saves. For 撤防 nothing is
			// unlocked.
			if (isEdit) {
				sure.setText("完成");
				isEdit = false;
				if (deviceInfo != null) {
					switch (deviceInfo.getMaster().getSCENENAME()) {
					case "自定义":
						((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).setEdit(isEdit);
						((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).setDevices(shebeiStr, shebeis);
						break;
					case "布防":
						((SmartQingjingAddBufangFragment) smartQingjingAddBufangFragment).setEdit(isEdit);
						((SmartQingjingAddBufangFragment) smartQingjingAddBufangFragment).setDevices(shebeiChuanGanStr, shebeiChangans);
						break;
					case "撤防":
						break;
					default:
						((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).setEdit(isEdit);
						((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).setDevices(shebeiStr, shebeis);
						break;
					}
				}

			} else {
				List<SencesEntiey> customMap = ((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).getLinkageMap();
				List<SencesEntiey> bufaMap = ((SmartQingjingAddBufangFragment) smartQingjingAddBufangFragment).getLinkageMap();
				EditText customText = ((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).getLinkage_name();
				String customStr = "";
				if (null != customText) {
					customStr = customText.getText().toString();
				}
				// The "nothing to save" toast appears only when the custom name is blank and the
				// arm fragment has no entries.
				if (customStr.equals("") && bufaMap.size() == 0) {
					ToastUtil.showMessage(SmartQingjingAdd.this, "当前没有情景信息保存");
				} else {
					SencesMasterVo sencesMasterVos = new SencesMasterVo();
					ArrayList<SencesMasterAdd> data = new ArrayList<>();

					// A custom scene is added only when it has at least one entry and a non-blank
					// name.
					if (customMap.size() > 0) {
						if (!customStr.equals("")) {
							SencesMasterAdd sencesMaster = new SencesMasterAdd();
							QijngjingMaster master = new QijngjingMaster();
							master.setISUSED("A");
							master.setTYPE("B");
							master.setSCENEID("1");
							master.setICONURL("" + ((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).path);
							master.setSCENENAME(customStr);
							ArrayList<SenceDetailAdd> senceDevices = new ArrayList<SenceDetailAdd>();
							for (SencesEntiey senceDevice : customMap) {
								// "开" becomes 1 and any other value becomes 0.
								byte value = (byte) (senceDevice.getValue1().equals("开") ? 1 : 0);
								// getEquipmentStr1 is used as an index into shebeis, so it must
								// point at the same device the fragment listed.
								SenceDetailAdd detail = new SenceDetailAdd(shebeis.get(senceDevice.getEquipmentStr1()).getDEVICENAME(),
										shebeis.get(senceDevice.getEquipmentStr1()).getUID(), "" + value, senceDevice.getDate(),
										shebeis.get(senceDevice.getEquipmentStr1()).getDEVICEID());
								senceDevices.add(detail);
							}
							sencesMaster.setMaster(master);
							sencesMaster.setDetail(senceDevices);
							data.add(sencesMaster);
						}
					}
					// One set of arm entries produces two scenes: 布防 with ISBF "T", and below it
					// 撤防 with ISBF "F". Both are built from the same bufaMap and use indices into
					// shebeiChangans.
					if (bufaMap.size() > 0) {
						/**
						 * 添加一条开的情景
						 */
						SencesMasterAdd sencesMaster = new SencesMasterAdd();
						QijngjingMaster master = new QijngjingMaster();
						master.setISUSED("A");
						master.setTYPE("A");
						master.setISBF("T");
						master.setSCENEID("1");
						master.setSCENENAME("布防");
						master.setICONURL("" + ((SmartQingjingAddBufangFragment) smartQingjingAddBufangFragment).path);
						ArrayList<SenceDetailAdd> senceDevices = new ArrayList<SenceDetailAdd>();
						for (SencesEntiey senceDevice : bufaMap) {
							byte value = (byte) (senceDevice.getValue1().equals("开") ? 1 : 0);
							SenceDetailAdd detail = new SenceDetailAdd(shebeiChangans.get(senceDevice.getEquipmentStr1()).getDEVICENAME(),
									shebeiChangans.get(senceDevice.getEquipmentStr1()).getUID(), "" + value, senceDevice.getDate(),
									shebeiChangans.get(senceDevice.getEquipmentStr1()).getDEVICEID());
							senceDevices.add(detail);
						}
						sencesMaster.setMaster(master);
						sencesMaster.setDetail(senceDevices);
						data.add(sencesMaster);
					}
					if (bufaMap.size() > 0) {
						/**
						 * 添加一条关的撤防情景
						 */
						SencesMasterAdd sencesMaster = new SencesMasterAdd();
						QijngjingMaster master = new QijngjingMaster();
						master.setISUSED("A");
						master.setTYPE("A");
						master.setISBF("F");
						master.setSCENEID("1");
						master.setICONURL("" + ((SmartQingjingAddBufangFragment) smartQingjingAddBufangFragment).path);
						master.setSCENENAME("撤防");
						ArrayList<SenceDetailAdd> senceDevices = new ArrayList<SenceDetailAdd>();
						for (SencesEntiey senceDevice : bufaMap) {
							// Inverted compared with the arm scene: an entry set to "开" is sent as
							// 1 in 布防 and 0 in 撤防, and any other value the other way round.
							byte value = (byte) (senceDevice.getValue1().equals("开") ? 0 : 1);
							SenceDetailAdd detail = new SenceDetailAdd(shebeiChangans.get(senceDevice.getEquipmentStr1()).getDEVICENAME(),
									shebeiChangans.get(senceDevice.getEquipmentStr1()).getUID(), "" + value, senceDevice.getDate(),
									shebeiChangans.get(senceDevice.getEquipmentStr1()).getDEVICEID());
							senceDevices.add(detail);
						}
						sencesMaster.setMaster(master);
						sencesMaster.setDetail(senceDevices);
						data.add(sencesMaster);
					}
					sencesMasterVos.setData(data);

					// Type 1 marks an update of an existing scene; type 0 marks a new one.
					if (deviceInfo != null) {
						sencesMasterVos.setType(1);
					} else {
						sencesMasterVos.setType(0);
					}
					// 先检测设备是否在线
					String addSenceObj = DataPaser.bean2Json(sencesMasterVos);
					Intent intent3 = new Intent("smart.control");
					intent3.putExtra("type", 1);
					intent3.putExtra("addSenceObj", addSenceObj);
					sendBroadcast(intent3);
					work();

				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Called both on timeout and on success. A second cancel on the same Timer has no effect.
	 */
	protected void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	private Timer mTimer;

	/**
	 * Each call creates a new Timer that fires once after 10000 ms, and shows a loading dialog
	 * while the screen waits.
	 */
	protected void work() {
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer's own thread, so it posts to the handler, which shows
				// the toast and closes the dialog on the main thread.
				handler.sendEmptyMessage(1);
			}
		}, 10000);
		Util.showLoadDialog(this, "操作中，请等待");
	}

	/**
	 * Every message it receives means the wait timed out; the message's content is not checked.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ToastUtil.showMessage(SmartQingjingAdd.this, "操作失败，请检查设备是否在线");
			cancelTimer();
			Util.dismissLoadDialog();
		}
	};

	@Override
	public void OnResponse(String value, int id) {
		if (null != value) {
			switch (id) {
			case 1:
				RsSmartControlList baseModel1 = DataPaser.json2Bean(value, RsSmartControlList.class);
				String code = baseModel1.getCode();
				// Only code "101" fills the lists; for any other code they stay empty.
				if ("101".equals(code)) {
					List<SmartControl> shebeis1 = baseModel1.getData();
					for (SmartControl smartControl : shebeis1) {
						String type = smartControl.getTYPE();
						if (type.equals("A") || type.equals("A1") || type.equals("A2") || type.equals("A3") || type.equals("H1")) {
							// 智能设备
							shebeis.add(smartControl);
							String name = smartControl.getNAME();
							if (null != name) {
								String areaName = smartControl.getAREANAME();
								if (null != areaName) {
									name = areaName + "_" + name;
								}
								shebeiStr.add(name);
							} else {
								shebeiStr.add(smartControl.getDEVICENAME() + "_ID:" + smartControl.getUID());
							}
						}
						if (!smartControl.getTYPE().equals("C")&&!smartControl.getTYPE().equals("I")) {
							shebeiChangans.add(smartControl);
							String name = smartControl.getNAME();
							if (null != name) {
								String areaName = smartControl.getAREANAME();
								if (null != areaName) {
									name = areaName + "_" + name;
								}
								shebeiChuanGanStr.add(name);
							} else {
								shebeiChuanGanStr.add(smartControl.getDEVICENAME() + "_ID:" + smartControl.getUID());
							}
						}
					}

					// Only when editing do the lists reach a fragment here; the disarm fragment
					// gets the same shebeis pair as custom. For a new scene, no setDevices call is
					// made in this method.
					if (deviceInfo != null) {
						switch (deviceInfo.getMaster().getSCENENAME()) {
						case "自定义":
							((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).setDevices(shebeiStr, shebeis);

							break;
						case "布防":
							((SmartQingjingAddBufangFragment) smartQingjingAddBufangFragment).setDevices(shebeiChuanGanStr, shebeiChangans);

							break;
						case "撤防":
							((SmartQingjingAddChefangFragment) smartQingjingAddChefangFragment).setDevices(shebeiStr, shebeis);

							break;
						default:
							((SmartQingjingAddCustomFragment) smartQingjingAddCustomFragment).setDevices(shebeiStr, shebeis);

							break;
						}
					}

				}
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Success path: it stops the timeout, closes the dialog, shows 设置成功 and finishes. The intent's
	 * extras are not read.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			cancelTimer();
			Util.dismissLoadDialog();
			ToastUtil.showMessage(SmartQingjingAdd.this, "设置成功");
			finish();
		};
	};

}

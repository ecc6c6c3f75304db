/*
 * Lists the hub devices found by a gateway search and binds the one the user taps to the user's
 * family. searchGateway runs once from onCreate and fills the shared uid list, which the adapter
 * displays. A tap passes the row position to requstBindState. That method queries the bind status
 * of that uid only. When the hub can be bound, it looks up the family of the logged-in account and
 * calls DeviceApi.bindHub. Each step finishes in a callback, and the outcome is reported by a
 * toast.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.homemate.api.DeviceApi;
import com.zenlavex.homemate.api.FamilyApi;
import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.GatewayBindInfo;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.gateway.bindstatus.HubBindStatus;
import com.zenlavex.homemate.model.gateway.bindstatus.QueryHubBindStatus;
import com.zenlavex.homemate.util.MyLogger;
import com.ra.app.App;
import com.ra.elinker.R;
import com.ra.elinker.Start_Main;
import com.ra.util.DataPaser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 绑定方式
 */
public class AddMainActivity extends Activity {
	ListView lv;
	/**
	 * Shared uid list: searchGateway appends to it, the adapter draws one row per entry, and
	 * requstBindState reads the tapped entry by position, so the row index and the list index must
	 * stay equal.
	 */
	ArrayList<String> list = new ArrayList<>();
	private List<GatewayBindInfo> gatewayBindInfos;
	TextView tv_middle;
	TextView tv_top;
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_main_device);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AddMainActivity.this, Start_Main.class));
			}
		});
		lv = (ListView) findViewById(R.id.ll);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position equals the list index because the adapter reads list.get(position)
				// for each row.
				requstBindState(position);
			}
		});

		tv_middle=findViewById(R.id.tv_middle);
		tv_top=findViewById(R.id.tv_top);
		searchGateway();
	}

	private void searchGateway() {
		DeviceApi.searchGateway(true, new BaseResultListener.DataListener() {
			@Override
			public void onResultReturn(BaseEvent result, Object retData) {
				MyLogger.jLog().d(result);
				// A result other than 0 leaves the list and both hint views unchanged.
				if (result.getResult() == 0) {
					//gatewayBindInfos 就是可添加的主机集合
					gatewayBindInfos = (List<GatewayBindInfo>) retData;
					for (GatewayBindInfo gatewayBindInfo : gatewayBindInfos) {//所有主机设备
						String bindInfo = gatewayBindInfo.toString();
						// Each GatewayBindInfo is turned into a string and parsed as JSON, and
						// only its "uid" value is kept, so the entries in list are uid strings.
						Map<?, ?> map = DataPaser.parseJSON2Map(bindInfo);
						String subDeviceId = (String) map.get("uid");
						list.add(subDeviceId);
						Myadpater myadpater = new Myadpater();
						// The adapter is set again after each uid, so once the loop ends the list
						// view shows every collected uid.
						lv.setAdapter(myadpater);
					}
					// An empty search shows both hint views and hides the list contents. Finding
					// at least one uid hides the hints.
					if( AddMainActivity.this.list.size()==0){
						tv_middle.setVisibility(View.VISIBLE);
						tv_top.setVisibility(View.VISIBLE);
					}else {
						tv_middle.setVisibility(View.INVISIBLE);
						tv_top.setVisibility(View.INVISIBLE);
					}

				}
			}
		});
	}

	/**
	 * The position must be a valid index into list, because it is used both for the status query
	 * and for the bindHub call.
	 */
	public void requstBindState(final int position) {//绑定主机
		QueryHubBindStatus queryHubBindStatus = new QueryHubBindStatus(getApplicationContext());
		queryHubBindStatus.setOnQueryHubBindStatusListener(new QueryHubBindStatus.OnQueryHubBindStatusListener() {
			@Override
			public void onQueryHubBindStatus(int i, List<HubBindStatus> list) {
				if (i == 0) {
					for (HubBindStatus data : list) {//绑定主机
						int bindStatus = data.getBindStatus();
						switch (bindStatus) {
							// Status values 0 and 3 start the binding, while 1, 2 and 4 give the
							// already-bound toast. Any other value does nothing.
							case 0://可绑定
							case 3:
								// Looks up the stored account by App.userName, and its user id is
								// the key for the family query.
								Account account = LocalDataApi.getAccount(App.userName);//找到登录的账户
								String userId = account.getUserId();										
								FamilyApi.queryFamilys(userId, new BaseResultListener.DataListener() {//根据用户id找到家庭
									@Override
									public void onResultReturn(BaseEvent result, Object retData) {
											// Only the single key "familyId" is read from the
											// result. A failed query or a missing family id stops
											// the binding.
											if (result.getResult() != 0 || retData == null) {
												Toast.makeText(AddMainActivity.this, "当前主机绑定失败", Toast.LENGTH_SHORT).show();
												return;
											}
											String familys = retData.toString();
											Map<?, ?> map = DataPaser.parseJSON2Map(familys);
											String familyId = map == null ? null : (String) map.get("familyId");
											if (familyId == null) {
												Toast.makeText(AddMainActivity.this, "当前主机绑定失败", Toast.LENGTH_SHORT).show();
												return;
											}
											// Binds the uid at the tapped position, which is the
											// only gateway whose status is queried.
											DeviceApi.bindHub(familyId, AddMainActivity.this.list.get(position), new BaseResultListener() {
												@Override
												public void onResultReturn(BaseEvent result) {
													if (result.isSuccess()) {
														Toast.makeText(AddMainActivity.this, "当前主机已绑定成功", Toast.LENGTH_SHORT).show();
													} else {
														Toast.makeText(AddMainActivity.this, "当前主机已绑定失败", Toast.LENGTH_SHORT).show();
													}
												}
								});
							}
						});
						break;
							case 1://已绑定，不可绑定
							case 2:
							case 4:
								Toast.makeText(AddMainActivity.this, "当前主机已经绑定", Toast.LENGTH_SHORT).show();
							default:
								break;
						}
					}
				} else {
					// A nonzero query code gives the bind-failed toast without any binding
					// attempt.
					Toast.makeText(AddMainActivity.this, "当前主机绑定失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The status query is made for the tapped gateway only.
		ArrayList<String> tapped = new ArrayList<>();
		tapped.add(list.get(position));
		queryHubBindStatus.queryHubBindStatus(tapped);
	}
	/**
	 * getItem and getItemId return placeholders, so the row position is the only way to reach the
	 * uid for a row.
	 */
	class Myadpater extends BaseAdapter {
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
			if (convertView == null) {
				convertView = View.inflate(AddMainActivity.this, R.layout.add_main_activity_item, null);
			}
			TextView id = (TextView) convertView.findViewById(R.id.wangguan_id);
			id.setText(list.get(position));
			return convertView;
		}
	}
}

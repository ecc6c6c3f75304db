/*
 * Shows the scenes returned by the cloud getScene request in a three-column grid. The list is
 * reloaded on resume, on pull-to-refresh and after a scene change is confirmed. Tapping a scene
 * broadcasts a "smart.control" intent with its name, then work() shows a loading dialog and starts
 * a 10-second timeout. Whichever comes first ends the wait: an UPDATE_STATE broadcast naming a
 * known scene counts as success and triggers a reload, while the timer firing makes the handler
 * report failure. deviceInfos is shared by the receiver, the click listener and the adapter, and
 * the receiver registered in onCreateView must be unregistered in onDestroyView.
 */
package com.ra.elinker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.ra.elinker.R;
import com.ra.elinker.adapter.SmartHomeSceneAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsSceneList;
import com.ra.elinker.vo.SceneList;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;
import com.yzx.api.UCSService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @ClassName: SmartHomeSceneFragment
 * @Description: 情景
 * 
 */
public class SmartHomeSceneFragment extends Fragment implements HttpListener,
		View.OnClickListener {
	/**
	 * Action the receiver listens for; its "name" extra is compared with each scene's SCENENAME.
	 */
	public static String UPDATE_STATE = "UPDATE_SMARTHOMESCENEFRAGMENT_STATE";
	private SmartHomeSceneAdapter sceneAdapter;
	/**
	 * The whole list is replaced on a "101" response and handed to the adapter through
	 * setDeviceInfos, so grid click positions index into whatever list is current.
	 */
	private List<SceneList> deviceInfos = new ArrayList<SceneList>();
	private C2BHttpRequest c2bHttpRequest;

	private Timer mTimer;
	// 定时
	protected void cancelTimer(){
		if(mTimer!=null)
		mTimer.cancel();
	}
	// 操作
	protected void work() {
		mTimer = new Timer();
		// The task runs on the Timer's own thread, so it posts message 1 through handler to reach
		// the UI thread after 10 * 1000 = 10000 ms, unless cancelTimer runs first.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}, 10 * 1000);
		Util.showLoadDialog(getActivity(), "操作中，请等待");
	}

	/**
	 * Any message reaching this handler comes from the work() timeout, so it always means no
	 * confirmation arrived in time.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ToastUtil.showMessage(getActivity(), "操作失败，请检查设备是否在线");
			cancelTimer();
			Util.dismissLoadDialog();
		};
	};
	public static SmartHomeSceneFragment newInstance() {
		SmartHomeSceneFragment fragment = new SmartHomeSceneFragment();
		return fragment;
	}

	private Context context;
	/**
	 * Success path: the first scene whose name equals the broadcast "name" ends the wait and
	 * reloads the list. A name that matches no scene is ignored, and the timeout keeps running.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context receiverContext, Intent intent) {
		
			String name = intent.getStringExtra("name");
			for (int i = 0; i < deviceInfos.size(); i++) {
				SceneList scenList=deviceInfos.get(i);
				// A missing "name" extra never matches, because equals(null) is false.
				if(scenList.getMaster().getSCENENAME().equals(name)){
					cancelTimer();
					Util.dismissLoadDialog();
					ToastUtil.showMessage(getActivity(),
							"设置成功");
					inResume();
					return;
				}
			}
		}
	};

	private SwipeRefreshLayout swipeRefreshScene;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The activity context is kept because inResume and onDestroyView use it after this method
		// returns.
		context = getActivity();
		IntentFilter filter = new IntentFilter();
		filter.addAction(UPDATE_STATE);
		context.registerReceiver(receiver, filter);
		View mView = inflater.inflate(R.layout.smart_home_global_fragment, null);
		GridView listView = (GridView) mView
				.findViewById(R.id.message_listView1);
		swipeRefreshScene = (SwipeRefreshLayout) mView
				.findViewById(R.id.refresh_security);
		listView.setNumColumns(3);
		// The list is recreated before the adapter is built, so the adapter and this field start
		// out sharing the same instance.
		deviceInfos = new ArrayList<SceneList>();
		 c2bHttpRequest = new C2BHttpRequest(getActivity(), this);
		 swipeRefreshScene.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			 
			 @Override
			 public void onRefresh() {
			  // The reload is sent 2000 ms after the pull, and the spinner is hidden as soon as
			  // the request is sent, not when the response arrives.
			  swipeRefreshScene.postDelayed(new Runnable() {
			   @Override
			   public void run() {
				   inResume();
			   swipeRefreshScene.setRefreshing(false);
			   }
			  }, 2000);
			 }
			});
		sceneAdapter = new SmartHomeSceneAdapter(getActivity(), deviceInfos);
		listView.setAdapter(sceneAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Nothing is sent while UCSService reports no connection; only a toast is shown.
				if (!UCSService.isConnected()) {

					Toast.makeText(context, "操作异常", Toast.LENGTH_SHORT).show();
					return;
				}
				SceneList info = (SceneList) deviceInfos.get(position);
				// The request carries type 1, uid "1", status 0 and the tapped scene's name. Its
				// outcome comes back later, either as an UPDATE_STATE broadcast or as the timeout.
				Intent intent1 = new Intent("smart.control");
				intent1.putExtra("type", 1);
				intent1.putExtra("senceName", info.getMaster().getSCENENAME());
				intent1.putExtra("uid", "1");
				intent1.putExtra("status", 0);
				SmartHomeSceneFragment.this.context.sendBroadcast(intent1);

				work();

			}
		});
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		inResume();
	
	}
	/**
	 * Builds the getScene query. getKey derives FKEY from INDOORUNITID and the current millisecond
	 * timestamp, and that same timestamp is sent alongside it. The reply arrives in OnResponse
	 * with request code 1.
	 */
	public void inResume(){
		String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",
				context);
		String timestamp = System.currentTimeMillis() + "";
		String key = c2bHttpRequest.getKey(INDOORUNITID + "", timestamp);
		String url = "http://www.smarthome-cloud.example:8080/hxcloud/appIndoorUnit/getScene.do?"
				+ "INDOORUNITID=" + INDOORUNITID + "&ISUSED=A&FKEY=" + key
				+ "&TIMESTAMP=" + timestamp;
		c2bHttpRequest.getHttpResponse(url, 1);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registerReceiver call in onCreateView; it must run once for each view
		// created.
		context.unregisterReceiver(receiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	
		
	}

	@Override
	public void onClick(View v) {
	
	}

	@Override
	public void OnResponse(String result, int resultCode) {
		// A null result leaves the current grid unchanged.
		if (result != null) {
			
			if (resultCode == 1) {
				RsSceneList baseModel = (RsSceneList) DataPaser.json2Bean(
						result, RsSceneList.class);
				String code = baseModel.getCode();
				// Only code "101" loads new data; any other code empties the list, so the grid
				// shows nothing.
				if ("101".equals(code)) {
					deviceInfos = baseModel.getData();
					sceneAdapter.setDeviceInfos(deviceInfos);
				} else {
					deviceInfos.clear();
					sceneAdapter.setDeviceInfos(deviceInfos);
				}
			}
		}

	}

}

/*
 * Shows the user's list of applications fetched from the server and opens ApplyZxInfoAcitity when
 * a row is tapped. onResume builds the request helper and fetches the list, keyed by userId and
 * UNITID. A pull-to-refresh or a return to this screen fetches the list again. OnResponse keeps
 * the last non-empty list in rsPropertypaymentListResultVO, which row clicks index into.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ra.elinker.adapter.ApplyZxListAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsApplyZxListment;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.io.Serializable;

public class ApplyZxActivity extends MBaseActivity implements View.OnClickListener ,HttpListener{
	private C2BHttpRequest c2BHttpRequest;
	private ApplyZxActivity mContext;
	private ListView message_listView1;
	RsApplyZxListment rsPropertypaymentListResultVO;

	private SwipeRefreshLayout main_srl_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_zx);
		mContext = this;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume, before initData, which needs it; the refresh runnable also uses
		// this instance.
		c2BHttpRequest = new C2BHttpRequest(this, this);
		initData();
	}

	private void initData() {
		String USERID = PrefrenceUtils.getStringUser("userId", mContext);
		String timestamp = System.currentTimeMillis() + "";
		// FKEY is derived from the userId and the current timestamp, and both are sent in the
		// query.
		String FKEY = c2BHttpRequest.getKey(USERID, timestamp);
		c2BHttpRequest.getHttpResponse(
				"http://www.community.example:8080/hxcloud/appcity/getMyZhuangxiu.do?USERID=" + USERID
						+ "&UNITID=" + PrefrenceUtils.getStringUser("UNITID", mContext)+"&FKEY="	+ FKEY + "&TIMESTAMP=" + timestamp, 1);
	}

	private void initView() {
		message_listView1 = (ListView) findViewById(R.id.apply_zx_listView);
		findViewById(R.id.apply_zx_add).setOnClickListener(this);
		findViewById(R.id.apply_zx_back).setOnClickListener(this);
		message_listView1.setOnItemClickListener(new myOnitemClick());
		
		
		main_srl_view = (SwipeRefreshLayout) findViewById(R.id.apply_zx_srl_view);
		main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// After 2000 ms, stops the spinner and fetches the list again, unless the activity
				// has been destroyed in the meantime.
				main_srl_view.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isDestroyed())
							return;

						main_srl_view.setRefreshing(false);

						initData();
					}
				}, 2000);
			}
		});

		main_srl_view.setColorSchemeResources(R.color.black, R.color.black,
				R.color.black);
		main_srl_view
				.setProgressBackgroundColorSchemeResource(R.color.white);
	}
	public class myOnitemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			Intent intent=new Intent(mContext, ApplyZxInfoAcitity.class);
			// Passes the row's object from the kept list as the "maintainListment" extra.
			intent.putExtra("maintainListment", (Serializable) rsPropertypaymentListResultVO.getData().get(position));
			startActivity(intent);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_zx_add:
			// When the add screen closes, onResume reloads the list.
			openActivity(ApplyZxListAddActivity.class);
			break;
		case R.id.apply_zx_back:
			finish();
			break;
		}
	}

	@Override
	public void OnResponse(String result, int reqId) {
		Log.i("TAg", "result: " + result);
		if(result!=null){
			RsApplyZxListment vo = DataPaser.json2Bean(result, RsApplyZxListment.class);
			if(vo!=null){
				if("101".equals(vo.getCode())){
					// An empty list only shows a toast; the adapter and
					// rsPropertypaymentListResultVO keep their previous contents.
					if(vo.getData().size()==0){
						ToastUtil.showMessage1(this,"当前没有消息数据！",300);
					}else{
						rsPropertypaymentListResultVO = vo;
						ApplyZxListAdapter myadapter = new ApplyZxListAdapter(this, rsPropertypaymentListResultVO
								.getData());
						message_listView1.setAdapter(myadapter);
					}
				}
			}
		}
	}
	

}

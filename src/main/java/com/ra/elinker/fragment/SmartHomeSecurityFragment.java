/*
 * Fetches alarm records for the stored indoor unit and cell and shows them in a list, and
 * pull-to-refresh repeats the same request after a 2-second delay. onCreateView calls initView
 * before initData because the response handler writes into lvSmartSecurity, which initView looks
 * up. Each successful reply builds a new RecordAdapter rather than updating the old one.
 */
package com.ra.elinker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ra.elinker.R;
import com.ra.elinker.adapter.RecordAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.RsRecord;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;

/**
 * 
 * @ClassName: SmartHomeSecurityFragment
 * @Description: 布防
 * 
 */
public class SmartHomeSecurityFragment extends Fragment implements
		HttpListener {
	private RecordAdapter recordAdapter;
	private ListView lvSmartSecurity;
	private View mView;
	private C2BHttpRequest c2bHttpRequest;
	private SwipeRefreshLayout refreshSecurity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.smart_home_security, null);
		c2bHttpRequest = new C2BHttpRequest(getActivity(), this);
		initView();
		initData();
		return mView;
	}

	/**
	 * No request is sent when INDOORUNITID is empty. CELLID is sent without a check, and the key
	 * is derived from the unit id and timestamp only.
	 */
	private void initData() {
	
		String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",
				getActivity());
		String CELLID = PrefrenceUtils
				.getStringUser("CELLID", getActivity());
		if (Util.isNotEmpty(INDOORUNITID)) {
			String timestamp = System.currentTimeMillis() + "";
			String key = c2bHttpRequest.getKey(INDOORUNITID, timestamp);
			String url = "http://www.smarthome-cloud.example:8080"
					+ "/hxcloud/appIndoorUnit/getIndoorUnitCellAlarm.do?"
					+ "INDOORUNITID=" + INDOORUNITID + "&CELLID=" + CELLID
					+ "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
			c2bHttpRequest.getHttpResponse(url, 1);

		}
	}

	private void initView() {
		lvSmartSecurity = (ListView) mView.findViewById(R.id.lv_smart_security);
		refreshSecurity = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_security);
		refreshSecurity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			 
			 @Override
			 public void onRefresh() {
			  refreshSecurity.postDelayed(new Runnable() {
			   @Override
			   public void run() {
			   // The spinner is hidden right after the request is sent, before any reply.
			   initData();
			   refreshSecurity.setRefreshing(false);
			   }
			  }, 2000);
			 }
			});
	}

	@Override
	public void OnResponse(String result, int resultCode) {

		// A reply that parses to null is dropped. Code "101" replaces the list contents, and any
		// other code shows the server's message as a toast.
		if (resultCode == 1) {
			RsRecord rsRecord = (RsRecord) DataPaser.json2Bean(result,
					RsRecord.class);
			if (rsRecord == null) {
				return;
			}
			if ("101".equals(rsRecord.getCode())) {
				recordAdapter = new RecordAdapter(rsRecord.getData(),
						getActivity());
				lvSmartSecurity.setAdapter(recordAdapter);

			} else {
				Toast.makeText(getActivity(), rsRecord.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		}
	}

}

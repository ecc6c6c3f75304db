package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.Http;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.MaintainListment;
import com.ra.elinker.vo.RsMaintainList;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

/** 报事报修: the user's repair reports; a tap opens the report (MaintainInfo), where a finished one is rated. */
public class RepairListActivity extends MBaseActivity implements View.OnClickListener, HttpListener {
	private C2BHttpRequest c2BHttpRequest;
	private ListView listView;
	private RsMaintainList repairs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_repair_list);
		c2BHttpRequest = new C2BHttpRequest(this, this);
		findViewById(R.id.repair_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.repair_listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(RepairListActivity.this, MaintainInfo.class);
				intent.putExtra("maintainListment", repairs.getData().get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		String USERID = PrefrenceUtils.getStringUser("userId", this);
		String timestamp = System.currentTimeMillis() + "";
		c2BHttpRequest.getHttpResponse(Http.GETMYTROUBLE + "USERID=" + USERID + "&UNITID=" + PrefrenceUtils.getStringUser("UNITID", this)
				+ "&FKEY=" + c2BHttpRequest.getKey(USERID, timestamp) + "&TIMESTAMP=" + timestamp, 1);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void OnResponse(String result, int reqId) {
		RsMaintainList rs = DataPaser.json2Bean(result, RsMaintainList.class);
		if (rs != null && "101".equals(rs.getCode())) {
			repairs = rs;
			List<String> rows = new ArrayList<>();
			for (MaintainListment repair : repairs.getData()) {
				rows.add(repair.getTROUBLETITLE() + "  " + repair.getCREDATE());
			}
			if (rows.isEmpty()) {
				ToastUtil.showMessage1(this, "当前没有报修记录！", 300);
			}
			listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
		}
	}
}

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
import com.ra.elinker.vo.RsPaymentList;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

/** 物业账单: the bills of the user's house; a tap opens the bill (BillDetails). */
public class BillListActivity extends MBaseActivity implements View.OnClickListener, HttpListener {
	private C2BHttpRequest c2BHttpRequest;
	private ListView listView;
	private RsPaymentList bills;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bill_list);
		c2BHttpRequest = new C2BHttpRequest(this, this);
		findViewById(R.id.bill_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.bill_listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RsPaymentList.Bill bill = bills.getData().get(position);
				Intent intent = new Intent(BillListActivity.this, BillDetails.class);
				intent.putExtra("uuid", bill.getBILLUUID());
				intent.putExtra("price", bill.getAMOUNT());
				intent.putExtra("index", position);
				intent.putExtra("billtermstate", bill.getBILLTERMSTATE());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		String USERID = PrefrenceUtils.getStringUser("userId", this);
		String timestamp = System.currentTimeMillis() + "";
		c2BHttpRequest.getHttpResponse(Http.PAYMENT_LIST + "USERID=" + USERID + "&UNITID=" + PrefrenceUtils.getStringUser("UNITID", this)
				+ "&FKEY=" + c2BHttpRequest.getKey(USERID, timestamp) + "&TIMESTAMP=" + timestamp, 1);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void OnResponse(String result, int reqId) {
		RsPaymentList parsed = DataPaser.json2Bean(result, RsPaymentList.class);
		if (parsed != null && "101".equals(parsed.getCode())) {
			bills = parsed;
			List<String> rows = new ArrayList<>();
			for (RsPaymentList.Bill bill : bills.getData()) {
				rows.add(bill.getBILLDATE() + "  ¥" + bill.getAMOUNT() + "  "
						+ getString("P".equals(bill.getBILLSTATE()) ? R.string.bill_paid : R.string.bill_unpaid));
			}
			if (rows.isEmpty()) {
				ToastUtil.showMessage1(this, "当前没有账单！", 300);
			}
			listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
		}
	}
}

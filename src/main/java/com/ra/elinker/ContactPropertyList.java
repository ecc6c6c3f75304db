/*
 * Fetches the community's property-office contacts from the server, lists them, and offers to dial
 * a number when a row is tapped. onCreate wires the views, creates the request helper and sends
 * the first request. OnResponse parses the reply into paymentDetail and builds the list adapter
 * from its data, so a row index maps straight to a contact entry. Pull-to-refresh repeats the
 * request after a short delay.
 */
package com.ra.elinker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ra.elinker.adapter.ContactPropertyAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsContact;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactPropertyList extends MBaseActivity implements View.OnClickListener, HttpListener {

	private ContactPropertyList mContext;
	private ListView message_listView1;
	private C2BHttpRequest c2BHttpRequest;
	private String onResponseResult;
	/**
	 * Last parsed contact reply. It is replaced on every non-null response and read by row clicks.
	 */
	RsContact paymentDetail;
	private SwipeRefreshLayout main_srl_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_property_laout);
		mContext = ContactPropertyList.this;
		initView();
		// Must exist before initData, which signs and sends the request through it.
		c2BHttpRequest = new C2BHttpRequest(this, this);
		initData();
	}

	private void initData() {
		// The stored community id is signed together with the timestamp, and the same timestamp
		// string is sent with the key, so both must come from this one clock reading.
		String COMMUNITYID = PrefrenceUtils.getStringUser("COMMUNITYID", mContext);
		long timeDate = System.currentTimeMillis();
		String timestamp = "" + timeDate;
		String key = c2BHttpRequest.getKey(COMMUNITYID, timestamp);
		c2BHttpRequest.getHttpResponse("http://www.community-service.example:8080/hxcloud/appcity/getContact.do?COMMUNITYID=" + COMMUNITYID + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 1);
	}

	private void initView() {
		message_listView1 = (ListView) findViewById(R.id.message_listView1);
		findViewById(R.id.regis_back).setOnClickListener(this);
		message_listView1.setOnItemClickListener(new myOnitemClick());
		main_srl_view = (SwipeRefreshLayout) findViewById(R.id.main_srl_view);
		main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner stays for 2000 ms, then hides and a new request is sent; the
				// isDestroyed check skips this if the screen closed meanwhile.
				main_srl_view.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isDestroyed()) {
							main_srl_view.setRefreshing(false);
							initData();
						}
					}
				}, 2000);
			}
		});
		// 设置下拉圆圈上的颜色
		main_srl_view.setColorSchemeResources(R.color.black, R.color.black, R.color.black);
		// 设置圆圈的背景颜色
		main_srl_view.setProgressBackgroundColorSchemeResource(R.color.white);
	}

	public class myOnitemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Position indexes the list the adapter was built from, so one entry supplies both the
			// text shown and the number dialled.
			showDialog("拨打电话", paymentDetail.getData().get(position).getDEPARTMENT() + ":" + paymentDetail.getData().get(position).getTEL(), paymentDetail.getData().get(position).getTEL());
		}
	}

	/**
	 * @param title    标题
	 * @param msg      内容
	 * @param telPhone 电话号码
	 */
	public void showDialog(String title, String msg, final String telPhone) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ContactPropertyList.this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 调用系统界面用以拨打电话
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telPhone));
				startActivity(intent);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog ad = builder.create();
		ad.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.regis_back:
				finish();
				break;
		}
	}

	@Override
	public void OnResponse(String result, int reqId) {
		if (result != null) {
			paymentDetail = DataPaser.json2Bean(result, RsContact.class);
			if (paymentDetail != null) {
				// A reply with no data list only shows a toast and leaves the current list as it
				// was; a null result or null parse changes nothing.
				if (paymentDetail.getData() == null) {
					ToastUtil.showMessage1(this, "当前没有物业联系方式！", 2000);
				} else {
					List<String> data = new ArrayList<String>();
					message_listView1.setAdapter(new ContactPropertyAdapter(mContext, this.paymentDetail.getData()));
				}
			}
			return;
		}
	}
}

/*
 * Shows one repair report passed in the launching Intent and lets the user rate it. initView fills
 * the title, date and remark, picks which rating area to show from the report's state, and turns
 * the report's comma-separated IMAGES field into URLs for a grid. Tapping the submit view sends
 * the rating through C2BHttpRequest with request index 1. OnResponse parses the reply and closes
 * the screen only when the code is "101"; otherwise it just shows the server message.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.adapter.Image_Adapter2;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.MaintainListment;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;

/**
 *报修详情类
 */
public class MaintainInfo extends BaseActivity implements View.OnClickListener,
		HttpListener {
	private TextView repInfo_textView03;
	private TextView repInfo_textView04;
	private TextView repInfo_textView05;
	private GridView gridView1;
	private ArrayList<String> ImageList = new ArrayList<String>();
	private MaintainListment maintainListment; // 报修申报数据实体类
	private RatingBar ratingBar; //评分时显示
	private RatingBar ratingBarHas; // 已经评分时显示
	private TextView tvCommit; //提交按钮
	private LinearLayout scoreLayoout; //评分区域

	private LinearLayout hasScoreLayout; // 已经完成的评分

	BaseModel model;
	private C2BHttpRequest c2BHttpRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repairs_info);
		// The request helper gets this activity as its listener, so replies come back through
		// OnResponse; it must exist before any click reaches onClick.
		c2BHttpRequest = new C2BHttpRequest(this, this);
		initView();
	}

	/**
	 * 初始化控件及界面参数
	 * 
	 */
	private void initView() {

		Intent i = getIntent();
		// Precondition: the Intent must carry a serializable MaintainListment under
		// "maintainListment", because every field shown below is read from it.
		maintainListment = (MaintainListment) i.getExtras().getSerializable(
				"maintainListment");

		gridView1 = (GridView) findViewById(R.id.gridView1);

		repInfo_textView03 = (TextView) findViewById(R.id.repInfo_textView03);
		repInfo_textView04 = (TextView) findViewById(R.id.repInfo_textView04);
		repInfo_textView05 = (TextView) findViewById(R.id.repInfo_textView05);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		ratingBarHas = (RatingBar) findViewById(R.id.ratingbar_has);
		tvCommit = (TextView) findViewById(R.id.tv_save);
		scoreLayoout = (LinearLayout) findViewById(R.id.layout_score);
		hasScoreLayout = (LinearLayout) findViewById(R.id.layout_has_score);

		repInfo_textView03.setText(maintainListment.getTROUBLETITLE());
		repInfo_textView04.setText(maintainListment.getCREDATE());
		repInfo_textView05.setText(maintainListment.getREMARK());
		tvCommit.setOnClickListener(this);
		findViewById(R.id.regis_back).setOnClickListener(this);

	    String Mark=maintainListment.getMARK();
		String State =  maintainListment.getSTATE();
		//判断申报状态，以此决定是否显示评分栏
		switch (State) {
		case "N":
		case "S":
			scoreLayoout.setVisibility(View.GONE);
			hasScoreLayout.setVisibility(View.GONE);
			break;

		case "W":
			scoreLayoout.setVisibility(View.VISIBLE);
			break;
		case "D":
			if (!TextUtils.isEmpty(Mark)){
				hasScoreLayout.setVisibility(View.VISIBLE);
				// MARK must be an integer string or parseInt throws; for example "4" sets the
				// read-only bar to progress 4.
				ratingBarHas.setProgress(Integer.parseInt(Mark));
			}

			break;
		}

		String images = maintainListment.getIMAGES();

		if (images != null && !images.equals("")) {
			// Each comma-separated name gets the image path prefix, so "a.jpg,b.jpg" yields two
			// full URLs in ImageList.
			for (int j = 0; j < images.split(",").length; j++) {

				ImageList
						.add("http://www.community-service.example:8080/images/" + images
								.split(",")[j]);
			}
		}
		// The grid stays visible only when at least one image URL was built.
		if (ImageList != null && ImageList.size() != 0) {
			gridView1.setVisibility(View.VISIBLE);
			final Image_Adapter2 myListViewAdapter = new Image_Adapter2(ImageList,
					this, this);
			gridView1.setAdapter(myListViewAdapter);
			myListViewAdapter.notifyDataSetChanged();
		} else {
			gridView1.setVisibility(View.GONE);
		}




		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, android.view.View v,
					int position, long id) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.regis_back:
			finish();
			break;
		case R.id.tv_save:  //评论状态下单击提交按钮时调用
			RequestParams params2 = new RequestParams();
			// User id and unit id come from the stored user preferences, not from the report.
			String userid = PrefrenceUtils.getStringUser("userId", this);

			String timeStamp = System.currentTimeMillis() + "";
			// The same timestamp is used for the key and sent as TIMESTAMP, so both must come from
			// this one value.
			String key = c2BHttpRequest.getKey(userid + "", timeStamp);

			String unitid = PrefrenceUtils.getStringUser("UNITID", this);
			// MARK sends the rating bar's current progress and RID identifies the report being
			// rated.
			String url = "http://www.community-service.example:8080/hxcloud/appcity/editMyTrouble.do?USERID="
					+ userid + "&UNITID=" + unitid
					+ "&MARK="+ratingBar.getProgress()+"&RID=" + maintainListment.getRID()
					+ "&FKEY="
					+ key + "&TIMESTAMP=" + timeStamp;
			// Index 1 routes the reply to case 1 in OnResponse.
			c2BHttpRequest.getHttpResponse(url, 1);
			break;
		default:
			break;

		}

	}

	@Override
	public void OnResponse(String result, int servIndex) {

		// A null result is ignored without any message to the user.
		if (result != null) {
			switch (servIndex) {
			case 1: // 提交评论反馈
				model = DataPaser.json2Bean(result, BaseModel.class);
				if (model != null) {
					// Code "101" counts as success: show the message and close; any other code
					// leaves the screen open for another try.
					if (model.getCode().equals("101")) {
						Toast.makeText(MaintainInfo.this, model.getMsg(),
								Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(MaintainInfo.this, model.getMsg(),
								Toast.LENGTH_SHORT).show();
					}

				}
				break;

			}
		}

	}

}

/*
 * Shows a list of parking entries fetched from a server. On each resume, and two seconds after a
 * pull-to-refresh, initData builds a signed POST request and sends it through the shared
 * C2BHttpRequest. OnResponse parses the reply into SmartParkingVo and, when its result code is
 * "1", binds the data to the list through a new SmartSparkAdapter. The back item finishes the
 * activity, and the scan item opens the capture screen for a result.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.adapter.SmartSparkAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.SmartParkingVo;
import com.ra.util.DataPaser;
import com.ra.util.MD5Util;
import com.ra.util.Util;
import com.xys.libzxing.zxing.activity.CaptureActivity;

public class SmartParkingActivity extends MBaseActivity implements View.OnClickListener,HttpListener
{
	SmartParkingVo SmartParkingvo;
	private SmartParkingActivity mContext;
	private ListView carlist;
	private SwipeRefreshLayout main_srl_view;
	private C2BHttpRequest c2BHttpRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smart_parking_layout);
		mContext=this;
		initView();
		 // The request helper is created before onResume runs, so the first initData call already
		 // has it.
		 c2BHttpRequest=new C2BHttpRequest(this, this);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, so returning from the scan screen reloads the list.
		initData();
	}
	private void initData()
	{
		// A fresh random string goes into both the signed text and the randstr parameter, and the
		// two must match.
		String uuid = Util.getUUID();

		// 签名：参数按字母顺序拼接后加上密钥做MD5
		String string = "appid=" + "YOUR_APP_ID" + "&id=" + "粤B45678" + "&randstr=" + uuid + "&type="+"1"+"&key=YOUR_API_KEY";

		// The digest becomes the sign parameter, so any change to a body value must be made in the
		// signed string as well.
		String mm = MD5Util.MD5Encode(string);

		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "1");
		params.addBodyParameter("id", "粤B45678");
		params.addBodyParameter("appid", "YOUR_APP_ID");
		params.addBodyParameter("randstr", uuid);
		params.addBodyParameter("sign", mm);
		// Request code 1 comes back to OnResponse, which does not branch on it.
		c2BHttpRequest.postHttpResponse("http://api.ctecar.com/HSHS/QueryFee", params, 1);

	}
	private void initView()
	{
		carlist=(ListView) findViewById(R.id.carlist);
		
		//扫一扫
		findViewById(R.id.tx_scan).setOnClickListener(this);
		//返回键
		findViewById(R.id.regis_back).setOnClickListener(this);
		findViewById(R.id.tx_payment).setOnClickListener(this);
		findViewById(R.id.tx_mycar).setOnClickListener(this);
		findViewById(R.id.tx_coupons).setOnClickListener(this);
		
	      //下拉刷新
        main_srl_view=(SwipeRefreshLayout) findViewById(R.id.main_srl_view);
        
        main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				main_srl_view.postDelayed(new Runnable(){
				 @Override
				 public void run() {
		                // Stops if the activity was destroyed during the delay, before it touches
		                // views or sends a request.
		                if (isDestroyed()) {
		                    return;
		                }
		                // 刷新动画消失
		                main_srl_view.setRefreshing(false);
		                initData();
		            }
		        }, 2000);
			}
		});
        
        main_srl_view.setColorSchemeResources(
              R.color.black, R.color.black,
              R.color.black);
        main_srl_view.setProgressBackgroundColorSchemeResource(R.color.white);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.tx_scan:
			Intent openCameraIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(openCameraIntent, 0);
			break;
		case R.id.regis_back:
			finish();
			break;

		default:
			break;
		}

	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only the result code is checked, not the request code.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                String scanResult = bundle.getString("result");
            }
        }
    }
	@Override
	public void OnResponse(String res, int requestCode) {
		if(res!=null){
			// A null response or a null parse result leaves the list unchanged.
			SmartParkingvo = DataPaser.json2Bean(res, SmartParkingVo.class);
			if(null != SmartParkingvo) {
				if("1".equals(SmartParkingvo.getResultCode())) {
					// A new adapter replaces the old one on each successful response, so the list
					// shows only the latest data.
					SmartSparkAdapter smartSparkAdapter = new SmartSparkAdapter(this, SmartParkingvo.getData());
					carlist.setAdapter(smartSparkAdapter);
				} else {
					// Any other result code shows a message instead of changing the list.
					Toast.makeText(this, "该功能暂未上线，敬请期待", 0).show();
				}
			}
		}
		
	
	}
}

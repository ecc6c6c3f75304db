package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.util.PrefrenceUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 物业缴费: asks the community cloud for a WeChat payment order of the bill and hands it to WeChat.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, HttpListener {
    private C2BHttpRequest c2BHttpRequest;
    private IWXAPI msgApi;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        uuid = getIntent().getStringExtra("uuid");
        ((TextView) findViewById(R.id.price)).setText(getIntent().getStringExtra("price"));
        findViewById(R.id.regis_back).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        c2BHttpRequest = new C2BHttpRequest(this, this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.regis_back) {
            finish();
            return;
        }
        String userId = PrefrenceUtils.getStringUser("userId", this);
        String timestamp = System.currentTimeMillis() + "";
        RequestParams params = new RequestParams();
        params.addBodyParameter("BILLUUID", uuid);
        params.addBodyParameter("USERID", userId);
        params.addBodyParameter("FKEY", c2BHttpRequest.getKey(uuid, timestamp));
        params.addBodyParameter("TIMESTAMP", timestamp);
        c2BHttpRequest.postHttpResponse("http://www.community.example:8080/hxcloud/appBillPay/eAppWinXinPay.do", params, 1);
    }

    @Override
    public void OnResponse(String result, int reqId) {
        try {
            JSONObject answer = new JSONObject(result);
            if (!"101".equals(answer.optString("code"))) {
                ToastUtil.showMessage(this, answer.optString("msg"));
                return;
            }
            JSONObject order = answer.getJSONObject("data");
            PayReq req = new PayReq();
            req.appId = order.optString("appid");
            req.partnerId = order.optString("partnerid");
            req.prepayId = order.optString("prepayid");
            req.nonceStr = order.optString("noncestr");
            req.timeStamp = order.optString("timestamp");
            req.packageValue = order.optString("package");
            req.sign = order.optString("sign");
            msgApi.registerApp(req.appId);
            if (!msgApi.sendReq(req)) {
                ToastUtil.showMessage(this, "支付未完成");
            }
        } catch (Exception e) {
            ToastUtil.showMessage(this, "网络异常，请稍后再试");
        }
    }
}

package com.ra.elinker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * 车位申请: applies for a car space with the car's plate and type.
 */
public class StallApplyAddActivity extends MBaseActivity implements View.OnClickListener, HttpListener {
    private EditText etCarNo, etCarType;
    private C2BHttpRequest c2BHttpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stall_apply_add_layout);
        etCarNo = (EditText) findViewById(R.id.et_carno);
        etCarType = (EditText) findViewById(R.id.et_cartype);
        findViewById(R.id.regis_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        c2BHttpRequest = new C2BHttpRequest(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.regis_back) {
            finish();
            return;
        }
        String carNo = etCarNo.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            ToastUtil.showMessage(this, "请输入车牌号");
            return;
        }
        String userId = PrefrenceUtils.getStringUser("userId", this);
        String timestamp = System.currentTimeMillis() + "";
        RequestParams params = new RequestParams();
        params.addBodyParameter("USERID", userId);
        params.addBodyParameter("UNITID", PrefrenceUtils.getStringUser("UNITID", this));
        params.addBodyParameter("COMMUNITYID", PrefrenceUtils.getStringUser("COMMUNITYID", this));
        params.addBodyParameter("CARNO", carNo.toUpperCase());
        params.addBodyParameter("CARTYPE", etCarType.getText().toString().trim());
        params.addBodyParameter("FKEY", c2BHttpRequest.getKey(userId, timestamp));
        params.addBodyParameter("TIMESTAMP", timestamp);
        c2BHttpRequest.postHttpResponse("http://www.app-server.example:8080/hxcloud/appcity/addCarApply.do", params, 1);
    }

    @Override
    public void OnResponse(String result, int reqId) {
        BaseModel model = DataPaser.json2Bean(result, BaseModel.class);
        if (model == null) {
            ToastUtil.showMessage(this, "网络异常，请稍后再试");
            return;
        }
        ToastUtil.showMessage(this, model.getMsg());
        if ("101".equals(model.getCode())) {
            finish();
        }
    }
}

package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.UserInfo;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * 修改手机号: saves the user's details with the new value (appcity/perfectAppUser).
 */
public class UpdatePhoneNumberActivity extends BaseActivity implements View.OnClickListener, HttpListener {
    private UserInfo userInfo;
    private EditText etValue;
    private C2BHttpRequest c2bHttpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_field);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        ((TextView) findViewById(R.id.tv_title)).setText("手机号");
        etValue = (EditText) findViewById(R.id.et_update);
        etValue.setText(userInfo.getUserPhone());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        c2bHttpRequest = new C2BHttpRequest(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String value = etValue.getText().toString().trim();
        if (!value.matches("1\\d{10}")) {
            ToastUtil.showMessage(this, "请输入正确的手机号");
            return;
        }
        userInfo.setUserPhone(value);
        String time = System.currentTimeMillis() + "";
        RequestParams params = new RequestParams();
        params.addBodyParameter("USERID", userInfo.getUserId());
        params.addBodyParameter("USERNAME", userInfo.getUserName());
        params.addBodyParameter("HEADIMGURL", userInfo.getHeadImgUrl());
        params.addBodyParameter("SEX", userInfo.getSex());
        params.addBodyParameter("BIRTHDATE", userInfo.getBirthday());
        params.addBodyParameter("EDUCATION", userInfo.getSchool());
        params.addBodyParameter("JOB", userInfo.getJob());
        params.addBodyParameter("SIGNATURE", userInfo.getSignature());
        params.addBodyParameter("REALNAME", userInfo.getRealName());
        params.addBodyParameter("MOBILE", userInfo.getUserPhone());
        params.addBodyParameter("FKEY", c2bHttpRequest.getKey(userInfo.getUserId(), time));
        params.addBodyParameter("TIMESTAMP", time);
        c2bHttpRequest.postHttpResponse("http://www.app-server.example:8080/hxcloud/appcity/perfectAppUser", params, 1);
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
            PrefrenceUtils.saveUser("MOBILE", userInfo.getUserPhone(), this);
            finish();
        }
    }
}

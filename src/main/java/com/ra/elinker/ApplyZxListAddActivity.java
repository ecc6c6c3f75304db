package com.ra.elinker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.net.URLEncoder;

/**
 * 装修登记申请: the renovation's title, company, phone, dates and content, sent for the user's unit.
 */
public class ApplyZxListAddActivity extends MBaseActivity implements View.OnClickListener, HttpListener {
    private EditText etTitle, etCompany, etPhone, etStart, etEnd, etRemark;
    private C2BHttpRequest c2BHttpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_zx_add);
        etTitle = (EditText) findViewById(R.id.et_zx_title);
        etCompany = (EditText) findViewById(R.id.et_zx_company);
        etPhone = (EditText) findViewById(R.id.et_zx_phone);
        etStart = (EditText) findViewById(R.id.et_zx_start);
        etEnd = (EditText) findViewById(R.id.et_zx_end);
        etRemark = (EditText) findViewById(R.id.et_zx_remark);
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
        String title = etTitle.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String start = etStart.getText().toString().trim();
        String end = etEnd.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(company) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            ToastUtil.showMessage(this, "请填写完整的装修信息");
            return;
        }
        try {
            String userId = PrefrenceUtils.getStringUser("userId", this);
            String timestamp = System.currentTimeMillis() + "";
            String key = c2BHttpRequest.getKey(userId, timestamp);
            c2BHttpRequest.getHttpResponse("http://www.community.example:8080/hxcloud/appcity/addZhuangxiu.do?USERID=" + userId
                    + "&UNITID=" + PrefrenceUtils.getStringUser("UNITID", this)
                    + "&TITLE=" + URLEncoder.encode(title, "UTF-8") + "&COMPANY=" + URLEncoder.encode(company, "UTF-8")
                    + "&PHONE=" + URLEncoder.encode(phone, "UTF-8") + "&STARTDATE=" + URLEncoder.encode(start, "UTF-8")
                    + "&ENDDATE=" + URLEncoder.encode(end, "UTF-8")
                    + "&REMARK=" + URLEncoder.encode(etRemark.getText().toString().trim(), "UTF-8")
                    + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 1);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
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

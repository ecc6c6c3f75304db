package com.ra.elinker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.common.Constant;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.Http;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.MyRegistBean;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * Setting a new password ("忘记密码"): the title saved as PASW_TITLE, the phone, the code sent to
 * it and the new password, posted as RESETPWD with the code once the code typed is the one sent
 * (as the sign-up form checks it); the server checks the code again.
 */
public class ResetPwd_Activity extends BaseActivity implements HttpListener, View.OnClickListener {
    private C2BHttpRequest c2BHttpRequest;
    private EditText phone, code, password;
    private String sentCode;
    private String sentMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        c2BHttpRequest = new C2BHttpRequest(this, this);
        ((TextView) findViewById(R.id.title)).setText((String) PrefrenceUtils.get(this, Constant.SpKey.PASW_TITLE, ""));
        phone = (EditText) findViewById(R.id.regis_putphone);
        code = (EditText) findViewById(R.id.et_verification_code);
        password = (EditText) findViewById(R.id.login_editText2);
        findViewById(R.id.ctv_verify).setOnClickListener(this);
        findViewById(R.id.regis_next).setOnClickListener(this);
        findViewById(R.id.regis_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ctv_verify:
                if (TextUtils.isEmpty(mobile)) {
                    DisplayToast("电话号码不能为空");
                    return;
                }
                RequestParams params = new RequestParams();
                params.addBodyParameter("mobile", mobile);
                sentMobile = mobile;
                sentCode = null;
                c2BHttpRequest.postHttpResponse(Http.MY_REGISTER, params, 0);
                break;
            case R.id.regis_next:
                String pwd = password.getText().toString();
                if (sentCode == null) {
                    DisplayToast("请获取验证码");
                } else if (!sentCode.equals(code.getText().toString().trim()) || !mobile.equals(sentMobile)) {
                    DisplayToast("验证码错误");
                } else if (pwd.length() < 6 || pwd.length() > 12) {
                    DisplayToast("密码长度应为6-12位");
                } else {
                    RequestParams reset = new RequestParams();
                    String timestamp = System.currentTimeMillis() + "";
                    reset.addBodyParameter("FKEY", c2BHttpRequest.getKey(mobile, timestamp));
                    reset.addBodyParameter("TIMESTAMP", timestamp);
                    reset.addBodyParameter("MOBILE", mobile);
                    reset.addBodyParameter("PASSWORD", pwd);
                    reset.addBodyParameter("CODE", code.getText().toString().trim());
                    c2BHttpRequest.postHttpResponse(Http.RESETPWD, reset, 1);
                }
                break;
            case R.id.regis_back:
                finish();
                break;
        }
    }

    @Override
    public void OnResponse(String result, int reqId) {
        MyRegistBean model = DataPaser.json2Bean(result, MyRegistBean.class);
        if (model != null) {
            if (reqId == 0 && "101".equals(model.getCode())) {
                sentCode = model.getMap().getCode();
            }
            ToastUtil.showMessage(getApplicationContext(), model.getMsg());
            if (reqId == 1 && "101".equals(model.getCode())) {
                finish();
            }
        }
    }
}

/*
 * Finishes a WeChat sign-up for the OPENID passed in the Intent by collecting a phone number, a
 * name and a password pair, and by proving the phone with an SMS code. Tapping ctv_verify posts
 * the phone as request 0, remembers it in codePhone, and starts a 60-second countdown that blocks
 * the button; the reply stores the server's code in code. Tapping regis_next checks the password
 * length, that a code was requested, and that the typed code and phone match code and codePhone.
 * It then messages handler, which validates the remaining fields and posts request 1. OnResponse
 * branches on the request id and, on registration code "101", saves the login details and
 * finishes.
 */
package com.ra.elinker;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.MyRegistBean;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.widget.ClearEditText;

/**
 * Description:微信注册
 */
public class WXRegister_Activity extends BaseActivity implements HttpListener, View.OnClickListener {
    private C2BHttpRequest c2BHttpRequest;
    /**
     * login_editText2 holds the password and login_editText3 its confirmation; they are read into
     * pwd1 and pwd2.
     */
    private ClearEditText login_username, login_editText3, login_editText2, et_verification_code, regis_putphone;
    private TextView regis_next;
    private TextView ctv_verify;
    private ImageView regis_back;
    /**
     * user_phone is reread on each tap of either button; codePhone keeps the trimmed number the
     * latest code was requested for.
     */
    private String userName, pwd1, pwd2, verification_code, user_phone, codePhone;
    private int verify_code;
    int index = 0;//1.说明已发送获取验证码的请求
    private TimeCount time;
    /**
     * Sent as a parameter and, concatenated with "", passed to getKey, so a missing extra reaches
     * getKey as the text "null".
     */
    private String OPENID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxregister);
        c2BHttpRequest = new C2BHttpRequest(this, this);
        OPENID = getIntent().getStringExtra("OPENID");
        initView();
    }

    private void initView() {
        login_username = (ClearEditText) findViewById(R.id.login_username);
        login_editText3 = (ClearEditText) findViewById(R.id.login_editText3);
        login_editText2 = (ClearEditText) findViewById(R.id.login_editText2);
        et_verification_code = (ClearEditText) findViewById(R.id.et_verification_code);
        regis_putphone = (ClearEditText) findViewById(R.id.regis_putphone);
        regis_next = (TextView) findViewById(R.id.regis_next);
        ctv_verify = (TextView) findViewById(R.id.ctv_verify);
        regis_back = (ImageView) findViewById(R.id.regis_back);
        regis_next.setOnClickListener(this);
        regis_back.setOnClickListener(this);
        ctv_verify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regis_next:
                user_phone = regis_putphone.getText().toString();
                userName = login_username.getText().toString();
                pwd1 = login_editText2.getText().toString();
                pwd2 = login_editText3.getText().toString();

                // Length is checked before anything else: 5 characters are rejected, 6 and 12
                // pass, and 13 is rejected. An empty password also fails here, with this message.
                if (pwd1.length() < 6 || pwd1.length() > 12) {
                    Toast.makeText(this, "密码长度应为6-12位", Toast.LENGTH_SHORT).show();
                    return;
                }

                verification_code = et_verification_code.getText().toString();
                // index stays 0 until a code request has been sent from this screen.
                if (index == 0) {
                    DisplayToast("请获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(verification_code)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // code is null until a reply to request 0 with code "101" arrives, so a typed code
                // cannot match before then. The phone is trimmed because codePhone was stored
                // trimmed, and changing the number after requesting a code stops the match.
                if (verification_code.equals(code) && user_phone.trim().equals(codePhone)){
                    // The remaining checks and the registration request run in handler's
                    // handleMessage, which ignores the message's what value.
                    handler.sendEmptyMessage(1);
                }
                break;

            case R.id.regis_back:
                finish();
                break;

            case R.id.ctv_verify:
                user_phone = regis_putphone.getText().toString().trim();
                if (TextUtils.isEmpty(user_phone)) {
                    DisplayToast("电话号码不能为空");
                    return;
                } else {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("mobile", user_phone);
                    // code is cleared before the new request, so a code from an earlier request
                    // cannot pass for this number.
                    codePhone = user_phone;
                    code = null;
                    c2BHttpRequest.postHttpResponse("http://portal.example:8080/hxcloud/sendMsg/sendValidationMsg", params, 0);
                    // Set as soon as the request is sent, whatever the reply turns out to be.
                    index = 1;


                    // Runs 60000 ms in total with a tick every 1000 ms; the button stays
                    // unclickable until onFinish.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    ctv_verify.setClickable(false);

                }
            default:
                break;
        }
    }

    /**
     * Holds the code returned by the last successful reply to request 0; it is shared between
     * OnResponse and the comparison in onClick.
     */
    String code;

    @Override
    public void OnResponse(String result, int reqId) {
        switch (reqId) {
            case 0:
                if (result != null) {
                    MyRegistBean baseModel = DataPaser.json2Bean(result, MyRegistBean.class);
                    if (baseModel != null) {
                        // Only code "101" stores the returned code; either way, the server's
                        // message is shown.
                        if (baseModel.getCode().equals("101")) {
                            code = baseModel.getMap().getCode();
                            ToastUtil.showMessage(getApplicationContext(), baseModel.getMsg());
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), baseModel.getMsg());
                        }
                    }
                }

                break;
            case 1:
                if (result != null) {
                    BaseModel model = DataPaser.json2Bean(result, BaseModel.class);

                    if (model != null) {
                        if (model.getCode().equals("101")) {
                            DisplayToast("绑定成功!");
                            // pwd2 equals pwd1 here, since handler rejected mismatches before
                            // sending.
                            PrefrenceUtils.saveUser("LOGIN_MOBILE", user_phone, this);
                            PrefrenceUtils.saveUser("LOGIN_PWD", pwd2, this);

                            finish();
                            PrefrenceUtils.saveUser("ISFIRST", "TRUE", this);

                        } else {
                            ToastUtil.showMessage(getApplicationContext(), model.getMsg());
                        }
                    }
                }
                break;
        }
    }
    /**
     * Checks run in the order phone, name, password, confirmation, then equality; the first
     * failure shows a toast and no request is sent.
     */
    Handler  handler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TextUtils.isEmpty(user_phone) || user_phone == null) {
                ToastUtil.showMessage1(WXRegister_Activity.this, "手机号码不能为空", 300);
                return;
            }


            if (TextUtils.isEmpty(userName) || userName == null) {
                ToastUtil.showMessage1(WXRegister_Activity.this, "真实姓名不能为空", 300);
                return;
            }


            if (TextUtils.isEmpty(pwd1) || pwd1 == null) {
                ToastUtil.showMessage1(WXRegister_Activity.this, "密码不能为空", 300);
                return;
            }

            if (TextUtils.isEmpty(pwd2) || pwd2 == null) {
                ToastUtil.showMessage1(WXRegister_Activity.this, "确认密码不能为空", 300);
                return;
            }

            if (!pwd2.equals(pwd1)) {
                ToastUtil.showMessage1(WXRegister_Activity.this, "两次密码输入不一样", 300);
                return ;
            }

            RequestParams params = new RequestParams();
            String timestamp = System.currentTimeMillis() + "";
            // One timestamp string feeds both getKey, together with OPENID, and the TIMESTAMP
            // parameter, so both carry the same value.
            String key = c2BHttpRequest.getKey(OPENID + "", timestamp);
            params.addBodyParameter("FKEY", key);
            params.addBodyParameter("TIMESTAMP", timestamp);
            params.addBodyParameter("OPENID", OPENID);
            params.addBodyParameter("PASSWORD", pwd1);
            params.addBodyParameter("MOBILE", user_phone);
            params.addBodyParameter("USERNAME", userName);
            c2BHttpRequest.postHttpResponse("http://portal.example:8080/hxcloud/appcity/wxregister.do", params, 1);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message so that no registration request is posted after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Drives the code button's label each second and re-enables the button when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            ctv_verify.setClickable(true);
            ctv_verify.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division of the remaining time, e.g. 59500 ms shows 59秒.
            ctv_verify.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}

/*
 * Lets the user edit either the user name or the personal signature of a UserInfo handed over in
 * the launching Intent, with index choosing the field: 1 shows the ClearEditText prefilled with
 * the name, and any other value shows the plain EditText prefilled with the signature. One
 * TextWatcher, shared by both fields, shows the save button only while the visible field is
 * non-empty and differs from the stored value. Saving copies the text into userInfo and posts
 * every profile field it holds. OnResponse, on code "101", writes the fields to preferences and
 * closes the screen.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.UserInfo;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.widget.ClearEditText;

/**
 * 修改用户名/签名
 */
public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener, HttpListener {

   private ImageView ivBack;
    private TextView tvTitle, tvSave;
    private ClearEditText etUpdate;
    private EditText   etSintrue;
    private String title; //接收标题
    private int index; //1修改用户名，其他修改个性签名
    private C2BHttpRequest c2bHttpRequest;
    /**
     * Comes from the Intent and is edited in place on save, then used both for the request body
     * and for the preference writes after a reply; it must be present, as initData dereferences it
     * at once.
     */
    private UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        // Passing this as the listener routes every reply to OnResponse.
        c2bHttpRequest = new C2BHttpRequest(this,this);
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // A missing index extra falls back to 1, the user-name mode.
        index = intent.getIntExtra("index",1);
        userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
        tvTitle.setText(title);
        if (index == 1){
            // The current value must be non-null, because its length places the cursor at the end
            // of the prefilled text.
            etUpdate.setText(userInfo.getUserName());
            etUpdate.setSelection(userInfo.getUserName().length());
            etUpdate.setVisibility(View.VISIBLE);
            etSintrue.setVisibility(View.GONE);
        }else {
            etUpdate.setVisibility(View.GONE);
            etSintrue.setVisibility(View.VISIBLE);
            etSintrue.setText(userInfo.getSignature());
            etSintrue.setSelection(userInfo.getSignature().length());
        }
        // The watcher is attached after the prefill, so setText above does not fire it; until the
        // first edit, the save button keeps the visibility given by the layout.
        etUpdate.addTextChangedListener(mEditText);
        etSintrue.addTextChangedListener(mEditText);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSave = (TextView) findViewById(R.id.tv_save);
        etUpdate = (ClearEditText) findViewById(R.id.et_update);
        etSintrue = (EditText) findViewById(R.id.et_sintrue);
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The visible field is copied into userInfo and checked for emptiness; an empty
                // field ends the click with a toast and no request.
                if (index == 1){
                    userInfo.setUserName(etUpdate.getText().toString());
                   if (etUpdate.getText().toString().equals("")){
                       Toast.makeText(this,"用户名不能为空",Toast.LENGTH_SHORT).show();
                       return;
                   }
                   Log.e("1234",etUpdate.getText().toString());

                }else {
                    if (etSintrue.getText().toString().equals("")){
                        Toast.makeText(this,"签名不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    userInfo.setSignature(etSintrue.getText().toString());
                    Log.e("1234",etUpdate.getText().toString());
                }
                // The whole profile is sent, not only the edited field, so the other values go out
                // exactly as held in userInfo.
                RequestParams params = new RequestParams();
                // One timestamp string feeds both getKey and the TIMESTAMP parameter, so the key
                // and the sent time match.
                String timestamp =  System.currentTimeMillis()+"";
                // The user id is turned into a string by concatenation before it is passed with
                // the timestamp.
                String key = c2bHttpRequest.getKey(userInfo.getUserId() + "", timestamp);
                params.addBodyParameter("USERID",userInfo.getUserId());
                params.addBodyParameter("USERNAME",userInfo.getUserName());
                params.addBodyParameter("HEADIMGURL",userInfo.getHeadImgUrl());
                params.addBodyParameter("SEX",userInfo.getSex());
                params.addBodyParameter("BIRTHDATE",userInfo.getBirthday());
                params.addBodyParameter("EDUCATION",userInfo.getSchool());
                params.addBodyParameter("JOB",userInfo.getJob());
                params.addBodyParameter("SIGNATURE",userInfo.getSignature());
                params.addBodyParameter("REALNAME",userInfo.getRealName());
                params.addBodyParameter("FKEY",key);
                params.addBodyParameter("TIMESTAMP",timestamp);
                // Request id 1 is passed, though OnResponse handles every reply the same way
                // regardless of id.
                c2bHttpRequest.postHttpResponse("http://portal.example:8080/hxcloud/appcity/perfectAppUser",params,1);
                break;
        }

    }

    TextWatcher mEditText = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (index ==1){
                if (!userInfo.getUserName().equals(etUpdate.getText().toString()) && !etUpdate.getText().toString().equals("")){
                    tvSave.setVisibility(View.VISIBLE);
                }else {
                    tvSave.setVisibility(View.GONE);
                }
            }else {
                if (!userInfo.getSignature().equals(etSintrue.getText().toString()) && !etSintrue.getText().toString().equals("")){
                    tvSave.setVisibility(View.VISIBLE);
                }else {
                    tvSave.setVisibility(View.GONE);
                }

                // Beyond 50 characters a toast is shown on each further change; return only leaves
                // this callback.
                if (etSintrue.getText().toString().length()>50){
                    Toast.makeText(UpdateUserInfoActivity.this,"最多只能输入50个字符",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    };

    @Override
    public void OnResponse(String result, int reqId) {
        // A null result is ignored, leaving the screen open with no message.
        if (result != null){
          BaseModel baseModel = DataPaser.json2Bean(result,BaseModel.class);
            if ("101".equals(baseModel.getCode())) {
                // Seven fields are stored from userInfo; the user id and head image URL are not
                // written here.
                PrefrenceUtils.saveUser("REALNAME", userInfo.getRealName(), this);
                PrefrenceUtils.saveUser("USERNAME", userInfo.getUserName(), this);
                PrefrenceUtils.saveUser("SEX", userInfo.getSex(), this);
                PrefrenceUtils.saveUser("BIRTHDATE", userInfo.getBirthday(), this);
                PrefrenceUtils.saveUser("EDUCATION", userInfo.getSchool(), this);
                PrefrenceUtils.saveUser("JOB", userInfo.getJob(), this);
                PrefrenceUtils.saveUser("SIGNATURE", userInfo.getSignature(), this);
                finish();
                if (index ==1){
                    Toast.makeText(this,"修改用户名成功!",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"修改个性签名成功!",Toast.LENGTH_SHORT).show();
                }
            }else {
                // Any other code shows the server's message and keeps the screen open.
                Toast.makeText(this,baseModel.getMsg(),Toast.LENGTH_SHORT).show();
            }
            Log.e("1234",result);
        }
    }
}

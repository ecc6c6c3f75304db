package com.ra.elinker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * 房屋认证: shows the chosen community, block and room, and applies to join it as owner, family
 * member or tenant under the user's real name.
 */
public class HousingAuthorityDetailsActivity extends BaseActivity implements View.OnClickListener, HttpListener {
    private Bundle extras;
    private EditText etName;
    private RadioGroup rgType;
    private C2BHttpRequest c2BHttpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.housing_authority_details);
        extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_house)).setText(extras.getString("citys", "") + " " + extras.getString("communitys", "")
                + " " + extras.getString("blocks", "") + " " + extras.getString("STRCELL", "") + " " + extras.getString("units", ""));
        etName = (EditText) findViewById(R.id.et_realname);
        etName.setText(PrefrenceUtils.getStringUser("REALNAME", this));
        rgType = (RadioGroup) findViewById(R.id.rg_usertype);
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
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage(this, "请输入真实姓名");
            return;
        }
        String type = rgType.getCheckedRadioButtonId() == R.id.rb_owner ? "O"
                : rgType.getCheckedRadioButtonId() == R.id.rb_family ? "F" : "T";
        String userId = PrefrenceUtils.getStringUser("userId", this);
        String timestamp = System.currentTimeMillis() + "";
        RequestParams params = new RequestParams();
        params.addBodyParameter("USERID", userId);
        params.addBodyParameter("REALNAME", name);
        params.addBodyParameter("USERTYPE", type);
        params.addBodyParameter("COMMUNITYID", extras.getString("COMMUNITYID"));
        params.addBodyParameter("BLOCKID", extras.getString("BLOCKID"));
        params.addBodyParameter("UNITID", extras.getString("UNITID"));
        params.addBodyParameter("FKEY", c2BHttpRequest.getKey(userId, timestamp));
        params.addBodyParameter("TIMESTAMP", timestamp);
        c2BHttpRequest.postHttpResponse("http://www.housing.example:8080/hxcloud/appcity/authentication.do", params, 1);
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

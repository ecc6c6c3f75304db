/*
 * Renames a hub. The confirm button rejects an empty name, otherwise sends the typed name with the
 * intent's "uid" extra to DeviceApi.modifyHubName. It closes the screen on success and stays open
 * with a toast on failure.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlavex.homemate.api.DeviceApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.app.App;
import com.ra.elinker.R;

public class MineMachineSetting extends Activity{
    EditText device_name;
    RelativeLayout device_name_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_name_setting);
        device_name = (EditText)findViewById(R.id.device_name);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        device_name_confirm = (RelativeLayout)findViewById(R.id.device_name_confirm);
        device_name_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=device_name.getText().toString();
                // TextUtils.isEmpty rejects only a zero-length string, so a name made only of
                // spaces is sent unchanged.
                if (TextUtils.isEmpty(name)){
                    Toast.makeText(MineMachineSetting.this,"主机名称不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // The uid is read from the intent at click time, and the user name comes from
                    // App.userName.
                    String uid=getIntent().getStringExtra("uid");
                    DeviceApi.modifyHubName(App.userName, uid, name, new BaseResultListener() {
                        @Override
                        public void onResultReturn(BaseEvent result) {
                            if (result.isSuccess()){
                                Toast.makeText(MineMachineSetting.this,"主机名称修改成功",Toast.LENGTH_SHORT).show();
                                // Only a successful rename finishes the activity, and no result is
                                // passed back to the caller.
                                finish();
                            }else {
                                Toast.makeText(MineMachineSetting.this,"主机名称修改失败",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }
}

/*
 * Renames a family. The user and family ids come from the launching intent; on confirm, the typed
 * name is sent through FamilyApi.modifyFamilyNickname, and when the server reports success the
 * screen shows a toast and closes.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlavex.homemate.api.FamilyApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.elinker.R;

public class FamilyManager extends Activity {

    RelativeLayout device_name_confirm;
    EditText device_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_manager);

        // 返回
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both ids are captured by the click listener below. A missing extra arrives as null and
        // is passed on as is.
        final String userId = getIntent().getStringExtra("userId");
        final String familyID = getIntent().getStringExtra("familyId");

        device_name = (EditText) findViewById(R.id.device_name);
        device_name_confirm = (RelativeLayout) findViewById(R.id.device_name_confirm);
        device_name_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = device_name.getText().toString();
                // An empty name is rejected locally with a toast and no request is sent.
                if (TextUtils.isEmpty(string)) {
                    Toast.makeText(FamilyManager.this, "家庭名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    FamilyApi.modifyFamilyNickname(userId, familyID, string, new BaseResultListener.DataListener() {
                        @Override
                        public void onResultReturn(BaseEvent baseEvent, Object o) {
                            // A failed result leaves the screen open with no message, so the name
                            // can be edited and sent again.
                            if (baseEvent.isSuccess()) {
                                Toast.makeText(FamilyManager.this, "家庭名称修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        }
                    });

                }
            }
        });


    }
}

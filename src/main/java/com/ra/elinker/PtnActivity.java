package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.util.PrefrenceUtils;

/**
 * 我的积分: the points the user has gathered.
 */
public class PtnActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptn);
        ((TextView) findViewById(R.id.tv_ptn)).setText(PrefrenceUtils.getStringUser("PTNADDUP", this));
        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

package com.ra.elinker;

import android.os.Bundle;
import android.view.View;

import com.ra.elinker.fragment.SmartHomeSceneFragment;

/** The scenes, each started by a tap. */
public class SmartHomeChangjingActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_home_changjing);
        findViewById(R.id.regis_back).setOnClickListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, SmartHomeSceneFragment.newInstance()).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.regis_back) {
            finish();
        }
    }
}

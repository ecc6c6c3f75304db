package com.ra.elinker;

import android.os.Bundle;
import android.view.View;

/** Setting the scenes: the scenes, and adding one (SmartQingjingAdd). */
public class SmartHomeChangjingSetActivity extends SmartHomeChangjingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View add = findViewById(R.id.add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            openActivity(SmartQingjingAdd.class);
        } else {
            super.onClick(v);
        }
    }
}

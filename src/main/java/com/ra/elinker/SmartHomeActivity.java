package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;

/** Where a smart-home notice leads: the main screen's smart-home tab. */
public class SmartHomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Start_Main.class).putExtra("success", true));
        finish();
    }
}

package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;

import com.ra.util.PrefrenceUtils;

/** The infrared remotes: those of the user's cell. */
public class SmartHomeHongwaiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SmartHomeHongwaiChildActivity.class)
                .putExtra("CELLID", PrefrenceUtils.getStringUser("CELLID", this)));
        finish();
    }
}

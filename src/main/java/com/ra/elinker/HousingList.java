package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;

/** The user's houses: the house registration screen (HousingAuthorityActivity, by class name). */
public class HousingList extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.setClassName(this, "com.ra.elinker.HousingAuthorityActivity");
        startActivity(intent);
        finish();
    }
}

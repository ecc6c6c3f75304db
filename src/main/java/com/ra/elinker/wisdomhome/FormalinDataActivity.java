/*
 * Formaldehyde detail screen that only inflates its layout in onCreate.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.os.Bundle;

import com.ra.elinker.R;

/**
 * 甲醛详情数据的页面
 */
public class FormalinDataActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalindata_activity);
    }
}

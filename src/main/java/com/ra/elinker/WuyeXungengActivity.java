/*
 * Entry screen with a back button and a card that opens the patrol task list, WuyeXungeng. It
 * loads no data of its own.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class WuyeXungengActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuye);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tap starts a new task list activity, and that activity loads its data when it
        // resumes.
        findViewById(R.id.wuye_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WuyeXungengActivity.this, WuyeXungeng.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

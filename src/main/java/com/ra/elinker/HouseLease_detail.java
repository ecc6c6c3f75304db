package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.vo.RsHouseLease;

/**
 * One leased house in full.
 */
public class HouseLease_detail extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_lease_detail);
        RsHouseLease.HouseLease lease = (RsHouseLease.HouseLease) getIntent().getSerializableExtra("msg");
        ((TextView) findViewById(R.id.tv_name)).setText(lease.getHOUSENAME());
        ((TextView) findViewById(R.id.tv_area)).setText(lease.getAREA());
        ((TextView) findViewById(R.id.price)).setText(lease.getPRICE());
        ((TextView) findViewById(R.id.status)).setText(lease.getSTATE());
        ((TextView) findViewById(R.id.time)).setText(lease.getCREDATE());
        ((TextView) findViewById(R.id.content)).setText(lease.getREMARK());
        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

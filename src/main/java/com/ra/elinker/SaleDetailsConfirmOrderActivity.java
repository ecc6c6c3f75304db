package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.adapter.SaleDetailsConfimOrderAdapter;
import com.ra.elinker.base.db.dao.ShopsCartDao;
import com.ra.elinker.base.db.entity.ShopsCart;
import com.ra.util.PrefrenceUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 确认订单: the goods in the local cart with their total, and the delivery address (changed on
 * the address screens, which close this one when an address is saved).
 */
public class SaleDetailsConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_details_confirm_order);
        List<ShopsCart> lines = new ShopsCartDao(this).queryAll();
        ((ListView) findViewById(R.id.lv_order)).setAdapter(new SaleDetailsConfimOrderAdapter(this, this, lines));
        BigDecimal total = BigDecimal.ZERO;
        for (ShopsCart line : lines) {
            total = total.add(new BigDecimal(line.getPrice()).multiply(BigDecimal.valueOf(line.getNum())));
        }
        ((TextView) findViewById(R.id.price)).setText("￥" + total);
        ((TextView) findViewById(R.id.tv_address)).setText(PrefrenceUtils.getStringUser_("HOUSING", this));
        findViewById(R.id.tv_address).setOnClickListener(this);
        findViewById(R.id.regis_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_address) {
            openActivity(AddressManageActivity1.class);
        } else if (v.getId() == R.id.regis_back) {
            finish();
        }
    }
}

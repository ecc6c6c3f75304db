/*
 * Shows the line items of one bill and lets the user start payment for it. The bill uuid, price,
 * list index and term state come from the launching Intent. Each onResume, and each
 * pull-to-refresh, requests the details signed with a key built from the uuid and the current
 * time. OnResponse fills the list and decides whether the pay button is hidden, shown as expired
 * or made clickable.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.elinker.adapter.BillDetailsAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsMsg;
import com.ra.elinker.vo.RsPaymentDetail;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * 账单详情
 */
public class BillDetails extends MBaseActivity implements View.OnClickListener, HttpListener {
    RsMsg rsPropertypaymentListResultVO;

    private ListView message_listView1;
    private int index;
    private BillDetails mContext;
    private String uuid;
    private TextView title;
    private String price;
    private SwipeRefreshLayout main_srl_view;
    private C2BHttpRequest c2BHttpRequest;
    private TextView tv_price;
    private TextView tv_pay;
    private String billtermstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_details_laout);
        // Defaults to -1 when the extra is absent; it is only passed on to PayActivity.
        index = getIntent().getIntExtra("index", -1);
        mContext = this;
        uuid = getIntent().getStringExtra("uuid");
        billtermstate=getIntent().getStringExtra("billtermstate");
        initView();
        // Built after initView but before onResume, so initData always finds it set.
        c2BHttpRequest = new C2BHttpRequest(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        String timestamp = System.currentTimeMillis() + "";
        // The signing key is built from the bill uuid and the same timestamp sent in the query, so
        // both must come from one value.
        String uuidss = c2BHttpRequest.getKey(uuid + "", timestamp + "");
        // Request id 1 is the only one this screen issues; OnResponse does not check it.
        c2BHttpRequest.getHttpResponse("http://bills.example:8080/hxcloud/appcity/getMyBillDetail.do?BILLUUID=" + uuid + "&FKEY=" + uuidss + "&TIMESTAMP=" + timestamp, 1);
    }

    private void initView() {
        // The price is shown exactly as received, with no formatting.
        price = getIntent().getStringExtra("price");
        title = (TextView) findViewById(R.id.title);
        tv_price = (TextView) findViewById(R.id.price);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_price.setText(price);

        title.setText(PrefrenceUtils.getStringUser("HOUSING", this));
        message_listView1 = (ListView) findViewById(R.id.message_listView1);
        findViewById(R.id.regis_back).setOnClickListener(this);
        main_srl_view = (SwipeRefreshLayout) findViewById(R.id.main_srl_view);
        main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays for 2 seconds and is then stopped before the reload starts, so
                // the reload runs without a visible spinner.
                main_srl_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after the screen has closed; this check stops
                        // it from touching views or issuing a request then.
                        if (!isDestroyed()) {
                            main_srl_view.setRefreshing(false);

                            initData();
                        }
                    }
                }, 2000);
            }
        });
        // 设置刷新圈的颜色
        main_srl_view.setColorSchemeResources(R.color.black, R.color.black,
                R.color.black);
        // 设置刷新圈的背景色
        main_srl_view.setProgressBackgroundColorSchemeResource(R.color.white);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.regis_back:
                finish();
                break;
            // Reached only when OnResponse has attached the click listener, which happens only for
            // an unpaid, non-expired bill.
            case R.id.tv_pay:
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("price", price);
                intent.putExtra("uuid", uuid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void OnResponse(String result, int reqId) {
        Log.e("OnResponse: ",result );
        RsPaymentDetail rsPropertypaymentListResultVO = DataPaser.json2Bean(result, RsPaymentDetail.class);
        // Code "101" marks success; a parse failure or any other code leaves the screen unchanged.
        if (rsPropertypaymentListResultVO != null && "101".equals(rsPropertypaymentListResultVO.getCode())) {
            // An empty result shows a short toast and returns before the adapter is set, so the
            // list keeps whatever it showed before.
            if (rsPropertypaymentListResultVO.getData().size() == 0) {
                ToastUtil.showMessage1(this, "当前没有消息数据！", 300);
                return;
            }

            // Only the first item's state decides the button: "P" hides it.
            if (rsPropertypaymentListResultVO.getData().get(0).getBILLSTATE().equals("P")) {
                tv_pay.setVisibility(View.GONE);
            } else {

                // An expired bill changes only the label; no click listener is attached, so
                // tapping it does nothing.
                if("1".equals(billtermstate)){
                    tv_pay.setText("该账单已过期");
                }else {
                    tv_pay.setVisibility(View.VISIBLE);
                    tv_pay.setOnClickListener(this);
                }
            }

            // A new adapter replaces the old one on every successful response, including
            // refreshes.
            message_listView1.setAdapter(new BillDetailsAdapter(this, rsPropertypaymentListResultVO.getData()));
        }
    }
}

/*
 * Lists the current user's lease houses in a pull-to-refresh ListView and opens a detail screen
 * for the tapped entry. The list is fetched in onResume, so it reloads each time the screen comes
 * back into view. OnResponse stores the parsed RsHouseLease, and the item click handler later
 * reads it by position.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ra.elinker.adapter.MyHouseLeaseAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsHouseLease;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.io.Serializable;

public class MyHouseLeaseList extends MBaseActivity implements View.OnClickListener, HttpListener {

    private C2BHttpRequest c2BHttpRequest;

    private ListView message_listView1;

    RsHouseLease rsPropertypaymentListResultVO;

    private MyHouseLeaseList mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_house_lease_layout);
        mContext = this;
        // initView only wires the views. The request helper is created right after it, which is
        // early enough because initData first runs from onResume, after onCreate.
        initView();
        c2BHttpRequest = new C2BHttpRequest(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {

        // FKEY is derived by getKey from the user id and the millisecond timestamp, and all three
        // go into the query string; the reply comes back to OnResponse with id 1.
        String USERID = PrefrenceUtils.getStringUser("userId", mContext);
        String TIMESTAMP = System.currentTimeMillis() + "";
        String FKEY = c2BHttpRequest.getKey(USERID, TIMESTAMP);

        c2BHttpRequest.getHttpResponse("http://api.community.example:8080/hxcloud/appcity/getMyLeaseHouse.do?USERID=" + USERID + "&FKEY=" + FKEY + "&TIMESTAMP=" + TIMESTAMP, 1);

    }

    private SwipeRefreshLayout main_srl_view;

    private void initView() {
        main_srl_view = (SwipeRefreshLayout) findViewById(R.id.main_srl_view);
        main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 2000 ms. The isDestroyed check keeps the delayed runnable from
                // touching the views or starting a request once the activity is gone.
                main_srl_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            main_srl_view.setRefreshing(false);
                            initData();
                        }
                    }
                }, 2000);
            }
        });
        // 设置下拉进度的主题颜色
        main_srl_view.setColorSchemeResources(R.color.black, R.color.black, R.color.black);
        // 设置下拉进度的背景颜色
        main_srl_view.setProgressBackgroundColorSchemeResource(R.color.white);
        message_listView1 = (ListView) findViewById(R.id.message_listView1);
        findViewById(R.id.regis_back).setOnClickListener(this);

        message_listView1.setOnItemClickListener(new myOnitemClick());

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.regis_back) {
            finish();
        }

    }

    public class myOnitemClick implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mContext, HouseLease_detail.class);
            // Passes the entry at the clicked position from the last stored response as the "msg"
            // extra; rows exist only after an adapter has been built from that same response.
            intent.putExtra("msg", (Serializable) rsPropertypaymentListResultVO.getData().get(position));
            startActivity(intent);
        }
    }

    @Override
    public void OnResponse(String result, int reqId) {

        // The request id is not checked; only a parsed body with code "101" changes the list.
        if (result != null) {
            RsHouseLease vo = DataPaser.json2Bean(result, RsHouseLease.class);
            if (vo != null && "101".equals(vo.getCode())) {
                Log.e("1234", result);
                // Stored before the empty check, so a later click always indexes the newest data.
                rsPropertypaymentListResultVO = vo;
                // An empty data list clears the adapter and shows a toast, rather than leaving the
                // previous rows visible.
                if (rsPropertypaymentListResultVO.getData().size() == 0) {
                    message_listView1.setAdapter(null);
                    ToastUtil.showMessage1(this, "当前没有消息数据！", 300);
                    return;
                }
                MyHouseLeaseAdapter myadapter = new MyHouseLeaseAdapter(this, rsPropertypaymentListResultVO.getData());
                message_listView1.setAdapter(myadapter);
            }
        }
    }
}

/*
 * Shows the current user's parking-space applications in a list, with pull-to-refresh and a button
 * that opens the add screen. onResume and each refresh fetch the list with a signed GET.
 * OnResponse parses the reply into RsStallApplyVO. On code "101" it either shows a toast for an
 * empty list or sets a new StallApplyAdapter over the data.
 */
package com.ra.elinker;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.ra.elinker.adapter.StallApplyAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.RsStallApplyVO;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * 车位申请界面
 */
public class StallApplyActivity extends MBaseActivity implements View.OnClickListener, HttpListener {
    private ListView message_listView1;
    private StallApplyActivity mContext;
    /**
     * Holds the last parsed reply; each response overwrites it.
     */
    RsStallApplyVO rsPropertypaymentListResultVO;
    private C2BHttpRequest c2BHttpRequest;
    private SwipeRefreshLayout main_srl_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.stall_apply_layout);
        mContext = this;
        initView();
        // Created after initView, but before onResume calls initData, which is the first code to
        // use it.
        c2BHttpRequest = new C2BHttpRequest(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list when the user returns from
        // StallApplyAddActivity.
        initData();
    }

    private void initData() {
        String userId = PrefrenceUtils.getStringUser("userId", mContext);
        String timestamp = System.currentTimeMillis() + "";
        // The key is derived from the user id and the timestamp that is sent beside it as
        // TIMESTAMP.
        String key = c2BHttpRequest.getKey(userId, timestamp);
        String url = "http://www.app-server.example:8080/hxcloud/appcity/getMyCarApply.do" + "?USERID=" + userId
                + "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
        c2BHttpRequest.getHttpResponse(url, 1);
    }

    private void initView() {
        message_listView1 = (ListView) findViewById(R.id.message_listView1);
        this.findViewById(R.id.add_maintain).setOnClickListener(this);
        this.findViewById(R.id.regis_back).setOnClickListener(this);
        main_srl_view = (SwipeRefreshLayout) findViewById(R.id.main_srl_view);
        main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The refresh waits two seconds, hides the spinner, then starts a new request, so
                // the spinner is gone before the new data arrives.
                main_srl_view.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // The posted runnable still fires after the activity is destroyed, so it
                        // returns early then instead of touching views or sending a request.
                        if (StallApplyActivity.this.isDestroyed()) {
                            return;
                        }

                        main_srl_view.setRefreshing(false);
                        initData();
                    }
                }, 2000);
            }
        });
        // 顶部刷新的样式
        main_srl_view.setColorSchemeResources(R.color.black, R.color.black,
                R.color.black);
        // 设置刷新加载指示控件的背景色
        main_srl_view
                .setProgressBackgroundColorSchemeResource(R.color.white);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regis_back:
                finish();
                break;
            case R.id.add_maintain:
                openActivity(StallApplyAddActivity.class);
                break;
        }

    }

    @Override
    public void OnResponse(String result, int REQID) {
        // REQID is not checked because this screen sends only request 1. A null result or a reply
        // that fails to parse changes nothing.
        if (null != result) {
            rsPropertypaymentListResultVO = (RsStallApplyVO) DataPaser
                    .json2Bean(result, RsStallApplyVO.class);
            if (null != rsPropertypaymentListResultVO) {
                if ("101".equals(rsPropertypaymentListResultVO.getCode())) {
                    // For an empty data list only a toast is shown and the previous adapter stays,
                    // so rows from an earlier load remain visible.
                    if (rsPropertypaymentListResultVO.getData().size() == 0) {
                        ToastUtil.showMessage1(StallApplyActivity.this, "当前没有消息数据！",
                                300);
                    } else {
                        // Each successful non-empty reply gets a new adapter instead of updating
                        // the old one; replies with codes other than "101" are dropped without a
                        // message.
                        StallApplyAdapter myadapter = new StallApplyAdapter(
                                StallApplyActivity.this, rsPropertypaymentListResultVO.getData());
                        message_listView1.setAdapter(myadapter);
                    }
                }
            }

        }
    }
}

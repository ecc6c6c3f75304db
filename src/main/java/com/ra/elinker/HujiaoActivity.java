/*
 * Shows a list of call-order entries fetched from a server for the stored unit and user, lets the
 * user reorder them, and posts the new order back. initView wires the views, pull-to-refresh and
 * drag handling, then initData fetches the entries. A response with code "101" replaces the
 * contents of mListData and refreshes the adapter. commitData joins the user ids in current list
 * order, skips the request when nothing changed, and otherwise POSTs the new order. mListData is
 * the one list shared by the adapter, the fetch and the commit, so it is cleared and refilled
 * rather than reassigned.
 */
package com.ra.elinker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.elinker.adapter.HujiaoAdapter;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.interfaces.SimpleItemTouchHelperCallback;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.HujiaoBen;
import com.ra.oss.GsonUtil;
import com.ra.util.DisplayUtils;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述:呼叫排序
 */
public class HujiaoActivity extends Activity implements View.OnClickListener {

    private TextView mTvCommit;
    private ImageView mImgBack;
    private SwipeRefreshLayout mSwRefresh;
    private RecyclerView mRecycler;
    private HujiaoAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so it must be mutated in place; assigning a new list
     * would leave the adapter showing stale rows.
     */
    private List<HujiaoBen.DataBean> mListData = new ArrayList<>();

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, HujiaoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the first fetch so the callback can notify an adapter that
        // already exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hujiao);
        initView();
        initData();
    }

    private void initView() {
        mTvCommit = (TextView) findViewById(R.id.hujiao_commit);
        mImgBack = (ImageView) findViewById(R.id.hujiao_back);
        mSwRefresh = (SwipeRefreshLayout) findViewById(R.id.hujiao_swipfreshlayout);
        mRecycler = (RecyclerView) findViewById(R.id.hujiao_recyclerview);
        mTvCommit.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is held for two seconds before reloading; the isDestroyed check
                // stops a delayed run from touching views or starting a request after the activity
                // is gone.
                mSwRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!HujiaoActivity.this.isDestroyed()) {
                            mSwRefresh.setRefreshing(false);
                            initData();
                        }

                    }
                }, 2000);

            }
        });
        mSwRefresh.setColorSchemeResources(R.color.black, R.color.black,
                R.color.black);
        mSwRefresh.setProgressBackgroundColorSchemeResource(R.color.white);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecycler.setItemAnimator(itemAnimator);
        mAdapter = new HujiaoAdapter(this, mListData);
        // Adds a 2dp gap below every row as a divider.
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DisplayUtils.dp2px(HujiaoActivity.this, 2.0f));
            }
        });
        mRecycler.setAdapter(mAdapter);

        // The touch helper works on the same adapter, and through it on mListData, whose order
        // commitData later reads.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecycler);

    }

    /**
     * Both calls read stored preferences: "UNITID" is sent as RID and "userId" as USERID in a
     * hand-built JSON body.
     */
    private void initData() {
        String UNITID = PrefrenceUtils.getStringUser_("UNITID", this);
        String USERID = PrefrenceUtils.getStringUser("userId", this);
        String url = "http://www.cloud-service.example:8080/hxcloud/appcity/findCallOrderStrSort";
        String json = "{" + "\"USERID\":" + "\"" + USERID + "\",\"RID\":" + "\"" + UNITID + "\"" + "}";
        Log.d("TAg", "json=" + json);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        RequsetUtil.requsetBypost(url, body, new RequsetUtil.RequtCallback() {
            @Override
            public void onFailure(String err) {

            }

            @Override
            public void onResponse(String body) {
                // Runs when the request completes; list and toast work is posted to the main
                // thread because views and the adapter must be changed there.
                final HujiaoBen dataBen = GsonUtil.converBen(body, HujiaoBen.class);
                // A parse failure or missing data shows a fixed failure message; a non-"101" code
                // shows the server's own msg instead.
                if (dataBen != null && dataBen.getData() != null) {
                    if ("101".equals(dataBen.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clear and addAll keep the list object the adapter holds, so
                                // notifyDataSetChanged redraws the new rows.
                                mListData.clear();
                                mListData.addAll(dataBen.getData());
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showMessage(HujiaoActivity.this, dataBen.getMsg());
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showMessage(HujiaoActivity.this, "获取人脸列表失败");
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hujiao_back:
                finish();
                break;
            case R.id.hujiao_commit:
                commitData();
                break;
        }

    }

    /**
     * Submits only when the list is non-empty and its order differs from the order already stored
     * on the server.
     */
    private void commitData() {
        String CALLORDERSTR = "";
        if (mListData.size() <= 0) {
            ToastUtil.showMessage(this, "没有可以修数据提交");
            return;
        }
        // Each id is prefixed with "|", so ids a, b, c in that order give "|a|b|c"; the result
        // always starts with a separator.
        for (int i = 0; i < mListData.size(); i++) {
            CALLORDERSTR = CALLORDERSTR + "|" + mListData.get(i).getUserId();
        }
        // The stored order string is read from the first entry only, on the assumption that every
        // entry carries the same one; if it equals the freshly built string, the order was not
        // changed.
        String callor = mListData.get(0).getCallOrderStr();
        Log.d("TAg","callor="+callor+" CALLORDERSTR="+CALLORDERSTR);
        if(CALLORDERSTR.equals(callor)){
            ToastUtil.showMessage(this, "请修改呼叫顺序后再提交");
            return;
        }

        String UNITID = PrefrenceUtils.getStringUser_("UNITID", this);
        String USERID = PrefrenceUtils.getStringUser("userId", this);

        String url = "http://www.cloud-service.example:8080/hxcloud/appcity/editUnitCallOrder";
        // Sends the same USERID and RID as the fetch, plus CALLORDERSTR in its pipe-joined form.
        String json = "{" + "\"USERID\":" + "\"" + USERID + "\",\"RID\":" + "\"" + UNITID + "\",\"" + "CALLORDERSTR\":\"" + CALLORDERSTR + "\"" + "}";
        Log.d("TAg", "json=" + json);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        RequsetUtil.requsetBypost(url, body, new RequsetUtil.RequtCallback() {
            @Override
            public void onFailure(String err) {

            }

            @Override
            public void onResponse(String body) {
                // An empty body shows nothing, "101" shows a success toast, and any other parsed
                // code shows the server's msg; the local list is not reloaded after a successful
                // save.
                if (!TextUtils.isEmpty(body)) {
                    final BaseModel ben = GsonUtil.converBen(body, BaseModel.class);
                    if (ben != null && "101".equals(ben.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showMessage(HujiaoActivity.this, "修改呼叫顺序成功");

                            }
                        });

                    } else if (ben != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showMessage(HujiaoActivity.this, ben.getMsg());

                            }
                        });
                    }
                }
            }
        });
    }
}

/*
 * Shows the signed-in user's patrol tasks in a list that reloads from the server each time the
 * screen resumes. The list can also be reloaded by pulling down. The task list is kept in one
 * field that the adapter reads, so each reload changes its contents in place and then notifies the
 * adapter. Tapping a row opens the detail screen with only the row's position, not the row's data.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ra.elinker.adapter.XungengAdapter;
import com.ra.elinker.base.RequestUtil;
import com.ra.elinker.vo.XunGengList;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;

public class WuyeXungeng extends BaseActivity {
    /**
     * The same list instance is handed to the adapter in onCreate and is only cleared and refilled
     * afterwards, never reassigned, so the adapter and the reload code work on one shared list.
     */
    ArrayList<XunGengList.DataBean> xungeng = new ArrayList<>();
    private XungengAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView xungengList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuyexungeng);
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.main_srl_view);
        xungengList = (ListView) findViewById(R.id.xungeng_listView);
        adapter = new XungengAdapter(this, xungeng);
        xungengList.setAdapter(adapter);
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xungengList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WuyeXungeng.this, WuyeXungengDetail.class);
                // Only the index is passed. The detail screen fetches the same list again and
                // reads the entry at this index, so the index only matches the tapped row if the
                // server returns the tasks in the same order both times.
                intent.putExtra("item", position);
                startActivity(intent);
            }
        });
        //针对SwipeRefreshLayout设置进度条颜色及下拉事件
        swipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.black, R.color.black);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture only shows the spinner for 2000 ms. After that delay the
                // spinner is stopped and a new request is sent, so the new rows arrive later
                // through the request callback, not in this runnable.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can run after the user has left the screen, so views are
                        // touched only while the activity still exists.
                        if (!isDestroyed()) {
                            swipeRefreshLayout.setRefreshing(false);//停止刷新动画
                            adapter.notifyDataSetChanged();
                            initDataXungeng();
                        }
                    }
                }, 2000);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in onCreate, also refreshes the list when the user comes back from
        // the detail screen.
        initDataXungeng();
    }

    private void initDataXungeng() {
        RequestParams params = new RequestParams();
        // The user id is read with getStringUser and the community id with getStringUser_, and
        // they are sent as m_id and community_id.
        String USERID = PrefrenceUtils.getStringUser("MOBILE", this);
        String communityId = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        params.addBodyParameter("m_id", USERID);
        params.addBodyParameter("community_id", communityId);
        RequestUtil.requestOnSession(HttpRequest.HttpMethod.POST, "http://server.example:8080/hxcloud/appcity/findPatrolList", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String datajson = responseInfo.result;
                    // A null body ends the callback with no change and no toast.
                    if (datajson != null) {
                        Gson gson = new Gson();
                        Log.d("MainSeviceTAg", "datajson = " + datajson);
                        XunGengList updataVo = gson.fromJson(datajson, XunGengList.class);
                        // The list is replaced only when the response code equals "101". Clearing
                        // before addAll drops the rows from the last load. A null data list makes
                        // addAll throw, which the catch below reports as a failure.
                        if (updataVo != null && "101".equals(updataVo.getCode())) {
                            xungeng.clear();
                            xungeng.addAll(updataVo.getData());
                            adapter.notifyDataSetChanged();
                        } else {

                            Toast.makeText(WuyeXungeng.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON and any other exception while handling the response show the
                    // same failure toast as a network error.
                    Toast.makeText(WuyeXungeng.this, "请求失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(WuyeXungeng.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

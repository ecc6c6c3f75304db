/*
 * Shows one patrol task and its list of patrol points. The task is chosen by the list index that
 * the previous screen passes as "item". Each time the screen resumes it fetches the whole task
 * list again and takes the entry at that index. From that entry it fills the header (code, time
 * range, status) and copies the entry's points into the list shown. Tapping a point that has no
 * feedback yet opens the upload screen with the whole task as JSON and the point's position.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ra.elinker.adapter.XungengDetailAdapter;
import com.ra.elinker.base.RequestUtil;
import com.ra.elinker.vo.XunGengItem;
import com.ra.elinker.vo.XunGengList;
import com.ra.elinker.wisdomhome.Utils;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;

public class WuyeXungengDetail extends BaseActivity {
    ArrayList<XunGengList.DataBean.PatrolPointListBean> xungeng = new ArrayList<>();
    TextView number, finish_time;
    /**
     * If the intent has no "item" extra, the index is 0, so the first task in the response is
     * shown.
     */
    int postion = 0;
    private XungengDetailAdapter adapter;
    private ListView xungengList;
    /**
     * This is the task picked from the latest list response. The click handler reads its point
     * list, so it must be set before a point can be opened.
     */
    private XunGengList.DataBean patrolPointListBean;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuye_detail);
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        postion = getIntent().getIntExtra("item", 0);//上个页面任务点
        xungengList = (ListView) findViewById(R.id.detail_lv);
        number = (TextView) findViewById(R.id.number);
        finish_time = (TextView) findViewById(R.id.finish_time);
        adapter = new XungengDetailAdapter(this, xungeng);
        xungengList.setAdapter(adapter);
        xungengList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check reads the task's own point list rather than the adapter list. Both
                // lists hold the same points in the same order, because the copy loop below adds
                // them in index order. A feedback_status above zero means the point is already
                // done, so a "do not submit again" toast is shown and nothing opens.
                if (patrolPointListBean.getPatrol_point_list().get(position).getFeedback_status() > 0) {
                    Toast.makeText(WuyeXungengDetail.this, "已完成巡更请勿重复提交", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(WuyeXungengDetail.this, WuyeXungengUpload.class);
                // The whole task goes over as JSON, and the upload screen finds the point by the
                // "pos" index.
                intent.putExtra("item", new Gson().toJson(patrolPointListBean));
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
        status = (TextView) findViewById(R.id.status);
    }

    /**
     * 巡更任务详情及其任务点列表
     */
    private void initDataXungeng() {
        RequestParams params = new RequestParams();
        String USERID = PrefrenceUtils.getStringUser("MOBILE", this);
        String communityId = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        params.addBodyParameter("m_id", USERID);
        params.addBodyParameter("community_id", communityId);
        RequestUtil.requestOnSession(HttpRequest.HttpMethod.POST, "http://server.example:8080/hxcloud/appcity/findPatrolList", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String datajson = responseInfo.result;
                    if (datajson != null) {
                        Gson gson = new Gson();
                        XunGengList updataVo = gson.fromJson(datajson, XunGengList.class);
                        Log.e("onSuccess: ", updataVo.toString());
                        // This response has no code check. An index past the end of the data
                        // throws IndexOutOfBoundsException, and the catch reports it with the
                        // failure toast.
                        patrolPointListBean = updataVo.getData().get(postion);//上个页面任务点
                        number.setText(patrolPointListBean.getTask_code());
                        // The begin and end times are parsed as longs, so a non-numeric value
                        // throws NumberFormatException and ends up in the catch. The text is
                        // "begin--end" as formatted by Utils.getFormatDate.
                        finish_time.setText(Utils.getFormatDate(Long.valueOf(patrolPointListBean.getTask_begin_time())) + "--" + Utils.getFormatDate(Long.valueOf(patrolPointListBean.getTask_end_time())));

                        if (patrolPointListBean != null) {
                            // The shown points are cleared before the copy, so a reload does not
                            // add them twice. A task with a null point list leaves the list empty.
                            xungeng.clear();
                            if (patrolPointListBean.getPatrol_point_list() != null) {
                                for (int x = 0; x < patrolPointListBean.getPatrol_point_list().size(); x++) {
                                    xungeng.add(patrolPointListBean.getPatrol_point_list().get(x));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        int task_status = patrolPointListBean.getTask_status();
                        // Status values 0 to 4 map to the labels invalid, not started, not
                        // received, received and completed. Any other value leaves the status text
                        // as it was.
                        switch (task_status) {
                            case 0:
                                status.setText("无效");
                                break;
                            case 1:
                                status.setText("未开始");
                                break;
                            case 2:
                                status.setText("未接收");
                                break;
                            case 3:
                                status.setText("已接收");
                                break;
                            case 4:
                                status.setText("已完成");
                                break;
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(WuyeXungengDetail.this, "请求失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(WuyeXungengDetail.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume means the feedback status is current when the user comes back
        // from the upload screen, so the repeat-submit check sees new results.
        initDataXungeng();
    }

    /**
     * 任务点的详情
     */
    private void initDataXungeng(final XunGengList.DataBean patrolPointListBean) {
        RequestParams params = new RequestParams();
        String USERID = PrefrenceUtils.getStringUser("MOBILE", this);
        String communityId = PrefrenceUtils.getStringUser_("COMMUNITYID", this);
        params.addBodyParameter("m_id", USERID);
        params.addBodyParameter("community_id", communityId);

        // Appending "" turns the numeric ids into the strings that addBodyParameter takes.
        params.addBodyParameter("task_id", patrolPointListBean.getTask_id() + "");

        params.addBodyParameter("point_id", patrolPointListBean.getPoint_id() + "");

        params.addBodyParameter("community_id", communityId);
        RequestUtil.requestOnSession(HttpRequest.HttpMethod.POST, "http://server.example:8080/hxcloud/appcity/findPatrolPoint", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String datajson = responseInfo.result;
                    if (datajson != null) {
                        Gson gson = new Gson();
                        XunGengItem updataVo = gson.fromJson(datajson, XunGengItem.class);//任务点详情
                        // The header is filled from the task passed in as the argument, not from
                        // the response, and this happens before the code check.
                        number.setText(patrolPointListBean.getTask_code());
                        finish_time.setText(Utils.getFormatDate(Long.valueOf(patrolPointListBean.getTask_begin_time())) + "--" + Utils.getFormatDate(Long.valueOf(patrolPointListBean.getTask_end_time())));
                        Log.d("MainSeviceTAg", "datajson = " + datajson);

                        // As with the list request, the shown points are changed only when the
                        // code equals "101". Any other code shows the failure toast.
                        if (updataVo != null && "101".equals(updataVo.getCode())) {
                            xungeng.clear();
                            if (updataVo.getData() != null) {
                                for (int x = 0; x < updataVo.getData().size(); x++) {
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(WuyeXungengDetail.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(WuyeXungengDetail.this, "请求失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(WuyeXungengDetail.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

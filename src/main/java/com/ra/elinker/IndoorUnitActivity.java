/*
 * Shows the indoor units tied to the stored user and unit, and lets the user pick one as current,
 * register a new one by MAC, or delete one after a long-press dialog. Every server call goes
 * through one C2BHttpRequest with a request id (1 list, 2 delete, 3 register), and OnResponse
 * switches on that id. The list response is kept in a field, and item clicks, the delete callback
 * and the delete response all index into it. Deleting saves the row position in a field, which the
 * delete response later reads to drop the row locally.
 */
package com.ra.elinker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.adapter.IndoorUnitAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.model.RsIndoor;
import com.ra.elinker.view.CommonHintDialog;
import com.ra.elinker.vo.BaseModel;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;

/**
 * 室内机
 */
public class IndoorUnitActivity extends MBaseActivity implements View.OnClickListener, HttpListener,
        CommonHintDialog.onCheckedChanged {
    private SwipeRefreshLayout main_srl_view;
    private ListView message_listView1;
    /**
     * Holds the last list response whose code was "101". Item clicks, getChoiceData and the delete
     * response all index its data by list position.
     */
    RsIndoor rsPropertypaymentListResultVO;
    private IndoorUnitAdapter myadapter;
    private C2BHttpRequest c2BHttpRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.indoor_unit_layout);
        initView();
        // This activity is passed as the listener, so every request sent through this object comes
        // back through OnResponse.
        c2BHttpRequest = new C2BHttpRequest(this, this);
        c2BHttpRequest.setShow(true);
        initData();
    }

    /**
     * Sends the list request with id 1. FKEY comes from getKey over the user id and the very
     * timestamp sent beside it, so both must come from the same call. Values are joined into the
     * query string as they are, without encoding.
     */
    private void initData() {
        String USERID = PrefrenceUtils.getStringUser("userId", this);
        String UNITID = PrefrenceUtils.getStringUser("UNITID", this);
        String TIMESTAMP = System.currentTimeMillis() + "";
        String FKEY = c2BHttpRequest.getKey(USERID, TIMESTAMP);
        String url = "http://www.cloud-service.example:8080/hxcloud/appIndoorUnit/getIndoorUnit.do?USERID=" + USERID + "&UNITID=" + UNITID + "&FKEY=" + FKEY + "&TIMESTAMP=" + TIMESTAMP;
        c2BHttpRequest.getHttpResponse(url, 1);
    }


    private void initView() {


        main_srl_view = (SwipeRefreshLayout) findViewById(R.id.main_srl_view);
        main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Waits 2000 ms before stopping the spinner and reloading. The isDestroyed check
                // keeps the delayed task from touching views after the activity has finished.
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
        main_srl_view.setColorSchemeResources(R.color.black, R.color.black, R.color.black);
        main_srl_view.setProgressBackgroundColorSchemeResource(R.color.white);
        message_listView1 = (ListView)findViewById(R.id.message_listView1);
        message_listView1.setOnItemClickListener(new myOnitemClick());
        message_listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the hint dialog in mode 7 with the pressed row's position. Because this
                // activity is its onCheckedChanged listener, the dialog reports back through
                // getChoiceData with that position.
                CommonHintDialog dialog1 = new CommonHintDialog(IndoorUnitActivity.this, R.style.dialog, 7);
                dialog1.setPosition(position);
                dialog1.setOnCheckedChanged(IndoorUnitActivity.this);
                dialog1.show();
                // Returning true consumes the long press, so the row's plain click handler (which
                // switches units) does not also run.
                return true;
            }
        });
        this.findViewById(R.id.add_housing).setOnClickListener(this);
        this.findViewById(R.id.regis_back).setOnClickListener(this);
    }


    /**
     * Makes the clicked row the current unit. Its MAC and INDOORUNITID are saved to user
     * preferences as strings, and message 1 then shows a switch-success toast and closes the
     * activity.
     */
    public class myOnitemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

            RsIndoor.Indoor data = rsPropertypaymentListResultVO.getData().get(position);
            PrefrenceUtils.saveUser("MAC",data.getMAC()+"",IndoorUnitActivity.this);
            PrefrenceUtils.saveUser("INDOORUNITID",data.getINDOORUNITID()+"",IndoorUnitActivity.this);
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * Message 1 ends the activity after a unit is chosen. Message 2 only shows an
     * authentication-success toast and removes the loading dialog, leaving the screen open.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showMessage(getApplicationContext(),"切换成功");
                    Util.dismissLoadDialog(); //取消加载框
                    finish();
                    break;
                case 2:
                    ToastUtil.showMessage(getApplicationContext(),"认证成功");
                    Util.dismissLoadDialog(); //取消加载框
                    break;
            }
        };
    };

    /**
     * add_housing asks for a MAC in a dialog and posts a registration with request id 3.
     * regis_back just closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_housing:
                final EditText et = new EditText(this);
                new AlertDialog.Builder(this).setTitle("请输入室内机mac").setView(et)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //按下确定键后的事件
                                String mac=et.getText().toString();
                                // Only an exactly empty string is rejected, so input made only of
                                // spaces is still sent.
                                if(mac.equals("")){
                                    Toast.makeText(getApplicationContext(),"室内主机的mac不能为空！"+ mac,
                                            Toast.LENGTH_LONG).show();
                                }else{
                                    // The user, unit, block and community ids come from
                                    // preferences saved elsewhere, and go in the POST body beside
                                    // the typed MAC.
                                    String userId = PrefrenceUtils.getStringUser("userId",getApplicationContext());
                                    String UNITID = PrefrenceUtils.getStringUser("UNITID",getApplicationContext());
                                    String BLOCKID = PrefrenceUtils.getStringUser("BLOCKID",getApplicationContext());
                                    String COMMUNITYID = PrefrenceUtils.getStringUser("COMMUNITYID",getApplicationContext());
                                    RequestParams params = new RequestParams();
                                    String TIMESTAMP = System.currentTimeMillis() + "";
                                    String FKEY = c2BHttpRequest.getKey("" + userId, TIMESTAMP);
                                    params.addBodyParameter("FKEY", FKEY);
                                    params.addBodyParameter("TIMESTAMP", TIMESTAMP + "");
                                    params.addBodyParameter("USERID", userId);
                                    params.addBodyParameter("UNITID", UNITID);
                                    params.addBodyParameter("BLOCKID", BLOCKID);
                                    params.addBodyParameter("COMMUNITYID", COMMUNITYID);
                                    params.addBodyParameter("MAC", mac);

                                    c2BHttpRequest.postHttpResponse("http://www.cloud-service.example:8080/hxcloud/appIndoorUnit/register.do", params, 3);

                                }

                            }
                        }).setNegativeButton("取消", null).show();


                break;
            case R.id.regis_back:
                finish();
                break;
        }
    }

    private String onResponseResult;
    @Override
    public void OnResponse(String result, int requsetId) {
        // A null result is dropped for every request id, so the list, adapter and position stay as
        // they were.
        onResponseResult = result;
        if (onResponseResult == null) {
            return;
        } else {
            switch (requsetId) {
                case 1:
                    RsIndoor indoorResult = DataPaser.json2Bean(onResponseResult, RsIndoor.class);
                    if (indoorResult != null) {
                        // "101" is the success code checked in all three branches. Any other code
                        // in the list branch leaves the old list and adapter in place.
                        if ("101".equals(indoorResult.getCode())) {
                            rsPropertypaymentListResultVO = indoorResult;
                            // A new adapter is built on each successful load. Even an empty list
                            // replaces the old rows before the notice is shown.
                            myadapter = new IndoorUnitAdapter(this, rsPropertypaymentListResultVO.getData());
                            message_listView1.setAdapter(myadapter);
                            if (rsPropertypaymentListResultVO.getData().size() == 0) {
                                ToastUtil.showMessage1(this, "当前没有消息数据！", 300);
                                return;
                            }

                        }
                    }
                    break;
                case 2:
                    BaseModel MSG = DataPaser.json2Bean(result, BaseModel.class);
                    if (MSG != null) {
                        if ("101".equals(MSG.getCode())) {
                            ToastUtil.showMessage(this,MSG.getMsg());
                            // Uses the position saved by getChoiceData to remove the row locally
                            // rather than reloading from the server. For example, deleting row 2
                            // of 5 leaves 4 rows, and rows 3 and 4 shift down.
                            rsPropertypaymentListResultVO.getData().remove(position);
                            myadapter.setDate(rsPropertypaymentListResultVO.getData());
                        } else {
                            ToastUtil.showMessage(this,MSG.getMsg());
                        }
                    }
                    break;
                case 3:
                    BaseModel mMsg = DataPaser.json2Bean(result, BaseModel.class);
                    if (mMsg != null) {
                        if ("101".equals(mMsg.getCode())) {
                            ToastUtil.showMessage(this,mMsg.getMsg());
                            // After a successful registration the whole list is fetched again, so
                            // the new unit shows up with its server-side ids.
                            initData();
                        } else {
                            ToastUtil.showMessage(this,mMsg.getMsg());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Written only by getChoiceData and read only by the delete response, linking each delete
     * request to the row it removes.
     */
    private int position;
    @Override
    public void getChoiceData(int position) {
        this.position = position;

        int messageid = rsPropertypaymentListResultVO.getData().get(position).getINDOORUNITID();
        String userId = PrefrenceUtils.getStringUser("userId",this);
        String TIMESTAMP = System.currentTimeMillis() + "";
        String FKEY = c2BHttpRequest.getKey("" + userId, TIMESTAMP);
        c2BHttpRequest.getHttpResponse("http://www.cloud-service.example:8080/hxcloud/appIndoorUnit/delIndoorUnit.do?USERID="
                + userId + "&INDOORUNITID=" + messageid
                + "&FKEY=" + FKEY + "&TIMESTAMP=" + TIMESTAMP, 2);

    }


}

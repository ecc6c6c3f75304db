/*
 * Shows the indoor unit's linkage entries fetched from the server and lets the user open or delete
 * one. onResume calls initData, which sends a signed list request with code 1, and OnResponse
 * parses the reply into rsLinkage and binds an adapter. A long press opens a hint dialog that
 * calls back getChoiceData with the row index, which stores it and sends a delete request with
 * code 2. A successful delete reply removes that stored row from rsLinkage, so the two callbacks
 * share both fields.
 */
package com.ra.elinker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ra.elinker.adapter.LinkageAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.view.CommonHintDialog;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.LinkageMaster;
import com.ra.elinker.vo.RsLinkage;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * 主界面显示所有联动，点击可以进入详情界面，长按可以删除
 */
public class SmartLinkageMainActivity extends BaseActivity implements HttpListener, View.OnClickListener, CommonHintDialog.onCheckedChanged {
    private ListView listView;
    private LinkageAdapter linkageAdapter;
    /**
     * Last parsed list reply; item clicks, long-press deletion and delete replies all index into
     * its data, so these need a successful load first.
     */
    RsLinkage rsLinkage;
    private Context context;
    private int position;//每次被长按是当前的位置
    private C2BHttpRequest c2bHttpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.smart_home_linkage);
        listView = (ListView) findViewById(R.id.message_listView1);
        // 返回键
        findViewById(R.id.regis_back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        // Replies come back to OnResponse with the request code given to getHttpResponse.
        c2bHttpRequest = new C2BHttpRequest(this, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes rsLinkage's data directly, because the adapter was
                // built from that same list.
                LinkageMaster data = rsLinkage.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // Opens the add screen with the selected entry serialized under the key "data".
                openActivity(SmartLinkageAddActivity.class, bundle);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                CommonHintDialog commonHintDialog = new CommonHintDialog(SmartLinkageMainActivity.this, R.style.dialog, 5);
                // The dialog hands this row index back through getChoiceData.
                commonHintDialog.setPosition(position);
                commonHintDialog.setOnCheckedChanged(SmartLinkageMainActivity.this);
                commonHintDialog.show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });

    }

    private void initData() {
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", getApplicationContext());
        //获取当前时间
        long timestamp = System.currentTimeMillis();
        // The key is derived from the unit id and the current millisecond timestamp, and both are
        // also sent in the query; a null id becomes the text "null" here.
        String key = c2bHttpRequest.getKey("" + INDOORUNITID, "" + timestamp);
        String url = "http://www.community-server.example:8080/hxcloud/appIndoorUnit/getLinkage.do?INDOORUNITID=" + INDOORUNITID + "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
        // Code 1 routes the reply to the list-loading branch.
        c2bHttpRequest.getHttpResponse(url, 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add screen.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regis_back:
                SmartLinkageMainActivity.this.finish();
                break;
            case R.id.add:
                setClass(getApplicationContext(), SmartLinkageAddActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void OnResponse(String res, int requestCode2) {
        // A null reply is ignored and the current list stays.
        if (res != null) {
            if (requestCode2 == 1) {
                rsLinkage = DataPaser.json2Bean(res, RsLinkage.class);
                // Only code "101" counts as success; any other code keeps the previous rows on
                // screen.
                if (rsLinkage != null && "101".equals(rsLinkage.getCode())) {
                    if (rsLinkage.getData().size() == 0) {
                        ToastUtil.showMessage1(this, "当前没有消息数据！", 300);
                        // Clearing the adapter removes rows left from an earlier load.
                        listView.setAdapter(null);
                        return;
                    }
                    linkageAdapter = new LinkageAdapter(getApplicationContext(), rsLinkage.getData());
                    listView.setAdapter(linkageAdapter);
                }

            } else if (requestCode2 == 2) {
                BaseModel base = DataPaser.json2Bean(res, BaseModel.class);
                if (base != null) {
                    if ("101".equals(base.getCode())) {
                        ToastUtil.showMessage(this, base.getMsg());
                        // Removes the row at the position stored by getChoiceData before giving
                        // the list back to the adapter, keeping the shown rows and rsLinkage
                        // aligned.
                        rsLinkage.getData().remove(position);
                        linkageAdapter.setDeviceInfos(rsLinkage.getData());
                        linkageAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMessage(this, base.getMsg());
                    }
                }
            }
        }
    }

    @Override
    public void getChoiceData(int position) {
        this.position = position;
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", getApplicationContext());
        // The server identifies the entry to delete by its master NAME.
        String NAME = rsLinkage.getData().get(position).getMaster().getNAME();
        //获取当前时间
        long timestamp = System.currentTimeMillis();
        String key = c2bHttpRequest.getKey("" + INDOORUNITID, "" + timestamp);
        String url = "http://www.community-server.example:8080/hxcloud/appIndoorUnit/delLinkage.do?INDOORUNITID=" + INDOORUNITID + "&NAME=" + NAME + "&FKEY=" + key + "&TIMESTAMP=" + timestamp;
        // Code 2 sends the reply to the delete branch of OnResponse.
        c2bHttpRequest.getHttpResponse(url, 2);
    }
}

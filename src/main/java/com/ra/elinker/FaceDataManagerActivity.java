/*
 * Lists the user's registered faces and launches face capture. Each load first clears Glide's
 * caches and asks the server for the unit's face type. It then fetches either faceList (type 1) or
 * faceFileList (any other type), replaces the shared list on the UI thread and passes the type to
 * the adapter. Adding is refused at three or more entries. Otherwise the permissions are requested
 * if needed, then the capture screen matching the type opens. The activity stays registered on
 * EventBus from onCreate to onDestroy, so FACE_ADD_SUCCESS triggers a reload, as does
 * pull-to-refresh after a two-second delay.
 */
package com.ra.elinker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ra.app.App;
import com.ra.elinker.adapter.FaceDataAdapter;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.DeviceTypeBen;
import com.ra.elinker.vo.FaceDataBen;
import com.ra.oss.EventFlag;
import com.ra.oss.GlideCacheUtil;
import com.ra.oss.GsonUtil;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人脸录入管理界面
 */

public class FaceDataManagerActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvAdd;
    private ImageView mImgBack;
    private SwipeRefreshLayout mSwRefresh;
    private RecyclerView mRecycler;
    /**
     * The adapter is built on this instance, and reloads change it in place (clear then addAll) on
     * the UI thread before notifyDataSetChanged.
     */
    private List<FaceDataBen.DataBean> mListData=new ArrayList<>();
    private FaceDataAdapter mAdapter;
    private int mCurrPage=1;
    /**
     * Stays 2 until a facetype reply with code "101" overwrites it, so an add before then opens
     * FaceCollectDataActivity rather than the PingAn screen.
     */
    private int mType = 2;


    public static void startSelf(Context context){
        Intent intent=new Intent(context,FaceDataManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facedata_manager);
        // Registered before initData so a success event from a capture screen opened from here is
        // received.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mTvAdd = (TextView) findView(R.id.face_add);
        mImgBack = (ImageView) findView(R.id.face_back);
        mSwRefresh = (SwipeRefreshLayout) findView(R.id.face_swipfreshlayout);
        mRecycler = (RecyclerView) findView(R.id.face_recyclerview);
        mTvAdd.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        /**
         *设置背景和属性
         */
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown for two seconds before the reload; the isDestroyed check
                // stops a delayed run from touching a finished activity.
                mSwRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isDestroyed()){
                            mSwRefresh.setRefreshing(false);
                            initData();
                        }
                    }
                },2000);
            }
        });
        mSwRefresh.setColorSchemeResources(R.color.black,
                R.color.black,
                R.color.black);
        //设置背景
        mSwRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        //创建布局管理器
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator=new DefaultItemAnimator();
        mRecycler.setItemAnimator(itemAnimator);
        mAdapter = new FaceDataAdapter(this, mListData);
        mRecycler.setAdapter(mAdapter);
    }

    private void initData() {
        GlideCacheUtil.getInstance().clearImageMemoryCache(this);
        GlideCacheUtil.getInstance().clearImageDiskCache(this);

        String UNITID = PrefrenceUtils.getStringUser_("UNITID", this);
        // UNITID is appended to the query string as stored, without URL encoding.
        String url = "http://www.facecloud.example:8080/hxcloud/appcity/facetype" + "?UNITID=" + UNITID;
        RequsetUtil.requsetByget(url, null, new RequsetUtil.RequtCallback() {
            @Override
            public void onFailure(String erroe) {

            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    DeviceTypeBen devicetypeben = GsonUtil.converBen(result, DeviceTypeBen.class);
                    if (devicetypeben != null && devicetypeben.getData() != null) {
                        // Only code "101" with data present proceeds; any other reply leaves the
                        // current list unchanged and shows nothing.
                        if (devicetypeben.getCode().equals("101")) {
                            mType = devicetypeben.getData().getType();
                            Log.d("Http", "uuid" + UNITID);
                            String time = "" + System.currentTimeMillis();
                            String MOBILE = PrefrenceUtils.getStringUser_("MOBILE", App.applicationContext);
                            // FKEY uses the same MOBILE-plus-timestamp derivation as the capture
                            // screen's form post.
                            String key = RequsetUtil.getKey("" + MOBILE, time);
                            String useid = PrefrenceUtils.getStringUser("userId", App.applicationContext);
                            Map<String, String> map = new HashMap<>();
                            map.put("UNITID", UNITID);
                            map.put("FKEY", key);
                            map.put("TIMESTAMP", time);
                            map.put("MOBILE", MOBILE);
                            map.put("USERId", useid);
                            String str_city = "http://www.facecloud.example:8080/hxcloud/appcity/faceList";
                            // Type 1 selects faceList; 2, the default, or any other value selects
                            // faceFileList.
                            if(mType!= 1) {
                                str_city = "http://www.facecloud.example:8080/hxcloud/appcity/faceFileList";
                            }
                            RequsetUtil.requsetByget(str_city,
                                    map,
                                    new RequsetUtil.RequtCallback() {
                                        @Override
                                        public void onFailure(String erroe) {
                                            showMessage("获取人脸列表失败");
                                        }

                                        @Override
                                        public void onResponse(String result) {
                                            FaceDataBen faceDataBen = GsonUtil.converBen(result, FaceDataBen.class);
                                            if (faceDataBen != null && faceDataBen.getData() != null) {
                                                if ("101".equals(faceDataBen.getCode())) {
                                                    // The list is changed only on the UI thread because
                                                    // the RecyclerView reads it there during layout.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mListData.clear();
                                                            mListData.addAll(faceDataBen.getData());
                                                            if (mAdapter != null) {
                                                                mAdapter.setmType(mType);
                                                                mAdapter.notifyDataSetChanged();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // A parsed reply with a non-"101" code shows the
                                                    // server's own message instead of the generic
                                                    // failure text.
                                                    showMessage(faceDataBen.getMsg());
                                                }
                                            } else {
                                                showMessage("获取人脸列表失败");
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    /** Shows a toast from okhttp's thread, on the UI thread. */
    private void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessage(FaceDataManagerActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.face_add:
                // Counts the entries currently loaded, so if loading failed the list is empty and
                // adding is allowed.
                if (mListData.size() >= 3) {
                    ToastUtil.showMessage(this, getString(R.string.toast_msg_facedatalimit));
                } else {
                    //检查权限
                    if (!checkPermissions(NEEDED_PERMISSIONS)) {
                        // The outcome arrives in onRequestPermissionsResult, which opens the
                        // capture screen only if every permission was granted.
                        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
                    } else {
                        jumpToCollectFace();
                    }
                }
                break;
            case R.id.face_back:
                finish();
                break;
        }
    }

    /**
     * 判断
     *  跳转到人脸采集界面
     */
    private void jumpToCollectFace() {
        // Type 1 opens the PingAn capture screen; every other type opens FaceCollectDataActivity.
        if(mType  == 1){
            FaceCollectDataPingAnActivity.startSelf(this);
        }else{
            FaceCollectDataActivity.startSelf(this);
        }
    }

    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
    };
    /**
     * Request code matched in onRequestPermissionsResult to recognise this permission request.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;

    /**
     * 一次性申请这些权限
     * 获取是否有对应的权限
     */
    private boolean checkPermissions(String[] neededPermissions) {
        // A null or empty list counts as granted.
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            // The non-short-circuit &= still checks every permission, but one denial keeps the
            // result false.
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            boolean isAllGranted = true;
            // With an empty grantResults array the loop never runs, isAllGranted stays true, and
            // the capture screen opens.
            for (int grantResult : grantResults) {
                isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                jumpToCollectFace();
            } else {
                Toast.makeText(this, "权限被拒绝！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy ensures no further events are delivered while the
        // activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so initData may be called directly; any event type is accepted
     * here and filtered below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void event(Object evet) {
        try {
            // A non-String event makes the cast throw; the exception is caught and printed, and
            // the event is otherwise ignored.
            String event = (String) evet;
            if(EventFlag.FACE_ADD_SUCCESS.equals(event)){
                initData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}

package com.ra.elinker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ra.elinker.adapter.GridViewFunctionAdapter;
import com.ra.elinker.vo.DeviceTypeBen;
import com.ra.oss.GsonUtil;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;

/**
 * The main screen's home tab: the user's house, and the property services, each opening its
 * screen (by class name).
 */
public class MainActivity extends Fragment {
    static final String[] NAMES = {"物业账单", "报事报修", "联系物业", "装修申请", "摆摊申请", "房屋租赁",
            "可视对讲", "呼叫转移", "智慧停车", "物业巡更", "人脸采集", "人脸管理"};
    static final String[] SCREENS = {"BillListActivity", "RepairListActivity", "ContactPropertyList", "ApplyZxActivity",
            "StallApplyActivity", "MyHouseLeaseList", "HuhutongActivity", "HujiaoActivity",
            "SmartParkingActivity", "WuyeXungeng", "FaceCollectDataPingAnActivity", "FaceDataManagerActivity"};
    private View mView;
    private TextView housing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.main_entries, container, false);
        housing = (TextView) mView.findViewById(R.id.title);
        showEntries(mView, NAMES, SCREENS, R.drawable.tongyong);
        GridView grid = (GridView) mView.findViewById(R.id.gridView1);
        final AdapterView.OnItemClickListener open = grid.getOnItemClickListener();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if ("人脸采集".equals(NAMES[position])) {
                    collectFace();
                } else {
                    open.onItemClick(parent, v, position, id);
                }
            }
        });
        refresh();
        return mView;
    }

    /** Fills the grid with the entries; a tap opens the screen com.ra.elinker.SCREEN. */
    public static void showEntries(View view, String[] names, final String[] screens, int icon) {
        int[] icons = new int[names.length];
        java.util.Arrays.fill(icons, icon);
        GridView grid = (GridView) view.findViewById(R.id.gridView1);
        grid.setAdapter(new GridViewFunctionAdapter(view.getContext(), names, icons));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                intent.setClassName(v.getContext(), "com.ra.elinker." + screens[position]);
                v.getContext().startActivity(intent);
            }
        });
    }

    /** 人脸采集: the unit's face type chooses the screen, as FaceDataManagerActivity.jumpToCollectFace does. */
    private void collectFace() {
        final Activity activity = getActivity();
        String url = "http://www.facecloud.example:8080/hxcloud/appcity/facetype?UNITID=" + PrefrenceUtils.getStringUser_("UNITID", activity);
        RequsetUtil.requsetByget(url, null, new RequsetUtil.RequtCallback() {
            @Override
            public void onFailure(String error) {
                open(2);
            }

            @Override
            public void onResponse(String result) {
                DeviceTypeBen type = GsonUtil.converBen(result, DeviceTypeBen.class);
                open(type != null && "101".equals(type.getCode()) && type.getData() != null ? type.getData().getType() : 2);
            }

            private void open(final int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            FaceCollectDataPingAnActivity.startSelf(activity);
                        } else {
                            FaceCollectDataActivity.startSelf(activity);
                        }
                    }
                });
            }
        });
    }

    /** Shows the house saved at sign-in. */
    public void refresh() {
        if (housing != null && getActivity() != null) {
            housing.setText(PrefrenceUtils.getStringUser_("HOUSING", getActivity()));
        }
    }

    /** A picture chosen for the home tab (request 13): nothing on this tab takes one yet. */
    public void onMainActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}

/*
 * Hosts the smart-home section as a fragment whose ViewPager holds three child fragments, switched
 * either by swiping or by tapping one of three tab layouts. Each switch goes through setSelect,
 * which restyles the tabs through setTab, toggles the back icon and moves the pager, so the tab
 * highlight and the page stay in step. The pager is kept in a static field so goVideoPager can
 * move it without an instance. The back icon opens a confirm dialog that runs LogoutTask.
 * OnResponse handles request id 1 by opening SmartSetActivity and raising the static isSetMM flag
 * when the code is "101".
 */
package com.ra.elinker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.app.App;
import com.ra.elinker.adapter.ViewPagerAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.fragment.DefendFragment;
import com.ra.elinker.fragment.MySmartHomePager;
import com.ra.elinker.fragment.SenceFragment;
import com.ra.elinker.model.CoolTouch;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.wisdomhome.MySmartHomeSetting;
import com.ra.util.DataPaser;
import com.ra.videogo.widget.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class MyHome extends Fragment implements View.OnClickListener, HttpListener {
    /**
     * Static so goVideoPager can reach it; it holds the pager found by the instance that most
     * recently ran initView, and it is null until initView has run once.
     */
    private static ViewPager viewPager;
    /**
     * Set to true by OnResponse after it starts SmartSetActivity for a "101" reply to request id
     * 1; nothing in this class resets it.
     */
    public static boolean isSetMM = false;
    private RequestParams params;
    private View mView;
    private FragmentActivity mContext;
    private LinearLayout layoutScene, layoutVideo, layoutSecurity;
    private ImageView ivScene, ivVideo, ivSecurity;
    private TextView tvScene, tvVideo, tvSecurity;
    private MySmartHomePager smartHomeSceneFragment;
    private DefendFragment smartHomeSecurityFragment;
    private SenceFragment monitorFragment;
    /**
     * Pages in pager order: index 0 MySmartHomePager, 1 SenceFragment, 2 DefendFragment, as
     * appended in initView.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ViewPagerAdapter viewPagerAdapter;
    private C2BHttpRequest c2BHttpRequest;
    private String accessToken;
    private ImageView regisBack;
    CoolTouch.AccessToken accessTokenRemote;
    private TextView title;
    private TextView tv_price;
    private TextView tv_count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so a recreated view returns the same instance, and
        // initView, which appends to fragmentList, runs only once per fragment instance.
        if (mView == null) {
            mContext = getActivity();
            c2BHttpRequest = new C2BHttpRequest(getActivity(), this);
            mView = inflater.inflate(R.layout.smart_home_laout, container, false);
            initView();
        }
        return mView;
    }

    public void refresh() {

    }

    /**
     * Jumps to index 2, the third page added in initView (the DefendFragment); it needs initView
     * to have run first, otherwise viewPager is still null and the call throws a
     * NullPointerException.
     */
    public static void goVideoPager() {
        viewPager.setCurrentItem(2);
    }

    private void initView() {
        regisBack = (ImageView) mView.findViewById(R.id.regis_back);
        viewPager = (ViewPager) mView.findViewById(R.id.pager);
        mView.findViewById(R.id.smart_set).setOnClickListener(this);

        layoutScene = (LinearLayout) mView.findViewById(R.id.layout_scene);
        layoutVideo = (LinearLayout) mView.findViewById(R.id.layout_video);
        layoutSecurity = (LinearLayout) mView.findViewById(R.id.layout_security);


        ivScene = (ImageView) mView.findViewById(R.id.iv_scene);
        ivVideo = (ImageView) mView.findViewById(R.id.iv_video);
        ivSecurity = (ImageView) mView.findViewById(R.id.iv_security);

        tvScene = (TextView) mView.findViewById(R.id.tv_scene);
        tvVideo = (TextView) mView.findViewById(R.id.tv_video);
        tvSecurity = (TextView) mView.findViewById(R.id.tv_security);
        layoutScene.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        layoutSecurity.setOnClickListener(this);

        regisBack.setOnClickListener(this);


        smartHomeSceneFragment = new MySmartHomePager();
        monitorFragment = new SenceFragment();
        smartHomeSecurityFragment = new DefendFragment();

        fragmentList.add(smartHomeSceneFragment);
        fragmentList.add(monitorFragment);
        fragmentList.add(smartHomeSecurityFragment);


        // Child pages are handed to the activity's support fragment manager, not to this
        // fragment's child manager.
        viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList, getActivity());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Re-applies the current item on every scroll callback, so a swipe updates the tab
                // highlight and back-icon visibility the same way a tab tap does.
                setSelect(viewPager.getCurrentItem());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first page, with its tab highlighted and the back icon hidden.
        setSelect(0);
    }


    @Override
    public void OnResponse(String result, int reqId) {

        // Only request id 1 is handled; other ids and a null body are ignored, and a body that
        // parses to null is skipped.
        if (reqId == 1) {
            if (result == null)
                return;
            BaseModel guestPass = DataPaser.json2Bean(result, BaseModel.class);
            if(guestPass!=null){
                // Code "101" opens SmartSetActivity and raises isSetMM; any other code shows the
                // server's message in a toast.
                if ("101".equals(guestPass.getCode())) {
                    startActivity(new Intent(mContext, SmartSetActivity.class));
                    isSetMM = true;
                } else {
                    ToastUtil.showMessage(getActivity(), guestPass.getMsg());
                }
            }

        }

    }


    @Override
    public void onClick(View view) {

        // The tab layouts map to pages 0, 1 and 2, in the same order as fragmentList.
        switch (view.getId()) {
            case R.id.layout_scene:
                setSelect(0);
                break;
            case R.id.layout_video:
                setSelect(1);
                break;
            case R.id.layout_security:
                setSelect(2);
                break;


            case R.id.regis_back:
                popLogoutDialog();
                break;

            case R.id.smart_set:
                startActivity(new Intent(getActivity(), MySmartHomeSetting.class));
                break;

        }
    }

    /**
     * Reports only the connected state of the Wi-Fi network from ConnectivityManager, so a
     * connection over another network type still returns false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isConnectedWifi = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo.isConnected()) {
            isConnectedWifi = true;
        } else {
            isConnectedWifi = false;
        }
        return isConnectedWifi;
    }

    /**
     * 选中的Item
     *
     * @param i 页码
     */
    private void setSelect(int i) {
        // The back icon is shown only on page 1 and only when accessToken is non-empty. On page 1
        // with a null or empty token its visibility is left unchanged, and every other page hides
        // it.
        if (i == 1) {
            if (accessToken != null && !accessToken.equals("")) {
                regisBack.setVisibility(View.VISIBLE);
            }
        } else {
            regisBack.setVisibility(View.GONE);
        }

        // Tab styling is updated before the pager is moved to the same index.
        setTab(i);
        viewPager.setCurrentItem(i);


    }

    /**
     * 重置标签状态并高亮选中的标签
     *
     * @param index 选中的页码
     */
    private void setTab(int index) {
        // Every tab is first reset to its normal drawable and white text so that only one stays
        // highlighted; an index outside 0 to 2 leaves all three in the normal state.
        ivScene.setBackground(getResources().getDrawable(R.drawable.scene_n));
        ivVideo.setBackground(getResources().getDrawable(R.drawable.video_n));
        ivSecurity.setBackground(getResources().getDrawable(R.drawable.security_n));
        tvScene.setTextColor(getResources().getColor(R.color.white));
        tvVideo.setTextColor(getResources().getColor(R.color.white));
        tvSecurity.setTextColor(getResources().getColor(R.color.white));
        switch (index) {
            case 0:
                ivScene.setBackground(getResources().getDrawable(R.drawable.scene_p));
                tvScene.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 1:
                ivVideo.setBackground(getResources().getDrawable(R.drawable.video_p));
                tvVideo.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 2:
                ivSecurity.setBackground(getResources().getDrawable(R.drawable.security_p));
                tvSecurity.setTextColor(getResources().getColor(R.color.orange));
                break;
        }
    }


    private void popLogoutDialog() {
        // Confirming starts LogoutTask; the negative button does nothing beyond the dialog's own
        // dismissal.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle(R.string.exit);
        dialog.setMessage(R.string.exit_tip);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                new LogoutTask().execute();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.create().show();
    }


    public void AddDevices(int requestCode, int resultCode, Intent intent) {
        // Acts only for request code 100 with result code 101. The -1 defaults mark a missing
        // camera number or video level, and either of these, or an empty serial, ends the method
        // early.
        if (resultCode == 101 && requestCode == 100) {
            String deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            int cameraNo = intent.getIntExtra("com.videogo.EXTRA_CAMERA_NO", -1);
            int videoLevel = intent.getIntExtra("video_level", -1);
            if (TextUtils.isEmpty(deviceSerial)) {
                return;
            }
            if (videoLevel == -1 || cameraNo == -1) {
                return;
            }
        }


    }


    /**
     * Shows a non-cancellable wait dialog on the UI thread, then calls the OpenSDK logout off that
     * thread in doInBackground.
     */
    private class LogoutTask extends AsyncTask<Void, Void, Void> {
        private Dialog mWaitDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            App.getOpenSDK().logout();
            return null;
        }
    }


}

package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ra.util.PrefrenceUtils;

/** The main screen's "me" tab: the user's name and phone, and the user's screens (by class name). */
public class MeFragment extends Fragment {
    private static final String[] NAMES = {"个人信息", "房屋认证", "我的车辆", "收货地址", "我的订单", "室内机",
            "蓝牙开门"};
    private static final String[] SCREENS = {"MemberInfoActivity", "HousingAuthorityActivity",
            "CarManager", "AddressManageActivity1", "MyOrderActivity", "IndoorUnitActivity", "BlueToothActivity"};
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_entries, container, false);
        title = (TextView) view.findViewById(R.id.title);
        MainActivity.showEntries(view, NAMES, SCREENS, R.drawable.mine_defualt);
        refresh();
        return view;
    }

    /** Shows the signed-in user. */
    public void refresh() {
        if (title != null && getActivity() != null) {
            title.setText(PrefrenceUtils.getStringUser_("USERNAME", getActivity()) + "  "
                    + PrefrenceUtils.getStringUser_("MOBILE", getActivity()));
        }
    }

    /** A head picture chosen (request 10): the user-info screen handles the picture itself. */
    public void onMeActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}

package com.ra.elinker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The shop's entries, each opening its screen (by class name); the community tab itself is Business_Fragment. */
public class ShequFragement extends Fragment {
    private static final String[] NAMES = {"我的订单", "收货地址", "社区通知"};
    private static final String[] SCREENS = {"MyOrderActivity", "AddressManageActivity1", "BusinessInfoActivity"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_entries, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.tab_community);
        MainActivity.showEntries(view, NAMES, SCREENS, R.drawable.shop_click);
        return view;
    }
}

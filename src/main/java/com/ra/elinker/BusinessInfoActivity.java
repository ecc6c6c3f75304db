/*
 * Shows two message tabs, titled from PagerAdapter.tabs, in a ViewPager driven by a
 * TabPageIndicator. onCreate binds the indicator and pager, wires the back button to finish, then
 * initViewPager sets the adapter and only afterwards attaches the indicator, so the indicator
 * reads a pager that already has its pages. PagerAdapter hands each position a
 * BusinessInfoItemFragment whose "type" argument is that position, so tab 0 loads system messages
 * and tab 1 loads notices.
 */
package com.ra.elinker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ra.widget.h.TabPageIndicator;

public class BusinessInfoActivity extends BaseActivity {
    private ImageView mImgBack;
    private ViewPager mViewpager;
    private TabPageIndicator mIndicator;
    private PagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);
        mIndicator = findViewById(R.id.tab_indicator);
        mViewpager = findViewById(R.id.viewpager);

        findViewById(R.id.business_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();

    }

    private void initView() {
        initViewPager();
    }

    private void initViewPager() {
        mAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mAdapter);
        // The indicator is attached after setAdapter and starts on page 0, the system message tab.
        mIndicator.setViewPager(mViewpager, 0);
    }

    /**
     * Page count and titles both come from tabs, so adding a title adds a page; getItem then maps
     * every position other than 0 to the same cached mFragInfo.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {

        public static String[] tabs = new String[]{"系统消息", "通知"};
        private BusinessInfoItemFragment mFragSysMsg;
        private BusinessInfoItemFragment mFragInfo;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is built at most once and kept in a field, so repeated getItem calls
            // for a position return the same instance with the same "type" argument.
            if (position == 0) {
                if (mFragSysMsg == null) {
                    mFragSysMsg = new BusinessInfoItemFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", position);
                    mFragSysMsg.setArguments(bundle);
                }
                return mFragSysMsg;
            } else {
                if (mFragInfo == null) {
                    mFragInfo = new BusinessInfoItemFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", position);
                    mFragInfo.setArguments(bundle);
                }
                return mFragInfo;
            }

        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }
}

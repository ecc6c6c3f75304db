/*
 * Finds families reachable on the local network in two steps: a broadcast search for gateways,
 * then a family query for the uids of the gateways found. searchFamily first creates the
 * SearchFamilyInLAN helper, because the gateway callback hands its uid list straight to it. The
 * gateway search runs only on Wi-Fi; otherwise the listener gets an error code at once. Both
 * helpers are created lazily once and reused. Results reach the caller only through the listener
 * set with setOnSearchFamilyListener.
 */
package com.zenlavex.homemate.model.family;

import android.content.Context;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.searchgateway.SearchGateway;
import com.zenlavex.searchgateway.bo.GatewayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询家庭帐号
 * 1.发送广播查询网关
 * <p>
 * 2.查询家庭
 */
public class SearchFamily {

    private Context mContext;
    private SearchGateway mSearchGateway;
    private SearchFamilyInLAN mSearchFamilyInLAN;
    /**
     * May stay null. Each callback checks it, so results are dropped when no listener is set.
     */
    private OnSearchFamilyListener mOnSearchFamilyListener;

    public SearchFamily(Context context) {
        this.mContext = context;
    }

    private void initSearchFamilyInLAN() {
        if (mSearchFamilyInLAN != null) {
            return;
        }
        // The anonymous subclass turns the helper's callbacks into listener calls, so SearchFamily
        // needs no event handling of its own.
        mSearchFamilyInLAN = new SearchFamilyInLAN() {

            @Override
            public void onMainThreadFailResult(BaseEvent event) {
                MyLogger.kLog().w("Fail:" + event);
                if (mOnSearchFamilyListener != null) {
                    // Forwards only the result code from the failed event.
                    mOnSearchFamilyListener.onSearchFail(event.getResult());
                }
            }

            @Override
            public void onSearchedFamilies(List<Family> families) {
                if (mOnSearchFamilyListener != null) {
                    mOnSearchFamilyListener.onSearchedFamilies(families);
                }
            }
        };

    }

    /**
     * 初始化搜索网关
     */
    private void initSearchGateway() {
        if (mSearchGateway != null) {
            return;
        }
        // Created once, with the current context, and reused on later searches.
        mSearchGateway = new SearchGateway(mContext) {
            @Override
            public void onSearch(List<GatewayInfo> gatewayInfos) {
                // Collects gateway uids in the order found, for example two gateways give a
                // two-element list. A null or empty gateway list still triggers a family query,
                // with an empty uid list.
                List<String> uids = new ArrayList<String>();
                if (CollectionUtils.isNotEmpty(gatewayInfos)) {
                    for (GatewayInfo gatewayInfo : gatewayInfos) {
                        uids.add(gatewayInfo.uid);
                    }
                }
                // Relies on initSearchFamilyInLAN having run, which searchFamily does before
                // starting the gateway search.
                mSearchFamilyInLAN.searchFamily(uids);
            }
        };
    }

    /**
     * 第一步
     */
    public void searchFamily() {
        initSearchFamilyInLAN();
        if (NetUtil.isWifi(mContext)) {
            initSearchGateway();
            mSearchGateway.search();
        } else {
            if (mOnSearchFamilyListener != null) {
                //非wifi连接
                final int errCode = NetUtil.isNetworkEnable(mContext) ? 316 : 319;
                mOnSearchFamilyListener.onSearchFail(errCode);
            }
        }
    }

    public void stopSearchFamily() {
        // Each helper is stopped only if it was created, so calling this before any search does
        // nothing.
        if (mSearchGateway != null) {
            mSearchGateway.stopSearch();
        }
        if (mSearchFamilyInLAN != null) {
            mSearchFamilyInLAN.stopProcessResult();
        }
    }

    public void setOnSearchFamilyListener(OnSearchFamilyListener onSearchFamilyListener) {
        this.mOnSearchFamilyListener = onSearchFamilyListener;
    }
}

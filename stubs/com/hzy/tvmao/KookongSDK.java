/*
 * Stand-in for the Kookong infrared code library (a vendor cloud, not served by any registry):
 * only the members the homemate SDK calls.
 */
package com.hzy.tvmao;

import android.content.Context;

import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.model.db.bean.ChannelInfo;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;

/**
 * The IR code library's entry. There is no library service on this machine: init keeps the
 * token, and every lookup fails with {@link #NO_SERVICE} (or, without init, {@link #NOT_INIT}).
 */
public class KookongSDK {
    public static final int NOT_INIT = -1;
    public static final int NO_SERVICE = -2;

    private static String token;

    public static boolean init(Context context, String userToken) {
        token = userToken;
        return context != null && userToken != null && userToken.length() > 0;
    }

    private static <T> void fail(IRequestResult<T> result) {
        if (token == null) {
            result.onFail(NOT_INIT, "KookongSDK not initialised");
        } else {
            result.onFail(NO_SERVICE, "IR code library unreachable");
        }
    }

    public static void getAllRemoteIds(int brandId, int cid, int pid, int remoteType, IRequestResult<RemoteList> result) {
        fail(result);
    }

    public static void getAllRemoteIds(int brandId, int spProviderId, String operater, IRequestResult<RemoteList> result) {
        fail(result);
    }

    public static void getAreaId(String countryCode, String provinceCode, String cityCode, IRequestResult<Integer> result) {
        fail(result);
    }

    public static void getBrandListFromNet(int cid, String countryCode, IRequestResult<BrandList> result) {
        fail(result);
    }

    public static void getIPTV(int brandId, IRequestResult<StbList> result) {
        fail(result);
    }

    public static void getIRDataById(String did, int codeSetId, IRequestResult<IrDataList> result) {
        fail(result);
    }

    public static void getOperaters(int areaId, IRequestResult<SpList> result) {
        fail(result);
    }

    /**
     * The library's description of a TV channel; none is known without the service.
     */
    public static ChannelInfo getChannelInfo(int channelId, String countryId, int isHd) {
        return null;
    }
}

/*
 * Wraps calls into the Kookong SDK for infrared remote data: brands, remote ids, operators, IPTV
 * boxes, area ids and IR code sets. Each lookup hands the SDK an anonymous IRequestResult that
 * forwards onFail and onSuccess to the caller's callback with the arguments unchanged. Results
 * therefore reach the caller on whatever thread and at whatever time the SDK calls back. init
 * registers the user token with the SDK through the static context and reports the result as a
 * boolean.
 */
package com.zenlavex.homemate.api;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;

/**
 * A api can easly to use magiccube device.
 */
public class MagicCubeApi extends ZenlavexApi {

    /**
     * The caller's callback is invoked with no null check, so requestResult must not be null; the
     * failure code and message, and the success url and list, pass through unchanged.
     */
    public static void getAllRemoteIds(int brandId, int cid, int pid, int remoteType, final IRequestResult<RemoteList> requestResult) {
        // brandId, cid, pid and remoteType are handed to the SDK in the order received.
        KookongSDK.getAllRemoteIds(brandId, cid, pid, remoteType, new IRequestResult<RemoteList>() {
            @Override
            public void onFail(Integer code, String msg) {
                requestResult.onFail(code, msg);
            }

            @Override
            public void onSuccess(String url, RemoteList msg) {
                requestResult.onSuccess(url, msg);
            }
        });
    }

    /**
     * Gets all remote ids.
     *
     * @param brandId         the brand id
     * @param spProviderId    the sp provider id
     * @param operater        the operater
     * @param requestResultI0 the request result
     */
    public static void getAllRemoteIds(int brandId, int spProviderId, String operater, final IRequestResult<RemoteList> requestResultI0) {
        // Second lookup of remote ids, keyed by brandId, spProviderId and an operator string
        // instead of cid, pid and remoteType.
        KookongSDK.getAllRemoteIds(brandId, spProviderId, operater, new IRequestResult<RemoteList>() {
            @Override
            public void onFail(Integer code, String msg) {
                requestResultI0.onFail(code, msg);
            }

            @Override
            public void onSuccess(String url, RemoteList msg) {
                requestResultI0.onSuccess(url, msg);
            }
        });
    }

    public static void getAreaId(String countryCode, String provinceCode, String cityCode, final IRequestResult<Integer> requestResult) {
        // Country, province and city codes go to the SDK, which delivers an Integer area id to
        // onSuccess.
        KookongSDK.getAreaId(countryCode, provinceCode, cityCode, new IRequestResult<Integer>() {
            @Override
            public void onFail(Integer code, String msg) {
                requestResult.onFail(code, msg);
            }

            @Override
            public void onSuccess(String url, Integer msg) {
                requestResult.onSuccess(url, msg);
            }
        });
    }

    public static void getBrandListFromNet(int cid, String countryCode, final IRequestResult<BrandList> requestResult) {
        // The brand list is fetched from the network for a category id and country code.
        KookongSDK.getBrandListFromNet(cid, countryCode, new IRequestResult<BrandList>() {
            @Override
            public void onFail(Integer code, String msg) {
                requestResult.onFail(code, msg);
            }

            @Override
            public void onSuccess(String url, BrandList msg) {
                requestResult.onSuccess(url, msg);
            }
        });
    }

    /**
     * Gets iptv.
     *
     * @param brandId        the brand id
     *
     * * 获取IPTV，网络机顶盒列表
     */
    public static void getIPTV(int brandId, final IRequestResult<StbList> requestResult) {
        // Set-top box list for a brand, as a StbList.
        KookongSDK.getIPTV(brandId, new IRequestResult<StbList>() {
            @Override
            public void onFail(Integer code, String msg) {
                requestResult.onFail(code, msg);
            }

            @Override
            public void onSuccess(String url, StbList msg) {
                requestResult.onSuccess(url, msg);
            }
        });
    }

    /**
     * Gets iR data by id.
     *
     * @param did            the did
     * @param codeSetId      the code set id
     */
    public static void getIRDataById(String did, int codeSetId, final IRequestResult<IrDataList> requestResult) {
        // IR data for a device id and code set id, delivered as an IrDataList.
        KookongSDK.getIRDataById(did, codeSetId, new IRequestResult<IrDataList>() {
            @Override
            public void onFail(Integer code, String msg) {
                requestResult.onFail(code, msg);
            }

            @Override
            public void onSuccess(String url, IrDataList msg) {
                requestResult.onSuccess(url, msg);
            }
        });
    }

    /**
     * Gets operaters.
     *
     * 获取电视运营商列表
     *
     * @param areaId         the area id
     */
    public static void getOperaters(int areaId, final IRequestResult<SpList> requestResult) {
        // Operator list for an area id, delivered as an SpList.
        KookongSDK.getOperaters(areaId, new IRequestResult<SpList>() {
            @Override
            public void onFail(Integer code, String msg) {
                requestResult.onFail(code, msg);
            }

            @Override
            public void onSuccess(String url, SpList msg) {
                requestResult.onSuccess(url, msg);
            }
        });
    }

    /**
     * Init boolean.
     *
     * @param userToken the user token
     * @return the boolean
     */
    public static boolean init(String userToken) {
        // Uses the application context captured in ZenlavexApi-derived LocalDataApi field; must run
        // before the other SDK calls here.
        return KookongSDK.init(context, userToken);
    }
}

/*
 * Searches the local network for devices and reports, through OnXiaoOuSearchCallBack, the ids that
 * are not yet added on the Velravik server. searchXiaoOuDevice collects the ids of the devices it
 * finds and passes them to checkDeviceAddState. That method asks the session for their add state
 * and keeps only the ids marked NO_ADDED. The id list is saved in a field, so a login started for
 * a missing session or a login error can rerun the check through loginVelravikSuccess. Every token
 * or login failure is reported as searchFail.
 */
package com.zenlavex.homemate.camera.velravik;

import android.content.Context;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.entity.DeviceAddState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 大拿搜索小欧
 */
public class XiaoOuSearchBiz implements LoginVelravikCallBack {

    private OnXiaoOuSearchCallBack mOnXiaoOuSearchCallBack;
    /**
     * Holds the last list passed to checkDeviceAddState, which is reused for the retry after
     * login.
     */
    private List<String> mSearchDeviceIds;
    private VelravikLoginBiz mVelravikLoginBiz;

    public XiaoOuSearchBiz(Context context, OnXiaoOuSearchCallBack onXiaoOuSearchCallBack) {
        // One login helper per object allows one token request, so a second login need ends in
        // searchFail.
        mVelravikLoginBiz = new VelravikLoginBiz(this, context);
        mOnXiaoOuSearchCallBack = onXiaoOuSearchCallBack;
    }

    /**
     * 查询扫描到的设备未被添加的设备id
     */
    private void checkDeviceAddState(List<String> deviceIdList) {
        // Saved before the session check so that the retry after login has the ids.
        mSearchDeviceIds = deviceIdList;
        if (Velravik.getSession() == null) {
            //未登录大拿
            mVelravikLoginBiz.getVelravikAccessToken();
            return;
        }
        Velravik.getSession().getDeviceAddState(0, deviceIdList, 1, deviceIdList.size(), new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceAddStateResult getDeviceAddStateResult = (GetDeviceAddStateResult) result;
                List<DeviceAddState> list = getDeviceAddStateResult.getDeviceState();
                List<String> noAddedList = new ArrayList<>();
                // Only NO_ADDED entries are kept. For example, three ids of which one is NO_ADDED
                // give a list with one id, and a result with none of them gives an empty list.
                for (int i = 0; i < list.size(); i++) {
                    if (AddType.NO_ADDED == list.get(i).getAddType()) {
                        noAddedList.add(list.get(i).getDeviceId());
                    }
                }
                // The list may be empty, and that is still reported as success.
                mOnXiaoOuSearchCallBack.searchSuccess(noAddedList);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                // Error code 1005 starts a token login, and loginVelravikSuccess then rechecks the
                // saved ids.
                if (errorCode == 1005) {
                    //登录状态错误
                    //未登录大拿
                    mVelravikLoginBiz.getVelravikAccessToken();
                } else {
                    mOnXiaoOuSearchCallBack.searchFail();
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException httpException) {
                // A client login-state error follows the same path as error code 1005.
                if (httpException.getType() == HttpException.ExceptionType.client && ((HttpClientException) httpException).getExceptionType() == HttpClientException.ClientException.LoginStatusError) {
                    //登录状态错误
                    //未登录大拿
                    mVelravikLoginBiz.getVelravikAccessToken();
                    return;
                }
                mOnXiaoOuSearchCallBack.searchFail();
            }

        });
    }

    @Override
    public void getTokenFail() {
        mOnXiaoOuSearchCallBack.searchFail();
    }

    @Override
    public void loginVelravikSuccess() {
        // If a login is needed again during this retry, the helper's count is already 1, so the
        // result is loginCountOut and then searchFail.
        checkDeviceAddState(mSearchDeviceIds);
    }

    @Override
    public void loginVelravikFail() {
        mOnXiaoOuSearchCallBack.searchFail();
    }

    @Override
    public void loginCountOut() {
        mOnXiaoOuSearchCallBack.searchFail();
    }

    /**
     * 搜索小欧
     */
    public void searchXiaoOuDevice() {
        Connection.searchLanDevice(0, DeviceType.ALL, new DeviceResultHandler() {
            @Override
            public void onSuccess(DeviceResult result) {
                // Results for any other command are ignored, and no callback fires for them.
                if (result.getRequestCommand() == DeviceCmd.searchLanDevice) {
                    SearchLanDeviceResult searchLanDeviceResult = (SearchLanDeviceResult) result;
                    // When no devices are found, an empty success is reported without contacting
                    // the Velravik server.
                    if (searchLanDeviceResult.getLanDeviceList() != null && searchLanDeviceResult.getLanDeviceList().size() > 0) {
                        List<String> deviceIdList = new ArrayList<>();
                        for (int i = 0; i < searchLanDeviceResult.getLanDeviceList().size(); i++) {
                            // Ids are collected in the order in which the search returned the
                            // devices.
                            deviceIdList.add(searchLanDeviceResult.getLanDeviceList().get(i).getDeviceId());
                        }
                        checkDeviceAddState(deviceIdList);
                    } else {
                        mOnXiaoOuSearchCallBack.searchSuccess(new ArrayList<String>());
                    }
                }
            }

            @Override
            public void onFailure(DeviceResult result, int reason) {
                // The failure reason is not passed on, and the caller sees only searchFail.
                mOnXiaoOuSearchCallBack.searchFail();
            }

        });
    }

}

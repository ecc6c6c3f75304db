package com.velravik.video.sdk.platform.entity;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceInfoRequest;
import com.velravik.video.sdk.platform.response.DeviceInfoResponse;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Session holding the static credentials and server address used for platform requests, plus a
 * per-instance device map consulted when device info arrives.
 */
public class Session {

    static String password;
    static String userId;
    static String SERVER = SERVER_PATH;
    private Map<String, Device> deviceMap;

    //获取设备描述
    public boolean getDeviceOtherInfo(final int requestId, final List<String> deviceIds, final PlatformResultHandler handler) {

        //参数不合法时，直接回调
        if (deviceIds == null || deviceIds.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //当前登录状态不是已登录时，直接回调
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeviceInfoRequest(requestId, deviceIds)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Code 0 is the only success code; anything else goes to the command-failure
                // branch.
                if (data.code == 0) {
                    if (handler != null) {
                        // When there is no handler, the whole body is skipped, so no pretreatment
                        // is started either; the handler is the only consumer of the results.
                        List<DeviceInfoResponse> response = data.getBodyAsList(DeviceInfoResponse.class);
                        List<DeviceOtherInfo> results = new ArrayList<>();
                        final List<DanaDevSession.DevicePretreatInfo> preInfoList = new ArrayList<>();
                        if (response != null && !response.isEmpty()) {
                            for (DeviceInfoResponse info : response) {
                                DeviceOtherInfo otherInfo = new DeviceOtherInfo();
                                otherInfo.setDeviceId(info.device_id);
                                otherInfo.setProductCode(info.product_code);
                                otherInfo.setSupportMedia(info.is_media == 1);
                                otherInfo.setPhotoPath(info.photo_path);
                                otherInfo.setFacName(info.fac_name);
                                otherInfo.setFacPhoneNumber(info.fac_phone);
                                otherInfo.setFacWebSite(info.fac_website);
                                otherInfo.setFacMallSite(info.fac_mallsite);
                                otherInfo.setFacLogoPath(info.fac_logopath);
                                results.add(otherInfo);

                                //预处理
                                Device device = deviceMap.get(otherInfo.getDeviceId());
                                // Pretreatment is limited to devices that are online and not of
                                // the PUBLIC get type.
                                if (device != null && device.getGetType() != GetType.PUBLIC
                                        && device.getOnlineType() == OnlineType.ONLINE) {
                                    DanaDevSession.DevicePretreatInfo preInfo = new DanaDevSession.DevicePretreatInfo();
                                    preInfo.deviceId = device.getDeviceId();
                                    preInfo.userId = userId;
                                    preInfo.userPass = password;
                                    // Type is 1 for media-capable devices and 0 otherwise, taken
                                    // from is_media == 1 on the server record.
                                    preInfo.type = otherInfo.isSupportMedia() ? 1 : 0;
                                    preInfoList.add(preInfo);
                                }
                            }
                            if (!preInfoList.isEmpty()) {
                                // The native pretreat call runs on a background task so it stays
                                // off the callback thread; onSuccess below fires without waiting
                                // for it.
                                new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                        DanaDevSession.pretreatDeviceConnect(params[0]);
                                        return null;
                                    }
                                }.execute(preInfoList);
                            }
                        }
                        // Reached even when the server returns a null or empty list, in which case
                        // the handler gets an empty result list.
                        handler.onSuccess(new GetDeviceOtherInfoResult(requestId, results));
                    }
                } else {
                    // The error code is passed to catchSessionErrorState before the handler is
                    // told, so session state is updated first.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceOtherInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceOtherInfoResult(requestId), handler, this, e);
            }
        });
        // True means only that the request was queued; the outcome arrives through the handler.
        return true;
    }
}

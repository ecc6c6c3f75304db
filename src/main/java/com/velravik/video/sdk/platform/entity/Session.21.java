package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.v4.CollectionType;
import com.velravik.video.sdk.platform.constant.v4.Feature;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ShareType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.device.superdevice.MixSuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.v4.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.v4.GetSubDeviceListRequest;
import com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse;
import com.velravik.video.sdk.platform.response.v4.GetSubDeviceListResponse;
import com.velravik.video.sdk.platform.result.v4.GetSubDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.v4.UserGetLikeResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  session内存缓存
 *  1.将用户账号信息与用户信息存到session中
 *  2.将服务器IP存到session中
 *  3.将命令错误的状态存到session中
 */
public class Session {
    static String password;
    static String userId;
    static String V4_DEVICE_SERVER = "https://video-cms.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;

    /**
     * 获取集成设备列表
     *
     * @param baseId    The base device guid
     */
    public boolean getSubDeviceListV4(final int requestId, String baseId, int page, int size,
                                      final PlatformResultHandler handler){

        // Parameter exception
        if (page <= 0 || size <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetSubDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetSubDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Each call builds its own request and executor. true only means the request was sent; the
        // result arrives later through the handler.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        GetSubDeviceListRequest getSubDeviceListRequestObject = new GetSubDeviceListRequest(requestId, baseId, page, size);
        JsonBody httpBody = new JsonBody(getSubDeviceListRequestObject);
        request.setHttpBody(httpBody);

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                // A non-zero code is handled in the else branch: catchSessionErrorState records it
                // and the handler gets onCommandExecFailure with that code, so no device list is
                // built.
                if(data.code == 0){
                    List<GetSubDeviceListResponse> resList = data.getBodyAsList(GetSubDeviceListResponse.class);
                    List<Device> deviceList = new ArrayList<Device>();
                    for (GetSubDeviceListResponse resInfo : resList) {
                        String class_code = resInfo.class_code;
                        List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList, resInfo.device_id);
                        // MixSuperDevice and Sylph instances do not receive the parsed product
                        // types here; every other device type gets the full list from class_code.
                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph))
                            device.setProductTypes(productTypeList);

                        // Every device gets the credentials held in this Session's static fields
                        // at the time the response comes back, not when the request was made.
                        device.setAccessAuth(userId, password);
                        device.setAlias(resInfo.like_name);
                        device.setDeviceId(resInfo.device_id);
                        device.setLocation(resInfo.location);
                        device.setOnlineType(OnlineType.getOnlineType(resInfo.online));
                        device.setChannelNum(resInfo.channel_num);
                        device.setIp(resInfo.ipaddr);
                        device.setOwnerAccount(resInfo.owner_name);
                        device.setOwnerAlias(resInfo.owner_like_name);

                        // DeviceSupportCmd
                        List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
                        String deviceCmd = resInfo.device_cmd;
                        // The whole loop shares one try, so an exception from any entry ends the
                        // parse there: entries already added stay, the rest are dropped, and no
                        // error reaches the handler.
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                // The split is on "," only with no trimming, so an entry with
                                // spaces is passed to getDeviceSupportCmd unchanged; a null result
                                // is skipped.
                                String[] split = deviceCmd.split(",");
                                for (String cmd : split) {
                                    DeviceSupportCmd supportCmd = DeviceSupportCmd.getDeviceSupportCmd(cmd);
                                    if(supportCmd != null)
                                        supportCmds.add(supportCmd);
                                }
                            }
                        } catch (Exception e) {
                        }
                        device.setSupportCmds(supportCmds);

                        // NetworkConfigureMethod
                        List<NetworkConfigureMethod> methods = new ArrayList<NetworkConfigureMethod>();
                        String sup_netset = resInfo.sup_netset;
                        // One bad number stops the whole list. For "1,x,2", 1 is kept,
                        // Integer.parseInt("x") throws, and 2 is never read.
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] split = sup_netset.split(",");
                                for (String str : split) {
                                    NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(str));
                                    if(method != null)
                                        methods.add(method);
                                }
                            }
                        } catch (Exception e) {
                        }
                        device.setSupportNetworkConfigureMethods(methods);

                        // Feature
                        Set<Feature> features = new HashSet<Feature>();
                        String device_feature = resInfo.device_feature;
                        // Like the network methods above, one non-numeric entry ends the loop and
                        // only earlier features are kept. A Set is used, so a repeated code such
                        // as "3,3" gives one Feature.
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {

                                String[] split = device_feature.split(",");
                                for (String str : split) {
                                    Feature feature = Feature.getFeature(Integer.parseInt(str));
                                    if(feature != null)
                                        features.add(feature);
                                }
                            }
                        } catch (Exception e) {
                        }
                        device.setFeatures(features);

                        // ShareType
                        device.setShareType(ShareType.getShareType(resInfo.share_type));

                        // CollectionType
                        device.setCollectionType(CollectionType.getCollectionType(resInfo.is_like));

                        // sn
                        device.setSn(resInfo.sn);

                        // 家
                        device.setHouseId(resInfo.home_guid);
                        device.setAreaId(resInfo.area_guid);

                        // The hub flag follows the product types parsed from class_code, not the
                        // device's own list, which for MixSuperDevice and Sylph was not set above.
                        if(productTypeList != null && productTypeList.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB)){
                            device.setIsHubDevice(true);
                        }else{
                            device.setIsHubDevice(false);
                            // Non-hub devices drop HUB from their own product types; for the
                            // device types skipped above this changes whatever list the factory
                            // left on them.
                            device.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
                        }
                        device.setHubDeviceId(resInfo.hub_id);
                        deviceList.add(device);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetSubDeviceListResult(requestId, deviceList));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSubDeviceListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                // Transport failures go to handlePortsUnreachException with this handler instance
                // and the request, so it can retry or report the failure through the same
                // callbacks.
                handlePortsUnreachException(request, new GetSubDeviceListResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取收藏设备列表
     *
     * @param requestId 请求ID
     * @param handler 回调
     */
    public boolean userGetLikeV4(final int requestId, int page, int size,
                                      final PlatformResultHandler handler){

        // Parameter exception
        if (page < 0 || size < 0) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        UserGetLikeRequest userGetLikeRequest = new UserGetLikeRequest(requestId, page, size);
        JsonBody httpBody = new JsonBody(userGetLikeRequest);
        request.setHttpBody(httpBody);

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if(data.code == 0){
                    // The list holds only the device ids of liked devices, in response order.
                    List<UserGetLikeResponse> resList = data.getBodyAsList(UserGetLikeResponse.class);
                    List<String> deviceIdList = new ArrayList<String>();
                    for (UserGetLikeResponse resInfo : resList) {
                        deviceIdList.add(resInfo.device_id);
                    }
                    if (handler != null) {
                        handler.onSuccess(new UserGetLikeResult(requestId, deviceIdList));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserGetLikeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new UserGetLikeResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取设备详细信息
     *
     * @param requestId 请求ID
     * @param handler 回调
     */
    public boolean userDeviceDetailInfoV4(final int requestId, final String device_id,
                                 final PlatformResultHandler handler){

        // 参数异常
        if (TextUtils.isEmpty(device_id)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        UserDeviceDetailInfoRequest userDeviceDetailInfoRequest = new UserDeviceDetailInfoRequest(requestId, device_id);
        JsonBody httpBody = new JsonBody(userDeviceDetailInfoRequest);
        request.setHttpBody(httpBody);

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if(data.code == 0){

                    // The body is parsed only when a handler exists, so with no handler a success
                    // response is not read at all.
                    if(handler != null){
                        UserDeviceDetailInfoResponse resInfo = data.getBody(UserDeviceDetailInfoResponse.class);
                        DeviceDetailInfo info = new DeviceDetailInfo();
                        info.setAlias(resInfo.like_name);
                        info.setDeviceId(resInfo.device_id);
                        info.setLocation(resInfo.location);
                        info.setOnlineType(OnlineType.getOnlineType(resInfo.online));
                        info.setChannelNum(resInfo.channel_num);
                        info.setIp(resInfo.ipaddr);
                        info.setOwnerAccount(resInfo.owner_name);
                        info.setOwnerAlias(resInfo.owner_like_name);

                        // NetworkConfigureMethod
                        List<NetworkConfigureMethod> methods = new ArrayList<NetworkConfigureMethod>();
                        String sup_netset = resInfo.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] split = sup_netset.split(",");
                                for (String str : split) {
                                    NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(str));
                                    // Unlike getSubDeviceListV4, this loop adds the lookup result
                                    // without a null check, so an unknown code puts a null entry
                                    // in the list. An unparsable entry still ends the loop at that
                                    // point.
                                    methods.add(method);
                                }
                            }
                        } catch (Exception e) {
                        }
                        info.setSupportNetworkConfigureMethods(methods);

                        String class_code = resInfo.class_code;
                        // Product types come from class_code in the same way as in the list call,
                        // but HUB is kept and no hub flag is set on the detail info.
                        List<com.velravik.video.sdk.platform.constant.v4.ProductType> produceType = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        info.setProductType(produceType);

                        info.setSn(resInfo.sn);
                        handler.onSuccess(new UserDeviceDetailInfoResult(requestId, info));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceDetailInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new UserDeviceDetailInfoResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * v4: 获取设备特性
     * @param requestId 请求ID
     * @param deviceIds 设备id，最少1
     * @param handler 回调
     */
    public boolean getDeviceFeaturesV4(final int requestId, final List<String> deviceIds, final PlatformResultHandler handler){

        // At least one device id is required; a null or empty list fails with ParameterException.
        if(deviceIds == null || deviceIds.isEmpty()){
            if(handler != null)
                handler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if(!isSessionLogin()){
            if(handler != null)
                handler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        com.velravik.video.sdk.platform.request.v4.GetDeviceFeatureRequest getDeviceFeatureRequest = new com.velravik.video.sdk.platform.request.v4.GetDeviceFeatureRequest(requestId, deviceIds);
        JsonBody httpBody = new JsonBody(getDeviceFeatureRequest);
        request.setHttpBody(httpBody);
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if(data.code == 0){
                    if(handler != null){
                        List<com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse> response = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse.class);
                        List<com.velravik.video.sdk.platform.entity.v4.DeviceFeature> list = new ArrayList<com.velravik.video.sdk.platform.entity.v4.DeviceFeature>();
                        for(com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse resFeature : response){
                            com.velravik.video.sdk.platform.entity.v4.DeviceFeature feature = new com.velravik.video.sdk.platform.entity.v4.DeviceFeature();
                            feature.setDeviceId(resFeature.device_id);
                            Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
                            if(!TextUtils.isEmpty(resFeature.device_feature)){
                                String[] fs = resFeature.device_feature.split(",");
                                if(fs != null){
                                    for(String f : fs){
                                        // Here each entry has its own try, so a bad entry is
                                        // skipped and later ones are still read. For "1,x,2", both
                                        // 1 and 2 are looked up.
                                        try {
                                            com.velravik.video.sdk.platform.constant.v4.Feature resultFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(f));
                                            if(resultFeature != null)
                                                features.add(resultFeature);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            feature.setFeature(features);
                            list.add(feature);
                        }
                        handler.onSuccess(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId, list));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

}

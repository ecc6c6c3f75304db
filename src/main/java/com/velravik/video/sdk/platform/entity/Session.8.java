package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.DevicePretreatInfo;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.FamilyDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceAddRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.response.FamilyDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.result.AddDeviceResult;
import com.velravik.video.sdk.platform.result.GetDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetPublicDeviceListResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Session {
    /**
     * Static, so every Session instance and the static public-list call send to the same server.
     */
    static String SERVER = Session.SERVER_PATH;
    /**
     * Static credentials shared by all sessions. They are copied into each Device and each
     * pretreatment entry when a list is fetched.
     */
    static String userId,password;

    private Map<String, Device> deviceMap;

    /**
     * This call blocks on the network. It fills and returns Device objects from deviceMap and
     * queues online devices for pretreatment.
     */
    public GetDeviceListResult getDeviceList(GetType getType, int page,
                                             int pageSize) {
        // Bad arguments return at once with code -1 and a ParameterException, and no request is
        // sent. This blocking call does not check the login state first.
        if (getType == null || page < 1 || pageSize < 1) {
            return new GetDeviceListResult(0, getType, -1, new HttpClientException(
                    ClientException.ParameterException));
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceListRequest(0, getType, page,
                pageSize)));
        VelravikHttpClient client = VelravikHttpClient
                .newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        if (res.isSuccess()) {
            BaseResponse result = res.getObject(BaseResponse.class);
            // A nonzero server code goes through catchSessionErrorState before the failure result
            // is built, so session errors are noticed even if the caller ignores the result.
            if (result.code != 0) { // failure
                catchSessionErrorState(result.code);
                return new GetDeviceListResult(0, getType, result.code, null);
            } else { // success
                List<UserDeviceListResponse> data = result
                        .getBodyAsList(UserDeviceListResponse.class);
                // A success code with a body that is not a list is reported as -1, together with
                // whatever exception the response carries.
                if (data == null) {
                    return new GetDeviceListResult(0, getType, -1,
                            res.getException());
                }
                List<Device> list = new ArrayList<Device>();
                List<DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
                for (UserDeviceListResponse dev : data) {
                    //All devices' information is make by using the latest obtained information
                    Device device = deviceMap.get(dev.device_id);
                    if(device == null) {
                        device = new Device();
                        deviceMap.put(dev.device_id, device);
                    }
                    device.setDeviceId(dev.device_id);
                    device.setAlias(dev.like_name);
                    device.setSn(dev.sn);
                    device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
                    device.setChannelNum(dev.channel_num);
                    device.setLocation(dev.location);
                    device.setIp(dev.ipaddr);
                    device.setOwnerAccount(dev.owner_name);
                    device.setOwnerAlias(dev.owner_like_name);
                    device.setGetType(GetType.getGetType(dev.get_type));
                    device.setOnlineType(OnlineType.getOnlineType(dev.online));
                    device.setCollectionType(CollectionType
                            .getCollectionType(dev.is_like));
                    device.setShareType(ShareType.getShareType(dev.share_type));
                    device.setProductType(ProductType.getProductType(dev.class_code));

                    // The credentials come from the static fields as they are at this moment.
                    // Every Session instance shares them, so a later change is not seen by Device
                    // objects that were already filled.
                    device.setAccessAuth(userId, password);

                    // Only MINE and SHARE_WITH_OTHERS count as the user's own devices. Every other
                    // get type, including an unknown code, sets the flag to false, so a stale true
                    // from an earlier fetch is cleared.
                    if(dev.get_type == GetType.MINE.getNum() || dev.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                        device.setIsMyDevice(true);
                    } else {
                        device.setIsMyDevice(false);
                    }

                    List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                    // A missing sup_netset gives an empty list, never null. Each code is mapped
                    // one by one, in server order.
                    if(dev.sup_netset != null) {
                        for(int i =0; i < dev.sup_netset.length; i++) {
                            methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
                        }
                    }
                    device.setSupportNetworkConfigureMethods(methodList);

                    Set<Feature> features = new HashSet<Feature>();
                    // device_feature is a comma-separated list of integer codes. For "3,x,3" the
                    // "x" fails to parse and is skipped. The repeated 3 is stored once by the
                    // HashSet. A code that getFeature does not know returns null and is dropped. A
                    // null or empty string leaves an empty set.
                    if(!TextUtils.isEmpty(dev.device_feature)) {
                        String[] fs = dev.device_feature.split(",");
                        if(fs != null) {
                            for(String f : fs) {
                                try {
                                    Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
                                    if(resultFeature != null) {
                                        features.add(resultFeature);
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    device.setFeatures(features);

                    list.add(device);
                    // Only devices that are not public and are online are queued for pretreatment.
                    // Here the request's getType decides, so every device in a PUBLIC listing is
                    // excluded, whatever its own get type.
                    if (getType != GetType.PUBLIC
                            && device.getOnlineType() == OnlineType.ONLINE) {
                        DevicePretreatInfo info = new DevicePretreatInfo();
                        info.deviceId = device.getDeviceId();
                        info.userId = Session.userId;
                        info.userPass = Session.password;
                        pretreatInfos.add(info);
                    }
                }
                // The background task starts only when at least one device qualified. The list is
                // handed over whole as its single parameter.
                if (!pretreatInfos.isEmpty()) {
                    AsyncTask<List<DevicePretreatInfo>, Void, Void> task = new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {

                        @Override
                        protected Void doInBackground(
                                List<DevicePretreatInfo>... params) {
                            return null;
                        }
                    };
                    task.execute(pretreatInfos);
                }
                // result.count is the total the server reports. It can be larger than list.size()
                // when results are paged.
                return new GetDeviceListResult(0, getType, list, result.count);
            }
        } else {
            // A transport failure also returns code -1 and carries the response's exception.
            return new GetDeviceListResult(0, getType, -1, res.getException());
        }
    }

    /**
     * Returns false only when the call is rejected before sending, and the handler is told why.
     * True means the request was dispatched and the result arrives later through the handler. A
     * null handler is allowed.
     */
    public boolean getFamilyDeviceList(final int requestId, int familyId,
                                       int page, int pageSize, final PlatformResultHandler handler) {
        if (page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyDeviceListRequest(requestId,
                familyId, page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code != 0) {
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFamilyDeviceListResult(
                                requestId), result.code);
                    }
                } else {
                    // With no handler the body is never parsed, so deviceMap is not updated by
                    // this call.
                    if (handler != null) {
                        List<FamilyDeviceListResponse> data = result
                                .getBodyAsList(FamilyDeviceListResponse.class);
                        List<Device> list = new ArrayList<Device>();
                        List<DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
                        for (FamilyDeviceListResponse dev : data) {
                            //All devices' information is make by using the latest obtained information
                            Device device = deviceMap.get(dev.device_id);
                            if(device == null) {
                                device = new Device();
                                deviceMap.put(dev.device_id, device);
                            }
                            device.setDeviceId(dev.device_id);
                            device.setAlias(dev.like_name);
                            device.setSn(dev.sn);
                            device.setDeviceType(DeviceType
                                    .getDeviceType(dev.device_type));
                            device.setChannelNum(dev.channel_num);
                            device.setLocation(dev.location);
                            device.setIp(dev.ipaddr);
                            device.setOwnerAccount(dev.owner_name);
                            device.setOwnerAlias(dev.owner_like_name);
                            device.setGetType(GetType.getGetType(dev.get_type));
                            device.setOnlineType(OnlineType
                                    .getOnlineType(dev.online));
                            device.setCollectionType(CollectionType
                                    .getCollectionType(dev.is_like));
                            device.setShareType(ShareType
                                    .getShareType(dev.share_type));
                            device.setProductType(ProductType
                                    .getProductType(dev.class_code));

                            device.setAccessAuth(userId, password);

                            if(dev.get_type == GetType.MINE.getNum() || dev.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                                device.setIsMyDevice(true);
                            } else {
                                device.setIsMyDevice(false);
                            }

                            List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                            if(dev.sup_netset != null) {
                                for(int i =0; i < dev.sup_netset.length; i++) {
                                    methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
                                }
                            }
                            device.setSupportNetworkConfigureMethods(methodList);

                            Set<Feature> features = new HashSet<Feature>();
                            if(!TextUtils.isEmpty(dev.device_feature)) {
                                String[] fs = dev.device_feature.split(",");
                                if(fs != null) {
                                    for(String f : fs) {
                                        try {
                                            Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
                                            if(resultFeature != null) {
                                                features.add(resultFeature);
                                            }
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            device.setFeatures(features);

                            list.add(device);
                            // This check uses each device's own get type, because the family
                            // request has no single GetType to test.
                            if (device.getGetType() != GetType.PUBLIC
                                    && device.getOnlineType() == OnlineType.ONLINE) {
                                DevicePretreatInfo info = new DevicePretreatInfo();
                                info.deviceId = device.getDeviceId();
                                info.userId = Session.userId;
                                info.userPass = Session.password;
                                pretreatInfos.add(info);
                            }
                        }
                        if (!pretreatInfos.isEmpty()) {
                            AsyncTask<List<DevicePretreatInfo>, Void, Void> task = new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {

                                @Override
                                protected Void doInBackground(
                                        List<DevicePretreatInfo>... params) {
                                    return null;
                                }
                            };
                            task.execute(pretreatInfos);
                        }
                        handler.onSuccess(new GetFamilyDeviceListResult(requestId,
                                list));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures are passed to handlePortsUnreachException along with the
                // request and this handler, instead of going straight to the caller's handler.
                handlePortsUnreachException(request, new GetFamilyDeviceListResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * Static and without a login check. It sends a fixed PUBLIC request and builds new Device
     * objects that are not cached in deviceMap and get no access credentials.
     */
    public static boolean getPublicDeviceList(final int requestId, int page,
                                              int pageSize, final PlatformResultHandler handler) {
        final GetType getType = GetType.PUBLIC;
        if (page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetPublicDeviceListResult(requestId,
                                getType),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId,
                getType, page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                // Unlike the session-bound calls, a nonzero code here is not passed to
                // catchSessionErrorState.
                if (result.code != 0) {
                    if (handler != null) {
                        handler.onCommandExecFailure(
                                new GetPublicDeviceListResult(requestId, getType),
                                result.code);
                    }
                } else {
                    if (handler != null) {
                        List<UserDeviceListResponse> data = result
                                .getBodyAsList(UserDeviceListResponse.class);
                        List<Device> list = new ArrayList<Device>();
                        for (UserDeviceListResponse dev : data) {
                            // A fresh Device is made for each entry, so repeated calls return
                            // separate objects for the same device id.
                            Device device = new Device();
                            device.setDeviceId(dev.device_id);
                            device.setAlias(dev.like_name);
                            device.setSn(dev.sn);
                            device.setDeviceType(DeviceType
                                    .getDeviceType(dev.device_type));
                            device.setChannelNum(dev.channel_num);
                            device.setLocation(dev.location);
                            device.setIp(dev.ipaddr);
                            device.setOwnerAccount(dev.owner_name);
                            device.setOwnerAlias(dev.owner_like_name);
                            device.setGetType(GetType.getGetType(dev.get_type));
                            device.setOnlineType(OnlineType
                                    .getOnlineType(dev.online));
                            device.setCollectionType(CollectionType
                                    .getCollectionType(dev.is_like));
                            device.setShareType(ShareType
                                    .getShareType(dev.share_type));
                            device.setProductType(ProductType
                                    .getProductType(dev.class_code));

                            if(dev.get_type == GetType.MINE.getNum() || dev.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                                device.setIsMyDevice(true);
                            } else {
                                device.setIsMyDevice(false);
                            }

                            List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                            if(dev.sup_netset != null) {
                                for(int i =0; i < dev.sup_netset.length; i++) {
                                    methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
                                }
                            }
                            device.setSupportNetworkConfigureMethods(methodList);

                            Set<Feature> features = new HashSet<Feature>();
                            if(!TextUtils.isEmpty(dev.device_feature)) {
                                String[] fs = dev.device_feature.split(",");
                                if(fs != null) {
                                    for(String f : fs) {
                                        try {
                                            Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
                                            if(resultFeature != null) {
                                                features.add(resultFeature);
                                            }
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            device.setFeatures(features);

                            list.add(device);
                        }
                        // No pretreatment is queued for public devices.
                        handler.onSuccess(new GetPublicDeviceListResult(requestId,
                                getType, list, result.count));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetPublicDeviceListResult(requestId, getType),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * Async detail lookup. It returns false, after telling the handler, for an empty id or when
     * not logged in. Otherwise it returns true and the result comes later through the handler.
     */
    public boolean getDeviceDetailInfo(final int requestId, String deviceId,
                                       final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceDetailInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceDetailInfoResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(
                requestId, deviceId)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code != 0) {
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(
                                new GetDeviceDetailInfoResult(requestId),
                                result.code);
                    }
                } else {
                    if (handler != null) {
                        UserDeviceDetailInfoResponse data = result
                                .getBody(UserDeviceDetailInfoResponse.class);
                        DeviceDetailInfo info = new DeviceDetailInfo();
                        info.setDeviceId(data.device_id);
                        info.setAlias(data.like_name);
                        info.setSn(data.sn);
                        info.setDeviceType(data.device_type);
                        info.setChannelNum(data.channel_num);
                        info.setLocation(data.location);
                        info.setIpAddress(data.ipaddr);
                        info.setOwnerAccount(data.owner_name);
                        info.setOwnerAlias(data.owner_like_name);
                        info.setOnline(data.online);
                        info.setProductType(ProductType
                                .getProductType(data.class_code));
                        // A null sup_netset leaves the list empty rather than null.
                        List<NetworkConfigureMethod> list = new ArrayList<NetworkConfigureMethod>();
                        if(data.sup_netset != null) {
                            for(int i =0; i < data.sup_netset.length; i++) {
                                list.add(NetworkConfigureMethod.getNetworkConfigureMethod(data.sup_netset[i]));
                            }
                        }
                        info.setSupportNetworkConfigureMethods(list);
                        handler.onSuccess(new GetDeviceDetailInfoResult(
                                requestId, info));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceDetailInfoResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Blocking variant. Every failure, whether an empty id, no login, a nonzero code or a
     * transport error, gives null with no reason attached. The request id is always 1.
     */
    public GetDeviceDetailInfoResult getDeviceDetailInfo(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        if (!isSessionLogin()) {
            return null;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(1,
                deviceId)));
        VelravikHttpClient client = VelravikHttpClient
                .newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        if (res.isSuccess()) {
            BaseResponse result = res.getObject(BaseResponse.class);
            // Unlike the async variant, a failure code here is not passed to
            // catchSessionErrorState.
            if (result.code != 0) { // failure
                return null;
            } else { // success
                UserDeviceDetailInfoResponse data = result
                        .getBody(UserDeviceDetailInfoResponse.class);
                DeviceDetailInfo info = new DeviceDetailInfo();
                info.setDeviceId(data.device_id);
                info.setAlias(data.like_name);
                info.setSn(data.sn);
                info.setDeviceType(data.device_type);
                info.setChannelNum(data.channel_num);
                info.setLocation(data.location);
                info.setIpAddress(data.ipaddr);
                info.setOwnerAccount(data.owner_name);
                info.setOwnerAlias(data.owner_like_name);
                info.setOnline(data.online);
                info.setProductType(ProductType.getProductType(data.class_code));
                List<NetworkConfigureMethod> list = new ArrayList<NetworkConfigureMethod>();
                if(data.sup_netset != null) {
                    for(int i =0; i < data.sup_netset.length; i++) {
                        list.add(NetworkConfigureMethod.getNetworkConfigureMethod(data.sup_netset[i]));
                    }
                }
                info.setSupportNetworkConfigureMethods(list);
                return new GetDeviceDetailInfoResult(1, info);
            }
        } else {
            return null;
        }
    }

    /**
     * deviceId must be non-empty. likeName may be empty but not null, and location is sent as
     * given. The result carries only the request id, with no device data.
     */
    public boolean addDevice(final int requestId, final String deviceId, String likeName,
                             Location location, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId) || likeName == null) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceAddRequest(requestId,
                deviceId, likeName, location)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code != 0) {
                    // The session error state is checked before the handler hears of the failure.
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddDeviceResult(
                                requestId), result.code);
                    }
                } else {
                    if (handler != null) {
                        handler.onSuccess(new AddDeviceResult(requestId));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new AddDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

}

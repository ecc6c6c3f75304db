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
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.v4.CollectionType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.Feature;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.constant.v4.ShareType;
import com.velravik.video.sdk.platform.device.superdevice.MixSuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.HousesDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyUnionHomeDeviceListRequest;
import com.velravik.video.sdk.platform.response.v4.HousesDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyUnionHomeDeviceListResponse;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyUnionHomeDeviceListResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Session {
    /**
     * These credentials are static and shared by every Session, and each device built from a list
     * response copies them.
     */
    static String userId;
    static String password;
    /**
     * Every V4 device-list call posts to this one endpoint. The JSON body's request type tells the
     * list kinds apart.
     */
    static String V4_DEVICE_SERVER = "https://device-server.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_DEVICE_SERVER_SUFFIX;

    /**
     * 获取首页设备列表(我的设备列表)(新)
     *
     * @param requestId   请求标识符
     * @param page        页码
     * @param pageSize    每页设备数量
     * @param handler     返回结果相关处理
     * @return 发起请求是否成功
     */
    public boolean myDeviceListV4(final int requestId, int page, int pageSize,
                                  final PlatformResultHandler handler) {
        // Zero is accepted for page and pageSize here, and only negative values are rejected. The
        // house and union-home lists reject zero as well. On rejection the handler gets a
        // parameter error synchronously and no request is sent.
        if (page < 0 || pageSize < 0) {
            if (handler != null) {
                handler.onOtherFailure(new MyDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Login is checked after the parameters, so bad arguments are reported as a parameter
        // error even when logged out. Either failure returns false, and then no callback comes
        // from the server.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new MyDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new MyDeviceListRequest(requestId, page, pageSize)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse reply, Response response) {
                // Code 0 is the only success value. Any other code goes through the session error
                // check first, and then reaches the handler as a command failure carrying that
                // code.
                if (reply.code == 0) {
                    List<MyDeviceListResponse> deviceListResList = reply.getBodyAsList(MyDeviceListResponse.class);
                    List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<>();

                    for (MyDeviceListResponse deviceListRes : deviceListResList) {
                        String class_code = deviceListRes.class_code;
                        List<ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        // The factory chooses the device subclass from the product types parsed
                        // from class_code. The device id is also passed in and then set again
                        // below.
                        com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypes, deviceListRes.device_id);
                        // Each device gets the session's static user id and password at build
                        // time. A device built before a later login keeps the old credentials.
                        device.setAccessAuth(userId, password);
                        device.setAlias(deviceListRes.like_name);
                        device.setDeviceId(deviceListRes.device_id);
                        device.setLocation(deviceListRes.location);
                        device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(deviceListRes.get_type));
                        device.setOnlineType(OnlineType.getOnlineType(deviceListRes.online));
                        device.setChannelNum(deviceListRes.channel_num);
                        device.setIp(deviceListRes.ipaddr);
                        device.setOwnerAccount(deviceListRes.owner_name);
                        device.setOwnerAlias(deviceListRes.owner_like_name);

                        // Only devices the user owns, or has shared with others, are marked as the
                        // user's own. Any other get_type, including one received from someone
                        // else, gives false.
                        if (deviceListRes.get_type == GetType.MINE.getNum() || deviceListRes.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                            device.setIsMyDevice(true);
                        } else {
                            device.setIsMyDevice(false);
                        }

                        List<DeviceSupportCmd> supportCmds = new ArrayList<>();
                        String deviceCmd = deviceListRes.device_cmd;
                        // The command list is a comma-separated string of codes. Unknown codes map
                        // to null and are dropped. If an exception occurs partway, the codes added
                        // so far are kept and the device is still listed.
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                String[] supportCmdCodeArray = deviceCmd.split(",");
                                for (String deviceSupportCmdCode : supportCmdCodeArray) {
                                    DeviceSupportCmd deviceSupportCmd = DeviceSupportCmd.getDeviceSupportCmd(deviceSupportCmdCode);
                                    if (deviceSupportCmd != null) {
                                        supportCmds.add(deviceSupportCmd);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportCmds(supportCmds);

                        List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
                        String sup_netset = deviceListRes.sup_netset;
                        // Network setup methods arrive as comma-separated integers, for example
                        // "1,3". A non-numeric entry makes parseInt throw, which stops parsing.
                        // Methods parsed before that entry are kept and the rest are lost. Empty
                        // or null input gives an empty list.
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] supportNetworkConfigureMethods = sup_netset.split(",");
                                for (String supportNetworkConfigureMethod : supportNetworkConfigureMethods) {
                                    NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(supportNetworkConfigureMethod));
                                    if (method != null) {
                                        networkConfigureMethods.add(method);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportNetworkConfigureMethods(networkConfigureMethods);

                        Set<Feature> features = new HashSet<>();
                        String device_feature = deviceListRes.device_feature;
                        // Features are parsed like the network methods, but into a set, so a
                        // repeated code such as "2,2" gives one entry. A bad number stops parsing
                        // at that point without failing the device.
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {
                                String[] stringFeatures = device_feature.split(",");
                                for (String stringFeature : stringFeatures) {
                                    Feature feature = Feature.getFeature(Integer.parseInt(stringFeature));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setFeatures(features);

                        // Mixed super devices and Sylph devices do not get the parsed product type
                        // list here. Every other device gets the list derived from class_code.
                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph)) {
                            device.setProductTypes(productTypes);
                        }

                        device.setShareType(ShareType.getShareType(deviceListRes.share_type));
                        device.setCollectionType(CollectionType.getCollectionType(deviceListRes.is_like));
                        device.setSn(deviceListRes.sn);
                        deviceList.add(device);
                    }

                    if (handler != null) {
                        handler.onSuccess(new MyDeviceListResult(requestId, deviceList));
                    }
                } else {
                    // Session-related error codes are passed to the shared session check before
                    // the caller's handler runs. Any state change that check makes is already in
                    // place when the handler is notified.
                    catchSessionErrorState(reply.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new MyDeviceListResult(requestId), reply.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                // Transport failures go to the shared handler, together with the request and this
                // callback object, so the same request can be retried with the same result
                // handling. The result object carries only the request id.
                handlePortsUnreachException(
                        request,
                        new MyDeviceListResult(requestId),
                        handler,
                        this,
                        exception);
            }
        });

        // True only means the request was queued. The outcome always comes later, through the
        // handler's success, command failure or failure callbacks.
        return true;
    }


    /**
     * 获取家庭设备列表(新)
     *
     * @param requestId   请求标识符
     * @param houseGuid   家庭guid
     * @param areaGuid    房间guid
     * @param page        页码
     * @param pageSize    每页设备数量
     * @param handler     返回结果相关处理
     * @return 发起请求是否成功
     */
    public boolean myHomeDeviceListV4(final int requestId, final String houseGuid, String areaGuid, int page, int pageSize,
                                      final PlatformResultHandler handler) {
        // The house guid is required, and page and pageSize must both be at least 1. The area guid
        // is not checked and is passed through as given, so it may be empty or null.
        if (TextUtils.isEmpty(houseGuid)
                || page <= 0
                || pageSize <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new HousesDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new HousesDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new HousesDeviceListRequest(requestId, houseGuid, areaGuid, page, pageSize)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse reply, Response response) {
                if (reply.code == 0) {
                    List<HousesDeviceListResponse> deviceListResList = reply.getBodyAsList(HousesDeviceListResponse.class);
                    List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<>();

                    for (HousesDeviceListResponse deviceListRes : deviceListResList) {
                        String class_code = deviceListRes.class_code;
                        List<ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypes, deviceListRes.device_id);
                        device.setAccessAuth(userId, password);
                        device.setAlias(deviceListRes.like_name);
                        device.setDeviceId(deviceListRes.device_id);
                        device.setLocation(deviceListRes.location);
                        device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(deviceListRes.get_type));
                        device.setOnlineType(OnlineType.getOnlineType(deviceListRes.online));
                        device.setChannelNum(deviceListRes.channel_num);
                        device.setIp(deviceListRes.ipaddr);
                        device.setOwnerAccount(deviceListRes.owner_name);
                        device.setOwnerAlias(deviceListRes.owner_like_name);

                        // The ownership flag follows the same rule as the main list: MINE or
                        // SHARE_WITH_OTHERS gives true, anything else false.
                        if (deviceListRes.get_type == GetType.MINE.getNum() || deviceListRes.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                            device.setIsMyDevice(true);
                        } else {
                            device.setIsMyDevice(false);
                        }

                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph)) {
                            device.setProductTypes(productTypes);
                        }

                        List<DeviceSupportCmd> supportCmds = new ArrayList<>();
                        String deviceCmd = deviceListRes.device_cmd;
                        // Same tolerant parsing as the main list. A malformed command string never
                        // aborts the list; it only shortens this device's command list.
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                String[] supportCmdCodeArray = deviceCmd.split(",");
                                for (String deviceSupportCmdCode : supportCmdCodeArray) {
                                    DeviceSupportCmd deviceSupportCmd = DeviceSupportCmd.getDeviceSupportCmd(deviceSupportCmdCode);
                                    if (deviceSupportCmd != null) {
                                        supportCmds.add(deviceSupportCmd);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportCmds(supportCmds);

                        List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
                        String sup_netset = deviceListRes.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] supportNetworkConfigureMethods = sup_netset.split(",");
                                for (String supportNetworkConfigureMethod : supportNetworkConfigureMethods) {
                                    NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(supportNetworkConfigureMethod));
                                    if (method != null) {
                                        networkConfigureMethods.add(method);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportNetworkConfigureMethods(networkConfigureMethods);

                        Set<Feature> features = new HashSet<>();
                        String device_feature = deviceListRes.device_feature;
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {
                                String[] stringFeatures = device_feature.split(",");
                                for (String stringFeature : stringFeatures) {
                                    Feature feature = Feature.getFeature(Integer.parseInt(stringFeature));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setFeatures(features);
                        // Product types are assigned here with no device-kind check. This
                        // overrides the skip above for mixed super devices and Sylph devices,
                        // before the hub rule below reads the list.
                        device.setProductTypes(productTypes);
                        device.setShareType(ShareType.getShareType(deviceListRes.share_type));
                        device.setCollectionType(CollectionType.getCollectionType(deviceListRes.is_like));
                        device.setSn(deviceListRes.sn);
                        device.setHouseId(deviceListRes.house_guid);
                        device.setAreaId(deviceListRes.area_guid);
                        // A device counts as a hub only when the server's class code maps to a
                        // product type list containing HUB. Otherwise the flag is cleared and HUB
                        // is removed from the device's own product type list, so the flag and the
                        // list agree.
                        if (productTypes != null && productTypes.contains(ProductType.HUB)) {
                            device.setIsHubDevice(true);
                        } else {
                            device.setIsHubDevice(false);
                            device.getProductTypes().remove(ProductType.HUB);
                        }
                        device.setHubDeviceId(deviceListRes.hub_id);
                        // 设备ID含"14a3"的设备一律按HUB处理
                        if (device.getDeviceId().contains("14a3")) {
                            List<ProductType> productTypeList = new ArrayList<>();
                            productTypeList.add(ProductType.HUB);
                            device.setProductTypes(productTypeList);
                            device.setIsHubDevice(true);
                        }

                        deviceList.add(device);
                    }

                    // The handler receives the whole page of devices at once, in server order. An
                    // empty server list gives an empty, non-null list.
                    if (handler != null) {
                        handler.onSuccess(new HousesDeviceListResult(requestId, deviceList));
                    }
                } else {
                    catchSessionErrorState(reply.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new HousesDeviceListResult(requestId), reply.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(
                        request,
                        new HousesDeviceListResult(requestId),
                        handler,
                        this,
                        exception);
            }
        });

        return true;
    }

    /**
     * 获取合家欢设备列表(新)
     *
     * @param requestId 请求标识符
     * @param homeGuid  合家欢guid
     * @param page      页码
     * @param pageSize  每页设备数量
     * @param handler   返回结果相关处理
     * @return 发起请求是否成功
     */
    public boolean myUnionHomeDeviceListV4(final int requestId, String homeGuid, int page, int pageSize,
                                           final PlatformResultHandler handler) {
        // Only the paging values are checked here; homeGuid is sent unchecked. Page and pageSize
        // must both be 1 or more.
        if (page <= 0 || pageSize <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new MyUnionHomeDeviceListRequest(requestId, homeGuid, page, pageSize)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse reply, Response response) {
                if (reply.code == 0) {
                    List<MyUnionHomeDeviceListResponse> deviceListResList = reply.getBodyAsList(MyUnionHomeDeviceListResponse.class);
                    List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<>();

                    for (MyUnionHomeDeviceListResponse deviceListRes : deviceListResList) {
                        String class_code = deviceListRes.class_code;
                        List<ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypes, deviceListRes.device_id);

                        // Product types are assigned first, as in the other list calls. Mixed
                        // super devices and Sylph devices are skipped, so they keep whatever the
                        // factory gave them.
                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph)) {
                            device.setProductTypes(productTypes);
                        }

                        device.setAccessAuth(userId, password);
                        device.setAlias(deviceListRes.like_name);
                        device.setDeviceId(deviceListRes.device_id);
                        device.setLocation(deviceListRes.location);
                        // Unlike the other two lists, get_type and the own-device flag are not set
                        // here, so those keep the defaults of the device built by the factory.
                        device.setOnlineType(OnlineType.getOnlineType(deviceListRes.online));
                        device.setChannelNum(deviceListRes.channel_num);
                        device.setIp(deviceListRes.ipaddr);
                        device.setOwnerAccount(deviceListRes.owner_name);
                        device.setOwnerAlias(deviceListRes.owner_like_name);

                        List<DeviceSupportCmd> supportCmds = new ArrayList<>();
                        String deviceCmd = deviceListRes.device_cmd;
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                String[] supportCmdCodeArray = deviceCmd.split(",");
                                for (String deviceSupportCmdCode : supportCmdCodeArray) {
                                    DeviceSupportCmd deviceSupportCmd = DeviceSupportCmd.getDeviceSupportCmd(deviceSupportCmdCode);
                                    if (deviceSupportCmd != null) {
                                        supportCmds.add(deviceSupportCmd);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportCmds(supportCmds);

                        List<NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
                        String sup_netset = deviceListRes.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] supportNetworkConfigureMethods = sup_netset.split(",");
                                for (String supportNetworkConfigureMethod : supportNetworkConfigureMethods) {
                                    NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(supportNetworkConfigureMethod));
                                    if (method != null) {
                                        networkConfigureMethods.add(method);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportNetworkConfigureMethods(networkConfigureMethods);

                        Set<Feature> features = new HashSet<>();
                        String device_feature = deviceListRes.device_feature;
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {
                                String[] stringFeatures = device_feature.split(",");
                                for (String stringFeature : stringFeatures) {
                                    Feature feature = Feature.getFeature(Integer.parseInt(stringFeature));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setFeatures(features);

                        device.setShareType(ShareType.getShareType(deviceListRes.share_type));
                        device.setCollectionType(CollectionType.getCollectionType(deviceListRes.is_like));
                        device.setSn(deviceListRes.sn);
                        // This response names its guid home_guid, and it is stored as the device's
                        // house id, so code that reads house ids sees union-home ids here too.
                        device.setHouseId(deviceListRes.home_guid);
                        device.setAreaId(deviceListRes.area_guid);
                        // Same hub rule as the house list: the hub flag follows the parsed class
                        // code, and HUB is removed from the device's product types when the flag
                        // is false.
                        if (productTypes != null && productTypes.contains(ProductType.HUB)) {
                            device.setIsHubDevice(true);
                        } else {
                            device.setIsHubDevice(false);
                            device.getProductTypes().remove(ProductType.HUB);
                        }
                        device.setHubDeviceId(deviceListRes.hub_id);

                        deviceList.add(device);
                    }

                    if (handler != null) {
                        handler.onSuccess(new MyUnionHomeDeviceListResult(requestId, deviceList));
                    }
                } else {
                    catchSessionErrorState(reply.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new MyUnionHomeDeviceListResult(requestId), reply.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(
                        request,
                        new MyUnionHomeDeviceListResult(requestId),
                        handler,
                        this,
                        exception);
            }
        });

        return true;
    }

}

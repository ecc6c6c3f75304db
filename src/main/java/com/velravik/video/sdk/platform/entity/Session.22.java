package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.DevicePretreatInfo;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.RomStatus;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceReportDataRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse;
import com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceReportDataResponse;
import com.velravik.video.sdk.platform.response.v4.IotRunCmdResponse;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entry points for the V4 device calls. Every public method checks its arguments and the login
 * state, then sends one JSON request asynchronously. Its boolean result only says whether the
 * request was dispatched. The outcome arrives later through the handler.
 */
public class Session {
    static String userId;
    static String password;
    private Map<String, Device> deviceMap;
    static String V4_DEVICE_SERVER = "https://platform-server.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_DEVICE_SERVER_SUFFIX;
    static String V4_CMD_SERVER = "https://platform-server.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";

    /**
     * 获取基本信息 V4接口
     *
     * @param requestId
     *            操作id
     * @param deviceIdList
     *            设备id列表
     * @param start
     *            获取信息的起始页号
     * @param size
     *            一页个数
     * @param handler
     *            用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean deviceInfoV4(final int requestId, final List<String> deviceIdList, final int start, final int size, final PlatformResultHandler handler) {
        // 参数的有效性判断
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceInfoResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // sessionid 验证
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceInfoResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        // deviceInfoV4, deviceCheckIsAddedV4, getDeviceReportDataV4 and deviceRomCheckV4 all post
        // to the device server address. Only iotRunCmdV4 uses the command address.
        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceInfoRequest(requestId, deviceIdList, start, size)));
        // A new executor is created for each call; no executor is shared between requests.
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    // All parsing sits inside the handler check. With a null handler, the response
                    // is ignored and no pretreatment is scheduled either.
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse> responseList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse.class);
                        List<DeviceOtherInfo> deviceOtherInfoList = new ArrayList<DeviceOtherInfo>();
                        List<DevicePretreatInfo> list = new ArrayList<DevicePretreatInfo>();
                        if (responseList != null && !responseList.isEmpty()) {
                            DeviceInfoResponse resInfo;
                            for (Iterator<DeviceInfoResponse> iterator = responseList.iterator(); iterator.hasNext(); ) {
                                resInfo = iterator.next();
                                DeviceOtherInfo deviceOtherInfo = new DeviceOtherInfo();
                                deviceOtherInfo.setDeviceId(resInfo.device_id);
                                deviceOtherInfo.setProductCode(resInfo.product_mode);
                                deviceOtherInfo.setSupportMedia(resInfo.is_media == 1);
                                deviceOtherInfo.setPhotoPath(resInfo.photo_path);
                                deviceOtherInfo.setFacName(resInfo.fac_name);
                                deviceOtherInfo.setFacPhoneNumber(resInfo.fac_phone);
                                deviceOtherInfo.setFacWebSite(resInfo.fac_website);
                                deviceOtherInfo.setFacMallSite(resInfo.fac_mallsite);
                                deviceOtherInfo.setFacLogoPath(resInfo.fac_logopath);

                                String class_code = resInfo.class_code;
                                List<ProductType> productCodeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                                // A class code that yields both IPC and SMART_LIGHT is reported as
                                // FLOOR_LIGHT alone, and the two source types are dropped. This
                                // test runs before the single-type case below, so a list holding
                                // IPC, SMART_LIGHT and AIR_QUALITY_DETECTOR still becomes
                                // FLOOR_LIGHT.
                                if (productCodeList != null
                                        && productCodeList.contains(ProductType.IPC)
                                        && productCodeList.contains(ProductType.SMART_LIGHT)) {
                                    List<ProductType> productList = new ArrayList<ProductType>();
                                    productList.add(ProductType.FLOOR_LIGHT);
                                    deviceOtherInfo.setProductType(productList);
                                }
                                else if (productCodeList != null && productCodeList.size() == 1 && productCodeList.contains(ProductType.AIR_QUALITY_DETECTOR)) {
                                    List<ProductType> productList = new ArrayList<ProductType>();
                                    productList.add(ProductType.SYLPH);
                                    deviceOtherInfo.setProductType(productList);
                                } else {
                                    // Any other result, including null from the parser, is stored
                                    // as returned.
                                    deviceOtherInfo.setProductType(productCodeList);
                                }


                                List<NetworkConfigureMethod> networkConfigureMethodList = new ArrayList<NetworkConfigureMethod>();
                                String sup_netset = resInfo.sup_netset;
                                // sup_netset is a comma-separated list of integers. For example,
                                // "1,3" gives two methods in that order. Text such as "1, 3" stops
                                // at the second item, because parseInt rejects the leading space,
                                // so only the first method is kept. An empty or null value leaves
                                // the list empty but never null.
                                try {
                                    if (!TextUtils.isEmpty(sup_netset)) {
                                        String[] splits = sup_netset.split(",");
                                        for (String split : splits) {
                                            NetworkConfigureMethod networkConfigureMethod = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(split));
                                            networkConfigureMethodList.add(networkConfigureMethod);
                                        }
                                    }
                                } catch (Exception e) {
                                    // a malformed value ends parsing; methods read so far are kept
                                }
                                deviceOtherInfo.setSupportNetworkConfigureMethods(networkConfigureMethodList);

                                deviceOtherInfoList.add(deviceOtherInfo);

                                // Connection pretreatment is queued only for devices already in
                                // deviceMap that are not of the PUBLIC get type and are currently
                                // ONLINE. Ids the server returns for unknown devices still appear
                                // in the result but are never pretreated.
                                Device device = deviceMap.get(deviceOtherInfo.getDeviceId());
                                if (device != null) {
                                    if (device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
                                        DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                        devicePretreatInfo.deviceId = device.getDeviceId();
                                        // The credentials come from the static session fields as
                                        // they stand when the response arrives, not when the
                                        // request was sent.
                                        devicePretreatInfo.userId = userId;
                                        devicePretreatInfo.userPass = password;
                                        // Type 1 marks a media-capable device and 0 marks a device
                                        // without media, taken from is_media == 1 above.
                                        devicePretreatInfo.type = deviceOtherInfo.isSupportMedia() ? 1 : 0;
                                        list.add(devicePretreatInfo);
                                    }
                                }
                            }

                            // The native pretreat call runs on a background task so the callback
                            // thread is not blocked. It is skipped when no device qualifies.
                            // onSuccess below does not wait for it to finish.
                            if (!list.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {

                                    @SafeVarargs
                                    @Override
                                    protected final Void doInBackground(List<DevicePretreatInfo>... params) {
                                        DanaDevSession.pretreatDeviceConnect(params[0]);
                                        return null;
                                    }

                                }.execute(list);
                            }

                        }
                        // Success is reported even for an empty or missing body; the result then
                        // carries an empty list.
                        handler.onSuccess(new DeviceInfoResult(requestId, deviceOtherInfoList));
                    }
                } else {
                    // The session error state is checked before the caller hears of the failure,
                    // so a handler that reacts to the code already sees the updated session state.
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new DeviceInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                // Transport failures are handed over together with the request and this same
                // handler, with a fresh empty result carrying the request id.
                handlePortsUnreachException(request, new DeviceInfoResult(requestId), handler, this, error);
            }
        });
        // True means only that the request was queued; the server answer may still fail.
        return true;
    }


    /**
     * 设备指令上传，通用入口
     *
     * @param requestId 操作Id
     * @param deviceId 设备Id
     * @param cmdStr 命令码
     * @param subDeviceId 子设备Id
     * @param arg_int32 int32参数
     * @param arg_double double参数
     * @param arg_string String参数
     * @param arg_byte byte参数
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean iotRunCmdV4(final int requestId, final String deviceId, final String cmdStr, String subDeviceId,
                               final ArrayList<Integer> arg_int32, final ArrayList<Double> arg_double, final ArrayList<String> arg_string, final ArrayList<byte[]> arg_byte,
                               final PlatformResultHandler handler) {

        // 参数的有效性判断
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmdStr)) {
            if (handler != null) {
                handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // Argument errors are reported first; the login state is checked only once both ids are
        // present.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        // An empty or null sub-device id targets the main device itself.
        if (TextUtils.isEmpty(subDeviceId)) {
            subDeviceId = deviceId;
        }
        Request request = new V4Request(V4_CMD_SERVER);
        request.setHttpBody(new JsonBody(new IotRunCmdRequest(requestId, deviceId, cmdStr, subDeviceId, arg_int32, arg_double, arg_string, arg_byte)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<IotRunCmdResponse> responseList = data.getBodyAsList(IotRunCmdResponse.class);
                        List<Integer> cmd_result_arg_int32 = new ArrayList<Integer>();
                        List<Double> cmd_result_arg_double = new ArrayList<Double>();
                        List<String> cmd_result_arg_string = new ArrayList<String>();
                        List<String> cmd_result_arg_byte = new ArrayList<String>();

                        // Only the first response entry is read; any further entries are ignored.
                        if (responseList != null && responseList.size() > 0) {
                            IotRunCmdResponse resInfo = responseList.get(0);
                            cmd_result_arg_int32 = resInfo.arg_int32;
                            cmd_result_arg_double = resInfo.arg_double;
                            cmd_result_arg_string = resInfo.arg_string;
                            cmd_result_arg_byte = resInfo.arg_byte;

                            // The argument lists are passed as the response holds them and may be
                            // null if the server omits a field.
                            handler.onSuccess(new IotRunCmdResult(requestId, resInfo.cmd_result, cmd_result_arg_int32, cmd_result_arg_double, cmd_result_arg_string, cmd_result_arg_byte));
                        } else {
                            // An empty body is still reported through onSuccess, with cmd_result 1
                            // and empty argument lists rather than nulls.
                            handler.onSuccess(new IotRunCmdResult(requestId, 1, cmd_result_arg_int32, cmd_result_arg_double, cmd_result_arg_string, cmd_result_arg_byte));
                        }
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new IotRunCmdResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new IotRunCmdResult(requestId), handler, this, error);
            }
        });
        return true;
    }


    /**
     * 获取设备是否已经被添加 V4接口
     *
     * @param requestId 操作id
     * @param deviceIdList 设备id列表
     * @param start 获取信息的起始页号， 从1开始
     * @param size 一页个数
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean deviceCheckIsAddedV4(final int requestId, final List<String> deviceIdList, final int start, final int size, final PlatformResultHandler handler) {
        // 参数的有效性判断
        if (deviceIdList == null || start < 1 || size < 1) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceCheckIsAddedResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // sessionid 验证
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceCheckIsAddedResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceCheckIsAddedRequest(requestId, deviceIdList, start, size)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse> responseList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse.class);
                        List<DeviceCheckInfo> deviceCheckInfoList = new ArrayList<DeviceCheckInfo>();
                        // Each returned device is mapped in server order. The online state uses
                        // the v4 OnlineType, not the one used for the device map.
                        for (com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse resInfo : responseList) {
                            DeviceCheckInfo deviceCheckInfo = new DeviceCheckInfo();
                            deviceCheckInfo.setOwnerLikeName(resInfo.owner_like_name);
                            deviceCheckInfo.setOwnerName(resInfo.owner_name);
                            deviceCheckInfo.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
                            deviceCheckInfo.setDeviceId(resInfo.device_id);
                            deviceCheckInfo.setAddState(AddState.getType(resInfo.is_added));
                            deviceCheckInfo.setExistState(ExistState.getType(resInfo.is_exist));

                            String class_code = resInfo.class_code;
                            List<ProductType> productCodeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                            // The same IPC plus SMART_LIGHT rule as in deviceInfoV4 applies, but
                            // there is no SYLPH renaming in this path.
                            if (productCodeList != null
                                    && productCodeList.contains(ProductType.IPC)
                                    && productCodeList.contains(ProductType.SMART_LIGHT)) {
                                List<ProductType> productList = new ArrayList<ProductType>();
                                productList.add(ProductType.FLOOR_LIGHT);
                                deviceCheckInfo.setProductTypes(productList);
                            }
                            else {
                                deviceCheckInfo.setProductTypes(productCodeList);
                            }

                            deviceCheckInfoList.add(deviceCheckInfo);
                        }
                        // The result list has one entry per response item, in server order.
                        handler.onSuccess(new DeviceCheckIsAddedResult(requestId, deviceCheckInfoList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new DeviceCheckIsAddedResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new DeviceCheckIsAddedResult(requestId), handler, this, error);
            }
        });
        return true;
    }

    /**
     * 获取设备上报数据，通用入口
     *
     * @param requestId 操作Id
     * @param deviceId 设备Id
     * @param cmdStr 命令码
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean getDeviceReportDataV4(final int requestId, final String deviceId, final String cmdStr, final PlatformResultHandler handler) {

        // 参数的有效性判断
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmdStr)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new GetDeviceReportDataRequest(requestId, deviceId, cmdStr)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetDeviceReportDataResponse> responseList = data.getBodyAsList(GetDeviceReportDataResponse.class);
                        if (responseList != null && responseList.size() > 0) {
                            GetDeviceReportDataResponse resInfo = responseList.get(0);
                            // Only the first device_data entry of the first response is used;
                            // later report entries are dropped.
                            handler.onSuccess(new GetDeviceReportDataResult(requestId, resInfo.device_data.get(0).data_int32, resInfo.device_data.get(0).data_double, resInfo.device_data.get(0).data_string, resInfo.device_data.get(0).data_byte));
                        } else {
                            // Without a body, all four data fields are null rather than empty
                            // lists, unlike iotRunCmdV4.
                            handler.onSuccess(new GetDeviceReportDataResult(requestId, null, null, null, null));
                        }
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new GetDeviceReportDataResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new GetDeviceReportDataResult(requestId), handler, this, error);
            }
        });
        return true;
    }

    /**
     * 设备ROM版本检查 V4接口
     *
     * @param requestId 操作id
     * @param deviceIdList 设备id列表
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean deviceRomCheckV4(final int requestId, final List<String> deviceIdList, final PlatformResultHandler handler) {

        // 参数的有效性判断
        if (deviceIdList == null) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceRomCheckResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // sessionid 验证
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceRomCheckResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new DeviceRomCheckRequest(requestId, deviceIdList)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<DeviceRomCheckResponse> responseList = data.getBodyAsList(DeviceRomCheckResponse.class);
                        List<DeviceRomInfo> deviceRomCheckInfoList = new ArrayList<DeviceRomInfo>();
                        for (DeviceRomCheckResponse resInfo : responseList) {
                            DeviceRomInfo deviceRomCheckInfo = new DeviceRomInfo();
                            deviceRomCheckInfo.setDeviceId(resInfo.device_id);
                            // The main and Wi-Fi ROM states are converted separately, so a device
                            // may show different statuses for each.
                            deviceRomCheckInfo.setRomStatus(RomStatus.getType(resInfo.rom_status));
                            deviceRomCheckInfo.setRomVersion(resInfo.rom_ver);
                            deviceRomCheckInfo.setRomCurVersion(resInfo.rom_cur_ver);
                            deviceRomCheckInfo.setCreateTime(resInfo.create_time);
                            deviceRomCheckInfo.setChangeLog(resInfo.change_log);
                            deviceRomCheckInfo.setWifiDeviceId(resInfo.wifi_device_id);
                            deviceRomCheckInfo.setWifiRomStatus(RomStatus.getType(resInfo.wifi_rom_status));
                            deviceRomCheckInfo.setWifiRomVersion(resInfo.wifi_rom_ver);
                            deviceRomCheckInfo.setWifiRomCurVersion(resInfo.wifi_rom_cur_ver);
                            deviceRomCheckInfo.setWifiCreateTime(resInfo.wifi_create_time);
                            deviceRomCheckInfo.setWifiChangeLog(resInfo.wifi_change_log);
                            deviceRomCheckInfoList.add(deviceRomCheckInfo);
                        }
                        // The list keeps server order with one entry per returned device.
                        handler.onSuccess(new DeviceRomCheckResult(requestId, deviceRomCheckInfoList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new DeviceRomCheckResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new DeviceRomCheckResult(requestId), handler, this, error);
            }
        });
        return true;
    }
}

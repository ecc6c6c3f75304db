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
import com.velravik.video.sdk.platform.constant.v4.DataType;
import com.velravik.video.sdk.platform.constant.v4.TimeUnit;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DataStatistics;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.GetDataArchiveRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceCmdRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.GetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.RomUpdateRequest;
import com.velravik.video.sdk.platform.request.v4.SetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.SetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceDataStatisticsResponse;
import com.velravik.video.sdk.platform.response.v4.GetPrivateDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.RomUpdateResponse;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceDataStatisticsResult;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.RomUpdateResult;
import com.velravik.video.sdk.platform.result.v4.SetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.SetPrivateDeviceConfigResult;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import java.util.ArrayList;
import java.util.List;

public class Session{

    /**
     * Built once, when the class loads, from the port and suffix values at that moment. Later
     * changes to either are not picked up. Every method in this class except romUpdateV4 posts
     * here.
     */
    static String V4_DEVICE_SERVER = new StringBuffer().append("https://platform.iot-service.example:").append(ServerPorts.CMS_SERVER_PORT).append(Session.V4_DEVICE_SERVER_SUFFIX).toString();
    /**
     * Only romUpdateV4 uses this endpoint. getDeviceCmdV4 has "Cmd" in its name but posts to
     * V4_DEVICE_SERVER.
     */
    static String V4_CMD_SERVER = new StringBuffer().append("https://platform.iot-service.example:").append(ServerPorts.CMS_SERVER_PORT).append("/v4/iot_user_device").toString();

    public boolean romUpdateV4(int requestId, String deviceId, boolean updateWifi, String wifiVersion, boolean updateRom, String romVersion, final PlatformResultHandler handler){
        // Parameters are checked before the login state. With a missing id and no login, the
        // caller gets ParameterException, not LoginStatusError. A version is required only for a
        // part whose update flag is set. The other version may be empty.
        if(TextUtils.isEmpty(deviceId)
                || (updateWifi && TextUtils.isEmpty(wifiVersion))
                || (updateRom && TextUtils.isEmpty(romVersion))){
            if(null != handler){
                handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_CMD_SERVER);
        request.setHttpBody(new JsonBody(new RomUpdateRequest(requestId, deviceId, updateWifi, wifiVersion, updateRom, romVersion)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        RomUpdateResponse infoResult = data.getBody(RomUpdateResponse.class);
                        // A RomUpdate is delivered even when the body is missing. In that case it
                        // keeps its default fields, and no success flags are set from the server.
                        RomUpdate romUpdate = new RomUpdate();
                        if(null != infoResult){
                            romUpdate.setDeviceId(infoResult.device_id);
                            // A result code of 0 means that part updated. Any other value,
                            // including for a part that was not requested, reads as not
                            // successful.
                            romUpdate.setWifiUpdateSuccess(infoResult.update_wifi_result == 0);
                            romUpdate.setRomUpdateSuccess(infoResult.update_rom_result == 0);
                        }
                        handler.onSuccess(new RomUpdateResult(requestId, romUpdate));
                    }
                } else {
                    // The non-zero code goes to the session state check before the handler hears
                    // of the failure. Do not reorder these two calls, so the session reacts even
                    // when no handler is set.
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new RomUpdateResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // The request, the result shell and this callback are passed along, so the same
                // request can be handed back to this callback. Keep the request final and shared
                // for that reason.
                handlePortsUnreachException(request, new RomUpdateResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean getDeviceCmdV4(int requestId, List<String> deviceIds, final PlatformResultHandler handler){
        // Null and empty lists are both rejected before any request is built.
        if(null == deviceIds || deviceIds.isEmpty()){
            if (handler != null)
                handler.onOtherFailure(new GetDeviceCmdResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetDeviceCmdResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new GetDeviceCmdRequest(requestId, deviceIds)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {
                    if (null != handler) {
                        List<GetDeviceCmdResponse> resList = data.getBodyAsList(GetDeviceCmdResponse.class);
                        List<DeviceCmdInfo> deviceCmdList = new ArrayList<>();
                        // Each server entry becomes one DeviceCmdInfo, kept in server order.
                        // Duplicate device ids are not merged.
                        for (GetDeviceCmdResponse resInfo : resList) {

                            DeviceCmdInfo info = new DeviceCmdInfo();
                            info.setDeviceId(resInfo.device_id);
                            String class_code = resInfo.class_code;
                            // The product code string is converted into a list of ProductType,
                            // both per device here and per command below. The two lists are set
                            // independently.
                            List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                            info.setProductType(productTypeList);
                            PlatfromArgUtil.handleDeviceProductConfigArg(info, resInfo.product_config);
                            info.setDeviceConfig(resInfo.device_config);

                            List<GetDeviceCmdResponse.Cmd> device_cmds = resInfo.device_cmds;

                            List<DeviceCmdInfo.DeviceCmd> deviceCmds = new ArrayList<>();
                            // A device without device_cmds still gets an empty command list, never
                            // null.
                            if (null != device_cmds) {
                                for (GetDeviceCmdResponse.Cmd cmd : device_cmds) {
                                    // DeviceCmd is an inner class of DeviceCmdInfo, so each
                                    // command is created through the info it belongs to.
                                    DeviceCmdInfo.DeviceCmd devcieCmd = info.new DeviceCmd();
                                    PlatfromArgUtil.handleDeviceCmdArg(devcieCmd, cmd.arg_type, cmd.arg_value);
                                    PlatfromArgUtil.handleDeviceRestrictCmdArg(devcieCmd, cmd.arg_value_restrict);
                                    // The command type and id are looked up together. The argument
                                    // value and its restriction are parsed separately, before that
                                    // lookup.
                                    SupportControlCmd supportControlCmd = SupportControlCmd.getSupportControlCmd(cmd.cmd_type, cmd.cmd_id);
                                    devcieCmd.setSupportCmd(supportControlCmd);

                                    String clazz_code = cmd.class_code;
                                    List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(clazz_code);
                                    devcieCmd.setProdectType(productTypes);

                                    deviceCmds.add(devcieCmd);
                                }
                            }

                            info.setDeviceCmdList(deviceCmds);
                            deviceCmdList.add(info);
                        }
                        handler.onSuccess(new GetDeviceCmdResult(requestId, deviceCmdList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetDeviceCmdResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceCmdResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean getDeviceConfig(int requestId, List<String> deviceIds, final PlatformResultHandler handler){
        if(null == deviceIds || deviceIds.size() == 0){
            if (null != handler)
                handler.onOtherFailure(new GetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler)
                handler.onOtherFailure(new GetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new GetDeviceConfigRequest(requestId, deviceIds)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        List<DeviceConfig> deviceConfigs = new ArrayList<>();
                        List<GetDeviceConfigResponse> resp = data.getBodyAsList(GetDeviceConfigResponse.class);
                        // A null body list is treated like an empty one. onSuccess still fires,
                        // with no configs.
                        for (int i = 0; resp != null && i < resp.size(); i++) {
                            GetDeviceConfigResponse cfgRes = resp.get(i);
                            DeviceConfig deviceConfig = new DeviceConfig();
                            deviceConfig.setDeviceId(cfgRes.device_id);
                            deviceConfig.setDeviceConfig(cfgRes.device_config);
                            deviceConfigs.add(deviceConfig);
                        }
                        handler.onSuccess(new GetDeviceConfigResult(requestId, deviceConfigs));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetDeviceConfigResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean setDeviceConfig(int requestId, String deviceId, String deviceConfig, final PlatformResultHandler handler){

        // Only the device id is checked. deviceConfig is sent as given, even if null or empty.
        if(TextUtils.isEmpty(deviceId)){
            if (handler != null)
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new SetDeviceConfigRequest(requestId, deviceId, deviceConfig)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        // The set result carries the server code on both the success path and the
                        // failure path. The transport failure path below builds it without a code.
                        handler.onSuccess(new SetDeviceConfigResult(requestId, data.code));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new SetDeviceConfigResult(requestId, data.code), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean getPrivateDeviceConfig(int requestId, List<String> deviceIds, final PlatformResultHandler handler){
        if(null == deviceIds || deviceIds.size() == 0){
            if (null != handler)
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler)
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new GetPrivateDeviceConfigRequest(requestId, deviceIds)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        List<DeviceConfig> deviceConfigs = new ArrayList<>();
                        List<GetPrivateDeviceConfigResponse> resp = data.getBodyAsList(GetPrivateDeviceConfigResponse.class);
                        // Same handling as getDeviceConfig: a null body list gives a successful,
                        // empty config list.
                        for (int i = 0; resp != null && i < resp.size(); i++) {
                            GetPrivateDeviceConfigResponse cfgRes = resp.get(i);
                            DeviceConfig deviceConfig = new DeviceConfig();
                            deviceConfig.setDeviceId(cfgRes.device_id);
                            deviceConfig.setDeviceConfig(cfgRes.device_config);
                            deviceConfigs.add(deviceConfig);
                        }
                        handler.onSuccess(new GetPrivateDeviceConfigResult(requestId, deviceConfigs));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetPrivateDeviceConfigResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetPrivateDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean setPrivateDeviceConfig(int requestId, String deviceId, String deviceConfig, final PlatformResultHandler handler){

        // As with setDeviceConfig, only the id is validated. The config string is passed through.
        if(TextUtils.isEmpty(deviceId)){
            if (handler != null)
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new SetPrivateDeviceConfigRequest(requestId, deviceId, deviceConfig)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        handler.onSuccess(new SetPrivateDeviceConfigResult(requestId, data.code));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new SetPrivateDeviceConfigResult(requestId, data.code), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetPrivateDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }


    public boolean getDeviceDataStatistics(int requestId, String deviceId, DataType dataType, long endTime, TimeUnit timeUnit, int queryTime, PlatformResultHandler handler){
        // dataType and timeUnit must be non-null because both are read below to choose the command
        // name, the data command and the offset. endTime and queryTime are not range-checked.
        if(TextUtils.isEmpty(deviceId)
                || dataType == null
                || timeUnit == null){
            if (null != handler)
                handler.onOtherFailure(new GetDeviceDataStatisticsResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetDeviceDataStatisticsResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // At most one of day and hours is non-zero, so the request carries a single span. For
        // example, DAY with queryTime 7 sends day=7, hours=0. HOUR with 24 sends day=0, hours=24.
        int day = 0;
        int hours = 0;

        // the query span counts days or hours, depending on the unit
        if(timeUnit == TimeUnit.DAY){
            day = queryTime;
        } else {
            hours = queryTime;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        // The command name has to match the span field filled above. Both are chosen from the same
        // DAY test, so they cannot disagree.
        String cmdName = timeUnit == TimeUnit.DAY ? "GetDataArchiveDay" : "GetDataArchiveHour";
        String dataCmd = dataType.getCmd();
        // The offset comes from the data type, so the same device and command name can address
        // different series.
        int offset = dataType.getOffset();
        GetDataArchiveRequest archiveRequest = new GetDataArchiveRequest(requestId, cmdName, deviceId, dataCmd, offset, endTime, day, hours);
        request.setHttpBody(new JsonBody(archiveRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {

                    GetDeviceDataStatisticsResponse response = data.getBody(GetDeviceDataStatisticsResponse.class);
                    if(null != response){
                        // The list is built even when no handler is set. A null metric_data gives
                        // an empty list, not a missing one.
                        ArrayList<DataStatistics> dataList = new ArrayList<>();
                        List<GetDeviceDataStatisticsResponse.MetricData> list = response.metric_data;
                        DataStatistics info;
                        if(null != list){
                            for(GetDeviceDataStatisticsResponse.MetricData metric : list){
                                // Each metric keeps its archive_time as sent. The order follows
                                // the server list, with no sorting.
                                info = new DataStatistics(metric.archive_time, metric.metric);
                                dataList.add(info);
                            }
                        }
                        if (null != handler) {
                            handler.onSuccess(new GetDeviceDataStatisticsResult(requestId, dataList));
                        }
                    } else {
                        if (null != handler) {
                            handler.onSuccess(new GetDeviceDataStatisticsResult(requestId));
                        }
                    }

                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetDeviceDataStatisticsResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceDataStatisticsResult(requestId), handler, this, e);
            }

        });
        return true;
    }

}

package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.jni.DanaDevSession.DevicePretreatInfo;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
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
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class Session {

    static String userId;
    static String password;
    /**
     * Every request in this class is sent to this address, taken from SERVER_PATH when the class
     * is initialised.
     */
    static String SERVER = Session.SERVER_PATH;
    /**
     * Cache of Device objects keyed by device id, filled and updated by every device list
     * response.
     */
    private Map<String, Device> deviceMap;


    /**
     * 获取设备列表
     *
     * @param requestId   业务请求ID
     * @param getType     设备分类获取方式
     * @param page        当前页码
     * @param pageSize    每页记录数
     * @param resultHandler result handler
     * @return true表示本地检测正常，请求成功发出,false表示本地验证失败，没有请求发出
     */
    public boolean getDeviceList(int requestId, GetType getType, int page, int pageSize, final PlatformResultHandler
            resultHandler) {
        // Parameter check runs before the login check, so a bad call reports ParameterException
        // even when logged out. The result built here may carry a null getType.
        if (getType == null || page < 1 || pageSize < 1) {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new GetDeviceListResult(requestId, getType), new HttpClientException
                        (HttpClientException.ClientException
                                .ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new GetDeviceListResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // MINE_AND_SHARE_WITH_ME is served as two separate requests, MINE and SHARE_WITH_ME, using
        // the same page and pageSize. Their results are merged, and this thread blocks until both
        // have answered.
        if (getType == GetType.MINE_AND_SHARE_WITH_ME) {
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

            Request request = new Request(SERVER);
            JsonBody body = new JsonBody(new UserDeviceListRequest(requestId, GetType.MINE, page, pageSize));
            request.setHttpBody(body);

            Request request2 = new Request(SERVER);
            JsonBody body2 = new JsonBody(new UserDeviceListRequest(requestId, GetType.SHARE_WITH_ME, page, pageSize));
            request2.setHttpBody(body2);

            // Filled only by handlers that got code 0 and a non-null resultHandler. Devices from
            // MINE and SHARE_WITH_ME are appended in whichever order the callbacks finish.
            final List<Device> totalList = new ArrayList<Device>();

            // Each of the two handlers counts down exactly once, on success or failure, so the
            // await below returns only after both requests have completed.
            final CountDownLatch latch = new CountDownLatch(2);
            final AtomicInteger failTime = new AtomicInteger(0);
            final AtomicInteger errorcodeTime = new AtomicInteger(0);
            // Holds the last error code seen from the MINE request. It stays 0 if only the other
            // request failed with a code.
            final AtomicInteger errorcode = new AtomicInteger(0);

            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse result, Response response) {
                    if (result.code == 0) {
                        if (resultHandler != null) {
                            List<UserDeviceListResponse> body = result.getBodyAsList(UserDeviceListResponse.class);

                            List<Device> list = new ArrayList<Device>();
                            List<DevicePretreatInfo> infos = new ArrayList<DevicePretreatInfo>();
                            for (UserDeviceListResponse resp : body) {
                                // Devices are cached by id in deviceMap. A device seen before is
                                // the same object and is updated in place, so earlier results
                                // holding it see the new values.
                                Device device = deviceMap.get(resp.device_id);
                                if (device == null) {
                                    device = new Device();
                                    deviceMap.put(resp.device_id, device);
                                }
                                device.setDeviceId(resp.device_id);
                                device.setAlias(resp.like_name);
                                device.setSn(resp.sn);
                                device.setDeviceType(DeviceType.getDeviceType(resp.device_type));
                                device.setChannelNum(resp.channel_num);
                                device.setLocation(resp.location);
                                device.setIp(resp.ipaddr);
                                device.setOwnerAccount(resp.owner_name);
                                device.setOwnerAlias(resp.owner_like_name);
                                device.setGetType(GetType.getGetType(resp.get_type));
                                device.setOnlineType(OnlineType.getOnlineType(resp.online));
                                device.setCollectionType(CollectionType.getCollectionType(resp.is_like));
                                device.setShareType(ShareType.getShareType(resp.share_type));
                                device.setProductType(ProductType.getProductType(resp.class_code));
                                // Each device carries the session's current userId and password.
                                // Later login changes do not reach devices already built until
                                // they are refreshed by another list call.
                                device.setAccessAuth(userId, password);
                                device.setConfirm(resp.is_confirm == 1);
                                // Marked as the user's own device when get_type is MINE or
                                // SHARE_WITH_OTHERS. Every other get_type, including PUBLIC and
                                // SHARE_WITH_ME, gives false.
                                if (resp.get_type == GetType.MINE.getNum() || resp.get_type == GetType
                                        .SHARE_WITH_OTHERS
                                        .getNum()) {
                                    device.setIsMyDevice(true);
                                } else {
                                    device.setIsMyDevice(false);
                                }
                                List<NetworkConfigureMethod> configures = new ArrayList<NetworkConfigureMethod>();
                                // A null sup_netset yields an empty method list, never null.
                                if (resp.sup_netset != null) {
                                    for (int i = 0; i < resp.sup_netset.length; i++) {
                                        configures.add(NetworkConfigureMethod.getNetworkConfigureMethod(resp.sup_netset[i]));
                                    }
                                }
                                device.setSupportNetworkConfigureMethods(configures);

                                Set<Feature> features = new HashSet<Feature>();
                                // device_feature is a comma-separated list of integer codes. For
                                // "1,x,3", "x" fails to parse and is logged and skipped while 1
                                // and 3 are still looked up. Codes that getFeature maps to null
                                // are dropped, and duplicates collapse in the set.
                                if (!TextUtils.isEmpty(resp.device_feature)) {
                                    String[] arr = resp.device_feature.split(",");
                                    if (arr != null) {
                                        for (String str : arr) {
                                            try {
                                                Feature feature = Feature.getFeature(Integer.parseInt(str));
                                                if (feature != null) {
                                                    features.add(feature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                device.setFeatures(features);
                                list.add(device);

                                // Only online devices that are not PUBLIC are queued for
                                // pretreatment, each paired with the session credentials.
                                if ((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType
                                        .ONLINE)) {
                                    DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                    devicePretreatInfo.deviceId = device.getDeviceId();
                                    devicePretreatInfo.userId = userId;
                                    devicePretreatInfo.userPass = password;
                                    infos.add(devicePretreatInfo);
                                }
                            }

                            // The background task is started only when at least one device
                            // qualified.
                            if (!infos.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    protected Void doInBackground(List<DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                }.execute(infos);
                            }
                            totalList.addAll(list);
                        }
                    } else {
                        // Non-zero codes go through catchSessionErrorState before being counted,
                        // so session-level errors are handled even though reporting waits for the
                        // other request.
                        catchSessionErrorState(result.code);
                        errorcodeTime.addAndGet(1);
                        errorcode.set(result.code);
                    }
                    latch.countDown();
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    // Transport failures are only counted here. The outcome is decided after both
                    // requests finish, not per request.
                    failTime.addAndGet(1);
                    latch.countDown();
                }
            });

            asyncExcutor.execute(request2, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse result, Response response) {
                    if (result.code == 0) {
                        if (resultHandler != null) {
                            List<UserDeviceListResponse> body = result.getBodyAsList(UserDeviceListResponse.class);

                            List<Device> list = new ArrayList<Device>();
                            List<DevicePretreatInfo> infos = new ArrayList<DevicePretreatInfo>();
                            for (UserDeviceListResponse resp : body) {
                                Device device = deviceMap.get(resp.device_id);
                                if (device == null) {
                                    device = new Device();
                                    deviceMap.put(resp.device_id, device);
                                }
                                device.setDeviceId(resp.device_id);
                                device.setAlias(resp.like_name);
                                device.setSn(resp.sn);
                                device.setDeviceType(DeviceType.getDeviceType(resp.device_type));
                                device.setChannelNum(resp.channel_num);
                                device.setLocation(resp.location);
                                device.setIp(resp.ipaddr);
                                device.setOwnerAccount(resp.owner_name);
                                device.setOwnerAlias(resp.owner_like_name);
                                device.setGetType(GetType.getGetType(resp.get_type));
                                device.setOnlineType(OnlineType.getOnlineType(resp.online));
                                device.setCollectionType(CollectionType.getCollectionType(resp.is_like));
                                device.setShareType(ShareType.getShareType(resp.share_type));
                                device.setProductType(ProductType.getProductType(resp.class_code));
                                device.setAccessAuth(userId, password);
                                device.setConfirm(resp.is_confirm == 1);

                                if (resp.get_type == GetType.MINE.getNum() || resp.get_type == GetType
                                        .SHARE_WITH_OTHERS
                                        .getNum()) {
                                    device.setIsMyDevice(true);
                                } else {
                                    device.setIsMyDevice(false);
                                }
                                List<NetworkConfigureMethod> configures = new ArrayList<NetworkConfigureMethod>();
                                if (resp.sup_netset != null) {
                                    for (int i = 0; i < resp.sup_netset.length; i++) {
                                        configures.add(NetworkConfigureMethod.getNetworkConfigureMethod(resp.sup_netset[i]));
                                    }
                                }
                                device.setSupportNetworkConfigureMethods(configures);

                                Set<Feature> features = new HashSet<Feature>();
                                if (!TextUtils.isEmpty(resp.device_feature)) {
                                    String[] arr = resp.device_feature.split(",");
                                    if (arr != null) {
                                        for (String str : arr) {
                                            try {
                                                Feature feature = Feature.getFeature(Integer.parseInt(str));
                                                if (feature != null) {
                                                    features.add(feature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                device.setFeatures(features);

                                list.add(device);

                                if ((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType
                                        .ONLINE)) {
                                    DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                    devicePretreatInfo.deviceId = device.getDeviceId();
                                    devicePretreatInfo.userId = userId;
                                    devicePretreatInfo.userPass = password;
                                    infos.add(devicePretreatInfo);
                                }
                            }

                            if (!infos.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    protected Void doInBackground(List<DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                }.execute(infos);
                            }
                            totalList.addAll(list);
                        }
                    } else {
                        // Unlike the MINE handler, this path counts the error without storing its
                        // code, so errorcode keeps the MINE request's value.
                        catchSessionErrorState(result.code);
                        errorcodeTime.addAndGet(1);
                    }
                    latch.countDown();
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    failTime.addAndGet(1);
                    latch.countDown();
                }
            });

            try {
                // This blocks the calling thread until both asynchronous requests complete, so the
                // handler is invoked before getDeviceList returns on this path.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Reporting is in finally, so it also runs after an interrupted await, using
                // whatever counts have been recorded by then.
                if (failTime.get() == 2) {
                    if (resultHandler != null) {
                        resultHandler.onOtherFailure(new GetDeviceListResult(requestId), new HttpClientException
                                (HttpClientException.ClientException.OtherException));
                    }
                } else if (errorcodeTime.get() == 2) {
                    if (resultHandler != null) {
                        resultHandler.onCommandExecFailure(new GetDeviceListResult(requestId, getType), errorcode.get
                                ());
                    }
                } else {
                    if (resultHandler != null) {
                        // Total count is the merged list size, not a server-side count. With two
                        // pages, each of up to pageSize, it can reach 2 * pageSize.
                        resultHandler.onSuccess(new GetDeviceListResult(requestId, getType, totalList, totalList.size
                                ()));
                    }
                }
            }
        } else {

            // Any single get type other than the merged one is sent as one request, and its result
            // is reported directly from the callback.
            final Request request = new Request(SERVER);
            JsonBody body = new JsonBody(new UserDeviceListRequest(requestId, getType, page, pageSize));

            request.setHttpBody(body);

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse result, Response response) {
                    if (result.code == 0) {
                        if (resultHandler != null) {
                            List<UserDeviceListResponse> body = result.getBodyAsList(UserDeviceListResponse.class);

                            List<Device> list = new ArrayList<Device>();
                            List<DevicePretreatInfo> infos = new ArrayList<DevicePretreatInfo>();
                            for (UserDeviceListResponse resp : body) {
                                Device device = deviceMap.get(resp.device_id);
                                if (device == null) {
                                    device = new Device();
                                    deviceMap.put(resp.device_id, device);
                                }
                                device.setDeviceId(resp.device_id);
                                device.setAlias(resp.like_name);
                                device.setSn(resp.sn);
                                device.setDeviceType(DeviceType.getDeviceType(resp.device_type));
                                device.setChannelNum(resp.channel_num);
                                device.setLocation(resp.location);
                                device.setIp(resp.ipaddr);
                                device.setOwnerAccount(resp.owner_name);
                                device.setOwnerAlias(resp.owner_like_name);
                                device.setGetType(GetType.getGetType(resp.get_type));
                                device.setOnlineType(OnlineType.getOnlineType(resp.online));
                                device.setCollectionType(CollectionType.getCollectionType(resp.is_like));
                                device.setShareType(ShareType.getShareType(resp.share_type));
                                device.setProductType(ProductType.getProductType(resp.class_code));
                                device.setAccessAuth(userId, password);
                                device.setConfirm(resp.is_confirm == 1);

                                if (resp.get_type == GetType.MINE.getNum() || resp.get_type == GetType
                                        .SHARE_WITH_OTHERS
                                        .getNum()) {
                                    device.setIsMyDevice(true);
                                } else {
                                    device.setIsMyDevice(false);
                                }
                                List<NetworkConfigureMethod> configures = new ArrayList<NetworkConfigureMethod>();
                                if (resp.sup_netset != null) {
                                    for (int i = 0; i < resp.sup_netset.length; i++) {
                                        configures.add(NetworkConfigureMethod.getNetworkConfigureMethod(resp.sup_netset[i]));
                                    }
                                }
                                device.setSupportNetworkConfigureMethods(configures);

                                Set<Feature> features = new HashSet<Feature>();
                                if (!TextUtils.isEmpty(resp.device_feature)) {
                                    String[] arr = resp.device_feature.split(",");
                                    if (arr != null) {
                                        for (String str : arr) {
                                            try {
                                                Feature feature = Feature.getFeature(Integer.parseInt(str));
                                                if (feature != null) {
                                                    features.add(feature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                                device.setFeatures(features);

                                list.add(device);

                                if ((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType
                                        .ONLINE)) {
                                    DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                    devicePretreatInfo.deviceId = device.getDeviceId();
                                    devicePretreatInfo.userId = userId;
                                    devicePretreatInfo.userPass = password;
                                    infos.add(devicePretreatInfo);
                                }
                            }

                            if (!infos.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    protected Void doInBackground(List<DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                }.execute(infos);
                            }

                            // Unlike the merged path, the count passed here is the server's
                            // result.count, which can exceed the size of this page's list.
                            resultHandler.onSuccess(new GetDeviceListResult(requestId, getType, list, result.count));
                        }
                    } else {
                        // Error codes are first given to catchSessionErrorState, then reported as
                        // a command failure with that same code.
                        catchSessionErrorState(result.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new GetDeviceListResult(requestId,
                                    getType), result.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    // Transport failures on this path are delegated together with the request and
                    // this handler, so the helper has what it needs to act on the same request.
                    Session.handlePortsUnreachException(request, new GetDeviceListResult(requestId,
                                    getType), resultHandler, this, e);
                }
            });
        }
        // True only means the local checks passed and the request was sent. The outcome always
        // arrives through resultHandler, and only if it is non-null.
        return true;
    }
}

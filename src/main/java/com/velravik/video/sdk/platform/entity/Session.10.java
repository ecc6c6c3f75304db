package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.GetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.GetSceneListRequest;
import com.velravik.video.sdk.platform.request.IssueAddAttRequest;
import com.velravik.video.sdk.platform.request.IssueAddRequest;
import com.velravik.video.sdk.platform.request.ServicetypeListRequest;
import com.velravik.video.sdk.platform.request.SetSceneRequest;
import com.velravik.video.sdk.platform.response.GetSceneDeviceStateResponse;
import com.velravik.video.sdk.platform.response.GetSceneListResponse;
import com.velravik.video.sdk.platform.response.IssueAddResponse;
import com.velravik.video.sdk.platform.response.ServicetypeListResponse;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueAttachmentResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueResult;
import com.velravik.video.sdk.platform.result.GetFeedbackServiceResult;
import com.velravik.video.sdk.platform.result.GetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.SwitchSceneResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 会话
 */
public class Session {

    static String SERVER = Session.SERVER_PATH;

    static String username;
    private static String FEEDBACK = "https://feedback-host.example:8088/dana";

    /**
     * 获取反馈的业务类型
     *
     * @param requestId       请求ID
     * @param feedbackService 反馈业务查询参数
     * @param handler         平台处理器
     * @return 是否操作成功
     */
    public boolean getFeedbackService(final int requestId, final FeedbackQueryService
            feedbackService, final PlatformResultHandler handler) {
        // On bad input the handler receives onOtherFailure synchronously and the method returns
        // false. A true result only means the request was queued; the outcome arrives later
        // through the handler.
        if (feedbackService == null) {
            // 参数异常
            if (handler != null) {
                final GetFeedbackServiceResult result = new GetFeedbackServiceResult(requestId, feedbackService);
                final HttpClientException exception = new HttpClientException(HttpClientException.ClientException
                        .ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }
        // Feedback requests go to the fixed FEEDBACK endpoint, while scene requests use SERVER.
        final Request request = new Request(FEEDBACK);
        final JsonBody body = new JsonBody(new ServicetypeListRequest(requestId, feedbackService.getNum()));

        request.setHttpBody(body);

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // code 0 means success. Any other code first goes to catchSessionErrorState so
                // that session-level errors are handled before the handler is told.
                if (data.code == 0) {
                    if (handler != null) {
                        List<ServicetypeListResponse> response = data.getBodyAsList
                                (ServicetypeListResponse.class);
                        List<FeedbackService> list = new ArrayList<>();
                        for (ServicetypeListResponse s : response) {
                            FeedbackService service = new FeedbackService();
                            service.setId(s.type_id);
                            service.setDescription(s.type_desc);
                            list.add(service);
                        }
                        handler.onSuccess(new GetFeedbackServiceResult(requestId, feedbackService, list));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFeedbackServiceResult(requestId, feedbackService),
                                data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures are passed on together with the request and this handler, so
                // handlePortsUnreachException has what it needs to deal with the failure.
                handlePortsUnreachException(request,
                        new GetFeedbackServiceResult(requestId, feedbackService), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 添加反馈问题
     *
     * @param requestId   请求ID
     * @param service     反馈业务类型ID
     * @param phone       手机号码
     * @param content     反馈内容
     * @param deviceIds   云眼设备ID
     * @param handler     平台处理器
     * @return 是否操作成功
     */
    public boolean addFeedbackIssue(final int requestId, final FeedbackService service, String email, String
            phone, final String content, List<String> deviceIds, FeedbackAppType type, String otherVersion,
                                    final PlatformResultHandler handler) {
        if (service == null || TextUtils.isEmpty(content) || type == null) {
            if (handler != null) {
                final AddFeedbackIssueResult result = new AddFeedbackIssueResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        final int servicetype_id = service.getId();
        // The static username is read once when the request is built, so a later change to the
        // login does not affect this request.
        final String name = username;
        final int app_type = type.getNum();

        /** 获取APP的IMEI */
        String app_imei = null;
        Context context = Velravik.getContext();
        try {
            TelephonyManager telManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may throw or return null, for example when the permission is missing.
            // The catch keeps the feedback submission going, and app_imei then falls back to "".
            app_imei = telManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 获取手机的品牌 */
        String brand = Build.BRAND;

        /** 获取手机的型号 */
        String model = Build.MODEL;

        /** 获取手机操作系统版本号 */
        String os_version = Build.VERSION.RELEASE;

        /** 获取APP的版本号 */
        String app_version = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            app_version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 定义手机IP地址，掩码、网关、DNS  步骤2：获取链接状态 **/
        String ip = null;
        String netmask = null;
        String gateway = null;
        String dns = null;
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String net_type = null;
        // When no network is active, or the connectivity lookup failed, net_type is "none" and the
        // address fields stay null until they are defaulted to "" below.
        if (networkInfo == null) {
            net_type = "none";
        } else {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                net_type = "wifi";
                try {
                    /** 步骤3：获取WiFi的相关信息      **/
                    WifiManager wifiManager = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    /**  步骤4：IP地址      **/
                    int ipAddress = wifiInfo.getIpAddress();
                    ip = (ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "."
                            + ((ipAddress >> 16) & 0xff) + "." + (ipAddress >> 24 & 0xff);
                    /**  步骤5：掩码      **/
                    int netMaskInt = wifiManager.getDhcpInfo().netmask;
                    netmask = (netMaskInt & 0xff) + "." + ((netMaskInt >> 8) & 0xff) + "."
                            + ((netMaskInt >> 16) & 0xff) + "." + (netMaskInt >> 24 & 0xff);
                    /**  步骤6：网关      **/
                    int gatewayInt = wifiManager.getDhcpInfo().gateway;
                    gateway = (gatewayInt & 0xff) + "." + ((gatewayInt >> 8) & 0xff) + "."
                            + ((gatewayInt >> 16) & 0xff) + "." + (gatewayInt >> 24 & 0xff);
                    /**  步骤7：DNS      **/
                    int dnsInt = wifiManager.getDhcpInfo().dns1;
                    dns = (dnsInt & 0xff) + "." + ((dnsInt >> 8) & 0xff) + "."
                            + ((dnsInt >> 16) & 0xff) + "." + (dnsInt >> 24 & 0xff);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                /** 步骤9：类型      **/
                if (netType == ConnectivityManager.TYPE_MOBILE) {
                    net_type = "mobile";
                } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                    net_type = "ethernet";
                } else {
                    net_type = "other";
                }

                try {
                    /**  步骤10：IP地址      **/
                    outer:
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                             enumIpAddr.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Loopback and link-local addresses are skipped because they do not
                            // identify the device on the active network.
                            if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                                ip = inetAddress.getHostAddress().toString();
                                break outer;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every optional text field is turned from null into "" so the request body always carries
        // the key with a string value.
        if (email == null) {
            email = "";
        }
        if (phone == null) {
            phone = "";
        }
        // content has already been checked as non-empty above, so this null check never changes
        // issue.
        String issue = content;
        if (issue == null) {
            issue = "";
        }
        if (app_imei == null) {
            app_imei = "";
        }
        if (brand == null) {
            brand = "";
        }
        if (model == null) {
            model = "";
        }
        if (os_version == null) {
            os_version = "";
        }
        if (app_version == null) {
            app_version = "";
        }
        if (ip == null) {
            ip = "";
        }
        if (netmask == null) {
            netmask = "";
        }
        if (gateway == null) {
            gateway = "";
        }
        if (dns == null) {
            dns = "";
        }
        if (otherVersion == null) {
            otherVersion = "";
        }

        final Request request = new Request(FEEDBACK);
        final JsonBody body = new JsonBody(new IssueAddRequest(requestId, servicetype_id, name, email, phone,
                issue, deviceIds, app_type, app_imei, brand, model, os_version, app_version, ip, netmask, gateway, dns,
                net_type, otherVersion));
        request.setHttpBody(body);

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<IssueAddResponse> response = data.getBodyAsList
                                (IssueAddResponse.class);
                        // code 0 with an empty body still counts as a failure, because no issue_id
                        // is available for attachments to refer to.
                        if (response.size() > 0) {
                            // Only the first entry is used; the issue_id returned here is the one
                            // later passed to addFeedbackIssueAttachment.
                            handler.onSuccess(new AddFeedbackIssueResult(requestId, response.get(0).issue_id));
                        } else {
                            handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), data.code);
                        }
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request,
                        new AddFeedbackIssueResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 添加反馈问题的附件
     *
     * @param requestId   请求ID
     * @param issueId     反馈问题ID
     * @param attachment  附件
     * @param handler     平台处理器
     * @return 是否操作成功
     */
    public boolean addFeedbackIssueAttachment(final int requestId, final int issueId, File attachment,
                                              final PlatformResultHandler handler) {
        // issueId 0 is accepted; only negative values are rejected. The attachment must be an
        // existing, readable regular file, so directories are refused.
        if (issueId < 0 || (attachment == null || !attachment.exists() ||
                !attachment.isFile() || !attachment.canRead())) {
            if (handler != null) {
                final AddFeedbackIssueAttachmentResult result = new AddFeedbackIssueAttachmentResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }
        byte[] bt;
        final String name = attachment.getName();
        final String att;
        final String md5;
        try {
            /** 获取本地附件的字节数据 */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileInputStream fis = new FileInputStream(attachment);
            byte[] buf = new byte[1024];
            int readLen;
            while ((readLen = fis.read(buf)) != -1) {
                baos.write(buf, 0, readLen);
            }
            // The stream is closed only on the normal path; if read throws, control jumps to the
            // catch without closing fis.
            fis.close();
            bt = baos.toByteArray();

            // With Base64.DEFAULT, line breaks are inserted every 76 characters, and these are
            // sent as part of the JSON string.
            att = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure is reported as a ParameterException, the same as invalid arguments,
            // and the method returns false without sending anything.
            if (handler != null) {
                final AddFeedbackIssueAttachmentResult result = new AddFeedbackIssueAttachmentResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        /** 获得附件的MD5 */
        byte[] mdInBytes = null;
        try {
            // The digest is taken over the raw file bytes, not over the Base64 text.
            MessageDigest md = MessageDigest.getInstance("MD5");
            mdInBytes = md.digest(bt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder hexStringBuilder = new StringBuilder();
        // If MD5 could not be obtained, mdInBytes is still null here and this loop throws a
        // NullPointerException instead of reporting through the handler.
        for (byte cur : mdInBytes) {
            // Without a leading zero, Integer.toHexString prints bytes below 16 as one digit; 0x0A
            // has to become "0a" so the digest is always 32 characters.
            if ((cur & 0xFF) < 16) {
                hexStringBuilder.append("0");
            }
            // 0xFF & cur widens the signed byte to 0..255; without it, -1 would print as
            // "ffffffff".
            hexStringBuilder.append(Integer.toHexString(0xFF & cur));
        }
        md5 = hexStringBuilder.toString();

        final Request request = new Request(FEEDBACK);
        request.setHttpBody(new JsonBody(new IssueAddAttRequest(requestId, issueId, name, att, md5)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFeedbackIssueAttachmentResult(requestId));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueAttachmentResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request,
                        new AddFeedbackIssueAttachmentResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取情景列表
     *
     * @param requestId 请求ID
     * @param handler   平台处理器
     * @return 是否操作成功
     */
    public boolean getSceneList(final int requestId, final PlatformResultHandler handler) {
        // Unlike switchScene and getSceneDeviceWorkState, this method does not check the login
        // state; the server reply decides the outcome.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(requestId)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetSceneListResponse> response = data.getBodyAsList(GetSceneListResponse.class);
                        List<Scene> list = new ArrayList<>();
                        for (GetSceneListResponse s : response) {
                            Scene scene = new Scene();
                            scene.setId(s.scene_id);
                            scene.setName(s.scene_name);
                            scene.setType(SceneType.getSceneType(s.type));
                            // Only checked == 1 marks a scene as open; any other value is treated
                            // as closed.
                            scene.setOpen(s.checked == 1);
                            list.add(scene);
                        }
                        handler.onSuccess(new GetSceneListResult(requestId, list));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSceneListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSceneListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取情景列表
     *
     * @return 获取结果
     */
    public GetSceneListResult getSceneList() {
        // This is a blocking call that runs on the calling thread, so it must not be used on the
        // main thread. requestId is fixed at 0.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(0)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        DanaLog.d("res:" + res.toString());
        if (res.isSuccess()) {
            BaseResponse data = res.getObject(BaseResponse.class);
            // A successful HTTP reply whose body cannot be parsed is reported with the response's
            // exception, the same as a transport failure.
            if (data == null) {
                return new GetSceneListResult(0, res.getException());
            }
            if (data.code == 0) {
                List<GetSceneListResponse> response = data.getBodyAsList(GetSceneListResponse.class);
                DanaLog.d("response:" + response);
                List<Scene> list = new ArrayList<>();
                for (GetSceneListResponse s : response) {
                    Scene scene = new Scene();
                    scene.setId(s.scene_id);
                    scene.setName(s.scene_name);
                    scene.setType(SceneType.getSceneType(s.type));
                    scene.setOpen(s.checked == 1);
                    list.add(scene);
                }
                return new GetSceneListResult(0, list);
            } else {// 异常
                catchSessionErrorState(data.code);
                return new GetSceneListResult(0, data.code);
            }
        } else {
            return new GetSceneListResult(0, res.getException());
        }


    }

    /**
     * 切换情景
     *
     * @param requestId 请求ID
     * @param scene     情景对象
     * @param handler   平台处理器
     * @return 是否操作成功
     */
    public boolean switchScene(final int requestId, final Scene scene, final PlatformResultHandler handler) {
        if (scene == null) {
            if (handler != null) {
                final SwitchSceneResult result = new SwitchSceneResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        // The login check comes after parameter validation, so a null scene is reported as a
        // ParameterException even when not logged in.
        if (!isSessionLogin()) {
            if (handler != null) {
                final SwitchSceneResult result = new SwitchSceneResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.LoginStatusError);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSceneRequest(requestId, scene.getId())));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        // The caller's Scene is marked open only when a handler is present, and
                        // other scenes in the caller's list are not changed.
                        scene.setOpen(true);
                        handler.onSuccess(new SwitchSceneResult(requestId));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SwitchSceneResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SwitchSceneResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取情景下的设备工作状态列表
     *
     * @param requestId   请求ID
     * @param scene       情景对象
     * @param page        设备工作状态列表分页查询参数，pageNum>=1
     * @param pageSize    设备工作状态列表分页查询参数，pageSize>=1
     * @param handler     平台处理器
     * @return 是否操作成功
     */
    public boolean getSceneDeviceWorkState(final int requestId, final Scene scene, int page, int pageSize,
                                           final PlatformResultHandler handler) {
        // page and pageSize start at 1; 0 or a negative value fails immediately, without a
        // request.
        if (scene == null || page < 1 || pageSize < 1) {
            if (handler != null) {
                final GetSceneDeviceWorkStateResult result = new GetSceneDeviceWorkStateResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                final GetSceneDeviceWorkStateResult result = new GetSceneDeviceWorkStateResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.LoginStatusError);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneDeviceStateRequest(requestId, scene.getId(), page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetSceneDeviceStateResponse> response = data.getBodyAsList(GetSceneDeviceStateResponse.class);
                        List<DeviceWorkState> list = new ArrayList<>();
                        for (GetSceneDeviceStateResponse s : response) {
                            DeviceWorkState state = new DeviceWorkState();
                            state.setDeviceId(s.device_id);
                            // Unknown device_state values are mapped however
                            // WorkState.getWorkState maps them; nothing is filtered out here.
                            state.setWorkState(WorkState.getWorkState(s.device_state));
                            list.add(state);
                        }
                        // data.count is passed along with the page of results so the caller can
                        // work out how many pages there are.
                        handler.onSuccess(new GetSceneDeviceWorkStateResult(requestId, list, data.count));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSceneDeviceWorkStateResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSceneDeviceWorkStateResult(requestId), handler, this, e);
            }
        });
        return true;
    }
}

/*
 * Client for a cloud-storage and cloud-recording service, kept as one shared instance, whose
 * methods each post one JSON request and turn the reply into a result object. Most asynchronous
 * methods follow one path: check the arguments, refuse to send if a session is set but not logged
 * in, wrap a request object in a JsonBody, run it on a new HttpAsyncExecutor, then report through
 * the PlatformResultHandler. The handler gets onSuccess for code 0, onCommandExecFailure for any
 * other server code after that code is passed to the session, and onOtherFailure for transport
 * errors or rejected arguments. A few operations also have blocking twins that use
 * VelravikHttpClient, skip the login check and return the result directly. Requests go to SERVER,
 * which setSession or setVelravikCloudUrl must fill first; only the record list and record play
 * lookups prefer a per-device path that getDeviceServers caches.
 */
package com.velravik.video.sdk.cloud.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.cloud.storage.constant.ActionState;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordType;
import com.velravik.video.sdk.cloud.storage.constant.CloudState;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.cloud.storage.constant.Currency;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.constant.ModifyState;
import com.velravik.video.sdk.cloud.storage.constant.PayState;
import com.velravik.video.sdk.cloud.storage.constant.RecordStoreSite;
import com.velravik.video.sdk.cloud.storage.constant.SaveSite;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;
import com.velravik.video.sdk.cloud.storage.constant.UseType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecord;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloud.storage.entity.CloudStateInfo;
import com.velravik.video.sdk.cloud.storage.entity.DanaService;
import com.velravik.video.sdk.cloud.storage.entity.DeviceChannel;
import com.velravik.video.sdk.cloud.storage.entity.DeviceServerInfo;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.FreeService;
import com.velravik.video.sdk.cloud.storage.entity.FreeServiceInfo;
import com.velravik.video.sdk.cloud.storage.entity.PayWebServer;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudAdd;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserServicePriceInfo;
import com.velravik.video.sdk.cloud.storage.request.BindServiceToDeviceRequest;
import com.velravik.video.sdk.cloud.storage.request.CheckDeviceStreamTypeRequest;
import com.velravik.video.sdk.cloud.storage.request.CheckMsgIsLinkRecordRequest;
import com.velravik.video.sdk.cloud.storage.request.DeviceGetCloudStateRequest;
import com.velravik.video.sdk.cloud.storage.request.GetDanaServicesListRequest;
import com.velravik.video.sdk.cloud.storage.request.GetDeviceServersRequest;
import com.velravik.video.sdk.cloud.storage.request.GetDownLoadObjectInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetFreeServiceRequest;
import com.velravik.video.sdk.cloud.storage.request.GetObjectsListRequest;
import com.velravik.video.sdk.cloud.storage.request.GetPayWebServersRequest;
import com.velravik.video.sdk.cloud.storage.request.GetStatisticalCloudInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUploadObjectInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserCloudInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserCloudTokenRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserDeviceCloudTokenRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserOrderCloudListRequest;
import com.velravik.video.sdk.cloud.storage.request.GetUserServicePricesInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.GetWebPlayUrlRequest;
import com.velravik.video.sdk.cloud.storage.request.ObjectAddRequest;
import com.velravik.video.sdk.cloud.storage.request.ObjectDelRequest;
import com.velravik.video.sdk.cloud.storage.request.ObjectModifyRequest;
import com.velravik.video.sdk.cloud.storage.request.SetFreeServiceRequest;
import com.velravik.video.sdk.cloud.storage.request.SwapUserServicesPriceRequest;
import com.velravik.video.sdk.cloud.storage.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.UserDeviceRecordListRequest;
import com.velravik.video.sdk.cloud.storage.request.UserGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.cloud.storage.request.UserOrderCloudAddRequest;
import com.velravik.video.sdk.cloud.storage.request.UserOrderCloudCheckRequest;
import com.velravik.video.sdk.cloud.storage.response.CheckDeviceStreamTypeResponse;
import com.velravik.video.sdk.cloud.storage.response.CheckMsgIsLinkRecordResponse;
import com.velravik.video.sdk.cloud.storage.response.DeviceGetCloudStateResponse;
import com.velravik.video.sdk.cloud.storage.response.GetDanaServicesListResponse;
import com.velravik.video.sdk.cloud.storage.response.GetDeviceServersResponse;
import com.velravik.video.sdk.cloud.storage.response.GetDownLoadObjectInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetFreeServiceChildResponse;
import com.velravik.video.sdk.cloud.storage.response.GetFreeServiceResponse;
import com.velravik.video.sdk.cloud.storage.response.GetObjectsListResponse;
import com.velravik.video.sdk.cloud.storage.response.GetPayWebServersResponse;
import com.velravik.video.sdk.cloud.storage.response.GetStatisticalCloudInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUpLoadObjectInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserCloudInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserCloudTokenResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserDeviceCloudTokenResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserOrderCloudListResponse;
import com.velravik.video.sdk.cloud.storage.response.GetUserServicePricesInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.GetWebPlayUrlResponse;
import com.velravik.video.sdk.cloud.storage.response.ObjectAddResponse;
import com.velravik.video.sdk.cloud.storage.response.ObjectModifyResponse;
import com.velravik.video.sdk.cloud.storage.response.SwapUserServicesPriceResponse;
import com.velravik.video.sdk.cloud.storage.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.UserDeviceRecordListResponse;
import com.velravik.video.sdk.cloud.storage.response.UserGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.cloud.storage.response.UserOrderCloudAddResponse;
import com.velravik.video.sdk.cloud.storage.result.BindServiceToDeviceResult;
import com.velravik.video.sdk.cloud.storage.result.CheckDeviceStreamTypeResult;
import com.velravik.video.sdk.cloud.storage.result.CheckMsgIsLinkRecordResult;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordListResult;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetCloudStateResult;
import com.velravik.video.sdk.cloud.storage.result.GetDanaServicesListResult;
import com.velravik.video.sdk.cloud.storage.result.GetDeviceServersResult;
import com.velravik.video.sdk.cloud.storage.result.GetDownLoadObjectInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetFreeServiceResult;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;
import com.velravik.video.sdk.cloud.storage.result.GetPayWebServersResult;
import com.velravik.video.sdk.cloud.storage.result.GetStatisticalCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUploadObjectInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserDeviceCloudTokenResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserOrderCloudListResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserServicesPriceInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetWebPlayUrlResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectAddResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectDelResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectModifyResult;
import com.velravik.video.sdk.cloud.storage.result.SetFreeServiceResult;
import com.velravik.video.sdk.cloud.storage.result.SwapUserServicesPriceResult;
import com.velravik.video.sdk.cloud.storage.result.UserGetUpdateCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.UserOrderCloudAddResult;
import com.velravik.video.sdk.cloud.storage.result.UserOrderCloudCheckResult;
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
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.CacheUtil;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.TelephonyUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

public class VelravikCloud {
    /**
     * Base URL that nearly every request is posted to. It starts as an empty string and is only
     * filled by setVelravikCloudUrl, which setSession and setVelravikCloudConfig both reach, so
     * one of them must run before the first request.
     */
    private String SERVER = "";
    /**
     * Copied from Config in setVelravikCloudConfig and only read back by getApiType; none of the
     * request methods here read it.
     */
    private String mApiTye;
    /**
     * Static, so every reference to the singleton shares one session. When it is null the login
     * gate in each asynchronous method is skipped entirely and the request is sent anyway; when it
     * is set, each server error code is handed to it through catchSessionErrorState.
     */
    private static Session mSession;
    /**
     * Held only so getCoreCode can return it; no request built here reads it.
     */
    private String mCoreCode;
    /**
     * Seeded from the credential cache in the constructor and replaced whenever setSession
     * receives a non-null session.
     */
    private String mUserName;
    /**
     * Seeded and replaced together with mUserName, so the pair always comes from the same source:
     * the cache or the latest session.
     */
    private String mPassWord;
    /**
     * Holds the abbreviation produced by Country.getCountry(...).getAbbr(), not the raw string
     * passed to setCountry.
     */
    private String country;
    /**
     * Lazily filled by getAppDid and then reused; it stays empty only while both lookup sources
     * return nothing.
     */
    private String mAppDid;
    /**
     * The single instance created by getVelravikCloud.
     */
    private static VelravikCloud mVelravikCloud;
    /**
     * Plain holder set by setDataToCloud and handed back by getDataFromCloud; the same list
     * reference goes in and out, with no copy.
     */
    private ArrayList<CloudDeviceInfo> mCloudDeviceInfos;
    /**
     * Cache from device id to the server path that getDeviceServers resolves. getCloudRecordList
     * and getCloudRecordPlayInfo read it to route a device's requests, and fall back to SERVER on
     * a miss. Entries are only added or replaced, never removed, so a path stays in use for the
     * life of the process.
     */
    private Map<String, String> mDeviceServerPaths = new HashMap<String, String>();

    /**
     * Lazily builds the one instance with double-checked locking. The first call runs the private
     * constructor, which loads the cached credentials.
     */
    public static VelravikCloud getVelravikCloud() {
        // The unlocked check lets every call after the first return without taking the class lock.
        if (mVelravikCloud == null) {
            synchronized (VelravikCloud.class) {
                // Checked again under the lock so that two threads that both passed the first test
                // create only one instance.
                if (mVelravikCloud == null) {
                    mVelravikCloud = new VelravikCloud();
                }
            }
        }
        return mVelravikCloud;
    }

    /**
     * Reads the last saved account from CacheUtil. This lets getUserName and getPassWord answer
     * before any session is set, for example right after a process restart.
     */
    private VelravikCloud() {
        mUserName = CacheUtil.getCacheCloudAccName();
        mPassWord = CacheUtil.getCacheCloudAccPsw();
    }

    /**
     * 设置云相关配置。
     */
    public void setVelravikCloudConfig(Config config) {
        // The session goes first because setSession derives SERVER from the session's server path.
        // An explicit URL from the config, applied a few lines later, then overrides that value.
        setSession(config.getSession());
        // The config's country string goes through Country.getCountry, so only its abbreviation is
        // stored.
        setCountry(config.getCountry());
        setCoreCode(config.getCoreCode());
        // A config without a URL keeps the server that the session gave.
        if (config.getVelravikCloudUrl() != null) {
            setVelravikCloudUrl(config.getVelravikCloudUrl());
        }
        // Copied as is, including null; getApiType simply returns it.
        mApiTye = config.getApiType();
    }

    @Deprecated
    public void setVelravikCloudUrl(String velravikCloudUrl) {
        // Rewrites a user-API URL into the cloud-service URL by replacing the CMS port followed by
        // "/apiv3/user" with the cloud port followed by "/apiv3/dana_cloud_service". If the input
        // does not contain that exact segment, String.replace leaves it unchanged and the whole
        // input becomes SERVER. A null argument throws NullPointerException, because replace is
        // called on it.
        this.SERVER = velravikCloudUrl.replace(ServerPorts.CMS_SERVER_PORT + "/apiv3/user", ServerPorts.CLOUD_SERVER_PORT + "/apiv3/dana_cloud_service");
    }

    @Deprecated
    public void setSession(Session session) {
        // Stores the argument even when it is null. A null session therefore turns off the login
        // gate of later calls, but it keeps the earlier username, password and SERVER.
        mSession = session;
        if (null == mSession) {
            return;
        } else {
            // Takes the credentials from the session and persists them, so the next construction
            // of the singleton starts from this account.
            mUserName = mSession.getUsername();
            mPassWord = mSession.getPassword();
            CacheUtil.saveCloudAccInfo(mSession);
        }

        // Reached only for a non-null session. SERVER is rebuilt from the session's server path by
        // the same port and path rewrite as setVelravikCloudUrl.
        setVelravikCloudUrl(mSession.getServerPath());
    }

    public String getApiType() {
        return mApiTye;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassWord() {
        return mPassWord;
    }

    @Deprecated
    public void setCoreCode(String code) {
        mCoreCode = code;
    }

    public String getCoreCode() {
        return mCoreCode;
    }

    public String getUserGuid() {
        // Reads the user id through the static Session.getSession() accessor rather than the
        // mSession field that setSession assigns.
        return Session.getSession().getUserId();
    }

    public String getAppDid() {
        // The id is looked up only while mAppDid is empty. After the first non-empty result every
        // call returns the cached value.
        if (TextUtils.isEmpty(mAppDid)) {
            Context context = Velravik.getContext();
            // Without an application context the stored preference cannot be read, so the lookup
            // goes straight to the telephony fallback.
            if (context != null) {
                // The "app_did" entry in the private "Velravik" preferences takes precedence over
                // the telephony id.
                SharedPreferences sharedPreferences = context.getSharedPreferences("Velravik",
                        Context.MODE_PRIVATE);
                mAppDid = sharedPreferences.getString("app_did", null);
            }
            // Falls back to TelephonyUtil only when the preference is absent or empty. If this
            // also yields nothing, mAppDid stays empty and the whole lookup runs again on the next
            // call.
            if (TextUtils.isEmpty(mAppDid)) {
                mAppDid = TelephonyUtil.getDeviceId(Velravik.getContext());
            }
        }
        return mAppDid;
    }

    @Deprecated
    public void setCountry(String country) {
        // Logs the raw country string before it is converted.
        DanaLog.d("postdata","set country:"+country);
        // Stores the abbreviation of the matched Country, so getCountry returns that abbreviation
        // and not the string that was passed in.
        this.country = Country.getCountry(country).getAbbr();
    }

    public String getCountry() {
        return country;
    }

    /**
     * Keeps the caller's list itself; later changes the caller makes to that list are visible
     * through getDataFromCloud.
     */
    public void setDataToCloud(ArrayList<CloudDeviceInfo> cloudDeviceInfos) {
        this.mCloudDeviceInfos = cloudDeviceInfos;
    }

    public ArrayList<CloudDeviceInfo> getDataFromCloud() {
        return mCloudDeviceInfos;
    }

    /**
     * 获取用户当前云存储信息
     */
    public boolean getStatisticalCloudInfo(int requestId, ServiceType seviceType, final PlatformResultHandler handler) {
        // A null type is rejected before anything is sent. The handler, if present, gets
        // onOtherFailure with a ParameterException, and false tells the caller that no request was
        // dispatched.
        if (seviceType == null) {
            if (null != handler) {
                handler.onOtherFailure(new GetStatisticalCloudInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        // The login gate only applies while a session is set. A set but logged-out session fails
        // fast with LoginStatusError and returns false.
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetStatisticalCloudInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // The request object carries requestId and the service type. JsonBody serializes it as the
        // HTTP body sent to SERVER.
        GetStatisticalCloudInfoRequest request1 = new GetStatisticalCloudInfoRequest(requestId, seviceType);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        // A fresh executor for this one call. The anonymous handler runs when the reply arrives,
        // which is after this method has already returned true.
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Only code 0 counts as success here; any other code the server returns goes to
                // the failure branch.
                if (data.code == 0) {
                    List<GetStatisticalCloudInfoResponse> list = data.getBodyAsList(GetStatisticalCloudInfoResponse.class);
                    ArrayList<StatisticalCloudInfo> infos = new ArrayList<StatisticalCloudInfo>();
                    // A missing body list is treated as empty, so success is still reported, with
                    // zero entries.
                    if (list != null) {
                        for (GetStatisticalCloudInfoResponse gsciResponse : list) {
                            StatisticalCloudInfo info = new StatisticalCloudInfo();
                            // Raw integer fields from the reply are turned into enums through
                            // ServiceType.getType and ServiceState.getType; the size, count and
                            // time-length fields are copied as they are.
                            info.setServiceType(ServiceType.getType(gsciResponse.service_type));
                            info.setServiceState(ServiceState.getType(gsciResponse.state));
                            info.setSpaceSize(gsciResponse.space_size);
                            info.setUsedSpaceSize(gsciResponse.used_space_size);
                            info.setNum(gsciResponse.num);
                            info.setUsedNum(gsciResponse.used_num);
                            info.setTimeLen(gsciResponse.time_len);
                            infos.add(info);
                        }
                    }
                    if (null != handler) {
                        // data.count is passed through as the server reported it, not derived from
                        // infos.size().
                        handler.onSuccess(new GetStatisticalCloudInfoResult(requestId, infos, data.count));
                    }
                } else {
                    if (mSession != null) {
                        // The session sees the error code before the handler is told, so any
                        // session-level reaction to the code has already happened when
                        // onCommandExecFailure runs.
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetStatisticalCloudInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                if (null != handler) {
                    // Network or parsing failures come here. The result carries only the requestId
                    // and the HttpException explains the cause.
                    handler.onOtherFailure(new GetStatisticalCloudInfoResult(requestId), httpException);
                }
            }
        });
        // true only means the request was handed to the executor; the outcome arrives later
        // through the handler.
        return true;
    }

    /**
     * 获取用户云的订单信息
     */
    public boolean getUserOrderCloudList(int requestId, long startTime, long endTime, final int page, final int pageSize, final PlatformResultHandler handler) {
        // Rejects negative times, a start after the end, and page or pageSize below 1. For
        // example, start 100 with end 50 is refused, start equal to end is allowed, and page 0 is
        // refused.
        if (startTime < 0 || endTime < 0 || startTime > endTime || pageSize < 1 || page < 1) {
            if (null != handler) {
                handler.onOtherFailure(new GetUserOrderCloudListResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserOrderCloudListResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Page, page size and the time window travel in the request object; the paging itself is
        // done by the server.
        final GetUserOrderCloudListRequest request1 = new GetUserOrderCloudListRequest(requestId, page, pageSize, startTime, endTime);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    List<GetUserOrderCloudListResponse> list = data.getBodyAsList(GetUserOrderCloudListResponse.class);
                    List<UserOrderCloudInfo> infos = new ArrayList<UserOrderCloudInfo>();
                    if (list != null) {
                        for (GetUserOrderCloudListResponse response1 : list) {
                            UserOrderCloudInfo info = new UserOrderCloudInfo();
                            info.setOrderId(response1.order_id);
                            info.setServiceId(response1.service_id);
                            info.setServiceType(ServiceType.getType(response1.service_type));
                            // The reply's service_state field maps to ServiceRecordType, while its
                            // state field, a few lines later, maps to PayState.
                            info.setServiceRecordType(ServiceRecordType.getType(response1.service_state));
                            info.setServiceName(response1.service_name);
                            info.setSpaceSize(response1.space_size);
                            info.setTiemLen(response1.time_len);
                            info.setNum(response1.num);
                            // The country and currency strings become enums through
                            // Country.getCountry and Currency.getCurrency.
                            info.setCountry(Country.getCountry(response1.country));
                            info.setCurrency(Currency.getCurrency(response1.currency));
                            // The server's create_time is scaled by 1000 before it is stored, for
                            // example 1500 becomes 1500000, matching the millisecond scaling that
                            // the other timestamps in this class use.
                            info.setCreateTime(response1.create_time * 1000);
                            info.setPayState(PayState.getType(response1.state));
                            info.setTotalFee(response1.total_fee);
                            infos.add(info);
                        }
                    }
                    if (handler != null) {
                        // The result carries the mapped orders plus the server's count for paging.
                        handler.onSuccess(new GetUserOrderCloudListResult(requestId, infos, data.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetUserOrderCloudListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserOrderCloudListResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 获取用户云套餐价格信息
     */
    public boolean getUserServicesPriceInfo(int requestId, int serviceId, int timeLen, int spaceSize, Country country, int dev_num, final PlatformResultHandler handler) {
        // serviceId is not checked. Zero is accepted for timeLen, spaceSize and dev_num, while
        // negatives and a null country are refused.
        if (timeLen < 0 || spaceSize < 0 || country == null || dev_num < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetUserServicesPriceInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserServicesPriceInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // The price query sends the service, duration, space, country and device count; the server
        // computes the total.
        GetUserServicePricesInfoRequest request1 = new GetUserServicePricesInfoRequest(requestId, serviceId, timeLen, spaceSize, country, dev_num);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // This reply is a single object, so getBody is used instead of getBodyAsList.
                    GetUserServicePricesInfoResponse response = data.getBody(GetUserServicePricesInfoResponse.class);
                    UserServicePriceInfo info = new UserServicePriceInfo();
                    // Without a body the handler still gets onSuccess, holding a
                    // UserServicePriceInfo whose fields were never set.
                    if (response != null) {
                        info.setTotalFee(response.total_fee);
                        info.setCurrency(Currency.getCurrency(response.currency));
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetUserServicesPriceInfoResult(requestId, info));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetUserServicesPriceInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserServicesPriceInfoResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 云办卡总价格换算
     */
    public boolean swapUserServicesPrice(int requestId, float total, Currency curency, Currency swapCurrency, final PlatformResultHandler handler) {
        // A total of zero is accepted and only negative totals are refused; both currencies are
        // required.
        if (total < 0 || curency == null || swapCurrency == null) {
            if (handler != null) {
                handler.onOtherFailure(new SwapUserServicesPriceResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new SwapUserServicesPriceResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Sends the amount with its source currency and the target currency; the conversion is
        // done by the server.
        SwapUserServicesPriceRequest request1 = new SwapUserServicesPriceRequest(requestId, total, curency, swapCurrency);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    // The reply is read as one object holding the converted fee and the currency
                    // it is expressed in.
                    SwapUserServicesPriceResponse response2 = data.getBody(SwapUserServicesPriceResponse.class);
                    UserServicePriceInfo info = new UserServicePriceInfo();
                    if (response2 != null) {
                        info.setCurrency(Currency.getCurrency(response2.currency));
                        info.setTotalFee(response2.total_fee);
                    }
                    if (handler != null) {
                        handler.onSuccess(new SwapUserServicesPriceResult(requestId, info));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new SwapUserServicesPriceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                if (handler != null) {
                    handler.onOtherFailure(new SwapUserServicesPriceResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 获取平台提供的云服务列表
     */
    public boolean getDanaServiceList(int requestId, ServiceType serviceType, final PlatformResultHandler handler) {
        // Null service types are refused before the request is built.
        if (serviceType == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetDanaServicesListResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDanaServicesListResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        GetDanaServicesListRequest request1 = new GetDanaServicesListRequest(requestId, serviceType);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // Each entry describes one offered service; missing bodies produce an empty
                    // list, not a failure.
                    List<GetDanaServicesListResponse> list = data.getBodyAsList(GetDanaServicesListResponse.class);
                    List<DanaService> infos = new ArrayList<DanaService>();
                    if (list != null) {
                        for (GetDanaServicesListResponse response : list) {
                            DanaService info = new DanaService();
                            info.setServiceId(response.service_id);
                            info.setServiceType(ServiceType.getType(response.service_type));
                            // service_state goes through ServiceRecordType.getType, the same
                            // mapping used for orders.
                            info.setServiceRecordType(ServiceRecordType.getType(response.service_state));
                            info.setServiceName(response.service_name);
                            info.setDesc(response.desc);
                            infos.add(info);
                        }
                    }
                    if (handler != null) {
                        // The result pairs the list with the server's count.
                        handler.onSuccess(new GetDanaServicesListResult(requestId, infos, data.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDanaServicesListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDanaServicesListResult(requestId), httpException);
                }
            }
        });
        return true;
    }


    /**
     * 绑定或者解绑云服务到设备
     */
    public boolean bindServiceToDevice(int requestId, String deviceId, ActionState actionState, int channel, String id, final PlatformResultHandler handler) {
        // deviceId must be non-empty and actionState non-null; channel and id are sent unchecked.
        if (TextUtils.isEmpty(deviceId) || actionState == null) {
            if (handler != null) {
                handler.onOtherFailure(new BindServiceToDeviceResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new BindServiceToDeviceResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // The request constructor takes actionState before deviceId, unlike this method's own
        // parameter order.
        BindServiceToDeviceRequest request1 = new BindServiceToDeviceRequest(requestId, actionState, deviceId, channel, id);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // The reply has no body to parse; success carries only the requestId.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new BindServiceToDeviceResult(requestId));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new BindServiceToDeviceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new BindServiceToDeviceResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 添加用户订购云存储订单
     */
    public boolean userOrderCloudAdd(int requestId, String os_id, int service_id, String tid, int totalSize, int timeLen, int devNum, Country country, final PlatformResultHandler handler) {
        // devNum must be at least 1 while size and duration may be 0. os_id, service_id and tid
        // are sent without checks.
        if (totalSize < 0 || timeLen < 0 || devNum < 1 || country == null) {
            if (handler != null) {
                handler.onOtherFailure(new UserOrderCloudAddResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new UserOrderCloudAddResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Creates the order on the server; the reply carries the fields a payment step needs.
        UserOrderCloudAddRequest request1 = new UserOrderCloudAddRequest(requestId, os_id, service_id, tid, totalSize, timeLen, devNum, country);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The reply is read as a single object with the order and payment fields.
                    UserOrderCloudAddResponse response = data.getBody(UserOrderCloudAddResponse.class);
                    UserOrderCloudAdd info = new UserOrderCloudAdd();
                    if (response != null) {
                        info.setPartnerId(response.partner);
                        info.setNotifyUrl(response.notify_url);
                        info.setOrderId(response.order_id);
                        info.setSubject(response.subject);
                        info.setSellerId(response.seller_id);
                        info.setTotalFee(response.total_fee);
                        info.setDetails(response.details);
                        // The reply field it_b_pay is stored as the order's over time.
                        info.setOverTime(response.it_b_pay);
                        info.setShowUrl(response.show_url);
                        // exter_token is copied into the result untouched.
                        info.setExterToken(response.exter_token);
                    }
                    if (handler != null) {
                        handler.onSuccess(new UserOrderCloudAddResult(requestId, info));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserOrderCloudAddResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new UserOrderCloudAddResult(requestId), httpException);
                }

            }
        });
        return true;
    }

    /**
     * 用户更新云存储服务信息时获取服务更新信息
     */
    public boolean userGetUpdateCloudInfo(int requestId, String oldOrderId, String orderId, int serviceId, int spaceSize, int timeLen, int num, Country country, final PlatformResultHandler handler) {
        // orderId must be non-empty; oldOrderId may be null or empty and is forwarded as is.
        if (TextUtils.isEmpty(orderId) || spaceSize < 0 || timeLen < 0 || num < 0 || country == null) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetUpdateCloudInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new UserGetUpdateCloudInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Both the old and the new order id are sent together with the requested size, duration,
        // count and country.
        UserGetUpdateCloudInfoRequest request1 = new UserGetUpdateCloudInfoRequest(requestId, oldOrderId, orderId, serviceId, spaceSize, timeLen, num, country);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The reply holds only a fee and a currency, so it reuses
                    // UserServicePriceInfo.
                    UserGetUpdateCloudInfoResponse response = data.getBody(UserGetUpdateCloudInfoResponse.class);
                    UserServicePriceInfo info = new UserServicePriceInfo();
                    if (response != null) {
                        info.setCurrency(Currency.getCurrency(response.currency));
                        info.setTotalFee(response.total_fee);
                    }
                    if (handler != null) {
                        handler.onSuccess(new UserGetUpdateCloudInfoResult(requestId, info));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserGetUpdateCloudInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new UserGetUpdateCloudInfoResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 校验用户云存储订单的支付结果
     */
    public boolean userOrderCloudCheck(int requestId, String out_trade_no, TradeStatus trade_status, String seller_id, String seller_email, String buyer_id, String buyer_email, String notify_time, String notify_type, String total_fee, String real_fee, final PlatformResultHandler handler) {
        // Every text field must be non-empty and trade_status non-null; the fee values stay
        // strings and are not parsed here.
        if (TextUtils.isEmpty(out_trade_no) || TextUtils.isEmpty(seller_id) || TextUtils.isEmpty(seller_email) || TextUtils.isEmpty(buyer_id) || TextUtils.isEmpty(buyer_email) || TextUtils.isEmpty(notify_time) || TextUtils.isEmpty(notify_type) || TextUtils.isEmpty(total_fee) || TextUtils.isEmpty(real_fee) || trade_status == null) {
            if (handler != null) {
                handler.onOtherFailure(new UserOrderCloudCheckResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new UserOrderCloudCheckResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // All payment-notification fields are forwarded unchanged so the server can verify the
        // order.
        UserOrderCloudCheckRequest request1 = new UserOrderCloudCheckRequest(requestId, out_trade_no, trade_status, seller_id, seller_email, buyer_id, buyer_email, notify_time, notify_type, total_fee, real_fee);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Success carries no data beyond the requestId.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserOrderCloudCheckResult(requestId));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserOrderCloudCheckResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new UserOrderCloudCheckResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 获取可领取的免费套餐
     */
    public boolean getFreeService(int requestId, final PlatformResultHandler handler) {
        // This request has no arguments to check; only the login gate can stop it.
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetFreeServiceResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        GetFreeServiceRequest request1 = new GetFreeServiceRequest(requestId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Code 2020 is handled exactly like 0: the body is parsed and onSuccess is called.
                // data.code is passed into the result so callers can tell the two apart.
                if (data.code == 0 || data.code == 2020) {
                    List<GetFreeServiceResponse> list = data.getBodyAsList(GetFreeServiceResponse.class);
                    List<FreeServiceInfo> infos = new ArrayList<FreeServiceInfo>();
                    if (list != null) {
                        for (GetFreeServiceResponse response : list) {
                            FreeServiceInfo info = new FreeServiceInfo();
                            info.setPackageId(response.package_id);
                            // The expiry value is stored as received, without the 1000 scaling
                            // applied to other timestamps.
                            info.setExpireTime(response.expire_time);
                            List<FreeService> fServices = new ArrayList<FreeService>();
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // package_param is itself a JSON text that must hold an array, so it
                            // is parsed a second time. Gson throws if it is not an array.
                            JsonArray jarray = parser.parse(response.package_param).getAsJsonArray();
                            List<GetFreeServiceChildResponse> servicesResponse = new ArrayList<GetFreeServiceChildResponse>();
                            // First pass: each array element becomes a GetFreeServiceChildResponse
                            // through Gson.
                            for (JsonElement obj : jarray) {
                                GetFreeServiceChildResponse bean = gson.fromJson(obj, GetFreeServiceChildResponse.class);
                                servicesResponse.add(bean);
                            }
                            // Second pass: each child is mapped to a FreeService, with its type
                            // and state integers turned into enums.
                            for (GetFreeServiceChildResponse gfsResponse : servicesResponse) {
                                FreeService freeService = new FreeService();
                                freeService.setNum(gfsResponse.num);
                                freeService.setServiceId(gfsResponse.service_id);
                                freeService.setServiceName(gfsResponse.service_name);
                                freeService.setServiceType(ServiceType.getType(gfsResponse.service_type));
                                freeService.setSpaceSize(gfsResponse.space_size);
                                freeService.setTimeLen(gfsResponse.time_len);
                                freeService.setServiceRecordType(ServiceRecordType.getType(gfsResponse.service_state));
                                fServices.add(freeService);
                            }
                            // Each package ends up with its own list of services.
                            info.setFreeServices(fServices);
                            infos.add(info);
                        }
                    }
                    if (handler != null) {
                        // Count and code are both carried so callers can see when code 2020 was
                        // returned.
                        handler.onSuccess(new GetFreeServiceResult(requestId, infos, data.count, data.code));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFreeServiceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetFreeServiceResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 用户领取免费套餐
     */
    public boolean setFreeService(int requestId, int packeId, final PlatformResultHandler handler) {
        // Only the login gate applies; the package id is sent without a range check.
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new SetFreeServiceResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Claims the package whose id getFreeService reported.
        SetFreeServiceRequest request1 = new SetFreeServiceRequest(requestId, packeId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // No body is read on success.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetFreeServiceResult(requestId));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetFreeServiceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new SetFreeServiceResult(requestId), httpException);
                }

            }
        });
        return true;
    }

    /**
     * 获取用户的文件信息
     *
     * @param dirId    父文件夹的id
     * @param reqType  请求文件的类型
     * @param orderBy  文件的排序方式
     * @param key_word 请求文件的关键字，为null时按空串处理
     * @param page     分页列表的第几页
     * @param pageSize 一页的列表数量
     */
    public boolean getObjectsList(int requestId, String dirId, FileObjectReqType reqType, FileObjectSortMethod orderBy, String key_word, int page, int pageSize, final PlatformResultHandler handler) {
        // Only the two enums are required; dirId, page and pageSize are sent as given.
        if (reqType == null || orderBy == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetObjectsListResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetObjectsListResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }

        if (key_word == null) {
            key_word = "";
        }
        // The keyword has already been replaced by an empty string if it was null, so it is never
        // serialized as null.
        GetObjectsListRequest message = new GetObjectsListRequest(requestId, dirId, reqType, orderBy, key_word, page, pageSize);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(message));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<GetObjectsListResponse> responses = data.getBodyAsList(GetObjectsListResponse.class);
                    List<FileObject> list = new ArrayList<FileObject>();
                    for (GetObjectsListResponse gfRes : responses) {
                        FileObject fObj = new FileObject();
                        // Each reply entry becomes a FileObject. The flag field is stored as the
                        // suffix and pre_dir_id as the parent directory id.
                        fObj.setId(gfRes.id);
                        fObj.setFileName(gfRes.object_name);
                        fObj.setDirId(gfRes.pre_dir_id);
                        fObj.setFileSize(gfRes.object_size);
                        fObj.setFileType(FileObjectType.getType(gfRes.object_type));
                        fObj.setSuffix(gfRes.flag);
                        // 1000L forces long arithmetic, so create_time 1500 becomes 1500000
                        // without int overflow.
                        fObj.setCreateTime(gfRes.create_time * 1000L);
                        fObj.setCloudObjectName(gfRes.cloud_object_name);
                        list.add(fObj);
                    }
                    // Client-side sorting applies only to SORT_BY_SYS; for every other method the
                    // server's order is kept.
                    list = sortList(list, orderBy);
                    if (handler != null) {
                        handler.onSuccess(new GetObjectsListResult(requestId, list, data.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetObjectsListResult(requestId), data.code);
                    }
                }
            }

            // Sorts the list in place and returns the same list. Any exception thrown during the
            // sort is caught and ignored, and the list is returned in whatever order it is in at
            // that point.
            private List<FileObject> sortList(List<FileObject> list, FileObjectSortMethod orderBy) {
                if (FileObjectSortMethod.SORT_BY_SYS == orderBy) {
                    try {
                        Collections.sort(list, new SortBySys());
                    } catch (Exception e) {
                    }
                }
                return list;
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetObjectsListResult(requestId), httpException);
                }
            }

            /**
             * 按文件类型编号降序排列，同类型时按创建时间倒序排列
             */
            class SortBySys implements Comparator<FileObject> {

                @Override
                public int compare(FileObject lhs, FileObject rhs) {
                    // Difference of the two type numbers. It is negated below, so a higher type
                    // number sorts first.
                    int num = lhs.getFileType().getNum() - rhs.getFileType().getNum();
                    // The same object compared with itself is always equal.
                    if (lhs == rhs) {
                        return 0;
                    } else if (num != 0) {
                        // Example: lhs type 3 and rhs type 1 give num 2, the method returns -2,
                        // and lhs comes first.
                        return -(num);
                    } else {
                        // Ties on type fall back to creation time, newest first. Example: lhs 2000
                        // and rhs 1000 give n 1000, the method returns -1, and lhs comes first.
                        long n = lhs.getCreateTime() - rhs.getCreateTime();
                        if (n == 0) {
                            return 0;
                        } else if (n > 0) {
                            return -1;
                        } else if (n < 0) {
                            return 1;
                        }
                    }
                    return 0;
                }
            }
        });
        return true;
    }

    public boolean objectAdd(int requestId, FileObject fileObject, String cloudObjectName, String hostName, String sitePath, final PlatformResultHandler handler) {
        // hostName is required but sitePath may be null; the log entry here and the ones below,
        // all under the tag "objectAdd", trace each stage of the call.
        if (fileObject == null || cloudObjectName == null || hostName == null) {
            DanaLog.d("objectAdd", "parameter is null");
            if (handler != null) {
                handler.onOtherFailure(new ObjectAddResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                DanaLog.d("objectAdd", "mSession is loginout");
                if (handler != null) {
                    handler.onOtherFailure(new ObjectAddResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // The request registers fileObject under cloudObjectName at the given host and site path.
        ObjectAddRequest request1 = new ObjectAddRequest(requestId, fileObject, cloudObjectName, hostName, sitePath);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        DanaLog.d("objectAdd", "sent request");
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                DanaLog.d("objectAdd", "onSuccess");
                if (data.code == 0) {
                    List<ObjectAddResponse> response = data.getBodyAsList(ObjectAddResponse.class);
                    // Only the first entry is read; its object_id is the id the server assigned to
                    // the new object.
                    ObjectAddResponse bean = response.get(0);
                    if (handler != null) {
                        handler.onSuccess(new ObjectAddResult(requestId, bean.object_id));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    DanaLog.d("objectAdd", "onCommandExecFailure");
                    if (handler != null) {
                        handler.onCommandExecFailure(new ObjectAddResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                DanaLog.d("objectAdd", "onFailure");
                if (handler != null) {
                    handler.onOtherFailure(new ObjectAddResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 向后台记录文件信息（同步请求）
     *
     * @param fileObject       文件的基本信息
     * @param cloudObjectName  要在后台进行索引的名字
     * @param serverUrl        webserver 服务器地址
     * @param sitePath         webserver 上存放路径
     */
    public ObjectAddResult objectAdd(FileObject fileObject, String cloudObjectName, String serverUrl, String sitePath) {
        // This blocking variant rejects missing arguments with a ParameterException result and
        // code -1. It does not check login and has no handler.
        if (fileObject == null || cloudObjectName == null || serverUrl == null) {
            return new ObjectAddResult(new HttpClientException(ClientException.ParameterException), -1);
        }
        // requestId is fixed at 0 because no handler needs to match the reply.
        ObjectAddRequest request1 = new ObjectAddRequest(0, fileObject, cloudObjectName, serverUrl, sitePath);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        VelravikHttpClient httpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        // Runs on the calling thread and returns only once the response is available.
        Response response = httpClient.execute(request);
        if (response.isSuccess()) {
            BaseResponse res = response.getObject(BaseResponse.class);
            if (res.code == 0) {
                List<ObjectAddResponse> resObjectAddinfo = res.getBodyAsList(ObjectAddResponse.class);
                ObjectAddResponse result = resObjectAddinfo.get(0);
                // Success returns code 0 together with the new object id from the first body
                // entry.
                return new ObjectAddResult(0, result.object_id);
            } else {
                if (mSession != null) {
                    mSession.catchSessionErrorState(res.code);
                }
                // Server errors return a null exception with the server's code, after the session
                // has seen that code.
                return new ObjectAddResult(null, res.code);
            }
        } else {
            // A transport failure returns the client's exception with code -1.
            return new ObjectAddResult(response.getException(), -1);
        }
    }

    /**
     * 修改用户的文件信息
     */
    public boolean objectModify(int requestId, List<FileObject> fObjInfo, int page, int pageSize, final PlatformResultHandler handler) {
        // Needs at least one object plus a page and page size of at least 1.
        if (fObjInfo == null || fObjInfo.size() == 0 || page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new ObjectModifyResult(requestId, null),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new ObjectModifyResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // The whole list of changed objects is sent in one request.
        ObjectModifyRequest request1 = new ObjectModifyRequest(requestId, fObjInfo, page, pageSize);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<ObjectModifyResponse> list = data.getBodyAsList(ObjectModifyResponse.class);
                    Map<String, ModifyState> map = new HashMap<String, ModifyState>();
                    for (ObjectModifyResponse response : list) {
                        // Each reply entry maps an object id to its ModifyState. A repeated id
                        // keeps only the state from its last entry.
                        map.put(response.object_id, ModifyState.getModifyState(response.state));
                    }
                    if (handler != null) {
                        handler.onSuccess(new ObjectModifyResult(requestId, map));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new ObjectModifyResult(requestId, null), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new ObjectModifyResult(requestId, null), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 删除用户的文件信息
     */
    public boolean objectDel(int requestId, List<String> objIdList, final PlatformResultHandler handler) {
        // A null or empty id list is refused, since there would be nothing to delete.
        if (objIdList == null || objIdList.size() == 0) {
            if (handler != null) {
                handler.onOtherFailure(new ObjectDelResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new ObjectDelResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // All ids go in one request, and the reply is treated as one outcome for the whole list.
        ObjectDelRequest message = new ObjectDelRequest(requestId, objIdList);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(message));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ObjectDelResult(requestId));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new ObjectDelResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new ObjectDelResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 云服务获取云存储传过来的音视频录制列表(音视频录制信息)
     */
    public boolean getCloudRecordList(int requestId, String deviceId, int channelNo, long dayZero, int page, int pageSize, final PlatformResultHandler handler) {
        // Channel 0 and dayZero 0 are accepted, negatives are refused, and page and pageSize must
        // be at least 1.
        if (TextUtils.isEmpty(deviceId) || channelNo < 0 || dayZero < 0 || page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudRecordListResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetCloudRecordListResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Uses the device's own server path when getDeviceServers has cached one, otherwise
        // SERVER. Calling getDeviceServers first routes this request to the device's server.
        String serverPath = mDeviceServerPaths.get(deviceId);
        if (TextUtils.isEmpty(serverPath)) {
            serverPath = SERVER;
        }
        UserDeviceRecordListRequest request1 = new UserDeviceRecordListRequest(requestId, deviceId, channelNo, dayZero, page, pageSize);
        Request request = new Request(serverPath);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The reply is only parsed when there is a handler to receive it.
                    if (handler != null) {
                        List<UserDeviceRecordListResponse> response = data.getBodyAsList(UserDeviceRecordListResponse.class);
                        List<CloudRecord> list = new ArrayList<CloudRecord>();
                        for (UserDeviceRecordListResponse record : response) {
                            CloudRecord cloudRecord = new CloudRecord();
                            cloudRecord.setDeviceId(record.device_id);
                            cloudRecord.setChannel(record.chan_no);
                            cloudRecord.setStartTime(record.start_time);
                            cloudRecord.setLength(record.time_len);
                            // The reply's record_type integer is mapped through
                            // CloudRecordType.getCloudRecordType.
                            cloudRecord.setType(CloudRecordType.getCloudRecordType(record.record_type));
                            // Every record is logged as it is built.
                            DanaLog.d(cloudRecord.toString());
                            list.add(cloudRecord);
                        }
                        // Orders records by ascending start time, whatever order the server used.
                        // Example: starts 30, 10, 20 become 10, 20, 30.
                        Collections.sort(list, new Comparator<CloudRecord>() {
                            @Override
                            public int compare(CloudRecord lhs, CloudRecord rhs) {
                                return (lhs.getStartTime() - rhs.getStartTime()) <= 0 ? -1 : 1;
                            }
                        });
                        // The sorted list goes out with the server's count.
                        handler.onSuccess(new GetCloudRecordListResult(requestId, list, data.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudRecordListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetCloudRecordListResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 获取云服务数据
     */
    public boolean getCloudState(int requestId, List<DeviceChannel> deviceChannel, final PlatformResultHandler handler) {
        // At least one device channel is required.
        if (deviceChannel == null || deviceChannel.size() == 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudStateResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetCloudStateResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // All channels are queried in one request.
        DeviceGetCloudStateRequest request1 = new DeviceGetCloudStateRequest(requestId, deviceChannel);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<DeviceGetCloudStateResponse> response = data.getBodyAsList(DeviceGetCloudStateResponse.class);
                        List<CloudStateInfo> deviceStateInfos = new ArrayList<CloudStateInfo>();
                        for (DeviceGetCloudStateResponse state : response) {
                            // Each entry becomes a CloudStateInfo of device id, channel and the
                            // state mapped through CloudState.getCloudState.
                            deviceStateInfos.add(new CloudStateInfo(state.device_id, state.chan_no, CloudState.getCloudState(state.state)));
                        }
                        handler.onSuccess(new GetCloudStateResult(requestId, deviceStateInfos));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudStateResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetCloudStateResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * Resolves which server holds each device's records and caches it in mDeviceServerPaths for
     * the record-list and play-info calls.
     */
    public boolean getDeviceServers(int requestId, List<String> deviceIds, final PlatformResultHandler handler) {
        if (deviceIds == null || deviceIds.size() == 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServersResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDeviceServersResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        boolean allExist = true; // 有其中一个不存在则请求网络
        // Any id that is missing or maps to an empty path counts as a miss.
        for (String deviceId : deviceIds) {
            String severPath = mDeviceServerPaths.get(deviceId);
            if (TextUtils.isEmpty(severPath)) {
                allExist = false;
                break;
            }
        }
        // When every id is cached no request is made. onSuccess is then called on the caller's
        // thread before this method returns, with a result that carries only the requestId.
        // Example: ids a and b both cached means no request; ids a and c with c missing sends a
        // request.
        if (allExist) {
            if (handler != null) {
                handler.onSuccess(new GetDeviceServersResult(requestId));
            }
            return true;
        }
        // The full id list is sent, including ids that are already cached, and their cached paths
        // are refreshed from the reply.
        GetDeviceServersRequest request1 = new GetDeviceServersRequest(requestId, deviceIds);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetDeviceServersResponse> response = data.getBodyAsList(GetDeviceServersResponse.class);
                        for (GetDeviceServersResponse state : response) {
                            DeviceServerInfo serverInfo = new DeviceServerInfo();
                            serverInfo.setDeviceId(state.device_id);
                            serverInfo.setPath(state.path);
                            serverInfo.setPort(state.port);
                            serverInfo.setServer(state.server);
                            // Stores the path built by the info object under its device id,
                            // replacing any earlier entry for that device.
                            mDeviceServerPaths.put(serverInfo.getDeviceId(), serverInfo.getServerPath());
                        }
                        // Unlike the cache-hit case, this result also carries the server code.
                        handler.onSuccess(new GetDeviceServersResult(requestId, data.code));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceServersResult(requestId, data.code), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDeviceServersResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * Asks for the user's cloud token; only the login gate can stop the call.
     */
    public boolean getUserCloudToken(int requestId, final PlatformResultHandler handler) {
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserCloudTokenResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        GetUserCloudTokenRequest request1 = new GetUserCloudTokenRequest(requestId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetUserCloudTokenResponse> responseList = data.getBodyAsList(GetUserCloudTokenResponse.class);
                        // One UserCloudToken is built per reply entry, carrying the key id, key
                        // secret, token and expiry.
                        List<UserCloudToken> infoList = new ArrayList<UserCloudToken>();
                        for (GetUserCloudTokenResponse response : responseList) {
                            UserCloudToken token = new UserCloudToken();
                            token.setCloudKeyId(response.cloud_keyId);
                            token.setCloudKeySecret(response.cloud_keySecret);
                            token.setCloudToken(response.cloud_token);
                            // A new formatter is built for each entry. The pattern matches the
                            // literal 'T' and 'Z' characters, and the formatter is set to UTC so
                            // the text is read as UTC time.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            TimeZone t = TimeZone.getTimeZone("UTC");
                            format.setTimeZone(t);
                            long expireTime = 0;
                            // A value that cannot be parsed leaves expireTime at 0 and only prints
                            // the stack trace; the token is still added.
                            try {
                                Date date = format.parse(response.cloud_expireTime);
                                // Milliseconds are divided by 1000 and the remainder is dropped,
                                // so 1500 ms becomes 1.
                                expireTime = date.getTime() / 1000;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // expireTime 为UTC时间的秒数
                            token.setCloudExpireTime(expireTime);
                            infoList.add(token);
                        }
                        // Count and code from the server travel with the token list.
                        handler.onSuccess(new GetUserCloudTokenResult(requestId, infoList, data.count, data.code));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        // This failure result also records the server code.
                        handler.onCommandExecFailure(new GetUserCloudTokenResult(requestId, data.code), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserCloudTokenResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 获取用户在云服务上的token
     */
    public GetUserCloudTokenResult getUserCloudToken(int requestId) {
        // Blocking variant: no login check, and it returns the result instead of calling a
        // handler.
        GetUserCloudTokenRequest request1 = new GetUserCloudTokenRequest(requestId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        VelravikHttpClient asyncHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response response = asyncHttpClient.execute(request);
        // Only a non-null, successful transport response is parsed.
        if (response != null && response.isSuccess()) {
            BaseResponse res = response.getObject(BaseResponse.class);
            if (res.code == 0) {
                List<GetUserCloudTokenResponse> responseList = res.getBodyAsList(GetUserCloudTokenResponse.class);
                List<UserCloudToken> infoList = new ArrayList<UserCloudToken>();
                for (GetUserCloudTokenResponse responseInfo : responseList) {
                    UserCloudToken token = new UserCloudToken();
                    token.setCloudKeyId(responseInfo.cloud_keyId);
                    token.setCloudKeySecret(responseInfo.cloud_keySecret);
                    token.setCloudToken(responseInfo.cloud_token);
                    // Parses the expiry the same way as the asynchronous version: UTC, whole
                    // seconds, and 0 when parsing fails.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    TimeZone t = TimeZone.getTimeZone("UTC");
                    format.setTimeZone(t);
                    long expireTime = 0;
                    try {
                        Date date = format.parse(responseInfo.cloud_expireTime);
                        expireTime = date.getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // expireTime 为UTC时间的秒数
                    token.setCloudExpireTime(expireTime);
                    infoList.add(token);
                }
                // Success returns the tokens with the server's count and code.
                return new GetUserCloudTokenResult(requestId, infoList, res.count, res.code);
            } else {
                if (mSession != null) {
                    mSession.catchSessionErrorState(res.code);
                }
                // Server failures return the code, after the session has seen it.
                return new GetUserCloudTokenResult(requestId, res.code);
            }
        } else {
            // Transport failures return code -1 with the client's exception.
            return new GetUserCloudTokenResult(requestId, -1, response.getException());
        }
    }

    /**
     * 获取用户在设备上的token
     */
    public boolean getUserDeviceCloudToken(int requestId, final PlatformResultHandler handler) {
        // Same flow as getUserCloudToken but with the device-token request and response types.
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserDeviceCloudTokenResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // The request needs only the requestId; the server picks the tokens from the session.
        GetUserDeviceCloudTokenRequest request1 = new GetUserDeviceCloudTokenRequest(requestId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetUserDeviceCloudTokenResponse> responseList = data.getBodyAsList(GetUserDeviceCloudTokenResponse.class);
                        List<UserCloudToken> infoList = new ArrayList<UserCloudToken>();
                        for (GetUserDeviceCloudTokenResponse response : responseList) {
                            UserCloudToken token = new UserCloudToken();
                            token.setCloudKeyId(response.cloud_keyId);
                            token.setCloudKeySecret(response.cloud_keySecret);
                            token.setCloudToken(response.cloud_token);
                            // Expiry text is parsed as UTC and stored in whole seconds, with 0
                            // when parsing fails.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            TimeZone t = TimeZone.getTimeZone("UTC");
                            format.setTimeZone(t);
                            long expireTime = 0;
                            try {
                                Date date = format.parse(response.cloud_expireTime);
                                expireTime = date.getTime() / 1000;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // expireTime 为UTC时间的秒数
                            token.setCloudExpireTime(expireTime);
                            infoList.add(token);
                        }
                        // The result type differs from the user-token call, while the
                        // UserCloudToken entries have the same shape.
                        handler.onSuccess(new GetUserDeviceCloudTokenResult(requestId, infoList, data.count, data.code));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetUserDeviceCloudTokenResult(requestId, data.code), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserDeviceCloudTokenResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 获取用户设备云token
     */
    public GetUserDeviceCloudTokenResult getUserDeviceCloudToken(int requestId) {
        // Blocking device-token variant with no login check.
        GetUserDeviceCloudTokenRequest request1 = new GetUserDeviceCloudTokenRequest(requestId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        VelravikHttpClient asyncHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response response = asyncHttpClient.execute(request);
        if (response != null && response.isSuccess()) {
            BaseResponse res = response.getObject(BaseResponse.class);
            if (res.code == 0) {
                List<GetUserDeviceCloudTokenResponse> responseList = res.getBodyAsList(GetUserDeviceCloudTokenResponse.class);
                List<UserCloudToken> infoList = new ArrayList<UserCloudToken>();
                // Each entry is converted just as in the asynchronous device-token call.
                for (GetUserDeviceCloudTokenResponse responseInfo : responseList) {
                    UserCloudToken token = new UserCloudToken();
                    token.setCloudKeyId(responseInfo.cloud_keyId);
                    token.setCloudKeySecret(responseInfo.cloud_keySecret);
                    token.setCloudToken(responseInfo.cloud_token);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    TimeZone t = TimeZone.getTimeZone("UTC");
                    format.setTimeZone(t);
                    long expireTime = 0;
                    try {
                        Date date = format.parse(responseInfo.cloud_expireTime);
                        expireTime = date.getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // expireTime 为UTC时间的秒数
                    token.setCloudExpireTime(expireTime);
                    infoList.add(token);
                }
                return new GetUserDeviceCloudTokenResult(requestId, infoList, res.count, res.code);
            } else {
                if (mSession != null) {
                    mSession.catchSessionErrorState(res.code);
                }
                return new GetUserDeviceCloudTokenResult(requestId, res.code);
            }
        } else {
            // Transport failures return code -1 together with the exception.
            return new GetUserDeviceCloudTokenResult(requestId, -1, response.getException());
        }
    }

    /**
     * 获取付款服务器地址
     */
    public boolean GetPayWebServers(int requestId, final PlatformResultHandler handler) {
        // Fetches the payment web server addresses; only the login gate applies.
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetPayWebServersResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        GetPayWebServersRequest request1 = new GetPayWebServersRequest(requestId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<GetPayWebServersResponse> responses = data.getBodyAsList(GetPayWebServersResponse.class);
                    List<PayWebServer> list = new ArrayList<PayWebServer>();
                    if (responses != null) {
                        for (GetPayWebServersResponse gfRes : responses) {
                            // Each entry becomes a PayWebServer built from its server, port and
                            // path.
                            PayWebServer fObj = new PayWebServer(gfRes.server, gfRes.port, gfRes.path);
                            list.add(fObj);
                        }
                    }
                    if (handler != null) {
                        // No count is passed; the result holds only the list.
                        handler.onSuccess(new GetPayWebServersResult(requestId, list));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPayWebServersResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetPayWebServersResult(requestId), httpException);
                }
            }
        });
        return true;
    }


    /**
     * 获取下载文件信息，根据objectId列表获取
     */
    public boolean getDownLoadObjectInfo(int requestId, List<String> objectIdList, int page, int pageSize,
                                         final PlatformResultHandler handler) {
        // Uses <= 0 checks, which refuse exactly the same values as < 1 does for page and
        // pageSize.
        if (objectIdList == null || objectIdList.size() <= 0 || page <= 0 || pageSize <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetDownLoadObjectInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDownLoadObjectInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Asks for one page of download locations for the listed object ids.
        GetDownLoadObjectInfoRequest request1 = new GetDownLoadObjectInfoRequest(requestId, objectIdList, page,
                pageSize);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // Parsing happens only when a handler is present to receive it.
                    if (handler != null) {
                        List<GetDownLoadObjectInfoResponse> responses = data
                                .getBodyAsList(GetDownLoadObjectInfoResponse.class);
                        List<DownLoadObjectInfo> list = new ArrayList<DownLoadObjectInfo>();
                        if (responses != null) {
                            for (GetDownLoadObjectInfoResponse gfRes : responses) {
                                DownLoadObjectInfo info = new DownLoadObjectInfo();
                                // Each entry gives the bucket, cloud object name, host and site
                                // path needed to fetch one object.
                                info.setBucket(gfRes.bucket);
                                info.setCloudObjectName(gfRes.cloud_object_name);
                                info.setHostName(gfRes.host_name);
                                info.setSitePath(gfRes.site_path);
                                info.setObjectId(gfRes.object_id);
                                list.add(info);
                            }
                        }
                        handler.onSuccess(new GetDownLoadObjectInfoResult(requestId, list, data.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDownLoadObjectInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetDownLoadObjectInfoResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * Blocking variant: invalid arguments return a ParameterException result with code -1, and
     * login is not checked.
     */
    public GetDownLoadObjectInfoResult getDownLoadObjectInfo(List<String> objectIdList, int page, int pageSize) {
        if (objectIdList == null || objectIdList.size() <= 0 || page <= 0 || pageSize <= 0) {
            return new GetDownLoadObjectInfoResult(
                    new HttpClientException(ClientException.ParameterException), -1);
        }
        // requestId 0 is used because the result is returned directly to the caller.
        GetDownLoadObjectInfoRequest request1 = new GetDownLoadObjectInfoRequest(0, objectIdList, page,
                pageSize);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        VelravikHttpClient asyncHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response response = asyncHttpClient.execute(request);
        if (response.isSuccess()) {
            BaseResponse res = response.getObject(BaseResponse.class);
            if (res.code == 0) {
                List<GetDownLoadObjectInfoResponse> responses = res
                        .getBodyAsList(GetDownLoadObjectInfoResponse.class);
                List<DownLoadObjectInfo> list = new ArrayList<DownLoadObjectInfo>();
                if (responses != null) {
                    for (GetDownLoadObjectInfoResponse gfRes : responses) {
                        DownLoadObjectInfo info = new DownLoadObjectInfo();
                        info.setBucket(gfRes.bucket);
                        info.setCloudObjectName(gfRes.cloud_object_name);
                        info.setHostName(gfRes.host_name);
                        info.setSitePath(gfRes.site_path);
                        info.setObjectId(gfRes.object_id);
                        list.add(info);
                    }
                }
                // Success returns the list, the server's count, a null exception and code 0.
                return new GetDownLoadObjectInfoResult(list, res.count, null, 0);
            } else {
                if (mSession != null) {
                    mSession.catchSessionErrorState(res.code);
                }
                // Server errors return that code with no exception.
                return new GetDownLoadObjectInfoResult(null, res.code);
            }
        } else {
            // Transport failures return the exception with code -1.
            return new GetDownLoadObjectInfoResult(response.getException(), -1);
        }
    }

    /**
     * 获取上传文件的后台服务器信息
     */
    public boolean getUploadObjectInfo(int requestId, List<FileObject> fileList, int page, int pageSize,
                                       final PlatformResultHandler handler) {
        // Needs a non-empty file list and page and pageSize of at least 1.
        if (fileList == null || fileList.size() == 0 || page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetUploadObjectInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUploadObjectInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Sends the files to be uploaded; the reply says where each one should go.
        GetUploadObjectInfoRequest request1 = new GetUploadObjectInfoRequest(requestId, fileList, page, pageSize);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<GetUpLoadObjectInfoResponse> responeses = data
                            .getBodyAsList(GetUpLoadObjectInfoResponse.class);
                    List<FileObjectInfo> infoList = new ArrayList<FileObjectInfo>();
                    // Each entry gives the file's local name, its cloud object name, site path,
                    // bucket and host.
                    for (GetUpLoadObjectInfoResponse gfRes : responeses) {
                        FileObjectInfo fObj = new FileObjectInfo();
                        fObj.setFileName(gfRes.object_name);
                        fObj.setCloudFileName(gfRes.cloud_object_name);
                        fObj.setSitePath(gfRes.site_path);
                        fObj.setBucket(gfRes.bucket);
                        fObj.setHostName(gfRes.host_name);
                        infoList.add(fObj);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetUploadObjectInfoResult(requestId, infoList, data.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetUploadObjectInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUploadObjectInfoResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * Blocking upload-info variant with the same argument rules and no login check.
     */
    public GetUploadObjectInfoResult getUploadObjectInfo(List<FileObject> fileList, int page, int pageSize) {
        if (fileList == null || fileList.size() == 0 || page < 1 || pageSize < 1) {
            return new GetUploadObjectInfoResult(
                    new HttpClientException(ClientException.ParameterException), -1);
        }
        GetUploadObjectInfoRequest request1 = new GetUploadObjectInfoRequest(0, fileList, page, pageSize);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        VelravikHttpClient asyncHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response response = asyncHttpClient.execute(request);
        if (response.isSuccess()) {
            BaseResponse res = response.getObject(BaseResponse.class);
            if (res.code == 0) {
                List<GetUpLoadObjectInfoResponse> responeses = res
                        .getBodyAsList(GetUpLoadObjectInfoResponse.class);
                List<FileObjectInfo> infoList = new ArrayList<FileObjectInfo>();
                for (GetUpLoadObjectInfoResponse gfRes : responeses) {
                    FileObjectInfo fObj = new FileObjectInfo();
                    fObj.setFileName(gfRes.object_name);
                    fObj.setCloudFileName(gfRes.cloud_object_name);
                    fObj.setSitePath(gfRes.site_path);
                    fObj.setBucket(gfRes.bucket);
                    fObj.setHostName(gfRes.host_name);
                    infoList.add(fObj);
                }
                // This constructor takes the list, then a null exception, then the count.
                return new GetUploadObjectInfoResult(infoList, null, res.count);
            } else {
                if (mSession != null) {
                    mSession.catchSessionErrorState(res.code);
                }
                return new GetUploadObjectInfoResult(null, res.code);
            }
        } else {
            return new GetUploadObjectInfoResult(response.getException(), -1);
        }
    }

    /**
     * 获取用户的云存储信息，区分设备
     */
    public boolean getUserCloudInfo(int requestId, ServiceType serviceType, List<String> deviceIds, List<Integer> chanNoList,
                                    final PlatformResultHandler handler) {
        // Only the service type is required; deviceIds and chanNoList are forwarded even when they
        // are null.
        if (serviceType == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetUserCloudInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserCloudInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Device ids and channel numbers are sent as two lists, so the server pairs them by
        // position.
        GetUserCloudInfoRequest request1 = new GetUserCloudInfoRequest(requestId, serviceType, deviceIds, chanNoList);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Code 7733 is handled like 0: the body is parsed, and the code is passed into the
                // result so callers can tell the two apart.
                if (data.code == 0 || data.code == 7733) {
                    List<GetUserCloudInfoResponse> responses = data.getBodyAsList(GetUserCloudInfoResponse.class);
                    List<UserCloudInfo> infos = new ArrayList<UserCloudInfo>();
                    if (responses != null) {
                        for (GetUserCloudInfoResponse gucInfoResponse : responses) {
                            // Null entries in the reply are skipped rather than mapped.
                            if (gucInfoResponse == null) continue;
                            UserCloudInfo info = new UserCloudInfo();
                            info.setId(gucInfoResponse.id);
                            info.setCloudId(gucInfoResponse.cloud_id);
                            info.setOrderId(gucInfoResponse.order_id);
                            info.setServiceId(gucInfoResponse.service_id);
                            info.setServiceType(ServiceType.getType(gucInfoResponse.service_type));
                            info.setServiceRecordType(ServiceRecordType.getType(gucInfoResponse.service_state));
                            info.setServiceName(gucInfoResponse.service_name);
                            info.setDesc(gucInfoResponse.desc);
                            info.setSpaceSize(gucInfoResponse.space_size);
                            info.setUsedSpaceSize(gucInfoResponse.used_space_size);
                            info.setTimeLen(gucInfoResponse.time_len);
                            info.setDeviceId(gucInfoResponse.device_id);
                            info.setChannel(gucInfoResponse.chan_no);
                            // b_used maps to UseType; country, save_site and the other enums are
                            // resolved the same way.
                            info.setUseType(UseType.getType(gucInfoResponse.b_used));
                            info.setCountry(Country.getCountry(gucInfoResponse.country));
                            // start_time is stored as the creation time, and both it and
                            // expire_time are scaled by 1000L, for example 1500 becomes 1500000.
                            info.setCreateTime(gucInfoResponse.start_time * 1000L);
                            info.setExpireTime(gucInfoResponse.expire_time * 1000L);
                            info.setSitePath(gucInfoResponse.site_path);
                            info.setSaveSite(SaveSite.getType(gucInfoResponse.save_site));
                            info.setCloudUrl(gucInfoResponse.cloud_url);
                            info.setCloudBucket(gucInfoResponse.cloud_bucket);
                            info.setPhotoParam(gucInfoResponse.photo_param);
                            info.setPhotoUrl(gucInfoResponse.photo_url);
                            infos.add(info);
                        }
                    }
                    if (handler != null) {
                        // Count and code are both forwarded so that code 7733 stays visible.
                        handler.onSuccess(new GetUserCloudInfoResult(requestId, infos, data.count, data.code));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetUserCloudInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserCloudInfoResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 获取用户的云存储信息，按服务类型分批请求后合并结果
     */
    public boolean getUserCloudInfo(final int requestId, List<ServiceType> serviceTypes, List<String> deviceIds, List<Integer> chanNoList, final PlatformResultHandler handler) {
        // The three lists are parallel. Entry i pairs serviceTypes[i] with deviceIds[i] and
        // chanNoList[i], so the other two must have at least as many elements or get(i) throws.
        if (serviceTypes == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetUserCloudInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetUserCloudInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Groups channels by service type. Example: types A, B, A with devices d1, d2, d3 and
        // channels 0, 1, 2 give A holding (d1, 0) and (d3, 2), and B holding (d2, 1).
        Map<ServiceType, List<DeviceChannel>> cloudReqMap = new HashMap<>();
        for (int i = 0; i < serviceTypes.size(); i++) {
            DeviceChannel devChannel = new DeviceChannel(deviceIds.get(i), chanNoList.get(i));
            if (!cloudReqMap.containsKey(serviceTypes.get(i))) {
                List<DeviceChannel> cloudList = new ArrayList<>();
                cloudList.add(devChannel);
                cloudReqMap.put(serviceTypes.get(i), cloudList);
            } else {
                cloudReqMap.get(serviceTypes.get(i)).add(devChannel);
            }
        }

        // With a single type the work is delegated to the single-type overload. That call repeats
        // the login check and keeps its handling of code 7733, including the code it reports.
        if (cloudReqMap.size() == 1) {
            Iterator<ServiceType> serviceIter = cloudReqMap.keySet().iterator();
            ServiceType type = serviceIter.next();
            List<DeviceChannel> devChannles = cloudReqMap.get(type);
            ArrayList<String> devIds = new ArrayList<>();
            ArrayList<Integer> channs = new ArrayList<>();
            for (DeviceChannel member : devChannles) {
                devIds.add(member.getDeviceId());
                channs.add(member.getChannel());
            }

            return getUserCloudInfo(requestId, type, devIds, channs, handler);
        } else {
            // One count per group, and every group's callback counts down exactly once. An empty
            // serviceTypes list gives a count of 0, so the wait ends at once and onSuccess reports
            // an empty list.
            final CountDownLatch latch = new CountDownLatch(cloudReqMap.size());
            // Shared across all group callbacks, which append their mapped entries to it.
            final List<UserCloudInfo> infos = new ArrayList<UserCloudInfo>();
            // One-element arrays let the anonymous handlers record an outcome. A later failure
            // overwrites an earlier one, so only the last recorded code or exception is reported.
            final int[] failCode = new int[1];
            final HttpException[] failError = new HttpException[1];

            Iterator<ServiceType> serviceIter = cloudReqMap.keySet().iterator();
            while (serviceIter.hasNext()) {
                ServiceType type = serviceIter.next();
                List<DeviceChannel> devChannles = cloudReqMap.get(type);
                ArrayList<String> devIds = new ArrayList<>();
                ArrayList<Integer> channs = new ArrayList<>();
                for (DeviceChannel member : devChannles) {
                    devIds.add(member.getDeviceId());
                    channs.add(member.getChannel());
                }

                // Each group gets its own request under the same requestId.
                GetUserCloudInfoRequest request1 = new GetUserCloudInfoRequest(requestId, type, devIds, channs);
                Request request = new Request(SERVER);
                request.setHttpBody(new JsonBody(request1));
                HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
                executor.execute(request, new HttpModelHandler<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data, Response res) {
                        // Codes 0 and 7733 both add their entries to the shared list; any other
                        // code is recorded in failCode.
                        if (data.code == 0 || data.code == 7733) {
                            List<GetUserCloudInfoResponse> responses = data.getBodyAsList(GetUserCloudInfoResponse.class);
                            if (responses != null) {
                                for (GetUserCloudInfoResponse gucInfoResponse : responses) {
                                        UserCloudInfo info = new UserCloudInfo();
                                        info.setId(gucInfoResponse.id);
                                        info.setCloudId(gucInfoResponse.cloud_id);
                                        info.setOrderId(gucInfoResponse.order_id);
                                        info.setServiceId(gucInfoResponse.service_id);
                                        info.setServiceType(ServiceType.getType(gucInfoResponse.service_type));
                                        info.setServiceRecordType(ServiceRecordType.getType(gucInfoResponse.service_state));
                                        info.setServiceName(gucInfoResponse.service_name);
                                        info.setDesc(gucInfoResponse.desc);
                                        info.setSpaceSize(gucInfoResponse.space_size);
                                        info.setUsedSpaceSize(gucInfoResponse.used_space_size);
                                        info.setTimeLen(gucInfoResponse.time_len);
                                        info.setDeviceId(gucInfoResponse.device_id);
                                        info.setChannel(gucInfoResponse.chan_no);
                                        info.setUseType(UseType.getType(gucInfoResponse.b_used));
                                        info.setCountry(Country.getCountry(gucInfoResponse.country));
                                        info.setCreateTime(gucInfoResponse.start_time * 1000L);
                                        info.setExpireTime(gucInfoResponse.expire_time * 1000L);
                                        info.setSitePath(gucInfoResponse.site_path);
                                        info.setSaveSite(SaveSite.getType(gucInfoResponse.save_site));
                                        info.setCloudUrl(gucInfoResponse.cloud_url);
                                        info.setCloudBucket(gucInfoResponse.cloud_bucket);
                                        info.setPhotoParam(gucInfoResponse.photo_param);
                                        info.setPhotoUrl(gucInfoResponse.photo_url);
                                        infos.add(info);
                                }
                            }
                        } else {
                            if (mSession != null) {
                                mSession.catchSessionErrorState(data.code);
                            }
                            // The code is stored after the session has seen it. Entries that other
                            // groups added stay in the list, but they are not delivered when this
                            // failure is reported.
                            failCode[0] = data.code;
                        }
                        // Counting down on every path of onSuccess keeps the waiting task from
                        // hanging when a group fails on the server side.
                        latch.countDown();
                    }

                    @Override
                    protected void onFailure(HttpException httpException, Response res) {
                        failError[0] = httpException;
                        // Transport failures also count down, for the same reason.
                        latch.countDown();
                    }
                });
            }

            // Waits for all groups inside doInBackground, so the caller is not blocked, then
            // reports once from onPostExecute.
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // An interrupt is printed and doInBackground still returns normally, so
                        // reporting goes ahead with whatever has been collected.
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // The transport error is checked first, so when one group failed in transport
                    // and another returned a server code, onOtherFailure is the one reported.
                    if (handler != null) {
                        // The merged result reports code 0, and its count is the number of
                        // merged entries. A failed batch is reported as a failure instead.
                        if (failError[0] != null) {
                            handler.onOtherFailure(new GetUserCloudInfoResult(requestId), failError[0]);
                        } else if (failCode[0] != 0) {
                            handler.onCommandExecFailure(new GetUserCloudInfoResult(requestId), failCode[0]);
                        } else {
                            handler.onSuccess(new GetUserCloudInfoResult(requestId, infos, infos.size(), 0));
                        }
                    }
                }
            };
            // Starts the waiting task; the method then returns true without waiting for any group.
            task.execute();
        }

        return true;
    }

    /**
     * 获取云录制文件播放信息
     */
    public boolean getCloudRecordPlayInfo(int requestId, String deviceId, int channel, long startTime, final PlatformResultHandler handler) {
        // Channel 0 and start time 0 are accepted, negatives are refused.
        if (TextUtils.isEmpty(deviceId) || channel < 0 || startTime < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Routes to the device's cached server path when one exists, exactly as getCloudRecordList
        // does.
        String serverPath = mDeviceServerPaths.get(deviceId);
        if (TextUtils.isEmpty(serverPath)) {
            serverPath = SERVER;
        }
        // Asks for the play information of the recording at startTime on the given device channel.
        UserDeviceGetRecordInfoRequest request1 = new UserDeviceGetRecordInfoRequest(requestId, deviceId, channel, startTime);
        Request request = new Request(serverPath);
        request.setHttpBody(new JsonBody(request1));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<UserDeviceGetRecordInfoResponse> response = data.getBodyAsList(UserDeviceGetRecordInfoResponse.class);
                        List<CloudRecordPlayInfo> list = new ArrayList<CloudRecordPlayInfo>();
                        for (UserDeviceGetRecordInfoResponse record : response) {
                            CloudRecordPlayInfo cloudRecord = new CloudRecordPlayInfo();
                            // save_site maps to a RecordStoreSite, which tells where this segment
                            // is stored.
                            cloudRecord.setSite(RecordStoreSite.getRecordStoreSite(record.save_site));
                            cloudRecord.setPath(record.save_path);
                            // Besides the location, each entry carries the offset, codec types,
                            // version, file index and time span needed to play the segment.
                            cloudRecord.setOffset(record.pos_offset);
                            cloudRecord.setVideoType(record.video_type);
                            cloudRecord.setAudioType(record.audio_type);
                            cloudRecord.setBucket(record.bucket);
                            cloudRecord.setHost(record.host_name);
                            cloudRecord.setPath(record.save_path);
                            cloudRecord.setVersion(record.record_version);
                            cloudRecord.setFileIndex(record.file_index);
                            cloudRecord.setStartTime(record.start_time);
                            cloudRecord.setTimeLen(record.time_len);
                            list.add(cloudRecord);
                        }
                        // The list keeps the server's order and goes out with its count.
                        handler.onSuccess(new GetCloudRecordPlayInfoResult(requestId, list, data.count));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudRecordPlayInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId), httpException);

                }
            }
        });
        return true;
    }

    /**
     * 判断消息是否关联了录像
     */
    public boolean checkMsgIsLinkRecord(int requestId, List<String> msgIdList, List<String> deviceIdList,
                                        List<Integer> chanNoList, List<Long> curTimeList, int page, int pageSize, final PlatformResultHandler handler) {
        // All four lists must be non-null and non-empty, and page and pageSize must be positive.
        if (msgIdList == null || deviceIdList == null || chanNoList == null || curTimeList == null
                || msgIdList.size() == 0 || deviceIdList.size() == 0 || chanNoList.size() == 0
                || curTimeList.size() == 0 || page <= 0 || pageSize <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new CheckMsgIsLinkRecordResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        // The lists are parallel, one entry per message, so their sizes must match. Example: sizes
        // 3, 3, 2 and 3 are refused.
        if (msgIdList.size() != deviceIdList.size() ||
                deviceIdList.size() != chanNoList.size() ||
                chanNoList.size() != curTimeList.size()) {
            if (handler != null) {
                handler.onOtherFailure(new CheckMsgIsLinkRecordResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new CheckMsgIsLinkRecordResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // Sends message ids with their device, channel and time, paired by position.
        CheckMsgIsLinkRecordRequest request1 = new CheckMsgIsLinkRecordRequest(requestId, msgIdList, deviceIdList, chanNoList, curTimeList);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<CheckMsgIsLinkRecordResponse> resultList = data.getBodyAsList(CheckMsgIsLinkRecordResponse.class);
                        Map<String, Boolean> recordMap = new HashMap<String, Boolean>();
                        for (CheckMsgIsLinkRecordResponse resInfo : resultList) {
                            // Any non-zero is_link counts as linked. The map is keyed by message
                            // id, so a repeated id keeps only its last answer.
                            recordMap.put(resInfo.msg_id, resInfo.is_link != 0);
                        }
                        handler.onSuccess(new CheckMsgIsLinkRecordResult(requestId, recordMap));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new CheckMsgIsLinkRecordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new CheckMsgIsLinkRecordResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * 返回设备的音视频录制的存储类型
     */
    public boolean checkDeviceStreamType(int requestId, List<String> deviceIdList, final PlatformResultHandler handler) {
        // At least one device id is required.
        if (deviceIdList == null || deviceIdList.size() == 0) {
            if (handler != null) {
                handler.onOtherFailure(new CheckDeviceStreamTypeResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new CheckDeviceStreamTypeResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // All devices are checked in one request.
        CheckDeviceStreamTypeRequest request1 = new CheckDeviceStreamTypeRequest(requestId, deviceIdList);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<CheckDeviceStreamTypeResponse> bodyAsList = data.getBodyAsList(CheckDeviceStreamTypeResponse.class);
                        Map<String, CloudRecordStorageType> recordMap = new HashMap<String, CloudRecordStorageType>();
                        if (bodyAsList != null) {
                            for (CheckDeviceStreamTypeResponse resInfo : bodyAsList) {
                                // Only is_stream equal to 1 means stream storage; any other value,
                                // such as 0 or 2, means file storage.
                                recordMap.put(resInfo.device_id, resInfo.is_stream == 1 ? CloudRecordStorageType.STREAM_STORAGE : CloudRecordStorageType.FILE_STORAGE);
                            }
                        }
                        // Devices missing from the reply are also missing from the map.
                        handler.onSuccess(new CheckDeviceStreamTypeResult(requestId, recordMap));
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new CheckDeviceStreamTypeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new CheckDeviceStreamTypeResult(requestId), httpException);
                }
            }
        });
        return true;
    }

    /**
     * Looks up a web play address for one stored object.
     */
    public boolean getWebPlayUrl(int requestId, String objectId, final PlatformResultHandler handler) {
        // Only null is refused; an empty objectId is still sent.
        if (objectId == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetWebPlayUrlResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (mSession != null) {
            if (!mSession.isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new GetWebPlayUrlResult(requestId),
                            new HttpClientException(ClientException.LoginStatusError));
                }
                return false;
            }
        }
        // The request carries just the object id.
        GetWebPlayUrlRequest request1 = new GetWebPlayUrlRequest(requestId, objectId);
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(request1));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetWebPlayUrlResponse> bodyAsList = data.getBodyAsList(GetWebPlayUrlResponse.class);
                        if (bodyAsList != null) {
                            // Only the first entry is read; it supplies the object id, server,
                            // port, path and parameter of the play address.
                            GetWebPlayUrlResponse resp = bodyAsList.get(0);
                            handler.onSuccess(new GetWebPlayUrlResult(requestId, resp.object_id, resp.server, resp.port, resp.path, resp.param));
                        } else {
                            // A reply without a body is still reported as success, holding only
                            // the requestId.
                            handler.onSuccess(new GetWebPlayUrlResult(requestId));
                        }
                    }
                } else {
                    if (mSession != null) {
                        mSession.catchSessionErrorState(data.code);
                    }
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetWebPlayUrlResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                if (handler != null) {
                    handler.onOtherFailure(new GetWebPlayUrlResult(requestId), httpException);
                }
            }
        });
        return true;
    }

}

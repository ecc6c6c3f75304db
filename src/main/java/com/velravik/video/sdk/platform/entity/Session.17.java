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
import com.velravik.video.sdk.platform.constant.v4.AreaType;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.constant.v4.MemberType;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.AddHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeRequest;
import com.velravik.video.sdk.platform.request.v4.QuiteHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SearchHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SetMemRemarkRequest;
import com.velravik.video.sdk.platform.response.v4.ListHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeMemberResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeResponse;
import com.velravik.video.sdk.platform.response.v4.SearchHomeResponse;
import com.velravik.video.sdk.platform.result.v4.AddHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;
import com.velravik.video.sdk.platform.result.v4.QuiteHomeResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SearchHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SetMemRemarkResult;
import java.util.ArrayList;
import java.util.List;

/**
 * V4 home management operations: removing, setting, adding, searching, listing
 * members, areas and homes, quitting a home, and setting member remarks.
 * Each operation checks its parameters and login state, then sends an
 * asynchronous request and reports the outcome to a handler.
 */
public class Session {
    /**
     * Every V4 home operation posts to this one address; the operations differ only by the request
     * object placed in the JSON body. The port comes from ServerPorts at class load, so a later
     * change to that port is not picked up here.
     */
    static String V4_HOME_SERVER = "https://video-cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_HOME_SERVER_SUFFIX;

    /**
     * Returns false, after reporting to the handler if one is given, when any id is null or empty
     * or the session is not logged in; returns true once the request is queued, which says nothing
     * about whether the server accepted it. The final result always arrives later through the
     * handler.
     */
    public boolean removeHomeDeviceV4(final int requestId, String homeGuid, String deviceId, String areaGuid, final PlatformResultHandler handler) {
        // Parameters are checked before login state, so a call that is both malformed and logged
        // out reports ParameterException, not LoginStatusError.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(areaGuid)) {
            if (null != handler) handler.onOtherFailure(new RemoveHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new RemoveHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeDeviceRequest(requestId, homeGuid, deviceId, areaGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Only code 0 counts as success; any other code first goes to
                // catchSessionErrorState, so a session-level error is recorded before the handler
                // hears of the failure.
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new RemoveHomeDeviceResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new RemoveHomeDeviceResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures are handed on together with the request and this handler, so
                // the retry or failure report there can reuse both; the handler is not called
                // directly here.
                handlePortsUnreachException(request, new RemoveHomeDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Same checks, return values and callback rules as removeHomeDeviceV4, with a
     * SetHomeDeviceRequest body.
     */
    public boolean setHomeDeviceV4(final int requestId, String homeGuid, String deviceId, String areaGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(areaGuid)) {
            if (null != handler) handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeDeviceRequest(requestId, homeGuid, deviceId, areaGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new SetHomeDeviceResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new SetHomeDeviceResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetHomeDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Same checks, return values and callback rules as removeHomeDeviceV4, with an
     * AddHomeDeviceRequest body.
     */
    public boolean addHomeDeviceV4(final int requestId, String homeGuid, String deviceId, String areaGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(areaGuid)) {
            if (null != handler) handler.onOtherFailure(new AddHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new AddHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new AddHomeDeviceRequest(requestId, homeGuid, deviceId, areaGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new AddHomeDeviceResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new AddHomeDeviceResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new AddHomeDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Looks up homes by homeId; on success the handler gets a list with one HomeInfo per response
     * entry. The list is empty, not null, when the server returns no entries.
     */
    public boolean searchHomeV4(final int requestId, String homeId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId)) {
            if (null != handler) handler.onOtherFailure(new SearchHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new SearchHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SearchHomeRequest(requestId, homeId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The body is read as a list even for a search by a single id, so more than
                    // one match is passed on unchanged.
                    List<SearchHomeResponse> resList = data.getBodyAsList(SearchHomeResponse.class);
                    List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
                    for (SearchHomeResponse resInfo : resList) {
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setHomeGuid(resInfo.home_guid);
                        // The search response carries home_id as a non-string value, so it is
                        // concatenated with "" to fit the String setter; the home list passes its
                        // home_id through directly.
                        homeInfo.setHomeId(resInfo.home_id + "");
                        homeInfo.setHomeName(resInfo.home_name);
                        homeInfo.setCreaterGuid(resInfo.creater_guid);
                        // Search returns create_time in seconds and it is scaled to milliseconds
                        // here (1600000000 becomes 1600000000000), while the home list stores its
                        // create_time unscaled; callers mixing results from both calls must not
                        // assume the same unit.
                        homeInfo.setCreateTime(resInfo.create_time * 1000L);
                        homeInfoList.add(homeInfo);
                    }
                    if (null != handler) handler.onSuccess(new SearchHomeResult(requestId, homeInfoList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new SearchHomeResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SearchHomeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * On success each member's join type, confirm state and member type are mapped through their
     * enum lookups; what an unknown server value maps to is decided by those getType methods.
     */
    public boolean listHomeMemberV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) handler.onOtherFailure(new ListHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new ListHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeMemberRequest(requestId, homeGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<ListHomeMemberResponse> resList = data.getBodyAsList(ListHomeMemberResponse.class);
                    List<HomeMember> homeMemberList = new ArrayList<HomeMember>();
                    for (ListHomeMemberResponse resInfo : resList) {
                        HomeMember member = new HomeMember();
                        member.setHomeGuid(resInfo.home_guid);
                        member.setJoinType(JoinType.getType(resInfo.join_type));
                        member.setMemberConfirmType(MemberConfirmType.getType(resInfo.is_confirm));
                        member.setMemberType(MemberType.getType(resInfo.mem_type));
                        member.setRemark(resInfo.remark);
                        member.setUserGuid(resInfo.user_guid);
                        homeMemberList.add(member);
                    }
                    if (null != handler) handler.onSuccess(new ListHomeMemberResult(requestId, homeMemberList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new ListHomeMemberResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ListHomeMemberResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * On success returns one HomeArea per area of the given home, each tagged with the homeGuid
     * echoed by the server.
     */
    public boolean listHomeAreaV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) handler.onOtherFailure(new ListHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new ListHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeAreaRequest(requestId, homeGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<ListHomeAreaResponse> resList = data.getBodyAsList(ListHomeAreaResponse.class);
                    List<HomeArea> homeAreaList = new ArrayList<HomeArea>();
                    for (ListHomeAreaResponse resInfo : resList) {
                        HomeArea homeArea = new HomeArea();
                        homeArea.setAreaGuid(resInfo.area_guid);
                        homeArea.setAreaName(resInfo.area_name);
                        // The area type is derived from is_default, not from a separate type
                        // field, so AreaType.getType decides what each is_default value means.
                        homeArea.setAreaType(AreaType.getType(resInfo.is_default));
                        homeArea.setHomeGuid(resInfo.home_guid);
                        homeAreaList.add(homeArea);
                    }
                    if (null != handler) handler.onSuccess(new ListHomeAreaResult(requestId, homeAreaList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new ListHomeAreaResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ListHomeAreaResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Takes no parameters besides the handler, so only login state is checked before the request
     * is sent.
     */
    public boolean listHomeV4(final int requestId, final PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new ListHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeRequest(requestId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<ListHomeResponse> resList = data.getBodyAsList(ListHomeResponse.class);
                    List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
                    for (ListHomeResponse resInfo : resList) {
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setHomeId(resInfo.home_id);
                        homeInfo.setCreaterGuid(resInfo.creater_guid);
                        homeInfo.setCreateTime(resInfo.create_time);
                        homeInfo.setHomeGuid(resInfo.home_guid);
                        homeInfo.setHomeName(resInfo.home_name);
                        homeInfo.setMemberStatus(MemberStatus.getType(resInfo.mem_status));
                        // Only the value 1 marks the default home; 0, 2 or any other value reads
                        // as not default.
                        homeInfo.setDefault(resInfo.is_default == 1 ? true : false);
                        String location = resInfo.home_location;
                        String[] locStr = { "", "" };
                        if (!TextUtils.isEmpty(location)) {
                            // A string with no comma splits into one element, so reading index 1
                            // throws; the catch swallows that and keeps whatever was already
                            // copied, so "30.5" yields locStr = {"30.5", ""}. Any extra parts
                            // after the second are ignored.
                            try {
                                String[] locationArr = location.split(",");
                                locStr[0] = locationArr[0];
                                locStr[1] = locationArr[1];
                            } catch (Exception e) { }
                        }
                        // The server sends "a,b" and the Point is built with the second part first
                        // and the first part second; swapping the arguments back would mirror
                        // every home's position. A missing, empty or single-part location leaves
                        // both parts as "" rather than failing the whole list.
                        Point point = new Point(locStr[1], locStr[0]); // 地图的纵横是反的
                        homeInfo.setHomeLocation(point);
                        homeInfoList.add(homeInfo);
                    }
                    if (null != handler) handler.onSuccess(new ListHomeResult(requestId, homeInfoList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new ListHomeResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ListHomeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Same checks, return values and callback rules as removeHomeDeviceV4, for leaving the given
     * home.
     */
    public boolean quiteHomeV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new QuiteHomeRequest(requestId, homeGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new QuiteHomeResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new QuiteHomeResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new QuiteHomeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * An empty remark is rejected as a parameter error, so this call cannot be used to clear a
     * member's remark.
     */
    public boolean setMemRemarkV4(final int requestId, String homeGuid, String remark, String userGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(remark) || TextUtils.isEmpty(userGuid)) {
            if (null != handler) handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetMemRemarkRequest(requestId, homeGuid, remark, userGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new SetMemRemarkResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new SetMemRemarkResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetMemRemarkResult(requestId), handler, this, e);
            }
        });
        return true;
    }
}

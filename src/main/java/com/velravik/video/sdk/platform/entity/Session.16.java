package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.ApplyHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeApplycationRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeInvitationRequest;
import com.velravik.video.sdk.platform.request.v4.InviteHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeRequest;
import com.velravik.video.sdk.platform.response.v4.CreateHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeResponse;
import com.velravik.video.sdk.platform.result.v4.ApplyHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeApplycationResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeInvitationResult;
import com.velravik.video.sdk.platform.result.v4.InviteHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/*
 * v4 home management operations: creating, removing and editing homes and areas,
 * inviting and applying for members, handling invitations and applications,
 * plus session error handling.
 */
public class Session {

    /**
     * The address is put together once, when the class loads, from the CMS port and the suffix.
     * Changing ServerPorts later at runtime does not change this value.
     */
    static String V4_HOME_SERVER = "https://platform.example:"
            + ServerPorts.CMS_SERVER_PORT
            + V4_HOME_SERVER_SUFFIX;

    private Map<String, Device> deviceMap;
    private SessionState sessionState;

    /**
     * Runs only for the error codes listed below; any other code returns at once and leaves the
     * session and its connections untouched. It is synchronized because the response callbacks of
     * several requests can report errors at the same time, and the state check and update must not
     * interleave.
     */
    public synchronized void catchSessionErrorState(final int errorCode) {
        if (errorCode == 1001 || errorCode == 1004 || errorCode == 2222) {
            DanaLog.d("error", "error:" + errorCode);
        } else if (errorCode == 1005 || errorCode == 1007 || errorCode == 80009) {

            DanaLog.d("error", "error:" + errorCode);
        } else if (errorCode == Integer.MAX_VALUE) {
            DanaLog.d("error", "error:" + errorCode);
        } else {

            return;
        }
        // Teardown happens only while the session is ONLINE. Once sessionState has been replaced
        // by a non-ONLINE value, later error codes are logged and ignored, so the service stop,
        // the broadcast and the connection cleanup do not repeat for one failure.
        if (sessionState != SessionState.ONLINE) {

            DanaLog.d("error", "error:" + errorCode + " line 6109");
            return;
        }
        // The state is updated before the broadcast is built, so receivers read the new state from
        // the extra and not ONLINE.
        sessionState = SessionState.getSessionState(errorCode);
        Context context = Velravik.getContext();
        Intent velravikService = new Intent(context, VelravikService.class);
        // The service is stopped before listeners are told about the error, so a receiver reacting
        // to the broadcast will not find it still running.
        context.stopService(velravikService);
        Intent intent = new Intent();
        intent.setAction("com.velravik.video.sdk.action.ACTION_SESSION_ERROR");
        // Receivers read the state and the raw error code under these two extra keys. Renaming
        // either key breaks every existing listener.
        intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_STATE", sessionState);
        intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE", errorCode);
        //send broadcast
        Velravik.getContext().sendBroadcast(intent);

        DanaLog.d("error", "error:" + errorCode + " sendbroadcast");
        // Every device connection is dropped after the broadcast. The map ends up empty because
        // each entry is removed as it is visited.
        Set<Map.Entry<String, Device>> entrySet = deviceMap.entrySet();
        for (Iterator<Map.Entry<String, Device>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Device value = iterator.next().getValue();
            // The connection is copied into a final local on each pass, so every background task
            // destroys its own device's connection and not the one from the last iteration.
            final Connection connection = value.getConnection();
            // destroy() runs in a background task, so this synchronized method does not block on
            // network teardown. The entry is removed from the map right away, even before that
            // task has finished.
            new SimpleTask<Void>() {
                @Override
                protected Void doInBackground() {
                    connection.destroy();
                    return null;
                }
            }.execute();
            // Removing through the iterator is the only way to delete entries during this loop.
            // Calling deviceMap.remove here would throw ConcurrentModificationException.
            iterator.remove();
        }

    }

    /**
     * Creating a home needs a non-empty name and a point. Parameters are checked before login
     * state, so bad input is reported as ParameterException even when logged out. A return of
     * false means the handler, if any, has already been told. A return of true only means the
     * request was queued, and the outcome arrives later through the handler.
     */
    public boolean createHomeV4(final int requestId, String name, Point point, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(name) || point == null) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // The login check comes after parameter validation and fails with LoginStatusError.
            // Nothing is sent to the server in that case.
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new CreateHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            // Every v4 home operation posts to the same server address. The operation is chosen by
            // the request object put into the JSON body, not by the URL.
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new CreateHomeRequest(requestId, name, point)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    // Code 0 is the only success value. Any other code goes to
                    // catchSessionErrorState first, so a session-ending code has torn the session
                    // down before the caller hears of the failure.
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            // The body is parsed only when a handler is there to receive it.
                            // Without a handler, a successful response is simply dropped.
                            CreateHomeResponse payload = baseResponse.getBody(CreateHomeResponse.class);
                            handler.onSuccess(new CreateHomeResult(requestId, payload.home_guid, payload.home_id));
                        }
                    } else {
                        // Server-side failures go through onCommandExecFailure with the server
                        // code. Transport failures go to onFailure instead, so a caller sees
                        // exactly one of the two paths for each request.
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new CreateHomeResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    // The request and this handler are passed along with the exception, so the
                    // shared port-unreachable logic has everything it needs to act on the same
                    // request.
                    handlePortsUnreachException(request,new CreateHomeResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Removes a home by its guid. An empty or null guid is rejected before the login check. The
     * flow is the same as in createHomeV4, and success carries only the request id.
     */
    public boolean removeHomeV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new RemoveHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new RemoveHomeRequest(requestId, homeGuid)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new RemoveHomeResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new RemoveHomeResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new RemoveHomeResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * All of homeId, newName and point are needed; a missing one fails with ParameterException
     * before any network call. Note that this call uses a home id while removeHomeV4 uses a home
     * guid.
     */
    public boolean setHomeV4(final int requestId, String homeId, String newName, Point point, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(newName) || point == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new SetHomeRequest(requestId, homeId, newName, point)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new SetHomeResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new SetHomeResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new SetHomeResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * The home guid, the area guid and the new name must all be non-empty. Success carries only
     * the request id.
     */
    public boolean setHomeAreaV4(final int requestId, String homeGuid, String areaGuid, String newName, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(areaGuid) || TextUtils.isEmpty(newName)) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new SetHomeAreaRequest(requestId, homeGuid, areaGuid, newName)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new SetHomeAreaResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new SetHomeAreaResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new SetHomeAreaResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Creates an area in a home. On success the new area guid is read from the response body, and
     * only when a handler is present.
     */
    public boolean createHomeAreaV4(final int requestId, String homeGuid, String areaName, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(areaName)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new CreateHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new CreateHomeAreaRequest(requestId, homeGuid, areaName)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            // area_guid is taken from the body as the server returned it. This
                            // code does not check it for null or empty.
                            CreateHomeAreaResponse payload = baseResponse.getBody(CreateHomeAreaResponse.class);
                            handler.onSuccess(new CreateHomeAreaResult(requestId, payload.area_guid));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new CreateHomeAreaResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new CreateHomeAreaResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Both guids are needed. The flow matches the other v4 calls: validate, check login, post,
     * then report through the handler.
     */
    public boolean removeHomeAreaV4(final int requestId, String homeGuid, String areaGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(areaGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new RemoveHomeAreaRequest(requestId, homeGuid, areaGuid)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new RemoveHomeAreaResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new RemoveHomeAreaResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new RemoveHomeAreaResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Invites a user, given by user guid, to the home, given by home id. Both are needed, and
     * success carries only the request id.
     */
    public boolean inviteHomeMemberV4(final int requestId, String homeId, String userGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(userGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new InviteHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new InviteHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new InviteHomeMemberRequest(requestId, homeId, userGuid)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new InviteHomeMemberResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new InviteHomeMemberResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new InviteHomeMemberResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Applies to join the home with the given id as the logged-in user, so no user guid is passed.
     */
    public boolean applyHomeMemberV4(final int requestId, String homeId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId)) {
            if (handler != null) {
                handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new ApplyHomeMemberRequest(requestId, homeId)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new ApplyHomeMemberResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new ApplyHomeMemberResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new ApplyHomeMemberResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * A null action is rejected with homeId in the same check, so both fail as ParameterException.
     */
    public boolean handleHomeInvitationV4(final int requestId, String homeId, InvitationAction action, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || action == null) {
            if (handler != null) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new HandleHomeInvitationResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new HandleHomeInvitationRequest(requestId, homeId, action)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new HandleHomeInvitationResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new HandleHomeInvitationResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new HandleHomeInvitationResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Answers another user's application. The home id, the applicant's user guid and a non-null
     * action are all needed.
     */
    public boolean handleHomeApplycationV4(final int requestId, String homeId, String userGuid,
                                           ApplycationAction action, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || action == null || TextUtils.isEmpty(userGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new HandleHomeApplycationResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new HandleHomeApplycationRequest(requestId, homeId, userGuid, action)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new HandleHomeApplycationResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new HandleHomeApplycationResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new HandleHomeApplycationResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

}

package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.FamilyConfirmType;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeleteFamilyRequest;
import com.velravik.video.sdk.platform.request.FamilyAddMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyAddRequest;
import com.velravik.video.sdk.platform.request.FamilyDelMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyEditRequest;
import com.velravik.video.sdk.platform.request.FamilyListMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyListRequest;
import com.velravik.video.sdk.platform.request.SecurityGetRequest;
import com.velravik.video.sdk.platform.request.SecuritySetRequest;
import com.velravik.video.sdk.platform.request.SetMemRemarksRequest;
import com.velravik.video.sdk.platform.request.SetMemStatusRequest;
import com.velravik.video.sdk.platform.response.FamilyListMemberResponse;
import com.velravik.video.sdk.platform.response.FamilyListResponse;
import com.velravik.video.sdk.platform.response.SecurityGetResponse;
import com.velravik.video.sdk.platform.result.AddFamilyMemberResult;
import com.velravik.video.sdk.platform.result.CreateFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyMemberResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyResult;
import com.velravik.video.sdk.platform.result.EditFamilyNameResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.GetSecurityResult;
import com.velravik.video.sdk.platform.result.SetMemberRemarkResult;
import com.velravik.video.sdk.platform.result.SetMemberStatusResult;
import com.velravik.video.sdk.platform.result.SetSecurityResult;
import java.util.ArrayList;
import java.util.List;

public class Session {
	/**
	 * Every request in this class is posted to this single endpoint; the request body object alone
	 * selects which operation the server performs.
	 */
	static String SERVER = Session.SERVER_PATH;
	
	/**
	 * 获取安全设置
	 * @param requestId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean getSecurity(final int requestId,final PlatformResultHandler handler) {
		// Checked before building the request so nothing goes over the network without a logged-in
		// session; the handler, if given, is told through onOtherFailure and false is returned
		// synchronously.
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new GetSecurityResult(requestId), new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SecurityGetRequest(requestId)));
		final HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
		exec.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					// Takes the first body entry only; a success response is expected to carry at
					// least one SecurityGetResponse, and an empty body would throw here inside the
					// callback.
					SecurityGetResponse bp = result.getBodyAsList(SecurityGetResponse.class).get(0);
					if (null != handler) {
						handler.onSuccess(new GetSecurityResult(requestId, SecurityType.getSecurityType(bp.security_type),bp.security_body));
					}
				} else {
					// A non-zero code is passed to catchSessionErrorState before the handler is
					// called, so any session-state change it makes is already in place when the
					// caller reacts to the failure.
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new GetSecurityResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				// Transport failures go through the shared handler, which receives the request and
				// this callback so it can act on the same request again; the result object carries
				// only the request id.
				handlePortsUnreachException(request, new GetSecurityResult(requestId), handler, this, e);
			}

		});
		// True means only that the request was queued; the outcome arrives later through the
		// handler, which may be null, in which case results are dropped.
		return true;
	}
	
	/**
	 * 设置安全设置
	 * @param requestId
	 * @param securityType
	 * @param newPassword
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean setSecurity(final int requestId,SecurityType securityType,String newPassword,final PlatformResultHandler handler) {
		// Parameters are validated before the login check, so a bad argument is reported as
		// ParameterException even when the session is not logged in.
		if(securityType == null || newPassword == null){
			if(null != handler){
				handler.onOtherFailure(new SetSecurityResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SecuritySetRequest(requestId, securityType, newPassword)));
		final HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
		exec.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new SetSecurityResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new SetSecurityResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SetSecurityResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 新建家庭
	 * @param requestId
	 * @param familyName
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean createFamily(final int requestId,String familyName,final PlatformResultHandler handler) {
		// TextUtils.isEmpty treats both null and the empty string as missing, so neither is sent
		// to the server.
		if(TextUtils.isEmpty(familyName)){
			if (null != handler) {
				handler.onOtherFailure(new CreateFamilyResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new CreateFamilyResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyAddRequest(requestId, familyName)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new CreateFamilyResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new CreateFamilyResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new CreateFamilyResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	
	/**
	 * 获得家庭信息
	 * @param requestId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean getFamilyInfoList(final int requestId,final PlatformResultHandler handler) {
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new GetFamilyInfoResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyListRequest(requestId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					final List<FamilyListResponse> list = result.getBodyAsList(FamilyListResponse.class);
					ArrayList<FamilyInfo> infoList = new ArrayList<FamilyInfo>();
					// Each server entry is copied into a new FamilyInfo, so an empty body yields
					// an empty list passed to onSuccess rather than a failure.
					for(FamilyListResponse item:list){
						FamilyInfo familyInfo = new FamilyInfo(item.family_id, item.name);
						familyInfo.setConfirmType(FamilyConfirmType.getFamilyConfirmType(item.is_confirm));
						familyInfo.setCreateUserId(item.creater_uid);
						familyInfo.setCreateUserAccount(item.creater_user_name);
						familyInfo.setCreateUserPhoneCode(item.creater_phone_code);
						familyInfo.setCreateUserLikeName(item.creater_like_name);
						// The server sends create_time in seconds; multiplying by 1000L widens to
						// long before scaling, so a value like 1500000000 becomes 1500000000000 ms
						// instead of overflowing int arithmetic.
						familyInfo.setCreateTime(item.create_time * 1000L);
						infoList.add(familyInfo);
					}
					if (null != handler) {
						handler.onSuccess(new GetFamilyInfoResult(requestId, infoList));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new GetFamilyInfoResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetFamilyInfoResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 编辑家庭名
	 * @param requestId
	 * @param familyId
	 * @param familyNewName
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean editFamilyName(final int requestId,final int familyId,String familyNewName,final PlatformResultHandler handler) {
		// The new name must be non-empty; the family id itself is not checked locally and is left
		// to the server.
		if (TextUtils.isEmpty(familyNewName)) {
			if (null != handler) {
				handler.onOtherFailure(new EditFamilyNameResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new EditFamilyNameResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyEditRequest(requestId, familyId, familyNewName)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new EditFamilyNameResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new EditFamilyNameResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new EditFamilyNameResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 删除家庭
	 * @param requestId
	 * @param familyId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean deleteFamily(final int requestId,final int familyId,final PlatformResultHandler handler) {
		// Only the login state is checked; any family id, including zero or negative, is sent as
		// is.
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new DeleteFamilyResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new DeleteFamilyRequest(requestId, familyId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new DeleteFamilyResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new DeleteFamilyResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new DeleteFamilyResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 获取家庭下成员列表详情
	 * @param requestId
	 * @param familyId
	 * @param pageIndex 页号 1起
	 * @param limitNum 单页记录数量 1起
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean getFamilyMemberList(final int requestId,final int familyId,final int pageIndex,final int limitNum,final PlatformResultHandler handler) {
		// Both page number and page size count from 1; zero or negative values are rejected before
		// any request is built.
		if(pageIndex < 1 || limitNum < 1){
			if(null != handler){
				handler.onOtherFailure(new GetFamilyMemberListResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new GetFamilyMemberListResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyListMemberRequest(requestId, familyId, pageIndex, limitNum)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					List<FamilyListMemberResponse> list = result.getBodyAsList(FamilyListMemberResponse.class);
					ArrayList<FamilyMemberInfo> memberInfoList = new ArrayList<FamilyMemberInfo>();
					for(FamilyListMemberResponse item:list){
						FamilyMemberInfo memberInfo = new FamilyMemberInfo();
						memberInfo.setUserId(item.uid);
						memberInfo.setRemark(item.remark);
						// Only an is_confirm value of exactly 1 counts as confirmed; any other
						// value maps to false.
						memberInfo.setIsConfirmed(item.is_confirm == 1);
						memberInfo.setMemberSource(FamilyMemberSource.getFamilyMemberSource(item.src_req));
						// Same seconds-to-milliseconds conversion as the family list; the 1000L
						// literal forces long arithmetic so large timestamps do not wrap.
						memberInfo.setCreateTime(item.create_time*1000L);
						memberInfo.setUserAccount(item.user_name);
						memberInfo.setUserLikeName(item.like_name);
						memberInfo.setUserPhoneCode(item.phone_code);
						memberInfo.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(item.status));
						memberInfoList.add(memberInfo);
					}
					if (null != handler) {
						handler.onSuccess(new GetFamilyMemberListResult(requestId, memberInfoList));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new GetFamilyMemberListResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetFamilyMemberListResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 添加家庭成员
	 * @param requestId
	 * @param familyId
	 * @param mark
	 * @param userId
	 * @param userAccount
	 * @param phoneCode
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean addFamilyMember(final int requestId,final int familyId,String mark,String userId,String userAccount,String phoneCode,final PlatformResultHandler handler) {
		// At least one way of identifying the new member is required: either the user id or the
		// account may be empty, but not both.
		if(TextUtils.isEmpty(userId) && TextUtils.isEmpty(userAccount)){
			if (null != handler) {
				handler.onOtherFailure(new AddFamilyMemberResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new AddFamilyMemberResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		// A null phone code is sent as an empty string so the request body always carries the
		// field; mark is passed through as given, including null.
		if(phoneCode == null)
			phoneCode = "";
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyAddMemberRequest(requestId, familyId, userId,userAccount,phoneCode, mark)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new AddFamilyMemberResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new AddFamilyMemberResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new AddFamilyMemberResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 设置家庭成员备注
	 * @param requestId
	 * @param familyId
	 * @param remark
	 * @param userId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean setMemberRemark(final int requestId,final int familyId,String remark,String userId,final PlatformResultHandler handler) {
		// Unlike the other methods, invalid arguments here return false without notifying the
		// handler, so callers must check the return value to learn of the rejection.
		if(TextUtils.isEmpty(userId) || remark == null){
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new SetMemberRemarkResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetMemRemarksRequest(requestId, familyId, remark,userId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new SetMemberRemarkResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new SetMemberRemarkResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SetMemberRemarkResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 设置家庭成员状态
	 * @param requestId
	 * @param familyId
	 * @param status
	 * @param userId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean setMemberStatus(final int requestId,final int familyId,FamilyMemberStatus status,String userId,final PlatformResultHandler handler) {
		// Both the status and a non-empty user id are required before the request is built.
		if(status == null || TextUtils.isEmpty(userId)){
			if (null != handler) {
				handler.onOtherFailure(new SetMemberStatusResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new SetMemberStatusResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetMemStatusRequest(requestId, familyId, userId,status)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new SetMemberStatusResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new SetMemberStatusResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SetMemberStatusResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 删除家庭成员
	 * @param requestId
	 * @param familyId
	 * @param userId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean deleteFamilyMember(final int requestId,final int familyId,String userId,final PlatformResultHandler handler) {
		// A non-empty user id is required; the family id is passed through unchecked.
		if(TextUtils.isEmpty(userId)){
			if (null != handler) {
				handler.onOtherFailure(new DeleteFamilyMemberResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new DeleteFamilyMemberResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyDelMemberRequest(requestId, familyId, userId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new DeleteFamilyMemberResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new DeleteFamilyMemberResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new DeleteFamilyMemberResult(requestId), handler, this, e);
			}

		});
		return true;
	}
}

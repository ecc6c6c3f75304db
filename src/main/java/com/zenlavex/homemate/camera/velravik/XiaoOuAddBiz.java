/*
 * Adds a camera by chaining asynchronous calls and reports the outcome through
 * OnXiaoOuAddCallBack. The chain first reads the device details from the Velravik session, then
 * unbinds the device on the app's own server and binds it there again. After that it adds the
 * device to the Velravik server. The alias and the found DeviceOtherInfo are stored in fields
 * between steps, so each step depends on the one before having set them. When there is no session
 * or a login error occurs, it asks VelravikLoginBiz for a token. Because loginVelravikSuccess is
 * empty, a successful login ends the flow without an add callback.
 */
package com.zenlavex.homemate.camera.velravik;

import android.content.Context;
import android.util.Log;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.DeviceOtherInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.model.DeviceBind;
import com.zenlavex.homemate.model.DeviceUnbind;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 小欧摄像头添加上报自己服务器和大拿服务器
 */
public class XiaoOuAddBiz implements LoginVelravikCallBack{

    private static final String TAG = XiaoOuAddBiz.class.getSimpleName();
    private Context mContext;
    private OnXiaoOuAddCallBack mOnXiaoOuAddCallBack;
    /**
     * Set in the info callback just before unBind, and read in the unbind callback for the product
     * code.
     */
    private DeviceOtherInfo mDeviceOtherInfo;
    private String mUserName;
    private String familyId;
    /**
     * Read once at construction and passed to bindCamera. It is "" when this family has no stored
     * token.
     */
    private String globalAccessToken;
    private String mAlia;
    /**
     * Both handlers are built once in initData and reused for every add made on this object.
     */
    private DeviceUnbind deviceUnbind;
    private DeviceBind deviceBind;
    /**
     * A single login helper serves the whole object, so a second login need on it ends in
     * loginCountOut and then addFail.
     */
    private VelravikLoginBiz mVelravikLoginBiz;

    public XiaoOuAddBiz(Context context, String username, OnXiaoOuAddCallBack onXiaoOuAddCallBack){
        mContext = context;
        mUserName = username;
        mOnXiaoOuAddCallBack = onXiaoOuAddCallBack;
        // The family is captured at construction, so a later change of the current family does not
        // affect this object.
        familyId = FamilyManage.getCurrentFamilyId();
        globalAccessToken = VelravikSharePreference.getVelravikAccessTokenByFamilyId(mContext, familyId);
        mVelravikLoginBiz = new VelravikLoginBiz(this, context);
        initData();
    }

    private void initData() {
        // Step three: after our own server binds the device, it is added to the Velravik server
        // under the alias saved by addXiaoOu.
        deviceBind = new DeviceBind() {
            @Override
            public void onBindResult(String deviceId, long msgId, int result) {
                // A result of 0 means success; any other value ends the flow with addFail.
                if (0 == result) {
                    Log.i(TAG, deviceId + "绑定365成功");
                    addVelravikDevice(deviceId, mAlia);
                } else {
                    mOnXiaoOuAddCallBack.addFail();
                }
            }
        };

        deviceUnbind = new DeviceUnbind() {
            @Override
            public void onUnbindResult(String deviceId, long msgId, int result) {
                if (0 == result) {
                    // This relies on mDeviceOtherInfo having been set in onSuccess before unBind
                    // was called.
                    String deviceCode = mDeviceOtherInfo.getProductCode();
                    // Camera type comes from the product code. For example, a code that
                    // ProductManage reports as a cradle camera gives type 4, and any other code
                    // gives type 3.
                    deviceBind.bindCamera(mContext, deviceId, mUserName, "", getCameraTypeByModel(deviceCode), deviceCode, globalAccessToken);
                    Log.i(TAG, deviceId + "解绑365成功");
                } else {
                    mOnXiaoOuAddCallBack.addFail();
                }
            }
        };
    }

    /**
     * 上报小欧设备到自己服务器
     * @param deviceId
     * @param alias
     */
    public void addXiaoOu(final String deviceId, String alias) {
        mAlia = alias;
        //先获取设备详情列表
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        // Without a session, only a token request is made and the method returns, so no device
        // info is fetched on this call.
        if (Velravik.getSession() == null) {
            //未登录大拿
            mVelravikLoginBiz.getVelravikAccessToken();
            return;
        }
        Velravik.getSession().getDeviceOtherInfo(0, deviceIdList, new PlatformResultHandler() {
            @Override
            public void onOtherFailure(PlatformResult result, HttpException httpException) {
                // On a login state error, a new token is requested and no failure is reported yet;
                // the outcome comes back through the LoginVelravikCallBack methods.
                if (httpException.getType() == HttpException.ExceptionType.client && ((HttpClientException) httpException).getExceptionType() == HttpClientException.ClientException.LoginStatusError) {
                    //登录状态错误,先重新登录
                    mVelravikLoginBiz.getVelravikAccessToken();
                    return;
                }
                mOnXiaoOuAddCallBack.addFail();
            }

            @Override
            public void onSuccess(PlatformResult result) {
                GetDeviceOtherInfoResult getDeviceOtherInfoResult = (GetDeviceOtherInfoResult) result;
                List<DeviceOtherInfo> deviceOtherInfos = getDeviceOtherInfoResult.getDeviceOtherInfos();
                for (DeviceOtherInfo otherInfo : deviceOtherInfos) {
                    // Entries are matched by id, and the first match wins because of the return
                    // below.
                    if (otherInfo.getDeviceId().equals(deviceId)) {
                        //获取到设备后先解绑
                        mDeviceOtherInfo = otherInfo;
                        deviceUnbind.unBind(mContext, deviceId);
                        return;
                    }
                }
                // If no entry matches, including when the list is empty, the add fails.
                mOnXiaoOuAddCallBack.addFail();
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                // Error code 1005 is treated as not being logged in to Velravik and starts a token
                // login instead of failing.
                if (errorCode == 1005) {
                    //登录状态错误
                    //未登录大拿
                    mVelravikLoginBiz.getVelravikAccessToken();
                } else {
                    mOnXiaoOuAddCallBack.addFail();
                }
            }
        });

    }

    /**
     * 上报到添加到大拿服务器
     * @param deviceId
     * @param alias
     */
    private void addVelravikDevice(final String deviceId, String alias) {
        // In the normal flow this sets the same alias again, since the bind callback passes mAlia.
        mAlia = alias;
        Velravik.getSession().addDevice(0, deviceId, alias, null, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Success is reported only after all three steps have succeeded.
                mOnXiaoOuAddCallBack.addSuccess();
                MyLogger.kLog().i("绑定小欧摄像头到大拿服务器：" + deviceId + " 成功");
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                mOnXiaoOuAddCallBack.addFail();
                MyLogger.kLog().i("绑定小欧摄像头到大拿服务器：" + deviceId + " 失败");
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException httpException) {
                mOnXiaoOuAddCallBack.addFail();
                MyLogger.kLog().i("绑定小欧摄像头到大拿服务器：" + deviceId + " 失败");
            }
        });

    }

    //根据modelCode判断 云台摄像头返回4，其他返回3
    private int getCameraTypeByModel(String modelCode) {
        int type;
        // An empty model code skips the ProductManage check and gives type 3.
        if (!StringUtil.isEmpty(modelCode) && ProductManage.isCradleCamera(modelCode)) {
            type =  4;
        } else {
            type = 3;
        }
        return type;
    }

    @Override
    public void getTokenFail() {
        mOnXiaoOuAddCallBack.addFail();
    }

    @Override
    public void loginVelravikSuccess() {

    }

    @Override
    public void loginVelravikFail() {
        mOnXiaoOuAddCallBack.addFail();
    }

    @Override
    public void loginCountOut() {
        // The helper's single request has already been used, so a second login need is reported as
        // a failure.
        mOnXiaoOuAddCallBack.addFail();
    }


}

/*
 * Manages infrared remote keys and device learning mode through static helpers, using the same
 * build-attach-start pattern as the other API classes. Each helper creates an anonymous request
 * with an empty result override and sets a listener before starting the request. Short overloads
 * fill defaults (null strings and zeros) and either delegate to or copy the full versions.
 * createIrKey has two forms: one hands the listener a two-element array, the other a single device
 * IR object. irLearnedResult starts no request; it only prepares an object to receive learning
 * results.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.event.AddIrKeyEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.ModifyIrKey;
import com.zenlavex.homemate.model.StartLearningRequest;
import com.zenlavex.homemate.model.LearningResultRequest;
import com.zenlavex.homemate.model.StopLearningRequest;
import com.zenlavex.homemate.model.AddIrKeyBase;
import com.zenlavex.homemate.model.DeleteIrKeyRequest;

/**
 * 红外相关类
 */
public class IrApi extends ZenlavexApi {

    /**
     * Shared application context, read once at class load, given to every request built here.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    private IrApi() {}

    /**
     * 删除红外设备遥控
     *
     * @param uid
     * @param deviceId
     * @param irId
     * @param listener
     */
    public static void deleteIrKey(String uid, String deviceId, String irId, BaseResultListener listener) {
        // Short form: this body matches the full overload but passes null for extra and 0 for
        // openType.
        DeleteIrKeyRequest deleteIrKeyRequest = new DeleteIrKeyRequest(context) {
            @Override
            public void onDeleteIrKeyResult(String deviceId, long irId, int result) {}
        };
        deleteIrKeyRequest.setEventDataListener(listener);
        deleteIrKeyRequest.startDeleteIrKey(uid, deviceId, irId, null, 0);
    }

    /**
     * 删除红外设备遥控
     *
     * @param uid
     * @param deviceId
     * @param irId
     * @param extra
     * @param openType
     * @param listener
     */
    public static void deleteIrKey(String uid, String deviceId, String irId, String extra, int openType,
                                   BaseResultListener listener) {
        DeleteIrKeyRequest deleteIrKeyRequest = new DeleteIrKeyRequest(context) {
            @Override
            public void onDeleteIrKeyResult(String deviceId, long irId, int result) {}
        };
        deleteIrKeyRequest.setEventDataListener(listener);
        // The caller's listener receives the raw deletion event; no data is extracted from it.
        deleteIrKeyRequest.startDeleteIrKey(uid, deviceId, irId, extra, openType);
    }

    /**
     * 开始学习，让设备进入学习模式
     *
     * @param uid
     * @param deviceId
     * @param irId
     * @param extra
     * @param listener
     */
    public static void irDeviceToLearn(String uid, String deviceId, String irId, String extra, BaseResultListener listener) {
        // Delegates with operation type 0 and null for both infraRecord and nouse.
        irDeviceToLearn(uid, deviceId, irId, extra, 0, null, null, listener);
    }

    /**
     * 开始学习，让设备进入学习模式
     *
     * @param uid
     * @param deviceId
     * @param irId
     * @param extra
     * @param opertationType
     * @param infraRecord
     * @param nouse
     * @param listener
     */
    public static void irDeviceToLearn(String uid, String deviceId, String irId, String extra, int opertationType,
                            String infraRecord, String nouse, BaseResultListener listener) {
        StartLearningRequest startLearningRequest = new StartLearningRequest(context) {
            @Override
            public void onStartLearningResult(String deviceId, long irId, int result) {}
        };
        startLearningRequest.setEventDataListener(listener);
        // The request method takes deviceId before uid, the reverse of this method's parameters;
        // keep that order when editing.
        startLearningRequest.startStartLearning(deviceId, uid, irId, extra, opertationType, infraRecord, nouse);
    }

    /**
     * 让设备退出学习模式
     *
     * @param uid
     * @param deviceId
     * @param irId
     * @param listener
     */
    public static void irDeviceToOut(String uid, String deviceId, String irId, BaseResultListener listener) {
        StopLearningRequest startLearningRequest = new StopLearningRequest(context) {
            @Override
            public void onStopLearningResult(String deviceId, long irId, int result) {}
        };
        startLearningRequest.setEventDataListener(listener);
        // This also takes deviceId first, then uid, then irId.
        startLearningRequest.stopStartLearning(deviceId, uid, irId);
    }

    /**
     * 获取设备学习结果
     */
    public static void irLearnedResult(BaseResultListener listener) {
        // No start call follows; unlike the other helpers, this only sets up an object for
        // learning results.
        LearningResultRequest learningResultRequest = new LearningResultRequest(context) {
            @Override
            public void onStartLearningResult(int result) {

            }
        };
        // acceptEvent() is called before the listener is attached; results then reach the caller
        // through that listener.
        learningResultRequest.acceptEvent();
        learningResultRequest.setEventDataListener(listener);
    }

    /**
     * 修改设备遥控
     *
     * @param uid
     * @param irId
     * @param infraName
     * @param listener
     */
    public static void modifyIrKey(String uid, String deviceId, String irId, String infraName, BaseResultListener listener) {
        // Delegates with ircode null, so only the name is supplied for the change.
        modifyIrKey(uid, deviceId, irId, null, infraName, listener);
    }

    /**
     * 修改设备遥控
     *
     * @param uid
     * @param deviceId
     * @param irId
     * @param ircode
     * @param infraName
     * @param listener
     */
    public static void modifyIrKey(String uid, String deviceId, String irId, String ircode, String infraName, BaseResultListener listener) {
        ModifyIrKey modifyIrKey = new ModifyIrKey(context) {

            @Override
            public void onModifyIrKeyResult(String deviceId, long irId, int result) {

            }
        };
        modifyIrKey.setEventDataListener(listener);
        // Here uid comes before deviceId, matching this method's own parameter order.
        modifyIrKey.startModifyIrKey(uid, deviceId, irId, ircode, infraName);
    }

    /**
     * 创建红外按钮，回调返回设备红外码和KK红外码
     *
     * @param uid
     * @param deviceId
     * @param infraName
     */
    public static void createIrKey(String uid, String deviceId, String infraName, String extra, int type, String remark,
                                   int keyType, int keyCode, BaseResultListener.DataListListener listener) {

        // Full form: the type, remark, keyType and keyCode are all forwarded to the add request.
        AddIrKeyBase addIrKeyBase = new AddIrKeyBase(context){
            @Override
            public void onAddIrKeyResult(String deviceId, long irId, int result) {

            }
        };
        addIrKeyBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if(listener!=null){
                    // Index 0 holds the device IR and index 1 the KK IR, both taken from the same
                    // AddIrKeyEvent.
                    listener.onResultReturn(baseEvent,new Object[]{((AddIrKeyEvent)baseEvent).getDeviceIr(),((AddIrKeyEvent)baseEvent).getKkIr()});
                }
            }
        });
        // deviceId comes before uid, the reverse of this method's parameters.
        addIrKeyBase.startAddIrKey(deviceId, uid, infraName, extra, type, remark, keyType, keyCode);
    }

    /**
     * 创建红外按钮
     *
     * @param uid
     * @param deviceId
     * @param infraName
     */
    public static void createIrKey(String uid, String deviceId, String infraName, String extra,
                                   BaseResultListener.DataListener listener) {

        AddIrKeyBase addIrKeyBase = new AddIrKeyBase(context){
            @Override
            public void onAddIrKeyResult(String deviceId, long irId, int result) {

            }
        };
        addIrKeyBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if(listener!=null){
                    listener.onResultReturn(baseEvent,((AddIrKeyEvent)baseEvent).getDeviceIr());
                }
            }
        });
        // Defaults: type 0, remark null, keyType 0, keyCode 0; the listener receives only the
        // device IR, not the KK IR.
        addIrKeyBase.startAddIrKey(deviceId, uid, infraName, extra, 0, null, 0, 0);
    }

}

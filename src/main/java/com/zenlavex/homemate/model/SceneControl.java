/*
 * Runs a scene, either by sending it straight to hubs on the local network or through one request
 * when local sending isn't possible. startControl checks whether the server is reachable. If not,
 * it collects the hubs that pass a heartbeat test and creates one DeviceControl per hub sending
 * over the local network only, and with no such hubs, or with the server reachable, it uses the
 * single EnableSceneServiceRequest. Each result goes to the callback after a delay on the handler.
 * The hub map, the failed-hub list and the current scene number are shared state that clearState
 * resets after a multi-hub result or on a repeated start.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.dao.SceneDao;
import com.zenlavex.homemate.model.control.DeviceControl;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.SceneLinkageOperateTool;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小循环规则执行(执行场景),手机通过wifi连接hub局域网。
 * 1.当hub正常连接(wifi connect)情况下,发送指定hub控制,
 */
public class SceneControl {


    /**
     * Application Context
     */
    private Context context;
    /**
     * 单hub场景控制
     */
    private EnableSceneServiceRequest singleSceneControl;

    /**
     * 多hub控制
     */
    private Map<String, DeviceControl> hubControllers = new HashMap<>();

    /**
     * 存储多hub控制中返回失败结果的hub
     */
    private List<String> pendingHubUids = new ArrayList<>();

    /**
     * Created in the constructor, so results are delivered on that thread's Looper. The
     * constructor must run on a thread that has one.
     */
    private Handler handler;

    /**
     * 回调控制结果的延迟时间
     */
    private long delayMillis = 1500;

    /**
     * Passed on to each DeviceControl and to the single request when set, before a command is
     * sent.
     */
    private EventDataListener eventDataListener;

    /**
     * Gets onStartControl after each dispatch and one onControlResult per run.
     */
    private SceneControlCallback callback;

    /**
     * 当前控制的场景号
     */
    private String currentSceneNo;


    /**
     * The single request is created once here and reused for every later scene.
     */
    public SceneControl(Context context) {
        this.context = context;
        handler = new Handler();
        initSingleControl();
    }

    /**
     * Stops every hub controller before dropping it, then clears the failed hubs and the current
     * scene number, so the next start of the same scene isn't treated as a repeat.
     */
    private void clearState() {
        if (!CollectionUtils.isEmpty(hubControllers)) {
            for (Map.Entry<String, DeviceControl> stringDeviceControlEntry : hubControllers.entrySet()) {
                DeviceControl deviceControl = stringDeviceControlEntry.getValue();
                deviceControl.stopControl();
            }
            hubControllers.clear();
        }

        if (pendingHubUids != null) {
            pendingHubUids.clear();
        }

        currentSceneNo = "";
    }

    /**
     * 添加连接成功的hub
     *
     * @param context  Application Context
     * @param connHubs 已连接hub
     * @param hubUid   hub唯一标识
     */
    private void addConnectedHub(Context context, String hubUid, List<String> connHubs) {
        // A hub counts as connected only if the heartbeat test passes. Failures are logged but not
        // added.
        boolean canTestConnectHeartbeat = Reconnect.getInstance().canTestHubHeartbeat(context, hubUid);
        if (canTestConnectHeartbeat) {
            MyLogger.kLog().i("App connected hub " + hubUid);
        } else {
            MyLogger.kLog().w("App disconnect hub " + hubUid);
        }
        // The contains check keeps a hub from being sent the scene twice.
        if (canTestConnectHeartbeat && !connHubs.contains(hubUid)) {
            connHubs.add(hubUid);
        }
    }

    /**
     * 开始多hub控制
     *
     * @param scene 需要控制的场景
     */
    private void controlAllHubs(Scene scene) {
        if (!CollectionUtils.isEmpty(hubControllers)) {
            for (Map.Entry<String, DeviceControl> entry : hubControllers.entrySet()) {
                DeviceControl deviceControl = entry.getValue();
                if (eventDataListener != null) {
                    deviceControl.setEventDataListener(eventDataListener);
                }
                // Each hub gets its own uid as key and the local-only config, so this path never
                // goes through the server.
                deviceControl.controlScene(entry.getKey(), scene.getSceneId(), scene.getSceneNo(), RequestConfig.getOnlyLocalConfig());
            }

        }

    }

    /**
     * 创建HUB控制
     *
     * @param sceneHubUidList 场景关联的hub uid
     */
    private void createHubControllers(final List<String> sceneHubUidList) {
        if (!CollectionUtils.isEmpty(sceneHubUidList)) {
            if (hubControllers == null) {
                hubControllers = new HashMap<>();
            }
            // The map and the failed list are emptied before new controllers are made, so a new
            // run doesn't mix in results from a previous one.
            hubControllers.clear();

            if (pendingHubUids == null) {
                pendingHubUids = new ArrayList<>();
            }
            pendingHubUids.clear();
            DeviceControl deviceControl;
            for (String hubUid : sceneHubUidList) {
                // One anonymous controller per hub. Its callback reads the shared map and failed
                // list, so those must stay in place until the delayed task runs.
                deviceControl = new DeviceControl(context) {

                    /**
                     * 设备控制结果回调
                     *
                     * @param uid
                     * @param deviceId 当前控制场景号
                     * @param result   控制结果
                     */
                    @Override
                    public void onControlDeviceResult(final String uid, final String deviceId, final int result) {
                        MyLogger.commLog().d("onControlDeviceResult()-thread:" + Thread.currentThread() + "deviceId =" + deviceId);
                        // Handling is delayed by delayMillis, which is 1500 ms, before the result
                        // is judged and reported.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After clearState the map is empty, so results arriving later
                                // from other hubs of the same run are ignored.
                                if (!hubControllers.containsKey(uid)) {
                                    return;
                                }
                                boolean isSuccess = false;
                                // The first success reports success at once. A failure only
                                // reports when every hub has failed: with three hubs, two failures
                                // leave the count at 2, below 3, and return early, and the third
                                // makes it 3 and reports failure.
                                if (result == 0) {
                                    isSuccess = true;
                                } else {
                                    pendingHubUids.add(uid);
                                    if (pendingHubUids.size() < hubControllers.size()) {
                                        return;
                                    } else {
                                        isSuccess = false;
                                    }
                                }
                                // The deviceId passed here comes from the hub reply and is
                                // reported to the callback as the scene number.
                                notifyResult(isSuccess, deviceId, result);
                                //清空初始化数据
                                clearState();
                            }
                        }, delayMillis);
                    }
                };

                hubControllers.put(hubUid, deviceControl);
            }
        }
    }

    /**
     * Does nothing when no callback is set.
     */
    private void notifyResult(boolean isSuccess, String deviceId, int result) {
        if (callback != null) {
            callback.onControlResult(isSuccess, deviceId, result);
        }
    }


    /**
     * 初始化单hub控制
     */
    private void initSingleControl() {
        singleSceneControl = new EnableSceneServiceRequest(context) {

            @Override
            public void onResult(long serial, final int result, final String sceneNo) {
                MyLogger.commLog().d("onControlDeviceResult()-thread:" + Thread.currentThread() + "sceneNo =" + sceneNo);
                // Reset as soon as the reply arrives, before the delayed report, so the same scene
                // can start again right away.
                currentSceneNo = "";
                // After the same 1500 ms delay, result 0 counts as success. There is no counting
                // here because only one request is involved.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isSuccess = false;
                        if (result == 0) {
                            isSuccess = true;
                        }
                        notifyResult(isSuccess, sceneNo, result);
                    }
                }, delayMillis);
            }
        };
    }


    /**
     * 单HUB控制
     *
     * @param scene 需要控制的场景信息
     */
    private void controlSingleScene(String hubUid, Scene scene) {
        if (eventDataListener != null) {
            singleSceneControl.setEventDataListener(eventDataListener);
        }
        // Sends only the scene number and the given hub uid.
        singleSceneControl.enableSceneService(hubUid, scene.getSceneNo());

    }

    public void setEventDataListener(EventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }

    public void setSceneControlCallback(SceneControlCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始控制场景信息
     *
     * @param uid   hub uid
     * @param scene 场景信息
     */
    public void startControl(String uid, Scene scene) {
        // A null scene, which includes a scene number not found by startControlBySceneNo, is
        // logged and ignored.
        if (scene == null) {
            MyLogger.hlog().e("the scene must not be null");
            return;
        }
        MyLogger.wlog().d(scene);

        String sceneNo = scene.getSceneNo();

        //当前执行的场景和前一个场景一致，则立即停止以前的执行流程
        if (sceneNo.equals(currentSceneNo)) {
            // Cancels the single request and stops every hub controller before the scene is sent
            // again.
            singleSceneControl.cancel();
            clearState();
        }

        //记录当前控制的场景
        currentSceneNo = sceneNo;

        //是否能访问控制中心
        boolean isServerConnect = Reconnect.getInstance().canTestSearverHeartbeat();
        MyLogger.llog().i("startControl:" + currentSceneNo + ", isServerConnect:" + isServerConnect);
        //只能发送局域网内的hub进行场景控制
        if (!isServerConnect) {
            // Filled only with hubs that passed the heartbeat test, depending on the scene's
            // on/off flag.
            List<String> connHubUids = new ArrayList<>();

            // A flag below 2 tries every hub of the current family. Otherwise only the hubs bound
            // to the scene are tried.
            if (scene.getOnOffFlag() < 2) {

                //这里发送家庭下所有已连接局域网的hub
                List<String> familyHubs = FamilyManage.getCurrentFamilyHubUids();
                if (!CollectionUtils.isEmpty(familyHubs)) {
                    for (String hub : familyHubs) {
                        addConnectedHub(ViHomeApplication.getContext(), hub, connHubUids);
                    }
                }
            } else {
                //这里发送场景绑定的vicenter300 直连
                List<SceneBind> sceneBinds = new SceneBindDao().selSceneBindsByScene(sceneNo);
                if (!CollectionUtils.isEmpty(sceneBinds)) {
                    for (SceneBind sceneBind : sceneBinds) {
                        String hubUid = sceneBind.getUid();
                        boolean isVicenter300 = ProductManage.getInstance().isVicenter300(hubUid);
                        // A bound hub is kept only if its uid is not empty, it is a vicenter300
                        // and it supports local scene operation.
                        if (!TextUtils.isEmpty(hubUid) && isVicenter300 && SceneLinkageOperateTool.isSupportLocalSceneOperate(ViHomeApplication.getContext(), hubUid)) {
                            addConnectedHub(ViHomeApplication.getContext(), hubUid, connHubUids);
                        }
                    }
                }
            }
            // With at least one reachable local hub the scene goes to all of them. With none, the
            // passed uid is used through the single request.
            if (!CollectionUtils.isEmpty(connHubUids)) {
                //多hub控制,需要监听所有返回结果
                createHubControllers(connHubUids);

                //开始发送控制命令给每台控制中心
                controlAllHubs(scene);
            } else {
                //没找到局域网的hub,这里进行远程控制
                controlSingleScene(uid, scene);
            }
            //开始单个HUB控制
        } else {
            // With the server reachable, local hubs are never tried.
            controlSingleScene(uid, scene);
        }

        // Sent after dispatch, on every path past the null check, before any result can arrive,
        // since results are delayed.
        if (callback != null) {
            callback.onStartControl(scene.getSceneNo());
        }

    }

    /**
     * Empty numbers are rejected here. Otherwise the scene is loaded from local storage and
     * startControl handles a missing one.
     */
    public void startControlBySceneNo(String uid, String sceneNo) {
        if (StringUtil.isEmpty(sceneNo)) {
            MyLogger.hlog().e("sceneNo must not be null");
            return;
        }
        Scene scene = new SceneDao().selScene(sceneNo);
        this.startControl(uid, scene);

    }

    /**
     * onStartControl is called once per start, and onControlResult at most once per run, after the
     * delay.
     */
    public interface SceneControlCallback {
        /**
         * 开始控制场景
         *
         * @param sceneNo 控制场景号
         */
        void onStartControl(String sceneNo);

        /**
         * 控制结果
         *
         * @param isSuccess 是否成功控制
         * @param sceneNo   控制场景号
         * @param result    返回值
         */
        void onControlResult(boolean isSuccess, String sceneNo, int result);
    }
}

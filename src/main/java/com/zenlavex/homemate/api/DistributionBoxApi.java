/*
 * Wraps distribution-box and master-controller operations (shutdown switch, protection settings,
 * data queries and device ordering) around singleton models fetched with getInstance(). Each
 * method sets a listener on the model before starting the request. The two query methods take a
 * DataListener and install an adapter that casts the returned event to its specific type and hands
 * the caller both the event and the extracted payload.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.DistributionBoxData;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.ControllerDataQueryEvent;
import com.zenlavex.homemate.event.DistributionBoxDataQueryEvent;
import com.zenlavex.homemate.model.controller.ControllerDataQueryModel;
import com.zenlavex.homemate.model.controller.ControllerProtectModel;
import com.zenlavex.homemate.model.controller.ControllerShutdownModel;
import com.zenlavex.homemate.model.controller.ControllerSortModel;
import com.zenlavex.homemate.model.controller.DistributionBoxDataQueryModel;

import java.util.List;

/**
 * 配电箱相关控制api
 */
public class DistributionBoxApi extends ZenlavexApi {

    /**
     * 总控器开关
     *
     * @param uid               家庭Id
     * @param deviceId          设备Id
     * @param isShutdown        开关状态
     * @param baseResultListener 监听
     */
    public static void onOffController(String uid, String deviceId, boolean isShutdown, BaseResultListener baseResultListener) {
        // The listener is attached to the singleton first; the inherited getUserName() supplies
        // the account name sent with the switch request.
        ControllerShutdownModel.getInstance().setEventDataListener(baseResultListener);
        ControllerShutdownModel.getInstance().setShutdownEnabled(getUserName(), uid, deviceId, isShutdown);
    }

    /**
     * 设置保护
     *
     * @param uid               家庭Id
     * @param deviceId          设备Id
     * @param isOpen            true-开启，false-关闭
     * @param volValue          电压
     * @param loadTime          负载时间
     * @param baseResultListener 监听
     */
    public static void protectController(String uid, String deviceId, boolean isOpen, int volValue, int loadTime, BaseResultListener baseResultListener) {
        ControllerProtectModel.getInstance().setEventDataListener(baseResultListener);
        // volValue and loadTime are forwarded unchanged; no range check is made here.
        ControllerProtectModel.getInstance().setProtect(getUserName(), uid, deviceId, isOpen, volValue, loadTime);
    }

    /**
     * 查询总控器数据
     * @param uid                   家庭id
     * @param deviceId              设备id
     * @param baseResultListener    监听
     */
    public static void queryControllerData(String uid, String deviceId, final BaseResultListener.DataListener baseResultListener) {

        // The adapter casts every event to ControllerDataQueryEvent, so any other BaseEvent
        // subtype delivered here would throw ClassCastException.
        ControllerDataQueryModel.getInstance().setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // With a null caller listener the event is dropped instead of throwing.
                if (baseResultListener != null) {
                    ControllerDataQueryEvent queryEvent = (ControllerDataQueryEvent) event;
                    List<Object> controllerDataQueryResult = queryEvent.getControllerDataList();
                    // The caller receives the raw event plus the controller data list as its
                    // payload.
                    baseResultListener.onResultReturn(event, controllerDataQueryResult);
                }
            }
        });
        ControllerDataQueryModel.getInstance().queryControllerData(uid, deviceId);

    }

    /**
     * 查询分电箱数据
     *
     * @param uid                家庭id
     * @param deviceId           设备id
     * @param endpointId         端点id
     * @param baseResultListener 监听
     */
    public static void queryDistributionBoxData(String uid, String deviceId, int endpointId, final BaseResultListener.DataListener baseResultListener) {
        // Same adapter pattern, casting to DistributionBoxDataQueryEvent and passing on a single
        // DistributionBoxData object.
        DistributionBoxDataQueryModel.getInstance().setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                if (baseResultListener != null) {
                    DistributionBoxDataQueryEvent queryEvent = (DistributionBoxDataQueryEvent) event;
                    DistributionBoxData distributionBoxData = queryEvent.getDistributionBoxData();
                    baseResultListener.onResultReturn(event, distributionBoxData);
                }
            }
        });
        // endpointId is passed as given, so one call queries one endpoint.
        DistributionBoxDataQueryModel.getInstance().queryDistributionBoxData(uid, deviceId, endpointId);
    }

    /**
     * 排序设备
     *
     * @param uid                家庭id
     * @param deviceIdList       设备id集合
     * @param baseResultListener listener
     */
    public static void sortController(String uid, List<String> deviceIdList, BaseResultListener baseResultListener) {
        ControllerSortModel.getInstance().setEventDataListener(baseResultListener);
        // deviceIdList is handed over as is, so its order is the order the sort request receives.
        ControllerSortModel.getInstance().sortDevices(getUserName(), uid, deviceIdList);
    }

}

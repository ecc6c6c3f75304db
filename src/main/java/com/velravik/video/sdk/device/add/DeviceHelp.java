/*
 * Repeatedly searches the local network for devices and enriches each hit with platform data
 * before reporting it to a listener. Each round is a chain: the LAN search result fills the device
 * list, a deviceInfo request attaches extra info, and a deviceCheckIsAdded request attaches check
 * info and may upgrade the connection state. The listener is notified after the search and again
 * after the check. Callbacks only store their payload in a field and send a message, so list
 * updates and listener calls run on the Handler's thread. A new round starts two seconds after a
 * finished round or after any failure, until stopSearch or a five-minute timer sets the stop flag.
 */
package com.velravik.video.sdk.device.add;

import android.os.Handler;
import android.os.Message;

import com.velravik.video.sdk.device.add.callback.SearchDeviceResultListener;
import com.velravik.video.sdk.device.add.constant.DeviceConnState;
import com.velravik.video.sdk.device.add.entity.SearchedDevice;
import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 局域网设备搜索，搜索后查询设备信息和添加状态
 */
public class DeviceHelp implements DeviceResultHandler, PlatformResultHandler {
    /**
     * Raw LAN search result of the current round; device_ids is filled in the same loop order as
     * searchedDeviceList and is what both platform requests send.
     */
    private List<LanDevice> lanDeviceList;
    private List<String> device_ids;
    private List<SearchedDevice> searchedDeviceList;

    /**
     * Message codes for the three stages; each is sent only after its callback has stored the
     * matching result field.
     */
    private final int DEVICE_SEARCH = 0;
    private final int DEVICE_STATE_CHECK = 1;
    private final int DEVICE_OTHERINFO_GET = 2;
    /**
     * Written by the platform callbacks and read by the handler, which matches their entries to
     * searchedDeviceList by device id.
     */
    private List<DeviceCheckInfo> deviceCheckInfoList;
    private List<DeviceOtherInfo> deviceOtherInfoList;

    private SearchDeviceResultListener listener;

    /**
     * Checked before any stage continues and before a restart runs; set by stopSearch and cleared
     * only by the public startSearch.
     */
    private boolean is_to_stop;
    /**
     * One timeout per search session: startTime creates it only while timerTask is null, so
     * restarts within a session keep the first deadline.
     */
    private TimerTask timerTask;
    private Timer timer;

    public void startSearch(SearchDeviceResultListener listener) {
        this.listener = listener;
        // Clearing the flag lets the same instance search again after stopSearch.
        is_to_stop = false;
        startSearch();
    }

    private void startSearch() {
        startTime();
        Connection.searchLanDevice(0, DeviceType.ALL, this);
    }

    public void stopSearch() {
        is_to_stop = true;
        if(listener!=null){
            listener.notifySearchEnd();
        }
        // A callback already in flight still reaches the handler, but the stop flag keeps it from
        // notifying or starting the next stage.
        handler.removeCallbacks(restartRunnable);
        clearTimer();
    }

    private final Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (!is_to_stop) {
                startSearch();
            }
        }
    };

    private void restartSearchLater() {
        if (!is_to_stop) {
            // Removing before posting collapses failures in quick succession into one restart, two
            // seconds after the latest.
            handler.removeCallbacks(restartRunnable);
            handler.postDelayed(restartRunnable, 2000);
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each case updates the lists even after a stop, and only the step to the next stage
            // is guarded by the stop flag.
            switch (msg.what) {
                case DEVICE_SEARCH:
                    handleLanDevices();
                    if (!is_to_stop) {
                        notifySuccessResult();
                        getDeviceOtherInfo();
                    }
                    break;
                case DEVICE_STATE_CHECK:
                    handleDeviceState();
                    if (!is_to_stop) {
                        notifySuccessResult();
                        handler.postDelayed(restartRunnable, 2000);
                    }
                    break;
                case DEVICE_OTHERINFO_GET:
                    handleDeviceOtherInfo();
                    if (!is_to_stop) {
                        checkDeviceState();
                    }
                    break;
            }
        }

    };

    @Override
    public void onSuccess(DeviceResult result) {

        DeviceCmd cmd = result.getRequestCommand();
        // Other device commands are ignored; the list is only stored here and processed on the
        // handler's thread.
        if (cmd == DeviceCmd.searchLanDevice) {
            SearchLanDeviceResult deviceResult = (SearchLanDeviceResult) result;
            lanDeviceList = deviceResult.getLanDeviceList();
            handler.sendEmptyMessage(DEVICE_SEARCH);
        }
    }

    @Override
    public void onFailure(DeviceResult result, int dwClientId) {
        // Every failure restarts the search after a short delay. Retries stop only
        // through is_to_stop or the timer.
        restartSearchLater();
    }

    @Override
    public void onSuccess(PlatformResult result) {
        PlatformCmd cmd = result.getRequestCommand();
        // Commands other than these two send no message, so that round ends without a restart.
        switch (cmd) {
            case deviceInfo:
                DeviceInfoResult deviceInfoResult = (DeviceInfoResult) result;
                deviceOtherInfoList = deviceInfoResult.getDeviceOtherInfoList();
                handler.sendEmptyMessage(DEVICE_OTHERINFO_GET);
                break;
            case deviceCheckIsAdded:
                DeviceCheckIsAddedResult checkIsAddedResult = (DeviceCheckIsAddedResult) result;
                deviceCheckInfoList = checkIsAddedResult.getDeviceCheckInfoList();
                handler.sendEmptyMessage(DEVICE_STATE_CHECK);
                break;
        }
    }

    @Override
    public void onCommandExecFailure(PlatformResult result, int execCode) {
        restartSearchLater();
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException e) {
        restartSearchLater();
    }

    // 获取设备的其他信息，使用deviceInfo接口
    private void getDeviceOtherInfo() {
        Session.getSession().deviceInfoV4(2, device_ids, 1, 1, this);
    }

    // 获取设备是否是相同账号下的设备，使用deviceCheckIsAdded接口
    private void checkDeviceState() {
        Session.getSession().deviceCheckIsAddedV4(1, device_ids, 1, 1, this);
    }

    // 搜索到设备列表之后
    private void handleLanDevices() {
        // A null result leaves both lists as the previous round built them. Otherwise they are
        // rebuilt from scratch, so every device starts the round as CONNECTED_ROUTER, and the
        // listener keeps receiving the same list instance with new contents.
        if (lanDeviceList != null) {
            if (device_ids == null) {
                device_ids = new ArrayList<String>();
            }
            if (searchedDeviceList == null) {
                searchedDeviceList = new ArrayList<SearchedDevice>();
            }
            searchedDeviceList.clear();
            device_ids.clear();
            for (LanDevice lanDevice : lanDeviceList) {
                SearchedDevice searchedDevice = new SearchedDevice();
                searchedDevice.setLanDevice(lanDevice);
                searchedDevice.setDeviceConnState(DeviceConnState.CONNECTED_ROUTER);
                searchedDeviceList.add(searchedDevice);
                device_ids.add(lanDevice.getDeviceId());
            }
        }
    }

    // 获取设备其他信息之后，只更新第一个匹配的设备
    private void handleDeviceOtherInfo() {
        if (deviceOtherInfoList != null) {
            for (DeviceOtherInfo deviceOtherInfo : deviceOtherInfoList) {
                // The lazily created empty list lets this loop run even if no search round has
                // filled it; entries whose id matches no searched device are dropped.
                if (searchedDeviceList == null) {
                    searchedDeviceList = new ArrayList<SearchedDevice>();
                }
                for (SearchedDevice searchedDevice : searchedDeviceList) {
                    if (searchedDevice.getLanDevice().getDeviceId().equals(deviceOtherInfo.getDeviceId())) {
                        searchedDevice.setDeviceOtherInfo(deviceOtherInfo);
                        break;
                    }
                }

            }
        }
    }

    // 获取设备是否是相同账号下的设备之后，只更新第一个匹配的设备
    private void handleDeviceState() {
        if (deviceCheckInfoList != null) {
            for (DeviceCheckInfo deviceCheckInfo : deviceCheckInfoList) {
                for (SearchedDevice searchedDevice : searchedDeviceList) {
                    if (searchedDevice.getLanDevice().getDeviceId().equals(deviceCheckInfo.getDeviceId())) {
                        searchedDevice.setDeviceCheckInfo(deviceCheckInfo);
                        // Example: a device reported as OnlineType.ONLINE becomes
                        // CONNECTED_SERVICE; any other online type keeps CONNECTED_ROUTER from the
                        // rebuild, though the check info is still attached.
                        if (deviceCheckInfo.getOnlineType() == OnlineType.ONLINE) {
                            searchedDevice.setDeviceConnState(DeviceConnState.CONNECTED_SERVICE);
                        }
                        break;
                    }
                }

            }

        }
    }

    // 搜索结果通知
    private void notifySuccessResult() {
        if (listener != null) {
            // The listener gets the live list, which later stages and rounds change in place.
            listener.notifySuccessResult(searchedDeviceList);
        }
    }

    // 搜索超时后结束搜索
    private void startTime() {
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    // The timeout hands the stop over to the handler's thread, where stopSearch
                    // tells the listener once.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!is_to_stop) {
                                stopSearch();
                            }
                        }
                    });
                }
            };
            timer = new Timer();
            // 5 * 60 * 1000 = 300000 ms, five minutes counted from the first startSearch of the
            // session.
            timer.schedule(timerTask, 5 * 60 * 1000);
        }
    }

    private void clearTimer() {
        // Nulling both fields after cancelling lets startTime build a fresh timer, since a
        // cancelled Timer cannot schedule again.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

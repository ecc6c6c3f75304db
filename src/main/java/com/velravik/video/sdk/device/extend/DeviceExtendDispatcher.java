/*
 * Routes incoming extension-channel JSON messages to listeners and matches replies to pending
 * requests by request_id. addExplicitDeviceExtendResultHandler stores a handler wrapped with its
 * creation time and records the result class for that request's type under the same request_id
 * key. handerData then reads cmd to broadcast record-status notifications, passes the raw bytes to
 * every indistinct handler, and, if a pending handler exists for the reply's request_id, delivers
 * a typed result and removes both map entries. While entries remain, a single-thread scheduler
 * runs every 4 seconds, fails any entry at least 8 seconds old with code -100 and stops itself
 * once the handler map is empty.
 */
package com.velravik.video.sdk.device.extend;

import android.content.Intent;
import android.util.Log;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordRequest;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordResult;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvNotifyRecordStatusChangeRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotResult;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchResult;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateResult;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlResult;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateResult;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageResult;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsResult;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointResult;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointResult;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDevSpecificationRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDveSpecificationResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 扩展消息通道（车位锁，行车记录仪，运动相机），接受消息的分发中继
 */
public class DeviceExtendDispatcher {
  /**
   * volatile makes the double-checked locking in getInstance publish a fully constructed instance
   * to other threads.
   */
  private static volatile DeviceExtendDispatcher mInstance = null;
  /**
   * 会话超时的阀值
   */
  private static final int TIME_OUT_THRESHOLD = 8 * 1000;
  /**
   * 存放明确接受者（用户创建session 则为明确接受者）
   */
  private ConcurrentHashMap<Integer, TimeoutDeviceExtendJsonResultHandler> mExplicitHandlersMap =
      new ConcurrentHashMap<>();
  /**
   * 存放请求id和请求相应的result类型class，见putClsToClassMap()
   */
  private ConcurrentHashMap<Integer, Class> mSaveClassMap =
          new ConcurrentHashMap<>();
  /**
   * 存放不明确接受者（一般是用来接受设备主动上报的消息）
   */
  private List<DeviceExtendByteResultHandler> mIndistinctHandersList =
      new LinkedList<DeviceExtendByteResultHandler>();
  /**
   * Null while no timeout polling runs; it is created and cleared only inside the synchronized
   * start and stop methods.
   */
  private ScheduledExecutorService mSheduleService = null;



  public  static DeviceExtendDispatcher getInstance() {
    if (mInstance == null) {
      synchronized (DeviceExtendDispatcher.class) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (mInstance == null) {
          mInstance = new DeviceExtendDispatcher();
        }
      }
    }

    return mInstance;
  }

  private DeviceExtendDispatcher() {

  }

  /**
   * 添加明确的过滤器（就的是说一般用来返回用户请求，请求一般都有 request_id）
   */
  public <T extends DeviceExtendJsonRequest> void addExplicitDeviceExtendResultHandler(DeviceExtendJsonResultHandler handler, T request) {
    // request_id is the key for both maps; a second request with the same id replaces the earlier
    // handler and its timestamp, and the earlier handler is then never called.
    int key = request.request_id;
    Class requestCls = request.getClass();
    if (mExplicitHandlersMap != null) {
      mExplicitHandlersMap.put(key,
          new TimeoutDeviceExtendJsonResultHandler(System.currentTimeMillis(), handler));
      putClsToClassMap(key, requestCls);
    }

    // Called on every registration; it creates a scheduler only when none is running.
    startFixedRateExecutor();
  }

  /**
   * 删除明确的过滤器
   */
  public void removeExplicitDeviceExtendResultHandler(int key) {
    if (mExplicitHandlersMap != null) {
      // Removing an absent key has no effect on either map, so calling this twice for the same id
      // does nothing more.
      mExplicitHandlersMap.remove(key);
      mSaveClassMap.remove(key);
    }
  }

  public void addIndistinctDeviceExtendResultHandler(DeviceExtendByteResultHandler handler) {
    if (mIndistinctHandersList != null) {
      // Duplicates are allowed: a handler added twice receives each message twice.
      mIndistinctHandersList.add(handler);
    }
  }

  public void removeIndistinctDeviceExtendResultHandler(DeviceExtendByteResultHandler handler) {
    if (mIndistinctHandersList == null) {
      return;
    }
    Iterator<DeviceExtendByteResultHandler> iterator = mIndistinctHandersList.iterator();
    DeviceExtendByteResultHandler resHandler ;
    while (iterator.hasNext()) {
      resHandler = iterator.next();
      // Compares by identity, not equals, and returns after the first match, so a handler added
      // twice must be removed twice.
      if(resHandler != null && resHandler == handler) {
        iterator.remove();
        return ;
      }
    }
  }

  /**
   * Maps each known request class to the result class used to parse its reply; the test is on the
   * exact runtime class, so a subclass of a listed request gets no entry and handerData then looks
   * up null for its request_id.
   */
  private void putClsToClassMap(int requestId, Class requestCls) {
    Class resultCls = null;
    //车位锁
    if (requestCls == GarageDoorControlRequest.class) {
      resultCls = GarageDoorControlResult.class;
    } else if(requestCls == GetGarageDoorStateRequest.class) {
      resultCls = GetGarageDoorStateResult.class;
    //运动相机
    } else if (requestCls == SportDvGetSDStorageInfoRequest.class) {
      resultCls = SportDvGetSDStorageInfoResult.class;
    } else if (requestCls == SportDvGetSDRecordListRequest.class) {
      resultCls = SportDvGetSDRecordListResult.class;
    } else if (requestCls == SportDvDeleteSDRecordRequest.class) {
      resultCls = SportDvDeleteSDRecordResult.class;
    } else if (requestCls == SportDvGetConfigRequest.class) {
      resultCls = SportDvGetConfigResult.class;
    } else if (requestCls == SportDvSetConfigRequest.class) {
      resultCls = SportDvSetConfigResult.class;
    } else if (requestCls == SportDvGetDevSpecificationRequest.class) {
      resultCls = SportDvGetDveSpecificationResult.class;
    //行车记录仪
    } else if (requestCls == DvGetBatteryStatusRequest.class) {
      resultCls = DvGetBatteryStatusResult.class;
    } else if (requestCls == DvGetSignalStatusRequest.class) {
      resultCls = DvGetSignalStatusResult.class;
    } else if (requestCls == DvGetSdStatusRequest.class) {
      resultCls = DvGetSdStatusResult.class;
    } else if (requestCls == DvSnapshotRequest.class) {
      resultCls = DvSnapshotResult.class;
    } else if (requestCls == DvControlRecordRequest.class) {
      resultCls = DvControlRecordResult.class;
    } else if (requestCls == DvGetRecordStatusRequest.class) {
      resultCls = DvGetRecordStatusResult.class;
    //落地灯
    } else if (requestCls == FloorLampControlLinkSwitchRequest.class) {
      resultCls = FloorLampControlLinkSwitchResult.class;
    } else if (requestCls == FloorLampObtainLinkSwitchStateRequest.class) {
      resultCls = FloorLampObtainLinkSwitchStateResult.class;
    //预置点
    } else if (requestCls == GetPresetPointsRequest.class) {
      resultCls = GetPresetPointsResult.class;
    } else if (requestCls == GetPresetPointImageRequest.class) {
      resultCls = GetPresetPointImageResult.class;
    } else if (requestCls == SetPresetPointsRequest.class) {
      resultCls = SetPresetPointsResult.class;
    } else if (requestCls == GoPresetPointRequest.class) {
      resultCls = GoPresetPointResult.class;
    } else if (requestCls == SetDefensePresetPointRequest.class) {
      resultCls = SetDefensePresetPointResult.class;
    }
    // Unknown request types leave the map unchanged instead of storing null, which
    // ConcurrentHashMap would reject with an exception.
    if (resultCls != null) {
      mSaveClassMap.put(requestId,resultCls);
    }

  }

  /**
   * Handles one raw message; doInBackground only passes the bytes through, and all parsing and
   * callbacks run in onPostExecute.
   */
  public void handerData(final byte[] data) {
    AsyncTask<Object,Void,Object> task = new AsyncTask<Object, Void, Object>() {

      @Override
      protected Object doInBackground(Object... params) {
        byte[] data = (byte[] )params[0];
        return data;
      }

      @Override
      protected void onPostExecute(Object object) {

        byte[] data = (byte[]) object;

        DeviceExtendParser parser = new DeviceExtendParser();

        // parseRequestCmd returns null when the bytes are not a JSON object or have no cmd field,
        // and notifyData ignores null.
        String cmd = parser.parseRequestCmd(data);
        notifyData(cmd, data);
        if (mIndistinctHandersList != null) {
          // Every indistinct handler gets every message, replies to explicit requests included,
          // before the reply is matched.
          for (DeviceExtendByteResultHandler handler : mIndistinctHandersList) {
            handler.onSuccess(data);
          }
        }

        DanaLog.d("DanaDevSession", "handerData into string = " + new String(data));

        // A null result means Gson produced no object, and such a message reaches only notifyData
        // and the indistinct handlers; fields absent from the JSON stay 0, so a message with no
        // request_id is looked up under key 0.
        DeviceExtendJsonResult baseResult = parser.parseResultToBaseResult(data);
        if (baseResult == null) {
          return;
        }
        DanaLog.d("DanaDevSession", "base result != null");
        // A request_id with no pending entry, for example one already timed out and removed, ends
        // processing here.
        DeviceExtendJsonResultHandler handler = mExplicitHandlersMap.get(baseResult.request_id);
        if (handler == null) {
          return;
        }
        DanaLog.d("DanaDevSession", "handler != null");
        // The bytes are parsed a second time into the class recorded at registration; result is
        // null if that parse fails, and the handler is still called.
        DeviceExtendJsonResult result = (DeviceExtendJsonResult) parser.parseResult(data, mSaveClassMap.get(baseResult.request_id));
        DanaLog.d("DanaDevSession", "handerData: code = " + baseResult.code);
        // Any non-zero code is a failure: code 1 calls onFailure with the typed result and 1,
        // while timeouts use -100 with a null result.
        if (baseResult.code != 0) {
          DanaLog.d("DanaDevSession", "handler on failure");
          handler.onFailure(result, baseResult.code);
        } else {
          DanaLog.d("DanaDevSession", "handler on success");
          handler.onSuccess(result);
        }
        // Removal after delivery means a later reply with the same request_id finds no handler and
        // reaches only the indistinct handlers.
        removeExplicitDeviceExtendResultHandler(baseResult.request_id);

      }
    };
    task.execute(data);

  }

  /**
   * Acts only on record-status-change messages: the bytes are parsed into
   * DvNotifyRecordStatusChangeRequest and sent as a broadcast whose action and extra key are the
   * same constant, so receivers register for that action.
   */
  private void notifyData(String cmd, byte[] data) {
    //行车记录仪录像状态变化
    if (cmd != null && Cmd.DV_NOTIFY_RECORD_STATUS_CHANGE.equals(cmd)) {
      DeviceExtendParser parser = new DeviceExtendParser();
      DvNotifyRecordStatusChangeRequest req = parser.parseRequest(data, DvNotifyRecordStatusChangeRequest.class);
      if (req != null) {
        Intent intent = new Intent();
        intent.putExtra(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS, req);
        intent.setAction(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS);
        Velravik.getContext().sendBroadcast(intent);
      }

    }
  }

  /**
   * 启动一直定时轮询
   */
  private synchronized void startFixedRateExecutor() {
    // Runs every 4 seconds, first 4 seconds after creation, so with the 8-second threshold an
    // entry fails roughly 8 to 12 seconds after registration; registered at t=1s into a poller
    // started at t=0, its checks at 4, 8 and 12 see ages 3, 7 and 11, so it fails at 12.
    if (mSheduleService == null) {
      Log.d("timeoutchecke", "startFixedRateExecutor");
      mSheduleService = Executors.newSingleThreadScheduledExecutor();
      mSheduleService.scheduleAtFixedRate(new Runnable() {
        @Override
        public void run() {
          Log.d("timeoutchecke", "fixrate check");
          removeTimeoutHanlder();
          // Stops itself once nothing is pending, so the thread exists only while requests are
          // outstanding; the next registration creates a new scheduler.
          if (mExplicitHandlersMap.size() == 0) {
            stopFixedRateExecutor();
          }
        }
      }, 4, 4, TimeUnit.SECONDS);

    }

  }

  /**
   * 停止一直定时轮询
   */
  private synchronized void stopFixedRateExecutor() {
    if (mSheduleService != null) {
      // shutdown cancels further periodic runs of this executor; clearing the field lets
      // startFixedRateExecutor create a new one.
      mSheduleService.shutdown();
      mSheduleService = null;
      Log.d("timeoutchecke", "stopFixedRateExecutor ");
    }
  }

  /**
   * 轮询找出超时回应的session，并且APP通过回调提示
   */
  private void removeTimeoutHanlder() {
    if (mExplicitHandlersMap != null) {
      Set<Map.Entry<Integer, TimeoutDeviceExtendJsonResultHandler>> set = mExplicitHandlersMap.entrySet();

      // Removing entries during this loop does not throw ConcurrentModificationException, because
      // ConcurrentHashMap's entry-set iterator is weakly consistent.
      for (Map.Entry<Integer, TimeoutDeviceExtendJsonResultHandler> entry : set) {
        Log.d("timeoutchecke", "entry alive time =  " + (System.currentTimeMillis() - entry.getValue().getCreateTime()));
        if (entry.getValue().isTimeout(TIME_OUT_THRESHOLD, System.currentTimeMillis())) {

          // -100 marks a timeout and comes with a null result, so handlers must check the code
          // before using result; this callback runs on the scheduler thread.
          entry.getValue().onFailure(null, -100);
          Log.d("timeoutchecke", "entry onFailure: timeout requsetId = " + entry.getKey());
          // Both maps lose the key so the class entry does not outlive its handler.
          mExplicitHandlersMap.remove(entry.getKey());
          mSaveClassMap.remove(entry.getKey());
        }
      }
    }
  }
}

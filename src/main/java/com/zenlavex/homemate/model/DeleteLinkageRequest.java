/*
 * Deletes linkages by sending remove commands and then clearing the local linkage, condition and
 * output rows. deleteLinkage(uid, userName, linkageId) removes a single linkage.
 * deleteLinkage(deviceId) finds the linkages that have a condition on that device, sends a remove
 * command for each, and switches the handler into device mode. In device mode, a successful reply
 * clears local data for all collected ids: security linkages of the current family lose only the
 * conditions on the device, and other linkages are removed whole.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.os.Handler;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.dao.LinkageOutputDao;
import com.zenlavex.homemate.dao.SecurityDao;
import com.zenlavex.homemate.event.DeleteLinkageEvent;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除联动
 */
public abstract class DeleteLinkageRequest extends BaseRequestController {

    private Context mContext;

    private String mLinkageId;

    private List<String> linkageIds;

    /**
     * Set only by deleteLinkage(deviceId); it selects the multi-linkage cleanup in the reply
     * handler.
     */
    private boolean isLInkageDeviceDelete = false;

    private String deleteDeviceId;

    public DeleteLinkageRequest(Context context) {
        mContext = context;
    }

    public abstract void onDeleteLinkageResult(String uid, String linkageId, int result);

    /**
     * 删除联动(调用删除联动成功后 调用这方法删除本地数据)
     * deleteWhole true 删除整个联动，false 只删除以deviceId过滤的条件
     */
    private void deleteLinkageDB(String linkageId, String deviceId, boolean deleteWhole) {
        // The linkage row is removed in both modes; deleteWhole decides the scope for conditions
        // and outputs.
        MyLogger.wlog().i("delete linkage linkageId=" + linkageId);
        new LinkageDao().delLinkageByLinkageId(linkageId);
        LinkageConditionDao linkageConditionDao = new LinkageConditionDao();
        if (deleteWhole) {
            linkageConditionDao.delLinkageConditionByLinkageId(linkageId);
        } else {
            // In partial mode, outputs and conditions on other devices are kept.
            linkageConditionDao.delLinkageConditionByLinkageIdAndDeviceId(linkageId, deviceId);
        }
        if (deleteWhole) {
            new LinkageOutputDao().delLinkageOutPutByLinkageId(linkageId);
        }
    }

    public void deleteLinkage(String deviceId) {
        deleteDeviceId = deviceId;
        String userName = UserCache.getCurrentUserName(mContext);
        LinkageConditionDao linkageConditionDao = new LinkageConditionDao();
        List<LinkageCondition> globalLinkageConditions = linkageConditionDao.selLinkageConditionsByDeviceId(deviceId);
        isLInkageDeviceDelete = true;
        this.linkageIds = new ArrayList<String>();
        for (final LinkageCondition condition : globalLinkageConditions) {
            // new Handler() binds to the current thread's Looper, so this method must run on a
            // thread that has one.
            Handler handler = new Handler();
            if (condition != null && !StringUtil.isEmpty(condition.getLinkageId())) {
                // contains keeps each linkage id only once in the cleanup list, but a remove
                // command is posted for every condition. A linkage with two conditions on the
                // device is therefore sent twice.
                if (!linkageIds.contains(condition.getLinkageId())) {
                    this.linkageIds.add(condition.getLinkageId());
                }
                // With zero delay, the commands go out after this method returns, in condition
                // order.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteLinkage(condition.getUid(), userName, condition.getLinkageId());
                    }
                }, 000);
            }
        }
    }

    /**
     * 删除联动
     *
     * @param uid        主控设备uid
     * @param userName   userName
     * @param linkageId  linkageId
     */
    public void deleteLinkage(String uid, String userName, String linkageId) {
        final Command removeLinkage = CommandBuilder.buildLinkageRemove(mContext, uid, userName, linkageId);
        // Each call overwrites mLinkageId; the failure path puts this value into its event.
        mLinkageId = linkageId;
        doRequestAsync(mContext, this, removeLinkage);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // 结果码71按1上报
        if (result == 71) {
            result = 1;
        }
        // 166为删除联动命令
        EventBus.getDefault().post(new DeleteLinkageEvent(uid, mLinkageId, 166, serial, result, null, null));
    }

    public final void onEventMainThread(DeleteLinkageEvent event) {
        final long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 166) {
            unregisterEvent(this);
            boolean updateData = isUpdateData(serial, event.getResult());
            if (updateData) {
                return;
            }
            stopRequest(serial);
            int result = event.getResult();
            String uid = event.getUid();
            String linkageId = event.getLinkageId();
            // 结果码26也按删除成功处理
            if (result == 0 || result == 26) {
                result = 0;
                // In device mode, the first successful reply cleans up every collected linkage,
                // not only the one named in the event.
                if (isLInkageDeviceDelete) {
                    if (linkageIds != null && linkageIds.size() > 0) {
                        String currentFamilyId = FamilyManage.getCurrentFamilyId();
                        List<String> securities = SecurityDao.getInstance().selSecurityIdByFamilyId(currentFamilyId);
                        for (String mLinkageId : linkageIds) {
                            // Example: for ids A and B where B is a security id, A is removed
                            // whole and B only loses its conditions on deleteDeviceId.
                            deleteLinkageDB(mLinkageId, deleteDeviceId, !securities.contains(mLinkageId));
                        }
                    }
                } else {
                    // 普通联动，需要删除对应的输出
                    deleteLinkageDB(linkageId, null, true);
                }
            }
            // The callback gets the linkage id from the event; for a local failure that id was
            // taken from mLinkageId.
            onDeleteLinkageResult(uid, linkageId, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + serial + ",serial:" + mSerials);
        }
    }

}

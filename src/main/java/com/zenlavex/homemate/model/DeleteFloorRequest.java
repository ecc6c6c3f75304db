/*
 * Sends a floor-delete command. When the matching DeleteFloorEvent arrives, it removes the floor
 * from FloorDao and reports the outcome through onDeleteFloorResult. startDeleteFloor keeps the id
 * in mFloorId because the handler needs it for reply code 26.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FloorDao;
import com.zenlavex.homemate.event.DeleteFloorEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 删除楼层
 *
 */
public abstract class DeleteFloorRequest extends BaseRequestController {
    private static final String TAG = DeleteFloorRequest.class.getSimpleName();
    private Context mContext;
    private String mFloorId;

    public DeleteFloorRequest(Context context) {
        mContext = context;
    }

    /**
     * Unregisters from events first, then stops the request.
     */
    public void cancel() {
        unregisterEvent(this);
        stopRequest();
    }

    public abstract void onDeleteFloorResult(long serial, int result, String floorId);

    /**
     * The failure event carries a null floorId; the handler ignores it and reports an empty
     * floorId for failures.
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // 12为删除楼层命令
        EventBus.getDefault().post(new DeleteFloorEvent(12, serial, result, null));
    }

    public final void onEventMainThread(DeleteFloorEvent event) {
        final long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 12) {
            unregisterEvent(this);
            boolean updateData = isUpdateData(serial, event.getResult());
            if (updateData) {
                return;
            }
            stopRequest(serial);
            int result = event.getResult();
            // Stays empty for every code other than 0 and 26.
            String floorId = "";
            // On 0 the id comes from the reply. On 26 it comes from mFloorId, and the result is
            // reported as 0.
            if (result == 0) {
                floorId = event.getFloorId();
                FloorDao.getInstance().delFloorByFloorId(floorId);
            } else if (result == 26) {
                // 删除失败,但是认为删除成功
                result = 0;
                floorId = mFloorId;
                FloorDao.getInstance().delFloorByFloorId(floorId);
            }
            onDeleteFloorResult(serial, result, floorId);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + serial + ",serial:" + mSerials);
        }
    }

    /**
     * 删除楼层
     *
     * @param uid     uid
     * @param floorId 楼层Id
     */
    public void startDeleteFloor(String uid, String floorId) {
        mFloorId = floorId;
        final Command deleteScene = CommandBuilder.buildFloorDelete(mContext, uid, floorId);
        doRequestAsync(mContext, this, deleteScene);
    }

}

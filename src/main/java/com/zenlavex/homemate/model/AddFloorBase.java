/*
 * Adds a floor to a family by sending an asynchronous command and handling the cmd 7 reply on the
 * main thread. The family id recorded at start is the key under which any returned floor is
 * stored. Failures are reposted with their original code and no floor. stopAddFloor stops the
 * request and then detaches the handler.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FloorDao;
import com.zenlavex.homemate.event.AddFloorEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 添加楼层
 * 
 */
public abstract class AddFloorBase extends BaseRequestController {
    private Context mContext;
    private static final String TAG = AddFloorBase.class.getSimpleName();

    public AddFloorBase(Context context) {
        mContext = context;
    }

    public abstract void onAddFloorResult(Floor floor, int result);

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        // Unlike the other result handlers here, no error code is remapped.
        AddFloorEvent event = new AddFloorEvent(7, serial, result, null);
        EventBus.getDefault().post(event);
    }

    /**
     * Set by startAddFloor and read by the handler when storing the floor.
     */
    private String selectFamilyId;

    public final void onEventMainThread(AddFloorEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 7) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            Floor floor = event.getFloor();
            // Storage depends on a floor being present, not on result 0.
            if (floor != null) {
                FloorDao.getInstance().insFloor(selectFamilyId, floor);
            }
            onAddFloorResult(floor, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    public void startAddFloor(String uid, String floorName, String familyId) {
        selectFamilyId = familyId;
        Command command = CommandBuilder.buildFloorAdd(mContext, familyId, uid, floorName);
        // The serial returned here is not used.
        command.getSerial();
        doRequestAsync(mContext, this, command);
    }

    public void stopAddFloor() {
        stopRequest();
        unregisterEvent(this);
    }
}

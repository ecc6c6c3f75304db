/*
 * Sends a door-user rename request. When the reply reports success, it writes the new name into
 * the local DoorUserDao record before telling the listener. renameLock stores the target ID and
 * the name in instance fields that the event handler reads later. So a second call before the
 * reply overwrites the values the first reply will use. A failure comes back as an
 * AuthSetNameEvent with command code 107 through the EventBus.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.DoorUserDao;
import com.zenlavex.homemate.event.lock.AuthSetNameEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 配置设备修改名称请求类
 *
 */
public class AuthSetNameModel extends BaseRequestController {

    /**
     * Set by renameLock and read in onEventMainThread; both fields hold the values of the most
     * recent call only.
     */
    private String lockName;
    private String doorUserId;
    private static AuthSetNameModel instance = new AuthSetNameModel();

    private AuthSetNameModel() {
    }

    public static AuthSetNameModel getInstance() {
        return instance;
    }

    /**
     * 设置名称
     *
     * @param userId       用户ID
     * @param familyId     家庭ID
     * @param doorUserId   智能锁中用户ID
     * @param lockName     名称
     */
    public void renameLock(String userId, String familyId, String doorUserId, String lockName) {
        this.doorUserId = doorUserId;
        this.lockName = lockName;
        Command command = CommandBuilder.buildDoorUserUpdate(mContext, userId, familyId, doorUserId, lockName);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uId, long serial, int errorCode) {
        AuthSetNameEvent event = new AuthSetNameEvent(107, serial, uId, errorCode);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(AuthSetNameEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial)) {
            int cmd = event.getCmd();
            if (cmd == 107) {
                unregisterEvent(this);
                if (isUpdateData(serial, event.getResult())) {
                    return;
                }
                // The local record is touched only on success; on failure the stored name stays as
                // it was.
                if (event.isSuccess()) {
                    DoorUserData doorUser = DoorUserDao.getInstance().getDoorUser(doorUserId);
                    if (doorUser != null) {
                        doorUser.setName(lockName);
                        int type = doorUser.getType();
                        // Records of type 4 are written with insertData, and all other types with
                        // updateLockName. A missing record (null) skips the write, but the
                        // listener is still called.
                        if (type == 4){
                            DoorUserDao.getInstance().insertData(doorUser);
                        }else {
                            DoorUserDao.getInstance().updateLockName(doorUser);
                        }
                    }
                }
                // stopRequest and the callback run after the local write, so a listener that reads
                // DoorUserDao already sees the new name.
                stopRequest(serial);
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
        }
    }

}

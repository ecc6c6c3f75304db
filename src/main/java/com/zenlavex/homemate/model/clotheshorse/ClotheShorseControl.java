/*
 * Sends one control command to a clothes-horse device and turns the reply into a result for the
 * listener. control builds the command with CommandBuilder and records the device id under the
 * command's serial. If at least one control value is set, the command is sent asynchronously. If
 * none is set, a failure event with result 260 is posted straight away instead. onEventMainThread
 * takes a cmd 98 reply that needProcess accepts, ends that request, marks the device online on
 * success and forwards the event. A cmd 99 report is matched to a pending serial by device id and
 * replayed as a successful cmd 98 reply.
 */
package com.zenlavex.homemate.model.clotheshorse;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.ClotheShorseStatusDao;
import com.zenlavex.homemate.event.clotheshorse.ClotheShorseControlEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClotheShorseControl extends BaseRequestController {
    private static final String TAG = ClotheShorseControl.class.getSimpleName();
    private Context mContext;
    private ClotheShorseStatusDao mStatusDao;

    /**
     * Maps each command serial to the first non-empty control value sent with it; the entry is
     * removed when that serial's reply is handled.
     */
    private ConcurrentHashMap<Long, String> pendingUids = new
            ConcurrentHashMap<Long, String>();
    /**
     * Maps each command serial to its device id; used to update the right device on success and to
     * match cmd 99 reports, which carry a device id rather than a serial.
     */
    private ConcurrentHashMap<Long, String> pendingDeviceIds = new
            ConcurrentHashMap<Long, String>();
    public ClotheShorseControl(Context context){
        this.mContext = context;
        mStatusDao = new ClotheShorseStatusDao();
    }
    public void control(String userName, String uid, String deviceId, String left, String right,
                        String run,String wind, String dry, String light, String ultraviolet){


        Command command = CommandBuilder.buildCurtainControl(mContext,uid,userName,deviceId,left,right,run,wind,dry,light,ultraviolet);
        long serial = command.getSerial();
        // Takes the first non-empty value in the order left, right, run, wind, dry, light,
        // ultraviolet; e.g. left empty and right "stop" gives key "stop".
        String key = "";
        if (!StringUtil.isEmpty(left)) {
            key = left;
        } else if (!StringUtil.isEmpty(right)) {
            key = right;
        } else if (!StringUtil.isEmpty(run)) {
            key = run;
        }  else if (!StringUtil.isEmpty(wind)) {
            key = wind;
        } else if (!StringUtil.isEmpty(dry)) {
            key = dry;
        } else if (!StringUtil.isEmpty(light)) {
            key = light;
        } else if (!StringUtil.isEmpty(ultraviolet)) {
            key = ultraviolet;
        }
        // Recorded before the branch, so the immediate-failure path also has its device id
        // pending.
        pendingDeviceIds.put(serial, deviceId);
        if (!StringUtil.isEmpty(key)) {
            pendingUids.put(serial, key);
            doRequestAsync(mContext, this, command);
        } else {
            // Nothing is sent here, so the controller registers itself and records the serial by
            // hand; the self-posted failure event can then be matched like a real reply.
            registerEvent(this);
            mSerials.add(serial);
            onAsyncException(uid, serial, 260);
        }

    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Uses cmd 98, so failures take the same path as a device reply.
        EventBus.getDefault().post(new ClotheShorseControlEvent(uid, 98, serial,
                result));
    }

    public final void onEventMainThread(ClotheShorseControlEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 98) {
            stopRequest(reSerial);
            unregisterEvent(this);
            String uid;
            String deviceId;
            synchronized (this) {
                pendingUids.remove(reSerial);
            }
            uid = event.getUid();

            deviceId = pendingDeviceIds.remove(reSerial);
            int result = event.getResult();
            // Result 8 leaves the stored status untouched, and 0 sets the online flag to 1; any
            // other result changes nothing in the database but is still forwarded.
            switch (result) {
                case 8:
                    break;
                case 0:
                    mStatusDao.updClotheShorseOnline(deviceId,1);
                    break;
            }


            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else if (event.getCmd() == 99) {
            // Stays -1 unless a pending entry has the event's device id; the first such entry
            // wins.
            long serial = -1;
            synchronized (this) {
                if (pendingDeviceIds != null && !pendingDeviceIds.isEmpty()) {
                    String deviceId = event.getDeviceId();
                    for (Map.Entry<Long, String> entry : pendingDeviceIds.entrySet()) {
                        if (entry.getValue().equals(deviceId)) {
                            serial = entry.getKey();
                            break;
                        }
                    }
                }

            }
            if (serial != -1) {
                // Rewrites the report as a successful cmd 98 reply for the found serial and runs
                // it through the normal path again, where needProcess still decides.
                event.setCmd(98);
                event.setSerial(serial);
                event.setResult(0);
                onEventMainThread(event);
            } else {
                MyLogger.commLog().w("onEventMainThread()-ClotheShorseControlEvent:Has been process " );
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}

/*
 * Alerts the user for alarm push messages. isMustSound passes only messages whose report info has
 * a non-zero alarm flag. playSound then plays a sound at a level taken from the family's type-18
 * setting and vibrates when the type-20 setting is absent or its isPush is 0. The synchronized
 * method makes concurrent pushes alert one at a time.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.os.Vibrator;

import com.zenlavex.homemate.bo.InfoPushPropertyReportInfo;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.core.SoundPlayer;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.model.push.InfoPushMsg;

public class SoundUtil {
    private static boolean isMustSound(InfoPushMsg infoPushMsg) {
        if (infoPushMsg == null) {
            return false;
        }
        InfoPushPropertyReportInfo infoPushPropertyReportInfo = infoPushMsg.getPushPropertyReportInfo();
        return infoPushPropertyReportInfo != null && infoPushPropertyReportInfo.getIsAlarm() != 0;
    }

    public static synchronized boolean playSound(Context context, InfoPushMsg infoPushMsg) {
        boolean played = false;
        if (isMustSound(infoPushMsg)) {
            String uid = infoPushMsg.getUserId();
            String familyId = infoPushMsg.getFamilyId();
            // 18:声音设置
            MessagePush messagePush = new MessagePushDao().getParentsMessagePushByType(uid, familyId, 18);
            // Level choice: no setting or isPush of 1 or less plays level 2; otherwise isPush
            // itself is passed, so 3 plays 3.
            SoundPlayer.getInstance(context).play((messagePush == null || messagePush.getIsPush() <= 1) ? 2 : messagePush.getIsPush());

            // 20:震动设置
            messagePush = new MessagePushDao().getParentsMessagePushByType(uid, familyId, 20);
            if ((messagePush != null && messagePush.getIsPush() == 0) || messagePush == null) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern waits 100 ms, then gives three 400 ms pulses separated by 100 ms
                // pauses; -1 plays it once without repeating.
                vibrator.vibrate(new long[]{100, 400, 100, 400, 100, 400}, -1);
            }
        } else {
            played = true;
        }
        return played;
    }
}

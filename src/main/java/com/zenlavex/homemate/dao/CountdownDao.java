/*
 * Keeps device countdown records in the "countdown" table. getContentValues and getSingleData
 * mirror each other column by column; the order field is stored in the column "command" and the
 * pulse fields in "pluseNum" and "pluseData". Inserts are keyed on countdownId and updates go
 * through replaceData. The select methods filter by uid plus deviceId or countdownId, and device
 * lists are sorted by createTime ascending.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Countdown;

import java.util.List;

/**
 * 倒计时在DB中的辅助类
 */
public class CountdownDao extends AbstractBaseDao<Countdown> {

	public CountdownDao() {
		tableName = "countdown";
	}


    @Override
    public ContentValues getContentValues(Countdown countdown) {

        // The base values already include uid; the put below writes the same key again from
        // countdown.getUid(), and ContentValues keeps the last value.
        ContentValues values = getBaseContentValues(countdown);
        values.put("countdownId", countdown.getCountdownId());
        values.put("uid", countdown.getUid());
        values.put("deviceId", countdown.getDeviceId());
        values.put("name", countdown.getName());
        // The order field is stored in the column command, and getSingleData reads it back from
        // there, so both names must change together.
        values.put("command", countdown.getOrder());
        values.put("value1", countdown.getValue1());
        values.put("value2", countdown.getValue2());
        values.put("value3", countdown.getValue3());
        values.put("value4", countdown.getValue4());
        values.put("isPause", countdown.getIsPause());
        values.put("time", countdown.getTime());
        values.put("startTime", countdown.getStartTime());
        values.put("freq", countdown.getFreq());
        // The columns are spelled pluseNum and pluseData, and getSingleData uses the same
        // spelling.
        values.put("pluseNum", countdown.getPluseNum());
        values.put("pluseData", countdown.getPluseData());
        return values;
    }

    @Override
    public Countdown getSingleData(Cursor cursor) {
        Countdown countdown = new Countdown();
        // setCommonEnd already sets uid; the read below sets it a second time from the same
        // column.
        setCommonEnd(cursor, countdown);
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String countdownId = cursor.getString(cursor.getColumnIndex("countdownId"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String order = cursor.getString(cursor.getColumnIndex("command"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int isPause = cursor.getInt(cursor.getColumnIndex("isPause"));
        int time = cursor.getInt(cursor.getColumnIndex("time"));
        int startTime = cursor.getInt(cursor.getColumnIndex("startTime"));
        int freq = cursor.getInt(cursor.getColumnIndex("freq"));
        int pulseNum = cursor.getInt(cursor.getColumnIndex("pluseNum"));
        String pulseData = cursor.getString(cursor.getColumnIndex("pluseData"));
        countdown.setCountdownId(countdownId);
        countdown.setUid(uid);
        countdown.setName(name);
        countdown.setDeviceId(deviceId);
        countdown.setOrder(order);
        countdown.setValue1(value1);
        countdown.setValue2(value2);
        countdown.setValue3(value3);
        countdown.setValue4(value4);
        countdown.setIsPause(isPause);
        countdown.setTime(time);
        countdown.setStartTime(startTime);
        countdown.setFreq(freq);
        countdown.setPluseNum(pulseNum);
        countdown.setPluseData(pulseData);
        return countdown;
    }

    public void insertData(Countdown countdown) {
        // A null countdown throws when its id is read for the where clause.
        super.insertData(countdown, String.format("%s=?", "countdownId"), new String[]{countdown.getCountdownId()});
    }


    public List<Countdown> selCountdownsByDevice(String uid, String deviceId) {
        // Returns rows in any pause state, oldest first; the condition has no delFlag term.
        return super.getListData(String.format("%s=? and %s=?  order by createTime asc",
                "uid", "deviceId"), new String[]{uid, deviceId});
    }

    /**
     * 按暂停状态查询设备的倒计时数据
     *
     * @param isPause 是否暂停
     * @return
     */
    public List<Countdown> selCountdownsByDevice(String uid, String deviceId, int isPause) {
        // isPause is bound as text, e.g. 1 becomes "1", and combined with uid and deviceId.
        return super.getListData(String.format("%s=? and %s=? and %s=? order by createTime asc",
                "uid", "deviceId", "isPause"), new String[]{uid, deviceId, isPause + ""});
    }


    public void updCountdown(Countdown countdown) {
        // Writes the whole record through replaceData rather than a keyed update.
        super.replaceData(countdown);
    }

    /**
     * 删除数据
     *
     * @param uid
     * @param countdownId
     */
    public void delCountdown(String uid, String countdownId) {
        // Both uid and countdownId must match, so another user's row with the same id is left
        // alone.
        super.deleteData(String.format("%s= ? and %s=? ", "uid", "countdownId"), new String[]{uid, countdownId});
    }

    public Countdown selCountdown(String countdownId) {
        // Looks up by id alone; the two-argument overload below also checks uid.
        return super.getData(String.format("%s=? ", "countdownId"), new String[]{countdownId});
    }

    public Countdown selCountdown(String uid, String countdownId) {
        return super.getData(String.format("%s=? and %s=? ", "uid", "countdownId"), new String[]{uid, countdownId});
    }

}

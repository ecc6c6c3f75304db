/*
 * Persists remote-control key bindings in the remoteBind table. Bindings are read by (deviceId,
 * keyNo, keyAction), by remoteBindId, or as the list of key numbers of a device. They are deleted
 * by remoteBindId or by bindedDeviceId. ConcatUtil.getSelectSql builds each where clause from the
 * listed column names, and the argument arrays bind values in that same column order. insertData
 * writes through replaceData.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.ConcatUtil;
import com.zenlavex.homemate.util.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class RemoteBindDao extends AbstractBaseDao<RemoteBind> {

	public RemoteBindDao() {
		super();
		tableName = "remoteBind";
	}

	/**
	 * Deletes the rows whose remoteBindId equals the given id.
	 */
	public void delRemoteBind(String remoteBindId) {
        super.delelte(ConcatUtil.getSelectSql("remoteBindId"), new String[]{remoteBindId});
    }

	/**
	 * Removes every binding that points at the given device through bindedDeviceId, logging the id
	 * first.
	 */
	public void delRemoteBindByBindDeviceId(String localDevicedId) {
		MyLogger.wlog().i("delete remoteBind where bindDeviceId = " + localDevicedId);
        super.delelte(ConcatUtil.getSelectSql("bindedDeviceId"), new String[]{localDevicedId});
    }

	/**
	 * 删除无效的遥控器按键
	 * @param needDelRemoteBindIds
	 */
	public void delRemoteBinds(List<String> needDelRemoteBindIds) {
		// A null or empty list is ignored. Each id is deleted by its own call, with no shared
		// transaction, so a failure partway leaves the earlier deletions in place.
		if (needDelRemoteBindIds != null && !needDelRemoteBindIds.isEmpty()) {
			for (String remoteBindId : needDelRemoteBindIds) {
				delRemoteBind(remoteBindId);
			}
		}
	}


	@Override
	public ContentValues getContentValues(RemoteBind remoteBind) {
		// freq, pluseNum and pluseData are written here and read back in getSingleData, so both
		// methods must change together when a column is added.
		ContentValues values = getBaseContentValues(remoteBind);
		values.put("familyId", remoteBind.getFamilyId());
		values.put("remoteBindId", remoteBind.getRemoteBindId());
		values.put("deviceId", remoteBind.getDeviceId());
		values.put("keyNo", remoteBind.getKeyNo());
		values.put("keyAction", remoteBind.getKeyAction());
		values.put("deviceIdType", remoteBind.getDeviceIdType());
		values.put("bindedDeviceId", remoteBind.getBindedDeviceId());
		values.put("command", remoteBind.getCommand());
		values.put("value1", remoteBind.getValue1());
		values.put("value2", remoteBind.getValue2());
		values.put("value3", remoteBind.getValue3());
		values.put("value4", remoteBind.getValue4());
		values.put("actionName", remoteBind.getActionName());
		values.put("freq",remoteBind.getFreq());
		values.put("pluseNum",remoteBind.getPluseNum());
		values.put("pluseData",remoteBind.getPluseData());
		return values;
	}

	@Override
	public RemoteBind getSingleData(Cursor cursor) {
		RemoteBind remoteBind = new RemoteBind();
		// The shared fields are filled first, then each binding column is read by name.
		setCommonEnd(cursor, remoteBind);

		String remoteBindId = cursor.getString(cursor.getColumnIndex("remoteBindId"));
		remoteBind.setRemoteBindId(remoteBindId);

		String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
		remoteBind.setFamilyId(familyId);

		String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
		remoteBind.setDeviceId(deviceId);
		
		int deviceIdType = cursor.getInt(cursor.getColumnIndex("deviceIdType"));
		remoteBind.setDeviceIdType(deviceIdType);

		int keyNo = cursor.getInt(cursor.getColumnIndex("keyNo"));
		remoteBind.setKeyNo(keyNo);

		String actionName = cursor.getString(cursor.getColumnIndex("actionName"));
		remoteBind.setActionName(actionName);

		int freq = cursor.getInt(cursor.getColumnIndex("freq"));
		remoteBind.setFreq(freq);

		int pluseNum = cursor.getInt(cursor.getColumnIndex("pluseNum"));
		remoteBind.setPluseNum(pluseNum);

		String pluseData = cursor.getString(cursor.getColumnIndex("pluseData"));
		remoteBind.setPluseData(pluseData);

		int keyAction = cursor.getInt(cursor.getColumnIndex("keyAction"));

		String bindedDeviceId = cursor.getString(cursor.getColumnIndex("bindedDeviceId"));

		int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
		int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
		int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
		int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
		String command = cursor.getString(cursor.getColumnIndex("command"));

		remoteBind.setValue1(value1);
		remoteBind.setValue2(value2);
		remoteBind.setValue3(value3);
		remoteBind.setValue4(value4);
		remoteBind.setCommand(command);
		remoteBind.setKeyAction(keyAction);
		remoteBind.setBindedDeviceId(bindedDeviceId);
		return remoteBind;
	}

	@Override
	public void insertData(RemoteBind remoteBind) {
		// Goes through replaceData rather than the base insertData, so the base class's replace
		// logic decides how an existing row is handled.
		super.replaceData(remoteBind);
	}

	public RemoteBind selRemoteBind(String deviceId, int keyNo, int keyAction) {
        // Several rows can match one device, key and action. Ordering by updateTime descending
        // puts the most recently updated binding first. keyNo and keyAction are turned into
        // strings to bind in column order.
        return getData(ConcatUtil.getSelectSql("deviceId", "keyNo", "keyAction") + " order by updateTime desc", new String[]{deviceId, keyNo + "", keyAction + ""});
	}

	/**
	 * @param remoteBindId
	 * @return
	 */
	public RemoteBind selRemoteBindByRemoteBindId(String remoteBindId) {
		return getData(ConcatUtil.getSelectSql("remoteBindId"), new String[]{remoteBindId});
	}

	public List<Integer> selRemoteBindKeyNos(String deviceId) {
		List<Integer> keyNos = new ArrayList<>();
		// An empty deviceId returns an empty list without querying.
		if (TextUtils.isEmpty(deviceId)) {
			return keyNos;
		}

		List<RemoteBind> remoteBinds = getListData(ConcatUtil.getSelectSql("deviceId"), new String[]{deviceId});
		if (!CollectionUtils.isEmpty(remoteBinds)) {
			// One keyNo is added per binding row, so a key with several bindings appears more than
			// once.
			for (RemoteBind remoteBind : remoteBinds) {
				keyNos.add(remoteBind.getKeyNo());
			}
		}
		return keyNos;
	}
}

/*
 * Keeps each user's per-room list of common scenes in roomcommonscene. Each row links userId,
 * roomId and sceneNo to a sceneSequence, plus the base fields. Scene details come from the scene
 * table, which selRoomCommonScene joins in and getSingleData reads back. Every batch write runs in
 * one sDB transaction under DBHelper.LOCK. updateRoomCommonScene inserts or reorders rows by list
 * position, updRoomCommonSceneSequence writes sequences already set on the scenes, and the deletes
 * are scoped to the current user. insertData is empty, so rows are added only by
 * updateRoomCommonScene.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomCommonSceneDao extends AbstractBaseDao<Scene> {
    public RoomCommonSceneDao() {
        super();
        tableName = "roomcommonscene";
    }

    /**
     * Changes only sceneSequence on the row matching userId, roomId and sceneNo. It uses the db
     * passed in, so the update joins the caller's transaction.
     */
    private void updateSingleSceneSequence( SQLiteDatabase db
            , Scene scene
            , String userId
            , String roomId) {
        MyLogger.kLog().d("sceneName:" + scene.getSceneName() + ",sequence:" + scene.getSceneSequence());
        String[] whereArgs = new String[]{userId, roomId, scene.getSceneNo()};

        ContentValues values = new ContentValues();
        values.put("sceneSequence", scene.getSceneSequence());
        int updCode = db.update(tableName, values, "userId  = ? and roomId = ? and sceneNo = ?", whereArgs);
        boolean updRst = updCode > -1;
        MyLogger.kLog().i("update RoomCommonSceneSequence " + updRst);
    }

    /**
     * 删除数据库中的公共场景
     * @param sceneNo
     */
    public void deleteRoomCommonScene(String sceneNo) {
        // An empty sceneNo is ignored. Otherwise the scene is removed from every room of the
        // current user.
        if(StringUtil.isEmpty(sceneNo)) return;
        String currentUserId = UserCache.getCurrentUserId(context);
        deleteData(String.format(" %s = ? and %s = ? "
                , "sceneNo", "userId")
                , new String[]{sceneNo, currentUserId});
    }
    /**
     * Removes each listed scene from one room for the current user. On SQLException the
     * transaction ends without being marked successful, so none of the batch's deletes are kept.
     */
    public void deleteRoomCommonScene(List<Scene> sceneList, String roomId) {
        if(sceneList == null || sceneList.isEmpty()) return;
        String currentUserId = UserCache.getCurrentUserId(context);
        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();
                int size = sceneList.size();
                for (int i = 0; i < size; i++) {
                    Scene scene = sceneList.get(i);
                    String sceneNo = scene.getSceneNo();
                    String sql = "delete from " + tableName + " where roomId = ? and sceneNo = ? and userId =?";
                    sDB.execSQL(sql, new String[]{roomId, sceneNo, currentUserId});
                    MyLogger.kLog().i("delete " + tableName + " sceneNo=" + sceneNo);
                }

                // Reached only when every delete ran, and this is what makes endTransaction
                // commit.
                sDB.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }
    }

    @Override
    public ContentValues getContentValues(Scene scene) {
        // Only the link columns and base fields are written; the scene details stay in the scene
        // table.
        ContentValues values = getBaseContentValues(scene);
        values.put("userId", scene.getUserId());
        values.put("roomId", scene.getRoomId());
        values.put("sceneNo", scene.getSceneNo());
        values.put("sceneSequence", scene.getSceneSequence());
        return values;
    }

    @Override
    public Scene getSingleData(Cursor cursor) {
        Scene result = new Scene();
        // The columns read below, such as uid, sceneName, onOffFlag and pic, come from the scene
        // table through the join in selRoomCommonScene.
        setAppCommonEnd(cursor, result);
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String sceneNo = cursor.getString(cursor.getColumnIndex("sceneNo"));
        String sceneName = cursor.getString(cursor.getColumnIndex("sceneName"));
        String roomId = cursor.getString(cursor.getColumnIndex("roomId"));
        int onOffFlag = cursor.getInt(cursor.getColumnIndex("onOffFlag"));
        int sceneId = cursor.getInt(cursor.getColumnIndex("sceneId"));
        int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
        int pic = cursor.getInt(cursor.getColumnIndex("pic"));
        int sceneSequence = cursor.getInt(cursor.getColumnIndex("sceneSequence"));
        // When onOffFlag is 0 or 1 and the name starts with either of the two four-character light
        // prefixes, substring(0, 4) keeps only the prefix. For example, one of those prefixes
        // followed by "2" is shown as the prefix alone.
        if (( onOffFlag == 1 || onOffFlag == 0)
                && (sceneName.indexOf("灯光全开") == 0 || sceneName.indexOf("灯光全关") == 0)) {
            sceneName = sceneName.substring(0, 4);
        }
        result.setUid(uid);
        result.setSceneNo(sceneNo);
        result.setSceneName(sceneName);
        result.setRoomId(roomId);
        result.setOnOffFlag(onOffFlag);
        result.setSceneId(sceneId);
        result.setGroupId(groupId);
        result.setPic(pic);
        result.setSceneSequence(sceneSequence);
        return result;
    }

    @Override
    public void insertData(Scene scene) {}

    /**
     * Returns an empty list without querying if either id is empty. Results are sorted by
     * sceneSequence ascending, with ties broken by newest createTime.
     */
    public List<Scene> selRoomCommonScene(String userId, String roomId) {
        List<Scene> result = new ArrayList<>();
        if (StringUtil.isEmpty(userId)
                || StringUtil.isEmpty(roomId))
            return result;
        // The inner join drops any link whose sceneNo has no row in the scene table.
        String sql ="select * from scene inner join roomcommonscene on scene.sceneNo = roomcommonscene.sceneNo" +
                " where roomcommonscene.userId = ? and roomcommonscene.roomId = ?" +
                " order by " + tableName + ".sceneSequence ASC, " + tableName + ".createTime DESC";
        MyLogger.wlog().i(sql);
        List<Scene> list = super.getListDataByOriginalSql(sql, new String[]{userId, roomId});
        result.addAll(list);
        return result;
    }

    /**
     * 更新公共场景表里的scenesequence字段
     * @sceneList 传入有顺序的公共场景list
     */
    public void updRoomCommonSceneSequence(List<Scene> sceneList, String userId, String roomId)
    {
        // A null or empty list returns before taking the lock.
        if(sceneList == null || sceneList.isEmpty()) return;
        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();
                for(Scene sceneTemp : sceneList) {
                    updateSingleSceneSequence(sDB, sceneTemp, userId, roomId);
                }
                // If any update throws, this line is skipped, so endTransaction rolls back every
                // sequence change in the batch.
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction is in the finally, so it runs even when an update throws.
                sDB.endTransaction();
            }
        }
    }

    /**
     * 更新公共场景表
     * @sceneList 传入新的公共场景list,然后进行更新
     * @roomId 房间id
     * @userId 用户ID
     */
    public void updateRoomCommonScene(List<Scene> sceneList, String userId, String roomId)
    {
        // Each kept scene's sequence is set to its index in the list. Scenes with delFlag 1 are
        // skipped but still use up an index: [A, B(delFlag 1), C] stores A as 0 and C as 2. The
        // Scene objects passed in are changed: sequence always, and roomId and userId when a row
        // is inserted.
        if(sceneList == null || sceneList.isEmpty()) return;

        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();
                int size = sceneList.size();
                for (int i = 0; i < size; i++) {
                    Scene scene = sceneList.get(i);
                    int delFlag = scene.getDelFlag();
                    String sceneNo = scene.getSceneNo();
                    Cursor cursor = sDB.rawQuery("select * from " + tableName +
                                    " where userId = ? and roomId = ? and sceneNo = ?",
                            new String[]{userId, roomId, sceneNo});
                    // Whether a row exists is read before the delFlag check, so the cursor is
                    // opened for deleted scenes as well.
                    boolean isExist = cursor.moveToFirst();
                    if (delFlag != 1) {
                        scene.setSceneSequence(i);
                        if (!isExist) {
                            scene.setRoomId(roomId);
                            scene.setUserId(userId);
                            sDB.insert(tableName, null, getContentValues(scene));
                        } else {
                            updateSingleSceneSequence(sDB, scene, userId, roomId);
                        }
                    }
                    // The cursor is closed on every iteration, including the delFlag 1 case where
                    // it was not used.
                    DBHelper.closeCursor(cursor);
                }
                // Only a loop that finishes marks the transaction successful; an exception makes
                // endTransaction discard the inserts and updates.
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sDB.endTransaction();
            }
        }

    }
}

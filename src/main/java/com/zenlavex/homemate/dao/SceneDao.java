/*
 * Stores and reads smart-home scenes in the "scene" table, per family. updateScenes merges a
 * server list in one locked transaction: it deletes rows flagged as deleted, updates rows that
 * exist, and inserts new ones. Rows that already exist keep their stored sceneSequence. New rows
 * take the next value from selMaxSequence once the user has sorted scenes, and -1 before that. The
 * read methods build where clauses with an ORDER BY attached and pass them to the base class's
 * getListData. getSingleData and getContentValues map between cursor columns and Scene fields.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.sharedPreferences.SceneSortCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneDao extends AbstractBaseDao<Scene> {

    public SceneDao() {
        tableName = "scene";
    }

    @Override
    public void insertData(Scene scene) {
        // Single inserts go through the base class's replaceData rather than a plain insert.
        super.replaceData(scene);
    }

    /**
     * 更新或添加情景列表
     *
     * @return 情景列表中最大的updateTime
     */
    public long updateScenes(List<Scene> scenes) {
        // Starts at 0, so an empty or null list, or a failed transaction, returns 0 instead of a
        // real timestamp.
        long lastUpdateTime = 0;
        if (scenes == null || scenes.isEmpty()) {
            return lastUpdateTime;
        }
        // The lock and the transaction make the whole batch of deletes, updates and inserts commit
        // together or not at all.
        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();
                int length = scenes.size();
                for (int i = 0; i < length; i++) {
                    Scene scene = scenes.get(i);
                    String familyId = scene.getFamilyId();
                    String sceneNo = scene.getSceneNo();
                    long updateTime = scene.getUpdateTime();
                    // Every scene in the list counts toward the returned maximum, including
                    // deleted ones. For example, times 100, 250 and 180 return 250.
                    lastUpdateTime = Math.max(lastUpdateTime, updateTime);
                    int delFlag = scene.getDelFlag();
                    Cursor cursor = sDB.rawQuery("select sceneSequence from scene where familyId = ? and sceneNo = ?",
                            new String[]{scene.getFamilyId(), sceneNo});
                    if (cursor.moveToFirst()) {
                        //情景已存在
                        int sceneSequence = cursor.getInt(0);
                        // The sequence read from the database overwrites the incoming one, so a
                        // server update never loses the local sort order.
                        scene.setSceneSequence(sceneSequence);
                        String[] whereArgs = new String[]{familyId, sceneNo};
                        // delFlag 1 removes an existing row. A deleted scene that is not already
                        // stored is skipped entirely.
                        if (delFlag == 1) {
                            sDB.execSQL("delete from " + tableName + " where familyId = ? and sceneNo = ?", whereArgs);
                        } else {
                            sDB.update(tableName, getContentValues(scene),
                                    "familyId=? and sceneNo=?", whereArgs);
                        }
                    } else {
                        //情景不存在
                        if (delFlag != 1) {
                            //情景未被删除
                            int onOffFlag = scene.getOnOffFlag();
                            // Before one of these is inserted, any other scene in the family with
                            // the same onOffFlag is deleted, so each family keeps at most one row
                            // for flag 0 and one for flag 1.
                            if (onOffFlag == 0 || onOffFlag == 1) {
                                //灯光全开全关情景，需要先清空再添加
                                sDB.execSQL("delete from " + tableName + " where familyId = ? and onOffFlag = ?",
                                        new String[]{scene.getFamilyId(), onOffFlag + ""});
                            }
                            //新添加的情景默认未排序
                            scene.setSceneSequence(-1);

                            //已经排过序
                            if (SceneSortCache.isSceneSorted()) {
                                // Java's synchronized is reentrant, so this call can take
                                // DBHelper.LOCK again while it is held here. For example, if the
                                // current maximum is 4, the new scene gets 5 and lands after every
                                // sorted scene.
                                int maxSequence = selMaxSequence(scene.getFamilyId());
                                scene.setSceneSequence(++maxSequence);
                                MyLogger.hlog().d("已经排过序，设置该情景sequence值为：" + scene.getSceneNo() + "-->" + scene.getSceneSequence());
                            }
                            sDB.insert(tableName, null, getContentValues(scene));
                        }
                    }
                    // Each cursor is closed inside the loop, so one is not left open per scene.
                    DBHelper.closeCursor(cursor);
                }
                // Reached only if no statement threw. Otherwise endTransaction rolls back every
                // change in the batch.
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // The return value is reset so callers don't record a sync time for data that was
                // rolled back.
                lastUpdateTime = 0;
            } finally {
                sDB.endTransaction();
            }
        }
        return lastUpdateTime;
    }

    /**
     * 删除情景
     */
    public void delScene(String sceneNo) {
        if (StringUtil.isEmpty(sceneNo)) {
            return;
        }
        MyLogger.wlog().i("delete scene where sceneNo = " + sceneNo);
        String where = String.format("%s=? ", "sceneNo");
        // Matches on sceneNo alone, with no familyId in the condition.
        deleteData(where, new String[]{sceneNo});
    }

    /**
     * 更新情景名称和图片
     */
    public void updScene(String sceneNo, String newName, int newPic) {
        synchronized (DBHelper.LOCK) {
            String[] whereArgs = {sceneNo};
            try {
                ContentValues values = new ContentValues();
                values.put("sceneName", newName);
                values.put("pic", newPic);
                // Only the name and pic columns change. sceneSequence, updateTime and the other
                // columns keep their stored values.
                sDB.update("scene", values, "sceneNo =? ", whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新情景排序
     */
    public void updSceneSequence(List<Scene> sceneList) {
        if (sceneList != null && !sceneList.isEmpty()) {
            updateListData(sceneList);
        }
    }

    /**
     * 查询所有情景
     */
    public Scene selScene(String sceneNo) {
        return super.getData("sceneNo = ?", new String[]{sceneNo});
    }

    public List<Scene> selAllScenes(String familyId) {
        // There is no delFlag filter. Rows come back ordered by onOffFlag ascending.
        String where = String.format("%s=? order by %s", "familyId", "onOffFlag");
        String[] whereArgs = {familyId};
        return getListData(where, whereArgs);
    }

    /**
     * 查询未删除的情景，isAll为false时只查询onOffFlag为2的情景，列表按sceneSequence升序排列。
     */
    public List<Scene> selScenes(String familyId, boolean isAll) {
        String where;
        String[] whereArgs;
        // isAll returns every non-deleted scene, grouped by onOffFlag and then by sequence.
        // Otherwise it returns only flag-2 scenes, ordered by sequence.
        if (isAll) {
            where = String.format(" %s = ? and %s = ? order by %s ASC , %s ASC ",
                    "familyId", "delFlag", "onOffFlag", "sceneSequence");
            whereArgs = new String[]{familyId, "0"};
        } else {
            where = String.format(" %s = ? and %s = ? and %s = ? order by %s ASC ",
                    "familyId", "onOffFlag", "delFlag",
                    "sceneSequence");
            whereArgs = new String[]{familyId, "2", "0"};
        }
        List<Scene> sceneList = getListData(where, whereArgs);
        return sceneList;
    }

    /**
     * 查询情景列表
     */
    public List<Scene> getScenesFragmentList(String familyId, boolean isAll, boolean sortedBySequence) {
        List<Scene> sceneList = new ArrayList<>();
        // An empty familyId returns an empty list without querying.
        if (StringUtil.isEmpty(familyId)) {
            return sceneList;
        }
        String where;
        String[] whereArgs;

        //不按sceneSequence排序
        if (!sortedBySequence) {
            // With onOffFlag descending, flag-2 scenes come before flags 1 and 0. Within a flag,
            // the oldest scene comes first.
            if (isAll) {
                // 按onOffFlag降序，其次按创建时间升序。
                where = String.format(" %s = ? and %s = ? order by %s DESC, %s ASC",
                        "familyId", "delFlag", "onOffFlag", "createTime");
                whereArgs = new String[]{familyId, "0"};
            } else {
                where = String.format(" %s = ? and %s = ? and %s = ? order by %s ASC",
                        "familyId", "onOffFlag", "delFlag", "createTime");
                whereArgs = new String[]{familyId, "2", "0"};
            }
        } else {
            // Unsorted scenes hold -1, so they come before every sorted scene. Ties on sequence
            // list the newest scene first.
            if (isAll) {
                where = String.format(" %s = ? and %s = ? order by %s ASC, %s DESC",
                        "familyId", "delFlag", "sceneSequence", "createTime");
                whereArgs = new String[]{familyId, "0"};
            } else {
                where = String.format(" %s = ? and %s = ? and %s = ? order by %s ASC,%s DESC",
                        "familyId", "onOffFlag", "delFlag",
                        "sceneSequence", "createTime");
                whereArgs = new String[]{familyId, "2", "0"};
            }
        }
        sceneList = getListData(where, whereArgs);
        return sceneList;
    }

    /**
     * 默认情景列表排序
     */
    public List<Scene> defaultSceneListSort(List<Scene> sceneList, boolean isSorted) {
        // When the list is not yet sorted, it is split stably: flag 0/1 scenes first, all others
        // after, each group in its original order. Null entries are dropped.
        if (sceneList != null && sceneList.size() > 0 && !isSorted) {
            //onOffFlag为0或1的情景在前，其他在后。
            List<Scene> deviceSceneList = new ArrayList<>(); //存放onOffFlag为0或1的情景集合（全开全关）。
            List<Scene> manualSceneList = new ArrayList<>(); //存放onOffFlag为其他值的情景集合。
            for (Scene scene : sceneList) {
                if (scene != null) {
                    if (scene.getOnOffFlag() == 1 || scene.getOnOffFlag() == 0) {
                        deviceSceneList.add(scene);
                    } else {
                        manualSceneList.add(scene);
                    }
                }
            }
            //先清空再赋值
            sceneList = new ArrayList<>();
            // The result is a new list, so the caller's list is not changed. For example, [2a, 0,
            // 2b, 1] becomes [0, 1, 2a, 2b].
            if (deviceSceneList.size() > 0) {
                //全开全关排在前面
                sceneList.addAll(deviceSceneList);
            }
            if (manualSceneList.size() > 0) {
                //其他排在后面
                sceneList.addAll(manualSceneList);
            }
        }
        // If the guard fails, the same list reference comes back untouched.
        return sceneList;
    }

    /**
     * 获取已排序情景的最大排序值
     *
     * @param familyId 家庭ID
     * @return 最大排序值
     */
    public int selMaxSequence(String familyId) {
        int maxSequence = 0;
        if (StringUtil.isEmpty(familyId)) {
            return maxSequence;
        }
        // The maximum covers every scene in the family, including unsorted ones at -1.
        String sql = String.format("select max(%s) as max from %s where %s = ? ",
                "sceneSequence", tableName, "familyId");
        String selectionArgs[] = {familyId};
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = sDB.rawQuery(sql, selectionArgs);
                // If the query throws, the method falls back to 0, so the next scene would get
                // sequence 1.
                if (cursor.moveToFirst()) {
                    maxSequence = cursor.getInt(0);//最大排序值
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return maxSequence;
    }

    /**
     * 获取情景的单个数据
     */
    @Override
    public Scene getSingleData(Cursor cursor) {
        Scene scene = new Scene();
        // The shared base columns are filled first, then the scene-specific ones.
        setCommonEnd(cursor, scene);
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String sceneNo = cursor.getString(cursor.getColumnIndex("sceneNo"));
        String roomNo = cursor.getString(cursor.getColumnIndex("roomId"));
        int onOffFlag = cursor.getInt(cursor.getColumnIndex("onOffFlag"));
        int sceneImageIndex = cursor.getInt(cursor.getColumnIndex("pic"));
        int sceneId = cursor.getInt(cursor.getColumnIndex("sceneId"));
        int sceneSequence = cursor.getInt(cursor.getColumnIndex("sceneSequence"));
        int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
        String sceneName = cursor.getString(cursor.getColumnIndex("sceneName"));

        scene.setFamilyId(familyId);
        scene.setUid(uid);
        scene.setSceneNo(sceneNo);
        scene.setRoomId(roomNo);
        scene.setOnOffFlag(onOffFlag);
        scene.setPic(sceneImageIndex);
        scene.setSceneId(sceneId);
        scene.setSceneSequence(sceneSequence);
        scene.setGroupId(groupId);

        if (onOffFlag == 0 || onOffFlag == 1) {
            //灯光全开/全关情景只保留名称前4个字
            if (sceneName.indexOf("灯光全开") == 0 || sceneName.indexOf("灯光全关") == 0) {
                // Names that start with one of these two prefixes are cut to the first four
                // characters. For example, "灯光全开-客厅" becomes "灯光全开". This line assumes sceneName
                // is non-null for flags 0 and 1.
                sceneName = sceneName.substring(0, 4);
            }
        }
        scene.setSceneName(sceneName);
        return scene;
    }

    /**
     * 获取情景的ContentValues
     */
    @Override
    public ContentValues getContentValues(Scene scene) {
        ContentValues values = getBaseContentValues(scene);
        values.put("familyId", scene.getFamilyId());
        values.put("userId", scene.getUserId());
        values.put("sceneNo", scene.getSceneNo());
        values.put("sceneName", scene.getSceneName());
        values.put("roomId", scene.getRoomId());
        values.put("onOffFlag", scene.getOnOffFlag());
        values.put("sceneId", scene.getSceneId());
        values.put("groupId", scene.getGroupId());
        values.put("pic", scene.getPic());
        // sceneSequence is written as it is, so the -1 set for unsorted scenes is stored too.
        values.put("sceneSequence", scene.getSceneSequence());
        return values;
    }
}

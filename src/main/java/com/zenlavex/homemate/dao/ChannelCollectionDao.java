/*
 * Stores a user's favourite TV channels per device in the "channelCollection" table and turns them
 * into channel details from the Kookong SDK. Rows are written through getContentValues and
 * insertData and read back with getSingleData. selChannelCollection and selChannelInfo return only
 * rows whose delFlag is 0. Instances come from a public constructor, not a shared instance.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.model.db.bean.ChannelInfo;
import com.zenlavex.homemate.bo.ChannelCollection;

import java.util.ArrayList;
import java.util.List;

public class ChannelCollectionDao extends AbstractBaseDao<ChannelCollection> {

    public ChannelCollectionDao() {
        tableName = "channelCollection";
    }

    @Override
    public ContentValues getContentValues(ChannelCollection channelCollection) {
        // Starts from the common columns; channelId and isHd are stored as ints and countryId as a
        // string, matching the cursor reads below.
        ContentValues values = getBaseContentValues(channelCollection);
        values.put("channelCollectionId", channelCollection.getChannelCollectionId());
        values.put("deviceId", channelCollection.getDeviceId());
        values.put("channelId", channelCollection.getChannelId());
        values.put("isHd", channelCollection.getIsHd());
        values.put("countryId", channelCollection.getCountryId());
        return values;
    }

    @Override
    public ChannelCollection getSingleData(Cursor cursor) {
        ChannelCollection channelCollection = new ChannelCollection();
        setCommonEnd(cursor, channelCollection);
        String channelCollectionId = cursor.getString(cursor.getColumnIndex("channelCollectionId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        int channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
        int isHd = cursor.getInt(cursor.getColumnIndex("isHd"));
        String countryId = cursor.getString(cursor.getColumnIndex("countryId"));
        channelCollection.setChannelId(channelId);
        channelCollection.setChannelCollectionId(channelCollectionId);
        channelCollection.setCountryId(countryId);
        channelCollection.setDeviceId(deviceId);
        channelCollection.setIsHd(isHd);
        return channelCollection;
    }

    public ChannelCollection selChannelCollection(String userId,String deviceId,int channelId){
        // channelId is bound as text, e.g. 12 becomes "12", and delFlag is fixed at "0" so
        // soft-deleted favourites are left out.
        String condition=String.format("%s=? and %s=? and %s=? and %s=?", "uid","deviceId", "channelId","delFlag");
        return super.getData(condition,new String[]{userId,deviceId,channelId+"","0"});
    }

    public List<ChannelInfo> selChannelInfo(String userId, String deviceId){
        List<ChannelInfo> cInfos=new ArrayList<>();
        // The order by clause sits at the end of the condition, so the newest favourite comes
        // first; the three placeholders take userId, deviceId and "0".
        String condition=String.format("%s=? and %s=? and %s=? order by createTime desc", "uid","deviceId", "delFlag");
        List<ChannelCollection> lineups=super.getListData(condition,new String[]{userId,deviceId, "0"});
        ChannelInfo info;
        for (ChannelCollection curLineup : lineups) {
            // Each stored favourite is looked up in the SDK by channel id, country and HD flag; a
            // null result drops that entry, so the list can be shorter than the rows found.
            ChannelInfo channelInfo = KookongSDK.getChannelInfo(curLineup.getChannelId(), curLineup.getCountryId(), curLineup.getIsHd());
            if (channelInfo != null) {
                // A new ChannelInfo is filled: the ids come from the stored row, and the name,
                // logos and pulse come from the SDK result; isHd is narrowed to short to fit the
                // field.
                info = new ChannelInfo();
                info.channelId = curLineup.getChannelId();
                info.isHd = (short) curLineup.getIsHd();
                info.countryId = curLineup.getCountryId();
                info.name = channelInfo.name;
                info.logo = channelInfo.logo;
                info.llogo = channelInfo.llogo;
                info.pulse = channelInfo.pulse;
                cInfos.add(info);
            }
        }
        return cInfos;
    }

    public void delChannelCollection(String channelCollectionId) {
        // Deletes by collection id alone, with no uid or delFlag in the condition.
        super.deleteData(String.format("%s=?",
                        "channelCollectionId"),
                new String[]{channelCollectionId});
    }

    public void insertData(ChannelCollection channelCollection) {
        // The collection id forms the where clause passed to the inherited insert along with the
        // record.
        super.insertData(channelCollection,
                String.format("%s=? ", "channelCollectionId"),
                new String[]{channelCollection.getChannelCollectionId()});
    }

}

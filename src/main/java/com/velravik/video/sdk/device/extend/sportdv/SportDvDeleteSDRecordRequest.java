/*
 * Builds the "SdDelFile" command. Its body is a list with one entry per file name given, kept in
 * the caller's order and holding only that name.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary: 删除SD卡录像文件
 */

public class SportDvDeleteSDRecordRequest extends DeviceExtendJsonRequest {
    private int page;
    private int page_size;
    private List<DelRecordInfo> body;



    public SportDvDeleteSDRecordRequest(int requestId, List<String>deleteRecordList){
        this.request_id = requestId;
        this.cmd = "SdDelFile";

        // A null list is rejected at once with a NullPointerException. An empty list is accepted
        // and gives an empty body.
        if (deleteRecordList == null) throw new NullPointerException("Delete record list is null");
        // This local hides the field of the same name. The field is set only after the loop has
        // filled the list.
        List<DelRecordInfo> body = new ArrayList<>();
        for (String deleteRecord:deleteRecordList){
            DelRecordInfo delInfo = new DelRecordInfo();
            delInfo.name = deleteRecord;
            body.add(delInfo);

        }
        this.body = body;


    }

    class DelRecordInfo{
        String name;
    }



}

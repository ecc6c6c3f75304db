/*
 * Gives a base URL and a list of RecordInfo entries. Each entry has a file name, a size and a
 * FileType looked up from its numeric type.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.FileType;

import java.util.List;

public class SportDvGetSDRecordListResult extends DeviceExtendJsonResult {

    public class RecordInfo {
        String name;
        int type;
        int size;

        public String getFileName() {
            return name;
        }

        public FileType getFileType() {
            return FileType.getFileType(type);
        }

        public int getFileSize() {
            return size;
        }
    }

    private String url;
    private List<RecordInfo> body;
    private int count;


    /**
     * Returns the stored list itself, which is null until something fills it.
     */
    public List<RecordInfo> getRecordList() {
        return body;
    }

    public String getBaseUrl() {
        return url;
    }
}

package com.ra.elinker.vo;

import java.util.List;

/** The alarms of the user's cell: which device raised one, and when. */
public class RsRecord extends BaseModel {
    private List<Record> data;

    public List<Record> getData() {
        return data;
    }

    public static class Record {
        private String DEVICENAME;
        private String CREDATE;

        public String getDEVICENAME() {
            return DEVICENAME;
        }

        public String getCREDATE() {
            return CREDATE;
        }
    }
}

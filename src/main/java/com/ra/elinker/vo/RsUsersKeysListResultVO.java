package com.ra.elinker.vo;

import java.util.List;

/** The doors the user holds keys for. */
public class RsUsersKeysListResultVO extends BaseModel {
    private List<UsersKeys> data;

    public List<UsersKeys> getData() {
        return data;
    }

    public static class UsersKeys {
        private String LOCKNAME;
        private String LOCKMAC;
        private String LOCKTYPE;
        private String GAP;

        public String getLOCKNAME() {
            return LOCKNAME;
        }

        public String getLOCKMAC() {
            return LOCKMAC;
        }

        public String getLOCKTYPE() {
            return LOCKTYPE;
        }

        public String getGAP() {
            return GAP;
        }
    }
}

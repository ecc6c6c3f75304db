package com.ra.elinker.vo;

import java.util.List;

/** The sign-in answer: the user (map) and the houses the user is registered in (data). */
public class RsSUserVO extends BaseModel {
    private UserMap map;
    private List<RsHousing.Housing> data;

    public UserMap getMap() {
        return map;
    }

    public List<RsHousing.Housing> getData() {
        return data;
    }

    public static class UserMap {
        private String RID;
        private String MOBILE;
        private String USERNAME;
        private String REALNAME;
        private String SEX;
        private String BIRTHDATE;
        private String EDUCATION;
        private String JOB;
        private String SIGNATURE;
        private String HEADIMGURL;
        private String SERVICEPHONE;
        private String PTNADDUP;
        private String LOGINTOKEN;
        private String OPENID;

        public String getRID() {
            return RID;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public String getREALNAME() {
            return REALNAME;
        }

        public String getSEX() {
            return SEX;
        }

        public String getBIRTHDATE() {
            return BIRTHDATE;
        }

        public String getEDUCATION() {
            return EDUCATION;
        }

        public String getJOB() {
            return JOB;
        }

        public String getSIGNATURE() {
            return SIGNATURE;
        }

        public String getHEADIMGURL() {
            return HEADIMGURL;
        }

        public String getSERVICEPHONE() {
            return SERVICEPHONE;
        }

        public String getPTNADDUP() {
            return PTNADDUP;
        }

        public String getLOGINTOKEN() {
            return LOGINTOKEN;
        }

        public String getOPENID() {
            return OPENID;
        }
    }
}

/*
 * Parses a JSON payload into a list of DataBean records, each grouping one MasterBean entry with
 * two lists of related entries. Neighborhood.objectFromData reads the whole payload, and DataBean
 * and MasterBean each offer their own objectFromData for parsing a single object. Detail and
 * LikeDetail are filled only as parts of a DataBean. Gson binds every field by its exact name, so
 * the upper-case field names have to match the payload keys. Because Neighborhood extends
 * BaseModel, any fields declared there are read from the same top-level object.
 */
package com.ra.elinker.model;

import com.google.gson.Gson;
import com.ra.elinker.vo.BaseModel;

import java.util.List;

public class Neighborhood extends BaseModel {

    /**
     * Filled from the top-level data array, and null when that key is missing.
     */
    private List<DataBean> data;

    /**
     * Creates a fresh Gson on every call. A null input returns null, and malformed JSON throws a
     * JsonSyntaxException.
     */
    public static Neighborhood objectFromData(String str) {

        return new Gson().fromJson(str, Neighborhood.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record: master holds the main entry, while detail and likeDetail hold the related Detail
     * and LikeDetail entries. Any of the three is null when its key is absent, so a caller cannot
     * count on getting an empty list.
     */
    public static class DataBean {

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        private MasterBean master;
        private List<Detail> detail;
        private List<LikeDetail> likeDetail;

        public MasterBean getMaster() {
            return master;
        }

        public void setMaster(MasterBean master) {
            this.master = master;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }

        public List<LikeDetail> getLikeDetail() {
            return likeDetail;
        }

        public void setLikeDetail(List<LikeDetail> likeDetail) {
            this.likeDetail = likeDetail;
        }

        /**
         * An entry carrying content text, its author, and a second user pair in TOREPLYUSERID and
         * TOREPLYUSERNAME. The int fields read 0 when their keys are missing, so a 0 does not tell
         * an absent value apart from a real zero.
         */
        public static class Detail {

            private String ADDDATE;
            private String CONTENTINFO;
            private String FRIENDDATASID;
            private int ID;
            private int TAG;
            private int USERID;
            private String USERNAME;
            private int TOREPLYUSERID;
            private String TOREPLYUSERNAME;

            public String getADDDATE() {
                return ADDDATE;
            }

            public void setADDDATE(String ADDDATE) {
                this.ADDDATE = ADDDATE;
            }

            public int getTOREPLYUSERID() {
                return TOREPLYUSERID;
            }

            public void setTOREPLYUSERID(int TOREPLYUSERID) {
                this.TOREPLYUSERID = TOREPLYUSERID;
            }

            public int getUSERID() {
                return USERID;
            }

            public void setUSERID(int USERID) {
                this.USERID = USERID;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getTAG() {
                return TAG;
            }

            public void setTAG(int TAG) {
                this.TAG = TAG;
            }

            public String getCONTENTINFO() {
                return CONTENTINFO;
            }

            public void setCONTENTINFO(String CONTENTINFO) {
                this.CONTENTINFO = CONTENTINFO;
            }

            public String getTOREPLYUSERNAME() {
                return TOREPLYUSERNAME;
            }

            public void setTOREPLYUSERNAME(String TOREPLYUSERNAME) {
                this.TOREPLYUSERNAME = TOREPLYUSERNAME;
            }

            public String getFRIENDDATASID() {
                return FRIENDDATASID;
            }

            public void setFRIENDDATASID(String FRIENDDATASID) {
                this.FRIENDDATASID = FRIENDDATASID;
            }
        }

        /**
         * Same shape as Detail without the content and second-user fields: it keeps only the date,
         * the author, an ID and FRIENDDATASID.
         */
        public static class LikeDetail {

            private String ADDDATE;
            private String FRIENDDATASID;
            private int ID;
            private int USERID;
            private String USERNAME;

            public String getADDDATE() {
                return ADDDATE;
            }

            public void setADDDATE(String ADDDATE) {
                this.ADDDATE = ADDDATE;
            }

            public int getUSERID() {
                return USERID;
            }

            public void setUSERID(int USERID) {
                this.USERID = USERID;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getFRIENDDATASID() {
                return FRIENDDATASID;
            }

            public void setFRIENDDATASID(String FRIENDDATASID) {
                this.FRIENDDATASID = FRIENDDATASID;
            }

        }

        /**
         * The main entry of a DataBean. Its ID is a String, while the ID fields of Detail and
         * LikeDetail are int.
         */
        public static class MasterBean {

            public static MasterBean objectFromData(String str) {

                return new Gson().fromJson(str, MasterBean.class);
            }

            private String ADDDATE;
            private String CONTENTINFO;
            private String HEADIMGURL;
            private String ID;
            /**
             * LIKECOUNT and OPERAUTH are ints, so each reads 0 when its key is absent.
             */
            private int LIKECOUNT;
            private int OPERAUTH;
            private String RESPATH;

            /**
             * Accessor for STATAUS, a field declared further down. Gson looks for the JSON key
             * STATAUS spelled exactly as written.
             */
            public int getSTATAUS() {
                return STATAUS;
            }

            public void setSTATAUS(int STATAUS) {
                this.STATAUS = STATAUS;
            }

            private int STATAUS;
            private int TYPE;
            private int USERID;
            private String USERNAME;

            /**
             * Gson builds MasterBean through its implicit no-arg constructor, so this initialiser
             * runs, and AGREE stays an empty string rather than null when the payload has no AGREE
             * key.
             */
            private String AGREE="";


            public String getAGREE() {
                return AGREE;
            }

            public void setAGREE(String AGREE) {
                this.AGREE = AGREE;
            }

            public String getADDDATE() {
                return ADDDATE;
            }

            public void setADDDATE(String ADDDATE) {
                this.ADDDATE = ADDDATE;
            }

            public String getCONTENTINFO() {
                return CONTENTINFO;
            }

            public void setCONTENTINFO(String CONTENTINFO) {
                this.CONTENTINFO = CONTENTINFO;
            }

            public String getHEADIMGURL() {
                return HEADIMGURL;
            }

            public void setHEADIMGURL(String HEADIMGURL) {
                this.HEADIMGURL = HEADIMGURL;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public int getLIKECOUNT() {
                return LIKECOUNT;
            }

            public void setLIKECOUNT(int LIKECOUNT) {
                this.LIKECOUNT = LIKECOUNT;
            }

            public int getOPERAUTH() {
                return OPERAUTH;
            }

            public void setOPERAUTH(int OPERAUTH) {
                this.OPERAUTH = OPERAUTH;
            }

            public String getRESPATH() {
                return RESPATH;
            }

            public void setRESPATH(String RESPATH) {
                this.RESPATH = RESPATH;
            }

            public int getTYPE() {
                return TYPE;
            }

            public void setTYPE(int TYPE) {
                this.TYPE = TYPE;
            }

            /**
             * These accessors are named USERSID but read and write the USERID field. Since Gson
             * binds by field name, the JSON key is still USERID, the same key that Detail and
             * LikeDetail expose through getUSERID.
             */
            public int getUSERSID() {
                return USERID;
            }

            public void setUSERSID(int USERSID) {
                this.USERID = USERSID;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }
        }
    }
}

package com.ra.elinker.vo;

/** The update server's answer for one main board type: the newest version and where to get it. */
public class ApkUpdataVo {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mainblocktype;
        private int updateFlag;
        private int version;
        private String downLoadUrl;

        public int getMainblocktype() {
            return mainblocktype;
        }

        public int getUpdateFlag() {
            return updateFlag;
        }

        public int getVersion() {
            return version;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }
    }
}

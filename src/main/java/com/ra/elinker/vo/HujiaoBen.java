package com.ra.elinker.vo;

import java.util.List;

/**
 * The residents of the unit in their call order (appcity/findCallOrderStrSort).
 */
public class HujiaoBen extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;
        private String realname;
        private String userType;
        private String mobile;
        private String callOrderStr;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCallOrderStr() {
            return callOrderStr;
        }

        public void setCallOrderStr(String callOrderStr) {
            this.callOrderStr = callOrderStr;
        }
    }
}

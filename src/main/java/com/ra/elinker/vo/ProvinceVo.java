package com.ra.elinker.vo;

import java.util.List;

/**
 * The provinces (appcity/province).
 */
public class ProvinceVo extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int pid;
        private String provincial;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getProvincial() {
            return provincial;
        }

        public void setProvincial(String provincial) {
            this.provincial = provincial;
        }
    }
}

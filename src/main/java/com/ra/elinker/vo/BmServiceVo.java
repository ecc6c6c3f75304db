package com.ra.elinker.vo;

import java.util.List;

/**
 * The community's life services of a kind (appcity/getRashLifeService).
 */
public class BmServiceVo extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String service_name;
        private String service_title;
        private String service_icon;
        private String service_url;

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_title() {
            return service_title;
        }

        public void setService_title(String service_title) {
            this.service_title = service_title;
        }

        public String getService_icon() {
            return service_icon;
        }

        public void setService_icon(String service_icon) {
            this.service_icon = service_icon;
        }

        public String getService_url() {
            return service_url;
        }

        public void setService_url(String service_url) {
            this.service_url = service_url;
        }
    }
}

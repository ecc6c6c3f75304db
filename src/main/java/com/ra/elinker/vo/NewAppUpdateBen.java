package com.ra.elinker.vo;

import java.util.List;

/** The community cloud's answer to the version check: the packages, newest first. */
public class NewAppUpdateBen {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int package_version_number;
        private String package_url;

        public int getPackage_version_number() {
            return package_version_number;
        }

        public String getPackage_url() {
            return package_url;
        }
    }
}

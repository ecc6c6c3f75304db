package com.ra.elinker.vo;

import java.util.List;

/**
 * The shop's store categories of a community (classify/getClassifyByCommunity).
 */
public class Divide_Bean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int classify_id;
        private String classify_name;
        private String classify_pic;

        public int getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(int classify_id) {
            this.classify_id = classify_id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public String getClassify_pic() {
            return classify_pic;
        }

        public void setClassify_pic(String classify_pic) {
            this.classify_pic = classify_pic;
        }
    }
}

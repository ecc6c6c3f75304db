package com.ra.elinker.vo;

import java.util.List;

/** The ads of one position (the welcome screen's, the main screen's pop-up). */
public class ReAdVO extends BaseModel {
    private List<Ad> data;

    public List<Ad> getData() {
        return data;
    }

    public static class Ad {
        private String PICURL;
        private String LINKURL;

        public String getPICURL() {
            return PICURL;
        }

        public String getLINKURL() {
            return LINKURL;
        }
    }
}

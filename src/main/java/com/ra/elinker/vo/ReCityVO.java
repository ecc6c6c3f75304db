package com.ra.elinker.vo;

import java.util.List;

/**
 * The cities (appcity/getCity.do).
 */
public class ReCityVO extends BaseModel {
    private List<CityVO> data;

    public List<CityVO> getData() {
        return data;
    }

    public void setData(List<CityVO> data) {
        this.data = data;
    }

    public static class CityVO {
        private String CITY;

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }
    }
}

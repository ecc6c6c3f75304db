/*
 * Maps country abbreviations to two constants.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 国家缩写enum
 */
public enum Country{
    CHINA("CN"), USA("EN");

    private String country;

    Country(String country) {
        this.country = country;
    }

    public String getAbbr() {
        return this.country;
    }

    /**
     * CN gives CHINA; EN or US gives USA, and so does every other input, null included, so this
     * never returns null. getAbbr on USA returns EN, never US.
     */
    public static Country getCountry(String country){
        if(CHINA.country.equals(country))
            return CHINA;
        if(USA.country.equals(country) || "US".equals(country))
            return USA;
        return USA;
    }
}

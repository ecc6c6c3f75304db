/*
 * Lists snapshot image sizes, each tagged with an integer code and a width*height label;
 * getShotImageResolution turns a code back into its size.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum  ShotImageResolution {

    SIZE_1024_768(1,"1024*768"),SIZE_1280_800(2,"1280*800"),SIZE_1280_1024(3,"1280*1024"),
    SIZE_1366_768(4,"1366*768"),SIZE_1440_900(5,"1440*900"),SIZE_1600_900(6,"1600*900"),
    SIZE_1680_1050(7,"1680*1050"),SIZE_1920_1200(8,"1920*1200"),SIZE_2560_1600(9,"2560*1600");
    /**
     * Codes follow the order of declaration, so SIZE_1024_768 is 1 and SIZE_2560_1600 is 9.
     */
    int resolution;
    String description;

    ShotImageResolution(int resolution,String description) {
        this.resolution = resolution;
        this.description = description;
    }

    public int getResolution() {
        return resolution;
    }

    public String getDescription(){
        return description;
    }

    /**
     * Tests each constant in declaration order. Codes are unique, so the first match is the only
     * one: 5 skips four constants and returns SIZE_1440_900.
     */
    public static ShotImageResolution getShotImageResolution(int resolution){
        if(SIZE_1024_768.resolution == resolution)
            return SIZE_1024_768;
        if(SIZE_1280_800.resolution == resolution)
            return SIZE_1280_800;
        if(SIZE_1280_1024.resolution == resolution)
            return SIZE_1280_1024;
        if(SIZE_1366_768.resolution == resolution)
            return SIZE_1366_768;
        if(SIZE_1440_900.resolution == resolution)
            return SIZE_1440_900;
        if(SIZE_1600_900.resolution == resolution)
            return SIZE_1600_900;
        if(SIZE_1680_1050.resolution == resolution)
            return SIZE_1680_1050;
        if(SIZE_1920_1200.resolution == resolution)
            return SIZE_1920_1200;
        if(SIZE_2560_1600.resolution == resolution)
            return SIZE_2560_1600;
        // Codes such as 0 or 10 match nothing and return null, so the caller must check the result
        // before reading its description.
        return null;
    }

}

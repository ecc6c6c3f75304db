/*
 * Maps the query direction to codes 1 (FORWARD) and 2 (BACKWARD), and turns a code back into its
 * constant.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

public enum QueryType {
    FORWARD(1),BACKWARD(2);
    private int type;

    QueryType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }


    public static QueryType getQueryType(int type){
        if(FORWARD.type == type)
            return FORWARD;
        if(BACKWARD.type == type)
            return BACKWARD;
        // Any other code, 0 included, throws IllegalArgumentException rather than returning null.
        throw new IllegalArgumentException("not support type value");
    }
}

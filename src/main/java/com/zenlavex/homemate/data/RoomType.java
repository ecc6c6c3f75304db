/*
 * Int codes for room kinds: -1 for a default room, then 0 to 15 in steps of one with no gaps or
 * repeats, so each can be its own switch case label; values from 0 up can index an array of 16
 * entries, while -1 needs its own check before such use.
 */
package com.zenlavex.homemate.data;

public class RoomType {

    /**
     * 默认房间
     */
    public static final int DEFAULT_ROOM = -1;
    /**
     * 客厅
     */
    public static final int DRAWING_ROOM = 0;
    /**
     * 卧室(一)
     */
    public static final int BEDROOM_ONE = 1;
    /**
     * 卧室(二)
     */
    public static final int BEDROOM_TWO = 2;
    public static final int DINING_ROOM = 3;
    public static final int KITCHEN = 4;
    public static final int TOLIET = 5;
    public static final int STUDY = 6;
    public static final int CHILD = 7;
    public static final int BALCONY = 8;
    public static final int CORRIDOR = 9;
    public static final int GARDEN = 10;
    public static final int CLOAKROOM = 11;
    public static final int LAUNDRY = 12;
    public static final int GARAGE = 13;
    public static final int OTHER = 14;
    public static final int ALL = 15;
}

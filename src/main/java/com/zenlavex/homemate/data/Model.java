/*
 * String model codes, compared by exact, case-sensitive text. Several names also exist in ModelID
 * (CO, S20, XiaoE, METHANAAOKL, CLH002) but hold different values there, so Model.CO is 'SC10W'
 * while ModelID.CO is a hex id; whichever class is imported decides which form a comparison
 * expects.
 */
package com.zenlavex.homemate.data;

public class Model {

    /**
     * 万能遥控盒2代
     */
    public static final String ALLONE2 = "CT10";

    public static final String COCO = "E10";
    /**
     * 小欧
     */
    public static final String XiaoE = "FD-12GKW";

    /**
     * 人体检测器 ，15d，SD100，SC20
     */
    public static final String IRD = "IRD";
    /**
     * Wifi开关，IPC
     */
    public static final String HUB = "Hub";

    /**
     * Hub1，星光二代
     */
    public static final String HUB_UMBER = "HUB1";
    /**
     * VIHOME
     */
    public static final String VIHOME = "VIH";

    /**
     * VICENTER300
     */
    public static final String VICENTER300_UMBER = "VIH1";

    /**
     * vihome 插座
     */
    public static final String HD_SOCKET = "SOC003";

    /**
     * 插座
     */
    public static final String YD_SOCKET = "SOC002";

    public static final String QYY_SOCKET = "SOC004";

    public static final String LIANGBA = "SW50";

    /**
     * 还有其他Mode WFG-01、WFG-02
     */
    public static final String RF = "RFG";
    public static final String CO = "SC10W";
    public static final String S20 = "SOC001";
    public static final String YD_S20 = "WFG-1";
    public static final String S31 = "S31";
    public static final String YD_S31 = "WFU-3";
    public static final String METHANAAOKL = "SH10W";
    /**
     * 温室宝
     */
    public static final String MAIRUN = "MR150";

    /**
     * 温控器
     */
    public static final String CLH002 = "CLH002";

    public static final String KEPLER = "KEP";

    public static final String INDREN = "IND";

    /**
     * 'SOC' is the common start of HD_SOCKET, YD_SOCKET, QYY_SOCKET and S20 ('SOC001' to
     * 'SOC004'), so a startsWith test with it matches all four, while equals matches only the bare
     * 'SOC'.
     */
    public static final String SOC = "SOC";

    public static final String ACG = "ACG";

    /**
     * cmr
     */
    public static final String CMR = "CMR";

    public static final String CUE = "CUE";

    public static final String CLH = "CLH";

}

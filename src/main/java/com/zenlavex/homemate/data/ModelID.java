/*
 * String constants for device model ids, so comparisons share one spelling. Most values are hex
 * ids, and a few are readable codes such as 'VIH004', 'Hub002' or 'SC10'. Matching is by exact,
 * case-sensitive text: MODEL_IR_REPEATER_OLD carries trailing spaces that are part of its value,
 * so trimming an id before comparing would stop it matching. Some names share one value (CLH002
 * and CLH01, MODEL_RGBW and MODEL_SKY_RGBW, MODEL_SMART_LOCK_BALING4 and
 * MODEL_SMART_LOCK_BALING_OEM, CO and ZENLAVEX_CO, METHANAAOKL and ZENLAVEX_FORMALIN), and several
 * names also appear in Model with different values.
 */
package com.zenlavex.homemate.data;

/**
 * modelID ，用于判断该设备是哪一类型的设备
 *
 */
public class ModelID {

    /**
     * 温控器CLH002
     */
    public static final String CLH002 = "5e9ccae98b1b47f6935072d8c6e36be3";
    /**
     * 温控器CLH03
     */
    public static final String CLH003 = "6c1f4ae70bfa495c902204ab7b6dab0d";
    /**
     * 温控器CLH01
     */
    public static final String CLH01 = "5e9ccae98b1b47f6935072d8c6e36be3";

    /**
     * CLH001 holds a value of its own, while CLH01 above repeats CLH002's value, so a check
     * against CLH01 also accepts CLH002 ids and never CLH001 ones.
     */
    public static final String CLH001 = "68bb3f1a74284e2189227bc0259d3363";
    public static final String CLH_BANGHE = "de55d589998440e98e86088b10a7f282";

    public static final String LE_CHAO = "a9241f3104c1422b82c7ad2cbd5d6fe0";

    /**
     * Hub common
     */
    public static final String HUB_COMMON = "VIH004";

    public static final String LIANRONG = "91523b91a32a4a8b902bb1bf2ee7d821";
    /**
     * WIFI Cutain
     */
    public static final String WIFI_CURTAIN = "7bf71c67d8494a78977d659043284a52";

    /**
     * WIFI Cutain
     */
    public static final String WIFI_CURTAIN_AOKE = "cbf2ad4b5fd24f568ecabec7f07b0531";

    /**
     * 窗帘
     */
    public static final String WIFI_CURTAIN_ROLL = "5f92953cb8414fc59de51d269443d0a9";

    /**
     * 窗帘
     */
    public static final String WIFI_CURTAIN_RUIXIANG = "41654594ee0a44838e94c1818d3f564b";

    /**
     * 窗帘
     */
    public static final String WIFI_CURTAIN_RUIXIANG_ROLL = "5ada958e51094db480eb2fa52964cdd0";

    /**
     * 后台设备类型
     */
    public static final String MODEL_WIFI_AC = "81dc0561b6dc496781b6cf69971a96c8";

    /**
     * 开关
     */
    public static final String MODEL_S30 = "62f1da0474434509923b2dc947a0f14c";

    /**
     * Hex id; Model.VICENTER300_UMBER is the readable 'VIH1' and HUB_COMMON above is 'VIH004', so
     * none of these three texts equals another even though two share the 'VIH' start.
     */
    public static final String VICENTER300 = "e507adfd602d403cb42a916ac079e33c";

    public static final String VICENTER300_ICENTER = "4cc2098e7c2a471eb47daa191c973fa1";

    public static final String WATER_PURIFICATION_Q7 = "fd3da8115bc3465aa6282e1f3f220b1c";

    public static final String WATER_PURIFICATION_P3 = "847d7a23c3234e978e57e446d7bf917d";

    public static final String HOPE_BACKGROUND_MUSIC = "6103cb9215e34ed5a19d224ec13ab9cb";
    public static final String CRACLE_CAMERA = "SC20-PT";
    public static final String CRACLE_CAMERA_TEST = "SC20Test";

    public static final String MINI_HUB = "430da7aaf95b496c934d8721d8cea8c9";

    /**
     * Readable code that sits beside the hex MINI_HUB above; the two texts never compare equal, so
     * an equals check against one does not match a value in the other form.
     */
    public static final String MINIHUB_COMMON = "Hub002";

    /**
     * coco
     **/
    public static final String COCO_E10 = "7f831d28984a456698dce9372964caf3";

    /**
     * Same id as ZENLAVEX_CO; METHANAAOKL is likewise the same as ZENLAVEX_FORMALIN.
     */
    public static final String CO = "33abb25852a6470d81143696b4ed9294";

    public static final String METHANAAOKL = "740ea51b9b014df68850f61843f8818b";
    public static final String ZHONGXING_SUIYITIE = "51725b7bcba945c8a595b325127461e9";
    public static final String LEISHI_SUIYITIE = "ff79f9de706240269103bb6314eb2e7e";
    public static final String YUSHUN = "94895bb583964b2780460a35d18a8768";
    public static final String S20 = "56d124ba95474fc98aafdb830e933789";
    public static final String S25 = "f8b11bed724647e98bd07a66dca6d5b6";
    public static final String JIYUE_SUIYITIE = "3c4e4fc81ed442efaf69353effcdfc5f";
    public static final String SOCKET_US_MEASURE = "b0032863607d4dac80809d39ce36261e";
    public static final String SH40 = "d4c7d528472e46edb694289300fa6fbb";

    /**
     * xiaoou id
     */
    public static final String XiaoE = "8ba8a22d4abd48c69fb4266ae1dcf146";

    /**
     * 'SC10' is a prefix of Model.CO ('SC10W'), so startsWith with this value would also match
     * that model, while equals would not.
     */
    public static final String XIAOOU = "SC10";

    public static final String XIAOOU_NEUTRAL = "SN10";
    /**
     * 照明
     */
    public static final String MODEL_RGBW = "e1b7b3a1a82b4beda41481a3943d941d";
    /**
     * Same text as MODEL_RGBW above, so both names accept one id and cannot both be case labels in
     * one switch.
     */
    public static final String MODEL_SKY_RGBW = "e1b7b3a1a82b4beda41481a3943d941d";
    public static final String MODEL_SKY_SINGLE_LIGHT = "cdf36cb86b964b47855f0c188d79dbdf";

    // 电灯
    public static final String MODEL_SKY_SINGLE_LIGHT1 = "1f7c51362dee4578bca9bd53d64a06fd";
    public static final String MODEL_SKY_SINGLE_LIGHT2 = "a9259fc37aad447ea6633a23f07bec7b";
    public static final String MODEL_SKY_SINGLE_LIGHT3 = "68c8441256624539bb71c10e0b8a0402";

    // 智能门锁
    public static final String MODEL_SMART_LOCK_BALING = "9f1b8a92e78d49b4ab8742a30b04e2c3";
    public static final String MODEL_SMART_LOCK_BALING1 = "87f2c4c4623149b6a96cdbed54445596";
    public static final String MODEL_SMART_LOCK_BALING2 = "447f09f2bcf04b5d8d5696c56ae5dc95";
    public static final String MODEL_SMART_LOCK_BALING3 = "cf31218e11c547179c9c9ade6a492799";
    /**
     * Same text as MODEL_SMART_LOCK_BALING_OEM below, so a check against either name accepts the
     * same id, and the two cannot both be case labels in one switch.
     */
    public static final String MODEL_SMART_LOCK_BALING4 = "6e2f218bd0684a75886b2f9b543186b0";
    public static final String MODEL_SMART_LOCK_BALING5 = "444d25f1e5824f0e949339e2bb8b9da0";
    // 智能门锁加工新增的ModelId
    public static final String MODEL_SMART_LOCK_BALING_OEM = "6e2f218bd0684a75886b2f9b543186b0";
    // 门锁
    public static final String MODEL_SMART_LOCK_HUITAILONG = "9fbf0f1fc370403aae30886c2fcc6cf1";
    public static final String MODEL_SMART_LOCK_HUITAILONG1 = "569a0cf195154c4f8282ef931265d33c";
    public static final String MODEL_SMART_LOCK_HUITAILONG2 = "120cbaca18a54675ab501a696d469805";
    // 门锁
    public static final String MODEL_SMART_LOCK_YOUDI = "0fe4432faf864c32b2e371badf038805";

    public static final String RF_RUB = "32bede904a0f4b7a90f3d034e26fefb3";
    // 旧红外遥控器
    public static final String MODEL_IR_REPEATER_OLD = "Infrared        ";
    // 红外
    public static final String MODEL_IR_REPEATER_NEW = "b2bec459ed3641d5949880d7d6905832";

    public static final String MODEL_ZENLAVEX_COCO = "2a9131f335684966a86c54ca784520d7";
    /**
     * Being equal compile-time constants, ZENLAVEX_CO and CO (and ZENLAVEX_FORMALIN with
     * METHANAAOKL) cannot appear as two case labels of one switch; each switch must use only one
     * name of each pair.
     */
    public static final String ZENLAVEX_CO = "33abb25852a6470d81143696b4ed9294"; //co
    public static final String ZENLAVEX_FORMALIN = "740ea51b9b014df68850f61843f8818b"; //formalin

    // 定时开关S31
    public static final String MODEL_S31 = "e08553a4ac694effbee945307655d9dc";

    // 红外产品id
    public static final String MODEL_IR_REPEATER_NO_COMPANY = "83697ad4ba0c4bb385247b9ae84718a7";
    /**
     * 红外产品id
     */
    public static final String MODEL_IR_REPEATER_BODUN = "728fe393e8a84a459f71f2a81c1359fa";

    public static final String MODEL_IR_REPEATER_ADDYMAN = "30f79ee7d61b44c5996e1ce3b032a854";

    public static final String HEIMAN_HS1EB = "987b1869e4944218aa0034750d4ac585";
    /**
     * 温湿度传感器HS1HT
     */
    public static final String HEIMAN_HS1HT = "b467083cfc864f5e826459e5d8ea6079";
    /**
     * 水浸传感器HS1WL
     */
    public static final String HEIMAN_HS1WL = "2f077707a13f4120846e0775df7e2efe";
    /**
     * 天气传感器HS1CG
     */
    public static final String HEIMAN_HS1CG = "d0e857bfd54f4a12816295db3945a421";
    /**
     * 烟雾传感器HS1SA
     */
    public static final String HEIMAN_HS1SA = "b5db59bfd81e4f1f95dc57fdbba17931";
    /**
     * 空气传感器HS1CA
     */
    public static final String HEIMAN_HS1CA = "1ccaa94c49a84abaa9e38687913947ba";

    /**
     * The eight light ids from here down are all distinct, so each matches exactly one of the
     * models named in the trailing comments.
     */
    public static final String MODEL_TUOBANG_COLOR_TEMPERATURE = "8bfb12adf2384c56b3d666d681d7091f"; //色温灯

    public static final String MODEL_TUOBANG_INTEGRATION_COLOR_TEMPERATURE = "85d0b6cd5cbc45cfb315ac9795a8f666"; //一体化色温灯

    public static final String MODEL_TUOBANG_INTEGRATION_DIMMING = "19fde4d22caf4c6f9ca4b85123695a28"; //一体化调光灯

    public static final String MODEL_TUOBANG_INTEGRATION_COLOR_TEMPERATURE_EPS = "3f13b0229b684c7bb30a265c9b4d54be"; //一体化色温EPS

    public static final String MODEL_TUOBANG_INTEGRATION_DIMMING_EPS = "cdec734fd8694ea8875876ddcc3b3f0f"; //一体化调光EPS

    public static final String MODEL_TUOBANG_COLOR_TEMPERATURE_EPS = "8c49c8abbef348b195de4cfd2f0c0a1d"; //色温 EPS

    public static final String MODEL_TUOBANG_DIMMING = "96537c9bdd57433c8659109b65981f77"; //调光

    public static final String MODEL_TUOBANG_DIMMING_EPS = "21a3ec6de9b54fa59a4ff834d882a130"; //调光EPS

    /**
     * 空调伴侣
     */
    public static final String AC_VRV = "bf571aa9578d4e2d8519096ecd24085e";


    /**
     * Values separate from S20 and MODEL_S31, so a check against either base constant alone does
     * not accept these ids.
     */
    public static final String S20_YIDONG = "9cddfe4851ee47348e6e2df06fb9e945";
    public static final String S31_YIDONG = "46e8c4e5595546268d2d7fed853bf085";

    /**
     * Differs from Model.ALLONE2, which is the readable 'CT10'; the names differ only in case and
     * live in different classes, so the qualifier decides which form is compared.
     */
    public static final String Allone2 = "ffd65d82eae248a8a8bc08a2cb688a2b";

    /**
     * webcam
     */
    public static final String P2P_CAMERA = "bcec7653260b4e98b0e653e0a79d83db";
}

/*
 * String constants for an infrared remote-control web service: a base address, one full
 * configuration URL, and PHP endpoint names for brand, model, key-list and infrared-code lookups.
 */
package com.sylarex.openSystemSdk.data;

/**
 * The endpoint names are relative paths listed alongside BASE_URL, whereas GET_CLOUD_CODE_CONFIG
 * is already an absolute address and stands on its own.
 */
public class API {
    //正式配置
    public static final String BASE_URL = "https://ir.irvendor.example/iot/";
    //获取云码配置
    public static final String GET_CLOUD_CODE_CONFIG = "https://www.irvendor.example/thinker/cloudcode/app_setting_v2.php";
    //获取品牌列表----根据品类连接获取品牌列表（根据定位城市），其中isHot=1可获取热门品牌
    public static final String GET_BRAND_LIST_BY_LOCATION_URL = "getbrandlist_city.php";
    //获取品牌列表----根据品类连接获取品牌列表
    public static final String GET_BRAND_LIST_URL = "getbrandlist.php";
    //获取模糊型号列表获取模糊查询列表----根据品类、品牌编码获取型号列表
    public static final String GET_MODEL_LIST_URL = "getmodellist.php";
    //获取校验码----大多数机型的通用接口（获取指定编码匹配情况的键位列表和红外编码）
    public static final String MATCH_URL = "getrid.php";
    //获取键位列表----只获取到键位列表
    public static final String GET_KEY_LIST_URL = "getkeylist.php";
    //获取键位及红外数据----获取到键位列表及红外数据
    public static final String GET_KEY_LIST_AND_IR_DATA_URL = "getkeylistandevent.php";
    //获取指定按键码编码----根据品类、品牌、编码获取电视指定按键的红外编码
    public static final String GET_TV_IR_DATA_URL = "tvkeyevent.php";
    //获取指定按键码编码----核心接口
    public static final String GET_AC_IR_DATA_URL = "keyevent.php";
}

package com.velravik.video.sdk.platform.response;

/**
 * Field names match the server's JSON keys, so renaming any of them breaks parsing.
 */
public class AppVerCheckResponse{
    //下载包名字
    public String soft_ver;
    //下载包版本
    public int soft_verid;
    //下载包更新的内容
    public String update_log;
    //下载地址
    public String downurl;
    //下载包md5
    public String file_md5;
    //更新时间
    public String update_time;
}

package com.ra.elinker.vo;


/**
 * The answer to a head-picture upload: rid (BaseModel's) names the stored picture.
 */
public class MemberInfoModel extends BaseModel {
}

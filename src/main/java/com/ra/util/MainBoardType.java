/*
 * Lists the four gateway main-board types; the enum carries no fields or behaviour.
 */
package com.ra.util;

/***
 * 网关主板类型*
 **/
public enum MainBoardType {

    XZY,
    ZY,
    ZXZL,
    APP;
}

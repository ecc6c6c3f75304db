/*
 * Three ultraviolet states: on, off and paused.
 */
package com.gl;

/** 紫外线状态枚举类型 */
public enum UvStateType {
    ON,
    OFF,
    PAUSE,
}

package com.gl;

/**
 * 学习结果
 * Only the values that the SDK names are listed; the native library passes them by ordinal.
 */
public enum StudyState {

    SUCCESS,

    TIMEOUT,

    FAILED,

    CANCEL
}

package com.gl;

/**
 * Passed between the handles and the native library only; the SDK names none of its values, so
 * none are listed here.
 */
public enum SingleTimerActionType {
}

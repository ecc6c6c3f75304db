package com.gl;

/**
 * Callbacks the native library makes; the SDK's SlaveControlHandleImp implements them.
 */
public abstract class SlaveControlObserver {
}

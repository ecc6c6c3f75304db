package com.gl;

/**
 * Callbacks the native library makes for GuideHandle; the SDK registers its own subclass and
 * handles none of them, so none are declared.
 */
public abstract class GuideHandleObserver {
}

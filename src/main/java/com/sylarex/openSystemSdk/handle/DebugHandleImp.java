package com.sylarex.openSystemSdk.handle;

import com.gl.DebugHandleObserver;

/**
 * Observer registered with its default library behaviour, with no app-side handling.
 */
public class DebugHandleImp extends DebugHandleObserver {
}

package com.sylarex.openSystemSdk.handle;

import com.gl.AirConHandleObserver;

/**
 * Observer registered with its default library behaviour, with no app-side handling.
 */
public class AirConHandleImp extends AirConHandleObserver {
}

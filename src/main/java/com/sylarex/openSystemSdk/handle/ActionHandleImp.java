package com.sylarex.openSystemSdk.handle;

import com.gl.ActionHandleObserver;

/**
 * Observer registered with its default library behaviour, with no app-side handling.
 */
public class ActionHandleImp extends ActionHandleObserver {
}

package com.sylarex.openSystemSdk.handle;

import com.gl.ConditionHandleObserver;

/**
 * Observer registered with its default library behaviour, with no app-side handling.
 */
public class ConditionHandleImp extends ConditionHandleObserver {
}

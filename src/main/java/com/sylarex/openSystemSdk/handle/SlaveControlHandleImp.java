/*
 * Subclasses the slave-control observer without overriding anything, so only inherited behaviour
 * applies.
 */
package com.sylarex.openSystemSdk.handle;

import com.gl.SlaveControlObserver;

public class SlaveControlHandleImp extends SlaveControlObserver {
}

package com.sylarex.openSystemSdk.handle;

import android.content.Context;

import com.gl.CenterHandleObserver;

/**
 * Observer registered with its default library behaviour, with no app-side handling.
 */
public class CenterHandleImp extends CenterHandleObserver {

    private Context context;

    CenterHandleImp(Context context) {
        this.context = context;
    }
}

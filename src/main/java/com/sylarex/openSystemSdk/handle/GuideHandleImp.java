package com.sylarex.openSystemSdk.handle;

import android.content.Context;

import com.gl.GuideHandleObserver;

/**
 * Observer registered with its default library behaviour, with no app-side handling.
 */
public class GuideHandleImp extends GuideHandleObserver {

    private Context context;

    GuideHandleImp(Context context) {
        this.context = context;
    }
}

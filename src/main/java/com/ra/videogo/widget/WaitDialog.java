package com.ra.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A dialog with only a spinning wheel, shown while the camera account signs out. */
public class WaitDialog extends Dialog {
    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}

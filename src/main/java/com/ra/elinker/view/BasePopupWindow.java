package com.ra.elinker.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A pop-up over a given view: subclasses find their views and set their listeners, in that order.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private final View contentView;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.contentView = contentView;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        initViews();
        initEvents();
    }

    public abstract void initViews();

    public abstract void initEvents();

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }
}

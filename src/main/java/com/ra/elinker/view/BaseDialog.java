package com.ra.elinker.view;

import android.app.Dialog;
import android.os.Bundle;

/** A dialog that builds its views in initView and fills them in initData; position is the list row it is about. */
public abstract class BaseDialog extends Dialog {
    protected int position;

    public BaseDialog(android.content.Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected abstract void initView();

    protected abstract void initData();
}

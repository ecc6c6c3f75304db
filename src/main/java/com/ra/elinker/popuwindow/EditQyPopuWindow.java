package com.ra.elinker.popuwindow;

import android.app.Activity;
import android.view.View;

/** Changes an area's name and picture: AddSelectName filled with the area's values, answering with its rid. */
public class EditQyPopuWindow extends AddSelectName {
    private final String rid;
    private OnNameImageListener2 listener2;

    public interface OnNameImageListener2 {
        void getNameImage2(String rid, String name, int path);
    }

    public EditQyPopuWindow(Activity context, View parent, String rid, String nameVal, int imgIndex) {
        super(context, parent);
        this.rid = rid;
        etName.setText(nameVal);
        if (imgIndex >= 0 && imgIndex < SelectPopuWindow.quyuPaths.length) {
            this.imgIndex = imgIndex;
            ivImage.setImageResource(SelectPopuWindow.quyuPaths[imgIndex]);
        }
    }

    public void setNameImageListener2(OnNameImageListener2 listener2) {
        this.listener2 = listener2;
    }

    @Override
    protected void confirm(String name, int index) {
        if (listener2 != null) {
            listener2.getNameImage2(rid, name, index);
        }
    }
}

package com.ra.elinker.popuwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ra.elinker.R;

/**
 * Asks for an area's name and picture (one of SelectPopuWindow's area pictures); confirming hands
 * the name and the picture's index to the listener.
 */
public class AddSelectName extends PopupWindow implements View.OnClickListener {
    protected final Activity context;
    protected final EditText etName;
    protected final ImageView ivImage;
    protected int imgIndex;
    private OnNameImageListener listener;

    public interface OnNameImageListener {
        void getNameImage(String name, int path);
    }

    public AddSelectName(Activity context, View parent) {
        this.context = context;
        View view = View.inflate(context, R.layout.add_select_name, null);
        etName = (EditText) view.findViewById(R.id.name);
        ivImage = (ImageView) view.findViewById(R.id.image);
        ivImage.setImageResource(SelectPopuWindow.quyuPaths[0]);
        ivImage.setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setNameImageListener(OnNameImageListener listener) {
        this.listener = listener;
    }

    /** The name and picture index were confirmed. */
    protected void confirm(String name, int index) {
        if (listener != null) {
            listener.getNameImage(name, index);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image) {
            new SelectPopuWindow(context, v, 1).setOnImageListener(new SelectPopuWindow.OnImageListener() {
                @Override
                public void getNameImage(int position, int image) {
                    imgIndex = position;
                    ivImage.setImageResource(image);
                }
            });
        } else if (id == R.id.sure) {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            confirm(name, imgIndex);
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }
}

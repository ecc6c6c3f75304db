package com.ra.elinker.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ra.elinker.R;

/**
 * Asks to confirm deleting a list row (index tells what it is: 2 an address, 5 a linkage rule,
 * 7 an indoor unit); on confirm the listener gets the row's position.
 */
public class CommonHintDialog extends BaseDialog implements View.OnClickListener {
    private final int index;
    private onCheckedChanged listener;

    public CommonHintDialog(Context context, int themeResId, int index) {
        super(context, themeResId);
        this.index = index;
    }

    public interface onCheckedChanged {
        void getChoiceData(int position);
    }

    public void setOnCheckedChanged(onCheckedChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_editordel_layout);
        TextView title = findViewById(R.id.title);
        title.setText(index == 2 ? "确定删除该地址吗？" : index == 5 ? "确定删除该联动吗？"
                : index == 7 ? "确定删除该室内机吗？" : "确定删除吗？");
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure && listener != null) {
            listener.getChoiceData(position);
        }
        dismiss();
    }
}

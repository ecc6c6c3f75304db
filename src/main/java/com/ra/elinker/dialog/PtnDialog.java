package com.ra.elinker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ra.elinker.R;

/** Tells the user about points earned; its button calls the listener. */
public class PtnDialog extends Dialog {
    private String tipText;
    private OnSignListener listener;

    public interface OnSignListener {
        void onClick();
    }

    public PtnDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_editordel_layout);
        ((TextView) findViewById(R.id.title)).setText(tipText);
        findViewById(R.id.cancel).setVisibility(View.GONE);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        TextView title = findViewById(R.id.title);
        if (title != null) {
            title.setText(tipText);
        }
    }

    public void setOnSignListener(OnSignListener listener) {
        this.listener = listener;
    }
}

package com.ra.elinker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch that tells its listener each time the user turns it.
 */
public class SwitchButton extends Switch {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOn(boolean on) {
        setChecked(on);
    }

    public boolean isOn() {
        return isChecked();
    }

    public void setOnSwitchStateChangeListener(final OnSwitchStateChangeListener listener) {
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                listener.onSwitchStateChange(isChecked);
            }
        });
    }
}

/*
 * Lets the user pick one of three device modes (work, health, baby), each shown by a highlighted
 * button and an image. The choice is sent as an arm level through CoFormalinApi. The starting mode
 * comes from the "model" intent extra, which uses the same codes that onClick sends: 1 work, 2
 * health, 3 baby. A pre-draw listener records the image view's measured size so that image loads
 * in onClick can be sized to it. On a click the highlight and the image change at once, and the
 * request result does not change the screen.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenlavex.homemate.api.CoFormalinApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.app.App;
import com.ra.elinker.R;

import java.io.Serializable;

public class FormalinModelActivity extends Activity implements View.OnClickListener {

    private Device homemateDevice;
    private String uid;
    private String deviceId;
    /**
     * height and width hold the latest measured size of imageView and are written on every
     * pre-draw pass.
     */
    private int height;
    private int width;
    private CoFormalinApi api;
    private int model;
    Button health_button;
    Button work_button;
    Button baby_button;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalin_model);
        Serializable serializable = getIntent().getSerializableExtra("device");
        if (serializable != null && serializable instanceof Device) {
            homemateDevice = (Device) serializable;
            // "model" is read only when a Device extra is present; otherwise it stays 0.
            model = getIntent().getIntExtra("model", 0);
        }
        if (homemateDevice != null) {
            uid = homemateDevice.getUid();
            deviceId = homemateDevice.getDeviceId();
        }
        health_button = (Button) findViewById(R.id.health_button);
        work_button = (Button) findViewById(R.id.work_button);
        baby_button = (Button) findViewById(R.id.baby_button);
        imageView = (ImageView) findViewById(R.id.formalin_image);
        findViewById(R.id.btn_back).setOnClickListener(this);
        health_button.setOnClickListener(this);
        work_button.setOnClickListener(this);
        baby_button.setOnClickListener(this);
        // Health is highlighted before the model is applied. With model 0, or any value other than
        // 1 to 3, the health button stays active and no image is loaded here.
        health_button.setActivated(true);
        health_button.setTextColor(Color.parseColor("#ffffff"));
        // The listener stays registered and returns true, so it refreshes width and height before
        // every draw and never cancels a frame.
        ViewTreeObserver vto = imageView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //当页面加载完成后，获取imageView的宽度和高度
                height = imageView.getMeasuredHeight();
                width = imageView.getMeasuredWidth();
                return true;
            }
        });

        api = new CoFormalinApi();
        // Each branch makes one button active with white text and resets the other two to #f37f4c.
        // These loads have no override because the view has not been measured yet during onCreate.
        if (model == 1) {
            work_button.setActivated(true);
            work_button.setTextColor(Color.parseColor("#ffffff"));
            baby_button.setActivated(false);
            baby_button.setTextColor(Color.parseColor("#f37f4c"));
            health_button.setActivated(false);
            health_button.setTextColor(Color.parseColor("#f37f4c"));
            Glide.with(FormalinModelActivity.this).load(R.drawable.work_model).into(imageView);
        } else if (model == 2) {
            health_button.setActivated(true);
            health_button.setTextColor(Color.parseColor("#ffffff"));
            work_button.setActivated(false);
            work_button.setTextColor(Color.parseColor("#f37f4c"));
            baby_button.setActivated(false);
            baby_button.setTextColor(Color.parseColor("#f37f4c"));
            Glide.with(FormalinModelActivity.this).load(R.drawable.health_model).into(imageView);
        } else if (model == 3) {
            baby_button.setActivated(true);
            baby_button.setTextColor(Color.parseColor("#ffffff"));
            work_button.setActivated(false);
            work_button.setTextColor(Color.parseColor("#f37f4c"));
            health_button.setActivated(false);
            health_button.setTextColor(Color.parseColor("#f37f4c"));
            Glide.with(FormalinModelActivity.this).load(R.drawable.baby_model).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // Each mode case follows the same pattern: load the mode's image at the recorded size, set
        // the three button states, then call setArmLevel with the mode code and App.userName.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.health_button:
                Glide.with(FormalinModelActivity.this).load(R.drawable.health_model).override(width, height).into(imageView);
                health_button.setActivated(true);
                health_button.setTextColor(Color.parseColor("#ffffff"));
                work_button.setActivated(false);
                work_button.setTextColor(Color.parseColor("#f37f4c"));
                baby_button.setActivated(false);
                baby_button.setTextColor(Color.parseColor("#f37f4c"));
                // Health sends arm level 2, the same value as the model extra that opens this
                // screen in health mode.
                api.setArmLevel(App.userName, uid, deviceId, 2, 0, new BaseResultListener.DataListener() {
                    @Override
                    public void onResultReturn(BaseEvent baseEvent, Object o) {
                        if (baseEvent.isSuccess()) {

                        }

                    }
                });
                break;
            case R.id.work_button:
                Glide.with(FormalinModelActivity.this).load(R.drawable.work_model).override(width, height).into(imageView);
                work_button.setActivated(true);
                work_button.setTextColor(Color.parseColor("#ffffff"));
                baby_button.setActivated(false);
                baby_button.setTextColor(Color.parseColor("#f37f4c"));
                health_button.setActivated(false);
                health_button.setTextColor(Color.parseColor("#f37f4c"));
                // Work sends arm level 1, matching model 1.
                api.setArmLevel(App.userName, uid, deviceId, 1, 0, new BaseResultListener.DataListener() {
                    @Override
                    public void onResultReturn(BaseEvent baseEvent, Object o) {
                        if (baseEvent.isSuccess()) {

                        }
                    }
                });
                break;
            case R.id.baby_button:
                baby_button.setActivated(true);
                baby_button.setTextColor(Color.parseColor("#ffffff"));
                work_button.setActivated(false);
                work_button.setTextColor(Color.parseColor("#f37f4c"));
                health_button.setActivated(false);
                health_button.setTextColor(Color.parseColor("#f37f4c"));
                Glide.with(FormalinModelActivity.this).load(R.drawable.baby_model).override(width, height).into(imageView);
                // Baby sends arm level 3. Here the buttons are updated before the image load, and
                // that order does not change the outcome.
                api.setArmLevel(App.userName, uid, deviceId, 3, 0, new BaseResultListener.DataListener() {
                    @Override
                    public void onResultReturn(BaseEvent baseEvent, Object o) {
                        if (baseEvent.isSuccess()) {

                        }

                    }
                });
                break;
        }
    }
}

/*
 * Shows a grid of TV remote keys for step-by-step infrared learning and marks each key view
 * against stored data. The stored data is the static keyModelDetails map that
 * StepStudyTestActivity reaches as BaseIRActivity.keyModelDetails. It is keyed by the decimal
 * string of a key code, and initKeys reruns on every onResume so entries added while
 * StepStudyTestActivity was in front are picked up on return. A tap puts the key code and a
 * display name into inherited fields and calls the inherited work(). An UPDATE_STATE broadcast
 * ends the wait and opens StepStudyTestActivity for the key it names.
 */
package com.ra.elinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ra.elinker.model.KeyModelDetail;

public class StepStudyTVActivity extends BaseIRActivity {
    /**
     * Action the receiver listens for; a sender must use this exact string and put the key code
     * and name as string extras named mKey and mKeyName.
     */
    public static String UPDATE_STATE = "UPDATE_MAIN_STEPSTUDYTVACTIVITY_STATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_study_tv);
        // typeIndex is an inherited field; this screen sets it to 1 before its views and receiver
        // are set up.
        typeIndex = 1;
        initViews();

        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StepStudyTVActivity.UPDATE_STATE);
        registerReceiver(receiver, filter);

        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again each time the user comes back from
        // StepStudyTestActivity, whose type 2 reply puts a new entry into the shared map, so the
        // key views are checked against current data.
        initKeys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the receiver from opening a test screen after this one is gone; the
        // inherited cancelTimer is also called here, as in the receiver.
        unregisterReceiver(receiver);
        cancelTimer();

        // On teardown, sends a broadcast with action smart.control and type 12, the same action
        // StepStudyTestActivity and SwitchActivity use with other type values.
        Intent i = new Intent("smart.control");
        i.putExtra("type", 12);
        sendBroadcast(i);
    }

    private void initViews() {
        // The top verify button is reused as the save button: its label is replaced and its clicks
        // reach onClick's top_bt_verfiy case.
        Button save = (Button) findViewById(R.id.top_bt_verfiy);
        TextView titleName = (TextView) findViewById(R.id.top_tv_name);

        save.setOnClickListener(this);
        save.setText(getString(R.string.sz_title_save));
        titleName.setText(getString(R.string.str_step_study_tv));

        // The back arrow only finishes the screen and does not call save.
        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDatas() {

    }

    /**
     * For each key view, looks up the stored detail by the decimal string of its code, e.g. 8203
     * becomes "8203", and passes the view and that lookup result to the inherited setKeyIsUse. The
     * local int mKey shadows the inherited field that onClick writes, so this method leaves that
     * field as it was. The code used for each view here must match the one in its onClick case, or
     * a view would show one key's state while learning another.
     */
    private void initKeys() {
        //power
        TextView text = (TextView) findViewById(R.id.text_fragment_step_study_tv_power);
        text.setOnClickListener(this);
        int mKey = 8203;
        KeyModelDetail detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //1
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_1);
        mKey = 8207;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //2
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_2);
        mKey = 8209;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //3
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_3);
        mKey = 8211;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //mute
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_mute);
        mKey = 8205;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //4
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_4);
        mKey = 8213;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //5
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_5);
        mKey = 8215;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //6
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_6);
        mKey = 8217;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //menu
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_menu);
        mKey = 8197;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //7
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_7);
        mKey = 8219;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //8
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_8);
        mKey = 8221;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //9
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_9);
        mKey = 8223;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //ok
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_ok);
        mKey = 8233;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //select
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_select);
        mKey = 8225;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //0
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_0);
        mKey = 8227;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //av
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_av);
        mKey = 8229;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //back
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_back);
        mKey = 8231;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //vol+
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_vol_add);
        mKey = 8201;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //ch+
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_ch_add);
        mKey = 8195;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //vol-
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_vol_sub);
        mKey = 8193;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //ch-
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_ch_sub);
        mKey = 8199;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //up
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_up);
        mKey = 8235;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //left
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_left);
        mKey = 8237;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //right
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_right);
        mKey = 8239;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
        //down
        text = (TextView) findViewById(R.id.text_fragment_step_study_tv_down);
        mKey = 8241;
        detail = keyModelDetails.get("" + mKey);
        setKeyIsUse(text, detail);
    }

    /**
     * Each key case writes the code and the localized name into the inherited mKey and mKeyName
     * before calling work(), so those fields hold the tapped key when it runs. For example,
     * tapping the power view sets mKey to 8203 and mKeyName to the str_other_power text. The codes
     * are the same ones initKeys uses for these views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_fragment_step_study_tv_power:
                mKey = 8203;
                mKeyName = getString(R.string.str_other_power);
                work();
                break;
            case R.id.text_fragment_step_study_tv_1:
                mKey = 8207;
                mKeyName = getString(R.string.str_num_1);
                work();
                break;
            case R.id.text_fragment_step_study_tv_2:
                mKey = 8209;
                mKeyName = getString(R.string.str_num_2);
                work();
                break;
            case R.id.text_fragment_step_study_tv_3:
                mKey = 8211;
                mKeyName = getString(R.string.str_num_3);
                work();
                break;
            case R.id.text_fragment_step_study_tv_mute:
                mKey = 8205;
                mKeyName = getString(R.string.str_other_mute);
                work();
                break;
            case R.id.text_fragment_step_study_tv_4:
                mKey = 8213;
                mKeyName = getString(R.string.str_num_4);
                work();
                break;
            case R.id.text_fragment_step_study_tv_5:
                mKey = 8215;
                mKeyName = getString(R.string.str_num_5);
                work();
                break;
            case R.id.text_fragment_step_study_tv_6:
                mKey = 8217;
                mKeyName = getString(R.string.str_num_6);
                work();
                break;
            case R.id.text_fragment_step_study_tv_menu:
                mKey = 8197;
                mKeyName = getString(R.string.str_other_menu);
                work();
                break;
            case R.id.text_fragment_step_study_tv_7:
                mKey = 8219;
                mKeyName = getString(R.string.str_num_7);
                work();
                break;
            case R.id.text_fragment_step_study_tv_8:
                mKey = 8221;
                mKeyName = getString(R.string.str_num_8);
                work();
                break;
            case R.id.text_fragment_step_study_tv_9:
                mKey = 8223;
                mKeyName = getString(R.string.str_num_9);
                work();
                break;
            case R.id.text_fragment_step_study_tv_ok:
                mKey = 8233;
                mKeyName = getString(R.string.str_other_ok);
                work();
                break;
            case R.id.text_fragment_step_study_tv_select:
                mKey = 8225;
                mKeyName = getString(R.string.str_other_select);
                work();
                break;
            case R.id.text_fragment_step_study_tv_0:
                mKey = 8227;
                mKeyName = getString(R.string.str_num_0);
                work();
                break;
            case R.id.text_fragment_step_study_tv_av:
                mKey = 8229;
                mKeyName = getString(R.string.str_other_av);
                work();
                break;
            case R.id.text_fragment_step_study_tv_back:
                mKey = 8231;
                mKeyName = getString(R.string.str_other_back);
                work();
                break;
            case R.id.text_fragment_step_study_tv_vol_add:
                mKey = 8201;
                mKeyName = getString(R.string.str_other_voladd);
                work();
                break;
            case R.id.text_fragment_step_study_tv_ch_add:
                mKey = 8195;
                mKeyName = getString(R.string.str_other_chadd);
                work();
                break;
            case R.id.text_fragment_step_study_tv_vol_sub:
                mKey = 8193;
                mKeyName = getString(R.string.str_other_volsub);
                work();
                break;
            case R.id.text_fragment_step_study_tv_ch_sub:
                mKey = 8199;
                mKeyName = getString(R.string.str_other_chsub);
                work();
                break;
            case R.id.text_fragment_step_study_tv_up:
                mKey = 8235;
                mKeyName = getString(R.string.str_dir_up);
                work();
                break;
            case R.id.text_fragment_step_study_tv_left:
                mKey = 8237;
                mKeyName = getString(R.string.str_dir_left);
                work();
                break;
            case R.id.text_fragment_step_study_tv_right:
                mKey = 8239;
                mKeyName = getString(R.string.str_dir_right);
                work();
                break;
            case R.id.text_fragment_step_study_tv_down:
                mKey = 8241;
                mKeyName = getString(R.string.str_dir_down);
                work();
                break;

            case R.id.top_bt_verfiy:
                //保存按键数据
                save("D");
                break;
            // A clicked view with no case here does nothing.
            default:
                break;
        }
    }

    /**
     * Handles UPDATE_STATE by first closing the inherited dialog and timer so neither outlives
     * this step. It then passes the key code and name taken from the broadcast, not the fields set
     * in onClick, to StepStudyTestActivity under the same extra names that activity reads.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras are read as strings; a missing extra yields null, which is passed on
            // unchanged.
            String mKey = intent.getStringExtra("mKey");
            String mKeyName = intent.getStringExtra("mKeyName");
            dismissDialog();
            cancelTimer();
            Bundle bundle = new Bundle();
            bundle.putString("mKey", mKey);
            bundle.putString("mKeyName", mKeyName);
            // StepStudyTestActivity later stores its entry under this mKey string, while initKeys
            // looks keys up as "" + code, so the broadcast must carry the plain decimal code, e.g.
            // "8203", for the two to line up.
            openActivity(StepStudyTestActivity.class, bundle);
        }
    };

}

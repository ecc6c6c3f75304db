package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchActivityTest {

    /** The switch's screen, opened from its area's devices (the unit picked). */
    private SwitchActivity open(int area, String deviceName) throws Exception {
        Intent intent = SmartHomeTestSupport.fromArea(area, deviceName);
        return Robolectric.buildActivity(SwitchActivity.class, intent).setup().get();
    }

    private Intent lastControl() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("smart.control", last.getAction());
        return last;
    }

    @Test
    public void curtainOpensStopsAndCloses() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        SwitchActivity activity = open(0, "窗帘电机");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_stop).getVisibility());
        ImageView image = activity.findViewById(R.id.iv_switch);

        activity.findViewById(R.id.bt_open).performClick();
        assertEquals(R.drawable.icon_device_closure_open_big, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(1, lastControl().getIntExtra("status", -1));
        assertEquals("1001", lastControl().getStringExtra("uid"));

        activity.findViewById(R.id.bt_stop).performClick();
        assertEquals(2, lastControl().getIntExtra("status", -1));

        activity.findViewById(R.id.bt_close).performClick();
        assertEquals(R.drawable.icon_device_closure_close_big, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(0, lastControl().getIntExtra("status", -1));
    }

    @Test
    public void outletClosedOnTheUnitShowsItWhenReopened() throws Exception {
        SmartHomeTestSupport.reachUnit(0);
        SwitchActivity activity = open(1, "智能插座");
        assertEquals(View.GONE, activity.findViewById(R.id.bt_stop).getVisibility());
        assertEquals(R.drawable.icon_device_outlet_normal, image(activity));
        activity.findViewById(R.id.bt_close).performClick();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("消息发送成功"));
        assertEquals(R.drawable.icon_device_outlet_pressed, image(open(1, "智能插座")));
    }

    private static int image(SwitchActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId();
    }
}

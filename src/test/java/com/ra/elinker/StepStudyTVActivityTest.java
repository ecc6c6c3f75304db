package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Learning a TV remote's key: the screen asks the indoor unit to learn, tests the learned code and
 * keeps it. The indoor unit is a device with no stand-in reachable over the call service, so the
 * test gives its replies as the app's service hands them on (the UPDATE_STATE broadcasts).
 */
@RunWith(RobolectricTestRunner.class)
public class StepStudyTVActivityTest {

    private static Intent lastControl() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("smart.control".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no command sent");
    }

    private static void reply(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKeyIsLearnedTestedAndKept() {
        StepStudyTVActivity learn = Robolectric.buildActivity(StepStudyTVActivity.class).setup().get();
        learn.findViewById(R.id.text_fragment_step_study_tv_power).performClick();
        assertEquals(6, lastControl().getIntExtra("type", 0));
        assertEquals("8203", lastControl().getStringExtra("mKey"));

        reply(new Intent(StepStudyTVActivity.UPDATE_STATE).putExtra("mKey", "8203").putExtra("mKeyName", "电源"));
        Intent next = shadowOf(learn).getNextStartedActivity();
        assertEquals(StepStudyTestActivity.class.getName(), next.getComponent().getClassName());

        StepStudyTestActivity test = Robolectric.buildActivity(StepStudyTestActivity.class, next).setup().get();
        test.findViewById(R.id.text_fragment_step_study_test_test).performClick();
        assertEquals(3, lastControl().getIntExtra("type", 0));
        assertEquals("8203", lastControl().getStringExtra("mKey"));
        reply(new Intent(StepStudyTestActivity.UPDATE_STATE).putExtra("type", 1));
        assertEquals("测试成功", ShadowToast.getTextOfLatestToast());

        test.findViewById(R.id.text_fragment_step_study_test_next).performClick();
        assertEquals(7, lastControl().getIntExtra("type", 0));
        reply(new Intent(StepStudyTestActivity.UPDATE_STATE).putExtra("type", 2));
        assertTrue(BaseIRActivity.keyModelDetails.containsKey("8203"));
        assertTrue(test.isFinishing());
    }
}

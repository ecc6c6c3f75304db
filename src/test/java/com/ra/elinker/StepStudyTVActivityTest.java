package com.ra.elinker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Learning a TV remote: the screen asks the indoor unit to learn a key, tests the learned code and
 * keeps it, then saves the remote under the user's cell. The unit's replies come through MainService.
 */
@RunWith(RobolectricTestRunner.class)
public class StepStudyTVActivityTest {

    /** The remotes of the user's cell, and its 添加 → 电视: the learning screen. */
    private static ActivityController<SmartHomeHongwaiChildActivity> remotes(int unitRow) throws Exception {
        SmartHomeTestSupport.reachUnit(unitRow);
        Intent cell = shadowOf(Robolectric.setupActivity(SmartHomeHongwaiActivity.class)).getNextStartedActivity();
        ActivityController<SmartHomeHongwaiChildActivity> remotes = Robolectric.buildActivity(SmartHomeHongwaiChildActivity.class, cell).setup();
        remotes.get().findViewById(R.id.add).performClick();
        GridView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView1);
        kinds.performItemClick(null, 6, 6);
        return remotes;
    }

    private static StepStudyTVActivity learn(ActivityController<SmartHomeHongwaiChildActivity> remotes) {
        return Robolectric.buildActivity(StepStudyTVActivity.class, shadowOf(remotes.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aKeyIsLearnedAndTheRemoteSavedWithIt() throws Exception {
        ActivityController<SmartHomeHongwaiChildActivity> remotes = remotes(0);
        final StepStudyTVActivity learn = learn(remotes);
        learn.findViewById(R.id.text_fragment_step_study_tv_1).performClick();
        SmartHomeTestSupport.await(() -> shadowOf(learn).peekNextStartedActivity() != null);

        final StepStudyTestActivity test = Robolectric.buildActivity(StepStudyTestActivity.class, shadowOf(learn).getNextStartedActivity()).setup().get();
        test.findViewById(R.id.text_fragment_step_study_test_test).performClick();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("测试成功"));
        test.findViewById(R.id.text_fragment_step_study_test_next).performClick();
        SmartHomeTestSupport.await(test::isFinishing);
        assertTrue(BaseIRActivity.keyModelDetails.containsKey("8207"));

        learn.findViewById(R.id.top_bt_verfiy).performClick();
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("卧室电视");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("保存成功") && learn.isFinishing());

        // the remotes list it; it opens with the learned key
        remotes.pause().resume();
        final ListView list = remotes.get().findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        final DeviceKnowTVActivity tv = Robolectric.buildActivity(DeviceKnowTVActivity.class, shadowOf(remotes.get()).getNextStartedActivity()).setup().get();
        SmartHomeTestSupport.await(() -> tv.keyModelContor.containsKey("8207"));
    }

    @Test
    public void aCommandToAnUnknownUnitFails() throws Exception {
        StepStudyTVActivity learn = learn(remotes(1));  // unit 52: no unit has its MAC
        learn.findViewById(R.id.text_fragment_step_study_tv_1).performClick();
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("消息发送失败"));
    }
}

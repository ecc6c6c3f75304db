package com.ra.elinker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Areas, from the smart-home settings: listed, added through the name pop-up, refused when the name is taken, deleted. */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeQuYuActivityTest {

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    private static void add(SmartHomeQuYuActivity activity, String name) {
        activity.findViewById(R.id.add).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.name)).setText(name);
        popup.getContentView().findViewById(R.id.sure).performClick();
    }

    @Test
    public void areasAreListedAddedAndDeleted() throws Exception {
        SmartHomeTestSupport.useUnit(0);
        SmartSetActivity settings = Robolectric.buildActivity(SmartSetActivity.class).setup().get();
        settings.findViewById(R.id.tongzhi).performClick();
        SmartHomeQuYuActivity activity = Robolectric.buildActivity(SmartHomeQuYuActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        final ListView list = activity.findViewById(R.id.message_listView1);
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("客厅", name(list, 0));

        add(activity, "书房");
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("书房", name(list, 2));

        add(activity, "书房");
        SmartHomeTestSupport.await(() -> ShadowToast.showedToast("区域名称已存在"));

        // held, the area offers 删除 and 修改; 删除 deletes it
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.cancel);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        SmartHomeTestSupport.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}

package com.ra.elinker.popuwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ra.elinker.R;
import com.ra.elinker.StepStudyTVActivity;
import com.ra.elinker.adapter.AddIRSceneAdapter;

/**
 * The kinds of infrared remote to add; the television (the one kind with a learning screen)
 * opens the learning screen.
 */
public class AddIRScenePopuWindow extends PopupWindow {
    /** AddIRSceneAdapter's position of the television. */
    private static final int TV = 6;

    public AddIRScenePopuWindow(final Activity context, View parent) {
        View view = View.inflate(context, R.layout.add_ir_scene, null);
        GridView grid = (GridView) view.findViewById(R.id.gridView1);
        grid.setAdapter(new AddIRSceneAdapter(context));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == TV) {
                    context.startActivity(new Intent(context, StepStudyTVActivity.class));
                } else {
                    Toast.makeText(context, "暂不支持该类遥控器", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}

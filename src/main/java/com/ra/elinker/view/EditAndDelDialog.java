/*
 * A two-button dialog that reports back to an onCheckedChanged listener: cancel passes the stored
 * position to getChoiceData, and sure passes position, the tapped view, rid, nameVal and imgIndex
 * to goEditWindow. The setters only store values, so they must be called before the tap. initView
 * binds the buttons and changes the title only when index is 2. Without a listener a tap does
 * nothing and the dialog stays open.
 */
package com.ra.elinker.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ra.elinker.R;

public class EditAndDelDialog extends BaseDialog implements View.OnClickListener {
    private int position;
    private int index;
    private onCheckedChanged listener;
    private TextView title;
    private TextView sure;
    private TextView cancel;
    private String rid;
    private String nameVal;
    private double remaining;

    public EditAndDelDialog(Context context, int currentThemeId,int index) {
        super(context, currentThemeId);
        // index only selects the title text in initView.
        this.index=index;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }


    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setNameVal(String nameVal) {
        this.nameVal = nameVal;
    }

    private int imgIndex;
    public void setImgIndex(int indexImg) {
        this.imgIndex=indexImg;
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_editordel_layout);
        title = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(this);

        if(index==2){
            title.setText("选择操作");
        }
    }

    @Override
    protected void initData() {

    }



    public interface onCheckedChanged  {
        void getChoiceData(int position);
        void goEditWindow(int postion, View view,String rid,String nameVal,int imgIndex);
    }

    public void setOnCheckedChanged(onCheckedChanged listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                if(listener!=null){
                    listener.getChoiceData(position);
                    dismiss();
                }
                break;
            case R.id.sure:
                if(listener!=null){
                    // The view passed on is the sure button itself, and the dialog closes only
                    // after the listener returns.
                    listener.goEditWindow(position,v,rid,nameVal,imgIndex);
                    dismiss();
                }
                break;
        }
    }

    public void setPrice(double remaining) {
        this.remaining=remaining;
    }
}

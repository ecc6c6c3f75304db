/*
 * Shows a full-width popup pinned to the top of a parent view and fills its image with an
 * advertisement fetched over HTTP. The constructor shows the window, looks up the image view, then
 * sends a signed request with tag 4. The HttpListener callback OnResponse parses the reply and
 * loads the first ad picture into that view. Another popup of the same type can be linked through
 * setMain_AdPopu, and any dismissal of this one also dismisses the linked one.
 */
package com.ra.elinker.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ra.elinker.R;
import com.ra.elinker.adapter.ImageLoadUtils;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.ReAdVO;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

public class Main_AdPopuWindow extends PopupWindow implements View.OnClickListener, HttpListener,
        PopupWindow.OnDismissListener {
    private Context mContext;
    private View view;
    private ImageView linearLayout01;
    private C2BHttpRequest c2BHttpRequest;
    /**
     * Image-loader handle, created in OnResponse each time ad data arrives and passed back into
     * ImageLoadUtils.loadImage.
     */
    private Object[] imageLoadObj;
    private Main_AdPopuWindow adPopuWindow;

    public Main_AdPopuWindow(final Activity mContext, View parent_v, int hei) {
        this.mContext = mContext;
        // 实例化视图
        view = View.inflate(mContext, R.layout.ad_popwindow, null);

        // 导入布局
        this.setContentView(view);

        this.setHeight(hei);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background drawable is set so that, together with setOutsideTouchable,
        // touches outside the window can close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style1);

        // 在顶部显示
        this.showAtLocation(parent_v, Gravity.TOP, 0, 0);
        // The image view is looked up before the request is sent, so linearLayout01 is ready when
        // OnResponse loads into it.
        initView();

        c2BHttpRequest = new C2BHttpRequest(mContext, this);
        String OPERID = PrefrenceUtils.getStringUser("OPERID", mContext);
        String TIMESTAMP = System.currentTimeMillis() + "";
        // getKey derives FKEY from the operator id and the same timestamp string sent as
        // TIMESTAMP, so both parameters must come from one value.
        String fkey = c2BHttpRequest.getKey(OPERID + "", TIMESTAMP);
        c2BHttpRequest.getHttpResponse("http://www.app-server.example:8080/hxcloud/appcity/getAdByPosition.do?" + "OPERID=" + OPERID + "&COVERS=" + "C" + "&FKEY=" + fkey + "&TIMESTAMP=" + TIMESTAMP, 4);
        setOnDismissListener(this);
    }

    private void initView() {
        linearLayout01 = (ImageView) view.findViewById(R.id.linearLayout01);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout01:
                dismiss();
                if (adPopuWindow != null) {
                    adPopuWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnResponse(String response, int tag) {

        BaseModel baseModel = DataPaser.json2Bean(response,
                BaseModel.class);
        if (baseModel != null) {
            if (baseModel.getCode().equals("101")) {
                try {
                    ReAdVO adVO = DataPaser.json2Bean(response,
                            ReAdVO.class);
                    // Only the first entry of data is shown; an empty list leaves the image view
                    // as inflated.
                    if (adVO.getData().size() > 0) {
                        imageLoadObj = ImageLoadUtils.initImageLoad(mContext);
                        ImageLoadUtils.loadImage(imageLoadObj, "http://www.app-server.example:8080/images/" + adVO.getData().get(0).getPICURL(),
                                linearLayout01);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void setMain_AdPopu(Main_AdPopuWindow adPopuWindow) {
        this.adPopuWindow = adPopuWindow;
    }

    @Override
    public void onDismiss() {
        // The field is null when no popup was linked, and then dismissal closes only this one.
        if (adPopuWindow != null) {
            adPopuWindow.dismiss();
        }
    }
}
